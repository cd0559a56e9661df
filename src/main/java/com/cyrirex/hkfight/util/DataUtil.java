/*
 * Builds filler data: a list of the strings 0 through n-1, empty when n is zero or negative.
 */
package com.cyrirex.hkfight.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 占位数据
 */
public class DataUtil {

    public static List<String> getData(int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add("" + i);
        }
        return list;
    }
}
