/*
 * Class-level annotation type giving a bean's name, through name() or else value(), and an
 * implementation class name.
 */
package net.eldarex.xom.backport175;

public interface Bean {
    public String value();

    public String name();

    public String implementation();
}
