/*
 * Marks a setter as the content property; the accessor never reads value().
 */
package net.eldarex.xom.backport175;

public interface Content {
    public String value();
}
