/*
 * Marks a setter as a child property; value() names it, and a null value() lets the accessor
 * derive the name.
 */
package net.eldarex.xom.backport175;

public interface Child {
    public String value();
}
