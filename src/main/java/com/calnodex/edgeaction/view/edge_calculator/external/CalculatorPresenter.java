/*
 * Evaluates a calculator expression and reports the result to a Listener. The text is first turned
 * from local symbols into ASCII and has its trailing operators removed. Empty text and plain
 * numbers are echoed back without a result. Anything else goes to the arity evaluator, and its
 * value is turned back into local symbols.
 */
package com.calnodex.edgeaction.view.edge_calculator.external;

import com.calnodex.edgeaction.R;

import org.javia.arity.Symbols;
import org.javia.arity.SyntaxException;
import org.javia.arity.Util;

public class CalculatorPresenter {

    /**
     * Evaluates to 5.
     */
    private static final int PRECISION = Math.max(5, 0);

    private final Symbols evaluator = new Symbols();
    private final ExpressionFormatter symbols;

    public CalculatorPresenter(ExpressionFormatter symbols) {
        this.symbols = symbols;
    }

    public void calculate(CharSequence text, Listener listener) {
        evaluateString(text.toString(), listener);
    }

    public void evaluateString(String text, Listener listener) {
        text = symbols.toAscii(text);
        // For example, "12+*" becomes "12".
        while (text.length() > 0 && "+-/*".indexOf(text.charAt(text.length() - 1)) != -1) {
            text = text.substring(0, text.length() - 1);
        }
        try {
            // Double.valueOf either returns a value or throws, so this branch is taken for empty
            // text or a plain number such as "12". A NumberFormatException falls through to
            // evaluation.
            if (text.length() == 0 || Double.valueOf(text) != null) {
                listener.onResult(text, null, -1);
                return;
            }
        } catch (NumberFormatException nfe) {
            // pass
        }
        try {
            double value = evaluator.eval(text);
            // A NaN value reports error_nan; a syntax error reports error_syntax. In both cases
            // the result is null.
            if (Double.isNaN(value)) {
                listener.onResult(text, null, R.string.error_nan);
            } else {
                // For example, "2*3" evaluates to 6.0, which is formatted with 12 and PRECISION
                // and then converted back to local symbols.
                listener.onResult(text, symbols.toLocal(Util.doubleToString(value, 12, PRECISION)), -1);
            }
        } catch (SyntaxException e) {
            listener.onResult(text, null, R.string.error_syntax);
        }
    }

    public interface Listener {
        void onResult(String expression, String result, int errorResourceId);
    }

}
