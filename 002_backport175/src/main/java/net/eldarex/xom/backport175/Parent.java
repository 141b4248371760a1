/*
 * Marks a setter as the parent property; the accessor never reads value().
 */
package net.eldarex.xom.backport175;

public interface Parent {
    public String value();
}
