// Stand-in for the Arity expression engine's SyntaxException: an expression that can't be parsed.
package org.javia.arity;

public class SyntaxException extends Exception {
    public SyntaxException(String message) {
        super(message);
    }
}
