/*
 * Groups a total, the InviteList rows and two code strings.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

public class InviteResult {

    public int total;
    public List<InviteList> integralInList;
    public String qr_code;
    public String my_code;

}
