// Stand-in for the Arity expression engine's Symbols (not served by a registry): evaluates an
// expression through the exp4j library, with Arity's names for the logarithms (ln natural, log
// base 10) and its division (x/0 is infinite, 0/0 not a number). Only the member the calculator
// calls.
package org.javia.arity;

import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.Function;
import net.objecthunter.exp4j.operator.Operator;

/**
 * Any IllegalArgumentException or ArithmeticException that exp4j raises becomes a SyntaxException
 * carrying exp4j's message, not Arity's own parser message.
 */
public class Symbols {
    private static final Function LN = new Function("ln", 1) {
        @Override
        public double apply(double... args) {
            return Math.log(args[0]);
        }
    };
    private static final Function LOG = new Function("log", 1) {
        @Override
        public double apply(double... args) {
            return Math.log10(args[0]);
        }
    };

    private static final Operator DIVIDE = new Operator("/", 2, true, Operator.PRECEDENCE_DIVISION) {
        @Override
        public double apply(double... args) {
            return args[0] / args[1];
        }
    };

    public double eval(String expression) throws SyntaxException {
        try {
            return new ExpressionBuilder(expression).functions(LN, LOG).operator(DIVIDE).build().evaluate();
        } catch (IllegalArgumentException | ArithmeticException e) {
            throw new SyntaxException(e.getMessage());
        }
    }
}
