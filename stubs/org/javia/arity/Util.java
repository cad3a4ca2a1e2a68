// Stand-in for the Arity expression engine's Util: formats a result for display.
package org.javia.arity;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Only doubleToString is present here, and it rounds through BigDecimal.
 */
public class Util {

    /**
     * Rounds to 17 significant digits less the given rounding digits (hiding floating point
     * noise such as 0.1 + 0.2), drops trailing zeros, and falls back to the E notation when the
     * plain form is longer than maxLen.
     */
    public static String doubleToString(double value, int maxLen, int rounding) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        if (value == 0) {
            return "0";
        }
        BigDecimal rounded = new BigDecimal(value).round(new MathContext(17 - rounding)).stripTrailingZeros();
        String plain = rounded.toPlainString();
        if (plain.length() <= maxLen) {
            return plain;
        }
        for (int digits = 17 - rounding; digits > 0; digits--) {
            String text = rounded.round(new MathContext(digits)).stripTrailingZeros().toString().replace("E+", "E");
            if (text.length() <= maxLen) {
                return text;
            }
        }
        return rounded.toString();
    }
}
