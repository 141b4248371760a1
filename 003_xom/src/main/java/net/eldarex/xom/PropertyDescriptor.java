/*
 * Describes one property by its XML name, Java type, read and write methods and flags.
 * AbstractBeanAccessor uses the write method and type to set a value and the read method to get
 * one.
 */
package net.eldarex.xom;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * One attribute, child, content or parent property of a bean class.
 */
public interface PropertyDescriptor {
    String getName();
    void setName(String name);

    Class getType();
    void setType(Class type);
    BeanAccessor getTypeAccessor();

    Method getReadMethod();
    void setReadMethod(Method readMethod);

    Method getWriteMethod();
    void setWriteMethod(Method writeMethod);

    boolean isRequired();
    void setRequired(boolean required);

    /**
     * Has no setter here; replaceChildren uses it to choose the array setter path.
     */
    boolean isMultiple();

    boolean isExclusive();
    void setExclusive(boolean exclusive);

    boolean isScalar();

    String getDefault();
    void setDefault(String defaultValue);

    String getDescription(Locale locale);
    void setDescription(I18NString description);
}
