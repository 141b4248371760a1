package net.eldarex.xom;

/**
 * A text does not convert to the type of the property it is given for.
 */
public class MalformedValueException extends Exception {
    /**
     * cause carries the parse error, e.g. a NumberFormatException from Integer.valueOf.
     */
    public MalformedValueException(String message, Throwable cause) {
        super(message, cause);
    }
}
