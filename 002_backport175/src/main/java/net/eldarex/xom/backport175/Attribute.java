/*
 * Annotation type read through backport175 that marks a setter as an attribute; a null value()
 * lets the accessor derive the name.
 */
package net.eldarex.xom.backport175;

public interface Attribute {
    public String value();
}
