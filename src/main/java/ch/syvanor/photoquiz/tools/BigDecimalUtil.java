/*
 * Shared BigDecimal constants plus fixed-scale division and int conversion.
 */
package ch.syvanor.photoquiz.tools;

import java.math.BigDecimal;

/**
 * Util class for the class BigDecimal.
 * */
public class BigDecimalUtil {
    public static final BigDecimal FIFTEEN = new BigDecimal(15);
    public static final BigDecimal TEN = new BigDecimal(10);
    public static final BigDecimal FIVE = new BigDecimal(5);

    public static BigDecimal divide(BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
        // Rounds half-even to six decimals, so 1 divided by 3 gives 0.333333; a zero divisor
        // throws ArithmeticException.
        return bigDecimal1.divide(bigDecimal2, 6, BigDecimal.ROUND_HALF_EVEN);
    }

    public static int getIntValue(BigDecimal decimal) {
        // Drops the fraction, so 2.9 gives 2.
        return decimal.intValue();
    }
}
