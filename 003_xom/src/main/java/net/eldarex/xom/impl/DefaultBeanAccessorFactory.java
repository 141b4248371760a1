/*
 * Supplies a fresh DefaultBeanAccessor on each call to newInstance.
 */
package net.eldarex.xom.impl;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.BeanAccessorFactory;

public class DefaultBeanAccessorFactory implements BeanAccessorFactory {
    public BeanAccessor newInstance() {
        return new DefaultBeanAccessor();
    }
}
