/*
 * Formats an amount rounded half-up to two decimals, dropping the fraction when it is whole.
 */
package com.cyrirex.hkfight.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithmeticUtil {
    public static String convert(double money){
        double result = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).doubleValue();

        // For 12.0 the difference is 0, giving "12"; for 12.5 Math.round gives 13, so the
        // difference is 0.5 and "12.5" is returned.
        double check = Math.round(result) - result;
        if(check == 0){
            return String.valueOf((long) result);
        }else{
            return String.valueOf(result);
        }
    }
}
