/*
 * Marks a property setter as required; only its presence is checked, and value() is not read.
 */
package net.eldarex.xom.backport175;

public interface Required {
    public String value();
}
