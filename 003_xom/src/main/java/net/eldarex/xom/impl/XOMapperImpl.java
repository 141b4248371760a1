package net.eldarex.xom.impl;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.BeanAccessorFactory;
import net.eldarex.xom.XOMapper;

/**
 * Hands out accessors made by one factory, each set to this mapper and to the class asked for.
 */
public class XOMapperImpl implements XOMapper {
    private BeanAccessorFactory factory_;

    public XOMapperImpl(BeanAccessorFactory factory) {
        factory_ = factory;
    }

    public BeanAccessor getBeanAccessor(Class beanClass) {
        // Relies on setMapper and setBeanClass each returning the accessor, so the mapper is set
        // before the bean class.
        return factory_.newInstance().setMapper(this).setBeanClass(beanClass);
    }
}
