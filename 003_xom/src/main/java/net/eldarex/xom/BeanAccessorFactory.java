/*
 * Creates BeanAccessor objects; the tests pass one to XOMapperImpl's constructor.
 */
package net.eldarex.xom;

public interface BeanAccessorFactory {
    BeanAccessor newInstance();
}
