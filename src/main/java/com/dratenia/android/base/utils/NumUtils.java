/*
 * Parses the count as a BigDecimal and divides it by 10^8 or 10^4 once it reaches that unit,
 * keeping one decimal truncated toward zero. Input that does not parse is returned unchanged.
 */
package com.dratenia.android.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shortens counts: 9999 stays "9999", 12345 becomes "1.2万", 123456789 "1.2亿".
 */
public class NumUtils {
    private static NumUtils instance;

    public static synchronized NumUtils getInstance() {
        if (instance == null) {
            instance = new NumUtils();
        }
        return instance;
    }

    public String getNum(String num) {
        BigDecimal value;
        try {
            value = new BigDecimal(num);
        } catch (NumberFormatException | NullPointerException e) {
            return num;
        }
        BigDecimal wan = new BigDecimal(10000);
        BigDecimal yi = new BigDecimal(100000000);
        if (value.compareTo(yi) >= 0) {
            // RoundingMode.DOWN truncates, so 199999999 gives 1.9亿, not 2. For 200000 the quotient
            // 20.0 strips to 2E+1, which toPlainString prints as 20.
            return value.divide(yi, 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "亿";
        } else if (value.compareTo(wan) >= 0) {
            return value.divide(wan, 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
        }
        // Values below 10000, negatives included, come back as the original string, so "0500"
        // stays "0500".
        return num;
    }
}
