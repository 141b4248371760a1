/*
 * Derives XML mapping metadata for a bean class from its method names by reflection. The element
 * name comes from the simple class name, with any nested-class prefix dropped. Each setter or
 * adder is classed as child, attribute, content or parent by the is* predicates. The matching
 * construct* method then builds a PropertyDescriptorImpl that pairs that write method with the
 * read method found for it. setContent and setParent are kept out of the child and attribute
 * cases, so they reach only their own descriptors.
 */
package net.eldarex.xom.impl;

import java.lang.reflect.Method;
import java.util.Locale;

import net.eldarex.xom.Element;
import net.eldarex.xom.PropertyDescriptor;
import net.eldarex.xom.XOMUtils;

public class DefaultBeanAccessor extends AbstractBeanAccessor {
    /**
     * Takes the part after the last '.' and then the part after the last '$', so "a.b.Outer$Inner"
     * gives "Inner" before toXMLName is applied; a name with neither character is used whole.
     */
    protected String getBeanName(Class beanClass) {
        String name = beanClass.getName();
        int index = name.lastIndexOf('.');
        if (index >= 0) {
            name = name.substring(index + 1);
        }
        index = name.lastIndexOf('$');
        if (index >= 0) {
            name = name.substring(index + 1);
        }
        return toXMLName(name);
    }

    /**
     * Matches on the method name only, without checking parameter types, so a scalar setter also
     * passes isAttribute.
     */
    protected boolean isChild(Method method) {
        String methodName = method.getName();
        return (methodName.startsWith("set") 
                || methodName.startsWith("add")) 
                && !methodName.equals("setContent") 
                && !methodName.equals("setParent");
    }
    
    /**
     * Reads the first parameter type, so the method must take at least one parameter. A parameter
     * of exactly Element maps to the wildcard name "*"; every other type, scalar or not, is named
     * from the method name with its prefix removed.
     */
    protected PropertyDescriptor constructChildDescriptor(Method method) {
        String methodName = method.getName();
        Class type = method.getParameterTypes()[0];
        String name;
        if (XOMUtils.isScalar(type)) {
            name = toXMLName(
                    methodName.substring(getPrefix(methodName).length()));
        } else {
            if (type == Element.class) {
                // Child elements
                name = "*";
            } else {
                name = toXMLName(
                        methodName.substring(getPrefix(methodName).length()));
            }
        }
        return new PropertyDescriptorImpl(this, name, 
                method.getParameterTypes()[0], 
                findCorrespondingReadMethod(method), method, false, null);
    }

    /**
     * Only set-prefixed methods with a scalar first parameter qualify; add-prefixed methods never
     * do.
     */
    protected boolean isAttribute(Method method) {
        String methodName = method.getName();
        return methodName.startsWith("set") 
                && XOMUtils.isScalar(method.getParameterTypes()[0]) 
                && !methodName.equals("setContent") 
                && !methodName.equals("setParent");
    }

    /**
     * Removes exactly three characters, so "setFooBar" yields "FooBar" before toXMLName is
     * applied.
     */
    protected PropertyDescriptor constructAttributeDescriptor(Method method) {
        String name = method.getName().substring("set".length());
        return new PropertyDescriptorImpl(this, toXMLName(name), 
                method.getParameterTypes()[0], 
                findCorrespondingReadMethod(method), method, false, null);
    }

    protected boolean isContent(Method method) {
        return method.getName().equals("setContent") 
                && XOMUtils.isScalar(method.getParameterTypes()[0]);
    }

    /**
     * Like the parent descriptor, this one has a null name; it is not required and has no default.
     */
    protected PropertyDescriptor constructContentDescriptor(Method method) {
        return new PropertyDescriptorImpl(this, null, 
                method.getParameterTypes()[0], 
                findCorrespondingReadMethod(method), method, false, null);
    }

    protected boolean isParent(Method method) {
        return method.getName().equals("setParent");
    }

    protected PropertyDescriptor constructParentDescriptor(Method method) {
        return new PropertyDescriptorImpl(this, null,
                method.getParameterTypes()[0], 
                findCorrespondingReadMethod(method), method, false, null);
    }

    /**
     * The bean class itself is used as its implementation class.
     */
    protected Class getImplementation(Class beanClass) {
        return beanClass;
    }

    /**
     * This accessor offers no identity and no description: both getId and getDescription return
     * null.
     */
    public Object getId(Object bean) {
        return null;
    }
    
    public String getDescription(Locale locale) {
        return null;
    }
}
