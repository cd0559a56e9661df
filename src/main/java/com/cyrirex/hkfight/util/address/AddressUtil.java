/*
 * Splits an address string on runs of whitespace and pads a two-part result with an empty third
 * entry, so A B becomes A, B and an empty string. Other lengths pass through unchanged, and a null
 * address throws.
 */
package com.cyrirex.hkfight.util.address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressUtil {

    /**
     * 拆分 "省 市 区" 文本为 [省, 市, 区]；所选城市没有区县时区为 ""
     */
    public static List<String> getData(String address) {
        List<String> data = new ArrayList<>(Arrays.asList(address.trim().split("\\s+")));
        if (data.size() == 2) {
            data.add("");
        }
        return data;
    }
}
