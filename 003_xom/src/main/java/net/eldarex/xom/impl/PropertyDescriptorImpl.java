/*
 * Holds the metadata for one mapped bean property: its XML name, type, reflective read and write
 * methods, and flags. The multiple and scalar flags have no setters. They are derived whenever the
 * read or write method is set, so they always follow the current methods. The owning BeanAccessor
 * links the descriptor, through its mapper, to the accessor for the property type, which
 * getDescription uses as a fallback.
 */
package net.eldarex.xom.impl;

import java.lang.reflect.Method;
import java.util.Locale;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.I18NString;
import net.eldarex.xom.PropertyDescriptor;
import net.eldarex.xom.XOMUtils;

public class PropertyDescriptorImpl implements PropertyDescriptor {
    private BeanAccessor accessor_;
    private String name_;
    private Class type_;
    private Method readMethod_;
    private Method writeMethod_;
    private boolean required_;
    private boolean multiple_;
    /**
     * Defaults to true; the full constructor leaves it unchanged.
     */
    private boolean exclusive_ = true;
    private boolean scalar_;
    private String default_;
    private I18NString description_;
    
    public PropertyDescriptorImpl(BeanAccessor accessor) {
        accessor_ = accessor;
    }
    
    /**
     * The name may be null, as it is for content and parent properties.
     */
    public PropertyDescriptorImpl(BeanAccessor accessor, String name, 
            Class type, Method readMethod, Method writeMethod, 
            boolean required, String defaultValue) {
        this(accessor);
        setName(name);
        setType(type);
        setReadMethod(readMethod);
        setWriteMethod(writeMethod);
        setRequired(required);
        setDefault(defaultValue);
    }
    
    public String getName() {
        return name_;
    }
    public void setName(String name) {
        name_ = name;
    }
    
    public Class getType() {
        return type_;
    }
    public void setType(Class type) {
        type_ = type;
    }
    /**
     * Looks up the accessor for the property type through the owning accessor's mapper; a null
     * type gives null.
     */
    public BeanAccessor getTypeAccessor() {
        if (type_ != null) {
            return accessor_.getMapper().getBeanAccessor(type_);
        } else {
            return null;
        }
    }
    
    public Method getReadMethod() {
        return readMethod_;
    }
    public void setReadMethod(Method readMethod) {
        readMethod_ = readMethod;
        // A read method that returns an array marks the property as multiple, as String[]
        // getItems() would; a null read method clears the flag.
        if (readMethod != null) {
            multiple_ = readMethod.getReturnType().isArray();
        } else {
            multiple_ = false;
        }
    }
    
    public Method getWriteMethod() {
        return writeMethod_;
    }
    public void setWriteMethod(Method writeMethod) {
        writeMethod_ = writeMethod;
        // The scalar flag follows the write method's first parameter type, so that method must
        // take at least one parameter; a null write method clears the flag.
        if (writeMethod != null) {
            scalar_ = XOMUtils.isScalar(writeMethod.getParameterTypes()[0]);
        } else {
            scalar_ = false;
        }
    }
    
    public boolean isRequired() {
        return required_;
    }
    public void setRequired(boolean required) {
        required_ = required;
    }
    
    public boolean isMultiple() {
        return multiple_;
    }
    
    public boolean isExclusive() {
        return exclusive_;
    }
    public void setExclusive(boolean exclusive) {
        exclusive_ = exclusive;
    }
    
    public boolean isScalar() {
        return scalar_;
    }
    
    public String getDefault() {
        return default_;
    }
    public void setDefault(String defaultValue) {
        default_ = defaultValue;
    }
    
    /**
     * An explicit description for the locale wins. If none is found and the property is not
     * scalar, the description from the property type's accessor is used, which may itself be null.
     */
    public String getDescription(Locale locale) {
        String description = null;
        if (description_ != null) {
            description = description_.getString(locale);
        }
        if (description == null && !scalar_) {
            BeanAccessor typeAccessor = getTypeAccessor();
            if (typeAccessor != null) {
                description = typeAccessor.getDescription(locale);
            }
        }
        return description;
    }
    public void setDescription(I18NString description) {
        description_ = description;
    }
}
