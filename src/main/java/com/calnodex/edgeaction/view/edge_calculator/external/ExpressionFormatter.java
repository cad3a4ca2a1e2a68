/*
 * Converts formulas between ASCII tokens and their locale or resource forms. The constructor fills
 * one map with the locale's decimal separator and digits, and with resource strings for the
 * operators, functions and infinity. toLocal replaces each key with its value, and toAscii does
 * the reverse. Each is a plain substring replace done in HashMap iteration order, which HashMap
 * does not fix. CalculatorPresenter and FormulaEditable use the same instance in both directions.
 */
package com.calnodex.edgeaction.view.edge_calculator.external;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.calnodex.edgeaction.R;

import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ExpressionFormatter {

    private final Map<String, String> symbolMap = new HashMap<>();

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpressionFormatter(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        char zero = symbols.getZeroDigit();

        symbolMap.put(".", String.valueOf(symbols.getDecimalSeparator()));
        for (int i = 0; i <= 9; i++) {
            // Each digit maps to the locale zero digit plus its value, so locales with other digit
            // sets get their own digits.
            symbolMap.put(Integer.toString(i), String.valueOf((char) (zero + i)));
        }

        // "+" has no entry, so it stays unchanged in both directions.
        symbolMap.put("/", context.getString(R.string.op_div));
        symbolMap.put("*", context.getString(R.string.op_mul));
        symbolMap.put("-", context.getString(R.string.op_sub));

        symbolMap.put("cos", context.getString(R.string.fun_cos));
        symbolMap.put("ln", context.getString(R.string.fun_ln));
        symbolMap.put("log", context.getString(R.string.fun_log));
        symbolMap.put("sin", context.getString(R.string.fun_sin));
        symbolMap.put("tan", context.getString(R.string.fun_tan));

        symbolMap.put("Infinity", context.getString(R.string.inf));
    }

    public String toLocal(String formula) {
        for (Map.Entry<String, String> e : symbolMap.entrySet()) {
            formula = formula.replace(e.getKey(), e.getValue());
        }
        return formula;
    }

    public String toAscii(String formula) {
        for (Map.Entry<String, String> e : symbolMap.entrySet()) {
            formula = formula.replace(e.getValue(), e.getKey());
        }
        return formula;
    }

}
