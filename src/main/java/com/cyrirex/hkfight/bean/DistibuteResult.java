/*
 * Groups a total, two code strings and a list of DistributeItem entries.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

public class DistibuteResult {

    public int total;
    public String qr_code;
    public String my_code;
    public List<DistributeItem> balanceList;

}
