package com.cyrirex.hkfight.util.address;

import java.util.Arrays;
import java.util.List;

public class AddressUtil {

    /**
     * 拆分 "省 市 区" 文本为 [省, 市, 区]
     */
    public static List<String> getData(String address) {
        return Arrays.asList(address.trim().split("\\s+"));
    }
}
