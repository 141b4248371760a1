package net.eldarex.xom;

/**
 * The bean has no property of that name, or the property cannot be read or written.
 */
public class TargetNotFoundException extends Exception {
    /**
     * The message names the target and bean, e.g. "No attribute code in catalog".
     */
    public TargetNotFoundException(String message) {
        super(message);
    }
}
