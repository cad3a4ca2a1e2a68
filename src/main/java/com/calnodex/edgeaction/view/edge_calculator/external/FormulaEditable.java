/*
 * Text buffer for a calculator formula that adjusts edits made at the end of the text.
 * Single-character appends are read in ASCII via ExpressionFormatter and corrected, for example by
 * dropping a second decimal point or by replacing trailing operators. isFresh says whether the
 * current text may be extended. When it is false, the next non-empty append replaces the whole
 * text. Any other edit sets isFresh and is applied unchanged.
 */
package com.calnodex.edgeaction.view.edge_calculator.external;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

public class FormulaEditable extends SpannableStringBuilder {

    private final ExpressionFormatter symbols;
    private boolean isFresh;

    public FormulaEditable(CharSequence source, ExpressionFormatter symbols, boolean isFresh) {
        super(source);
        this.symbols = symbols;
        this.isFresh = isFresh;
    }

    /**
     * Insert smart text when replace/insert called
     */
    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        // Only appends, where both start and end are at the current length, get the corrections
        // below.
        if (start == length() && end == length()) {
            String result = symbols.toAscii(tb.subSequence(tbstart, tbend).toString());
            if (result.length() == 1) {
                String text = symbols.toAscii(toString());
                switch (result.charAt(0)) {
                    case '.':
                        int lastPoint = text.lastIndexOf('.');
                        // Drops the point when the digits after the last point run to the end, so
                        // "1.5" plus "." stays "1.5", while "1.5+2" plus "." becomes "1.5+2.".
                        if (lastPoint != -1 && TextUtils.isDigitsOnly(text.substring(lastPoint + 1, start))) {
                            result = "";
                        }
                        break;
                    case '-':
                        // A minus replaces a directly preceding + or -, so "3+" plus "-" becomes
                        // "3-".
                        if (start > 0 && "+-".indexOf(text.charAt(start - 1)) != -1) {
                            start--;
                        }
                        isFresh = true;
                        break;
                    case '/':
                    case '*':
                    case '+':
                        // These operators cannot begin a formula and are dropped at position 0.
                        if (start == 0) {
                            result = "";
                        } else {
                            // Walks back over all trailing operators so they are replaced, so
                            // "3*-" plus "+" becomes "3+".
                            while (start > 0 && "+-*/".indexOf(text.charAt(start - 1)) != -1) {
                                start--;
                            }
                            if (start > 0 && "+-".indexOf(text.charAt(start - 1)) != -1) {
                                start--;
                            }
                            isFresh = true;
                        }
                        break;
                }
            }
            // When the text is not fresh, for example a shown result, the first non-empty input
            // that did not set isFresh replaces everything from 0 to the end.
            if (!isFresh && result.length() > 0) {
                isFresh = true;
                start = 0;
            }
            // The corrected input is converted back to local symbols before it is inserted.
            result = symbols.toLocal(result);
            return super.replace(start, end, result, 0, result.length());
        }
        isFresh = true;
        return super.replace(start, end, tb, tbstart, tbend);
    }

}
