package org.javia.arity;

/**
 * Stand-in for the Arity expression engine's SyntaxException: an expression that can't be parsed.
 */
public class SyntaxException extends Exception {
    public SyntaxException(String message) {
        super(message);
    }
}
