/*
 * Divides two doubles through BigDecimalUtil, so 2 divided by 3 comes back as 0.666667 after
 * rounding to six decimals.
 */
package ch.syvanor.photoquiz.tools;

import java.math.BigDecimal;

/**
 * Util class for mathematical functions.
 * */
public class MathUtil {
    public static double divide(double dividend, double divisor) {
        return BigDecimalUtil.divide(BigDecimal.valueOf(dividend), BigDecimal.valueOf(divisor)).doubleValue();
    }
}
