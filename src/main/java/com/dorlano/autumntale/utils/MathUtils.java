/*
 * Performs division through BigDecimal so the result is rounded to a chosen number of decimal
 * places.
 */
package com.dorlano.autumntale.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic.
 */
public class MathUtils {

    private MathUtils() {
    }

    /**
     * Divides v1 by v2, rounded half-up to scale decimal places; div(43, 5, 2) is 8.6.
     */
    public static double div(double v1, double v2, int scale) {
        // valueOf goes through the double's shortest decimal text, so 0.1 stays 0.1 rather than
        // its binary expansion.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // div(2, 3, 2) gives 0.67; a zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
