package net.eldarex.xom;

import java.util.Locale;

/**
 * Describes one bean class as XML: its bean name, attribute and child names, content and parent,
 * and gets and sets a bean's values, converting text to each property's type.
 */
public interface BeanAccessor {
    /**
     * Sets the child, or adds it where the property is multiple.
     */
    void setChild(Object bean, String childName, Object child)
            throws TargetNotFoundException, MalformedValueException;

    /**
     * Puts all the children of one name at once, rather than one by one.
     */
    void replaceChildren(Object bean, String childName, Object[] children)
            throws TargetNotFoundException, MalformedValueException;

    void setParent(Object bean, Object parent)
            throws TargetNotFoundException, MalformedValueException;

    Object getChild(Object bean, String name) throws TargetNotFoundException;

    Object getParent(Object bean) throws TargetNotFoundException;

    void setContent(Object bean, String content)
            throws TargetNotFoundException, MalformedValueException;

    /**
     * value may be text, which is converted to the property's type.
     */
    void setAttribute(Object bean, String name, Object value)
            throws TargetNotFoundException, MalformedValueException;

    String[] getChildNames();

    String[] getRequiredChildNames();

    String[] getAttributeNames();

    String[] getRequiredAttributeNames();

    boolean isContentAllowed();

    boolean isContentRequired();

    Class getBeanClass();

    String getBeanName();

    Class getImplementation();

    XOMapper getMapper();

    /**
     * Setters return the accessor itself, so calls can be chained.
     */
    BeanAccessor setBeanClass(Class beanClass);

    BeanAccessor setImplementation(Class implementation);

    BeanAccessor setMapper(XOMapper mapper);

    /**
     * A new instance of the implementation class.
     */
    Object newInstance();

    PropertyDescriptor getParentDescriptor();

    PropertyDescriptor getChildDescriptor(String childName);

    PropertyDescriptor getContentDescriptor();

    PropertyDescriptor getAttributeDescriptor(String name);

    String getDescription(Locale locale);

    /**
     * The value of the bean's id property, or null where it has none.
     */
    Object getId(Object bean);

    /**
     * Content as text, whatever the property's type.
     */
    String getContent(Object bean) throws TargetNotFoundException;

    Object getAttribute(Object bean, String name) throws TargetNotFoundException;
}
