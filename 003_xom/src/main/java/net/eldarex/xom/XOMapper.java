/*
 * Returns the BeanAccessor that describes a bean class; the tests look accessors up here.
 */
package net.eldarex.xom;

public interface XOMapper {
    BeanAccessor getBeanAccessor(Class beanClass);
}
