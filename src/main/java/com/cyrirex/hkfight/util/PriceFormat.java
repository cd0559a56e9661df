/*
 * Formats a money amount with the HK$ prefix and two decimals. Going through String.valueOf makes
 * 2.675 round up to HK$2.68, instead of rounding its slightly smaller binary value.
 */
package com.cyrirex.hkfight.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceFormat {

    /**
     * 显示金额：HK$ 加两位小数，如 22 -> "HK$22.00"
     */
    public static String getPeice(double money) {
        return "HK$" + new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
