/*
 * Builds a bean's whole description once, in setBeanClass. The subclass hooks give the bean name
 * and implementation and decide which public one-parameter methods become parent, content,
 * attribute or child descriptors. Attribute and child descriptors are kept in name-keyed maps.
 * Each get or set afterwards looks up a descriptor and calls its read or write method
 * reflectively. On a set, toValue first converts a String into the property's scalar type. Call
 * setBeanClass first, because findMethod, the names and the descriptors all depend on what it
 * stores.
 */
package net.eldarex.xom.impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.MalformedValueException;
import net.eldarex.xom.PropertyDescriptor;
import net.eldarex.xom.TargetNotFoundException;
import net.eldarex.xom.XOMUtils;
import net.eldarex.xom.XOMapper;

/**
 * Scans a bean class's public one-parameter methods through the hooks that a subclass gives, and
 * reads and writes values through the descriptors that they build.
 */
public abstract class AbstractBeanAccessor implements BeanAccessor {
    private XOMapper mapper_;
    private Class beanClass_;
    private String beanName_;
    /**
     * The class that newInstance builds. setBeanClass fills it from the hook, so a
     * setImplementation made before setBeanClass is overwritten.
     */
    private Class implementation_;
    /**
     * Insertion-ordered, so the name arrays follow the order in which getMethods listed the
     * methods. The JDK does not fix that order, which is why the tests sort. A second descriptor
     * with the same name replaces the first but keeps its position.
     */
    private Map attributeDescriptors_ = new LinkedHashMap();
    /**
     * Keyed like the attribute map; the key "*" serves as the catch-all target for setChild.
     */
    private Map childDescriptors_ = new LinkedHashMap();
    /**
     * Null when no method qualified; isContentAllowed and setValue depend on that. If several
     * methods qualify, the last one scanned wins.
     */
    private PropertyDescriptor contentDescriptor_;
    /**
     * Null when no method qualified, and then setParent and getParent throw
     * TargetNotFoundException. If several methods qualify, the last one scanned wins.
     */
    private PropertyDescriptor parentDescriptor_;

    /**
     * setBeanClass calls this hook and getImplementation once for each call.
     */
    protected abstract String getBeanName(Class beanClass);

    protected abstract Class getImplementation(Class beanClass);

    /**
     * setBeanClass calls each construct hook only for a method that the matching test accepted.
     */
    protected abstract boolean isChild(Method method);

    protected abstract PropertyDescriptor constructChildDescriptor(Method method);

    protected abstract boolean isAttribute(Method method);

    protected abstract PropertyDescriptor constructAttributeDescriptor(Method method);

    protected abstract boolean isContent(Method method);

    protected abstract PropertyDescriptor constructContentDescriptor(Method method);

    protected abstract boolean isParent(Method method);

    protected abstract PropertyDescriptor constructParentDescriptor(Method method);

    /**
     * One method may give more than one descriptor, e.g. a scalar setX both an attribute and a
     * child.
     */
    public BeanAccessor setBeanClass(Class beanClass) {
        // Stored before the hooks run, because findMethod and findCorrespondingReadMethod look up
        // getters on beanClass_.
        beanClass_ = beanClass;
        beanName_ = getBeanName(beanClass);
        implementation_ = getImplementation(beanClass);
        // getMethods includes inherited public methods. Nothing is cleared first, so a second
        // setBeanClass call adds to the descriptors from the first.
        Method[] methods = beanClass.getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            // Only one-parameter methods qualify. For example, setCode(String) is tested, while
            // getCode() and methods with two parameters are skipped.
            if (method.getParameterTypes().length != 1) {
                continue;
            }
            if (isParent(method)) {
                parentDescriptor_ = constructParentDescriptor(method);
            }
            if (isContent(method)) {
                contentDescriptor_ = constructContentDescriptor(method);
            }
            if (isAttribute(method)) {
                PropertyDescriptor descriptor = constructAttributeDescriptor(method);
                // Keyed by the name that the construct hook chose, so the hook decides the XML
                // name that lookups use.
                attributeDescriptors_.put(descriptor.getName(), descriptor);
            }
            if (isChild(method)) {
                PropertyDescriptor descriptor = constructChildDescriptor(method);
                childDescriptors_.put(descriptor.getName(), descriptor);
            }
        }
        return this;
    }

    /**
     * FooBar gives foo-bar.
     */
    protected String toXMLName(String javaName) {
        // Traced for MaxSize: M at index 0 gets no hyphen and becomes m, and S becomes -s, giving
        // max-size. Consecutive capitals each get a hyphen, so URLName gives u-r-l-name.
        StringBuffer name = new StringBuffer();
        for (int i = 0; i < javaName.length(); i++) {
            char c = javaName.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    name.append('-');
                }
                c = Character.toLowerCase(c);
            }
            name.append(c);
        }
        return name.toString();
    }

    protected String getPrefix(String methodName) {
        // Only set and add are recognized, and any other name gives an empty prefix, so the whole
        // name is used. The check is textual, so settle gives set and leaves tle.
        if (methodName.startsWith("set")) {
            return "set";
        } else if (methodName.startsWith("add")) {
            return "add";
        } else {
            return "";
        }
    }

    /**
     * setFoo gives getFoo, or isFoo for a boolean; addItem gives the plural getItems, and
     * addEntry getEntries. Null when the bean class has no such public getter.
     */
    protected Method findCorrespondingReadMethod(Method writeMethod) {
        String methodName = writeMethod.getName();
        String prefix = getPrefix(methodName);
        // The property keeps its capital, for example MaxSize from setMaxSize, so prepending get
        // or is gives the getter name directly.
        String property = methodName.substring(prefix.length());
        if (prefix.equals("add")) {
            // A y after a consonant becomes ies, so Entry gives Entries, while Key gives Keys and
            // Item gives Items. Only lowercase vowels are checked.
            if (property.matches(".*[^aeiou]y")) {
                property = property.substring(0, property.length() - 1) + "ies";
            } else {
                property = property + "s";
            }
        }
        Class type = writeMethod.getParameterTypes()[0];
        // For a boolean, isX is preferred and getX is the fallback when isX is absent.
        if (type == boolean.class || type == Boolean.class) {
            Method readMethod = findMethod("is" + property, new Class[0]);
            if (readMethod != null) {
                return readMethod;
            }
        }
        return findMethod("get" + property, new Class[0]);
    }

    private Method findMethod(String name, Class[] parameterTypes) {
        try {
            // getMethod finds public methods only, including inherited ones.
            return beanClass_.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public PropertyDescriptor getAttributeDescriptor(String name) {
        return (PropertyDescriptor) attributeDescriptors_.get(name);
    }

    public PropertyDescriptor getChildDescriptor(String childName) {
        return (PropertyDescriptor) childDescriptors_.get(childName);
    }

    public PropertyDescriptor getContentDescriptor() {
        return contentDescriptor_;
    }

    public PropertyDescriptor getParentDescriptor() {
        return parentDescriptor_;
    }

    public String[] getAttributeNames() {
        return getNames(attributeDescriptors_, false);
    }

    public String[] getRequiredAttributeNames() {
        return getNames(attributeDescriptors_, true);
    }

    public String[] getChildNames() {
        return getNames(childDescriptors_, false);
    }

    public String[] getRequiredChildNames() {
        return getNames(childDescriptors_, true);
    }

    /**
     * Keeps the map's order. With requiredOnly, only descriptors whose isRequired is true are
     * kept, and an empty map gives an empty array.
     */
    private String[] getNames(Map descriptors, boolean requiredOnly) {
        List names = new ArrayList();
        for (Iterator it = descriptors.values().iterator(); it.hasNext();) {
            PropertyDescriptor descriptor = (PropertyDescriptor) it.next();
            if (!requiredOnly || descriptor.isRequired()) {
                names.add(descriptor.getName());
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    public boolean isContentAllowed() {
        // Content is allowed only because a descriptor exists, regardless of its required flag.
        return contentDescriptor_ != null;
    }

    public boolean isContentRequired() {
        return contentDescriptor_ != null && contentDescriptor_.isRequired();
    }

    public Class getBeanClass() {
        return beanClass_;
    }

    public String getBeanName() {
        return beanName_;
    }

    public Class getImplementation() {
        return implementation_;
    }

    public BeanAccessor setImplementation(Class implementation) {
        implementation_ = implementation;
        return this;
    }

    public XOMapper getMapper() {
        return mapper_;
    }

    public BeanAccessor setMapper(XOMapper mapper) {
        mapper_ = mapper;
        return this;
    }

    public Object newInstance() {
        try {
            // Needs a public no-argument constructor. Any failure, including a null
            // implementation_ or a constructor that throws, becomes a RuntimeException naming the
            // class.
            return implementation_.getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            throw new RuntimeException("Can't instantiate " + implementation_, e);
        }
    }

    public String getDescription(Locale locale) {
        // Returns null for every locale unless a subclass overrides it.
        return null;
    }

    public Object getId(Object bean) {
        // Returns null for any bean unless a subclass overrides it.
        return null;
    }

    public void setAttribute(Object bean, String name, Object value)
            throws TargetNotFoundException, MalformedValueException {
        // An unknown name gives a null descriptor, which setValue turns into
        // TargetNotFoundException.
        setValue(bean, getAttributeDescriptor(name), "attribute " + name, value);
    }

    /**
     * A name with no descriptor of its own goes to the "*" descriptor, where there is one.
     */
    public void setChild(Object bean, String childName, Object child)
            throws TargetNotFoundException, MalformedValueException {
        PropertyDescriptor descriptor = getChildDescriptor(childName);
        if (descriptor == null) {
            // If neither the name nor "*" has a descriptor, setValue throws, and the message names
            // the child that was asked for.
            descriptor = getChildDescriptor("*");
        }
        setValue(bean, descriptor, "child " + childName, child);
    }

    public void setContent(Object bean, String content)
            throws TargetNotFoundException, MalformedValueException {
        // The content arrives as a String, so a scalar content property is converted too; for
        // example, 12 becomes an int.
        setValue(bean, contentDescriptor_, "content", content);
    }

    public void setParent(Object bean, Object parent)
            throws TargetNotFoundException, MalformedValueException {
        // A parent that is not a String passes through toValue unchanged.
        setValue(bean, parentDescriptor_, "parent", parent);
    }

    /**
     * A multiple property gets all the children through the array setter that matches its
     * getter (getItems gives setItems(Item[])); a single-valued one gets the one child, or null.
     */
    public void replaceChildren(Object bean, String childName, Object[] children)
            throws TargetNotFoundException, MalformedValueException {
        PropertyDescriptor descriptor = getChildDescriptor(childName);
        // An unknown or single-valued property gets the first child, or null when the array is
        // empty. An unknown name can still reach "*" through setChild. Method.invoke rejects null
        // for a primitive parameter with IllegalArgumentException.
        if (descriptor == null || !descriptor.isMultiple()) {
            setChild(bean, childName, children.length > 0 ? children[0] : null);
            return;
        }
        Method readMethod = descriptor.getReadMethod();
        Class arrayType = readMethod.getReturnType();
        // The getter must be named get plus a suffix and return an array; for example, getItems()
        // returning Item[] leads to setItems(Item[]).
        Method writeMethod = findMethod("set" + readMethod.getName().substring("get".length()),
                new Class[] {arrayType});
        if (writeMethod == null) {
            throw new TargetNotFoundException("No array setter for child " + childName);
        }
        // The array is sized to the children, and each child is converted. For example, children 1
        // and 2 given as text for int[] give an int array {1, 2}, because Array.set unwraps the
        // Integer values.
        Object values = Array.newInstance(arrayType.getComponentType(), children.length);
        for (int i = 0; i < children.length; i++) {
            Array.set(values, i, toValue(arrayType.getComponentType(), children[i]));
        }
        // One call replaces the whole array, so earlier children are not kept.
        invoke(writeMethod, bean, new Object[] {values});
    }

    public Object getAttribute(Object bean, String name) throws TargetNotFoundException {
        return getValue(bean, getAttributeDescriptor(name), "attribute " + name);
    }

    public Object getChild(Object bean, String name) throws TargetNotFoundException {
        // Unlike setChild, there is no "*" fallback here: an unknown name throws even where a "*"
        // descriptor exists.
        return getValue(bean, getChildDescriptor(name), "child " + name);
    }

    public String getContent(Object bean) throws TargetNotFoundException {
        Object content = getValue(bean, contentDescriptor_, "content");
        // An int content of 12 is returned as the text 12, and null stays null.
        return content != null ? content.toString() : null;
    }

    public Object getParent(Object bean) throws TargetNotFoundException {
        return getValue(bean, parentDescriptor_, "parent");
    }

    private void setValue(Object bean, PropertyDescriptor descriptor, String target,
            Object value) throws TargetNotFoundException, MalformedValueException {
        if (descriptor == null) {
            // For example, an unknown attribute size on the bean catalog gives "No attribute size
            // in catalog".
            throw new TargetNotFoundException("No " + target + " in " + beanName_);
        }
        invoke(descriptor.getWriteMethod(), bean,
                new Object[] {toValue(descriptor.getType(), value)});
    }

    private Object getValue(Object bean, PropertyDescriptor descriptor, String target)
            throws TargetNotFoundException {
        // A property with no getter, for which findCorrespondingReadMethod returned null, can be
        // written but not read.
        if (descriptor == null || descriptor.getReadMethod() == null) {
            throw new TargetNotFoundException("Can't read " + target + " of " + beanName_);
        }
        return invoke(descriptor.getReadMethod(), bean, new Object[0]);
    }

    /**
     * A String given for a scalar type is converted to it; any other value is kept.
     */
    private Object toValue(Class type, Object value) throws MalformedValueException {
        // Passed through unchanged: values that are not Strings, such as objects, boxed numbers
        // and null, as well as any value for a String or non-scalar type.
        if (!(value instanceof String) || type == String.class || !XOMUtils.isScalar(type)) {
            return value;
        }
        String text = (String) value;
        try {
            if (type == boolean.class || type == Boolean.class) {
                // Strict on purpose: only exactly true or false is accepted, because
                // Boolean.valueOf alone would turn TRUE or yes into false silently.
                if (!text.equals("true") && !text.equals("false")) {
                    throw new IllegalArgumentException(text);
                }
                return Boolean.valueOf(text);
            } else if (type == char.class || type == Character.class) {
                // Exactly one character is needed, so both an empty text and ab fail.
                if (text.length() != 1) {
                    throw new IllegalArgumentException(text);
                }
                return Character.valueOf(text.charAt(0));
            } else if (type == byte.class || type == Byte.class) {
                // NumberFormatException extends IllegalArgumentException, so it is caught below;
                // for example, 300 for a byte fails as out of range.
                return Byte.valueOf(text);
            } else if (type == short.class || type == Short.class) {
                return Short.valueOf(text);
            } else if (type == int.class || type == Integer.class) {
                return Integer.valueOf(text);
            } else if (type == long.class || type == Long.class) {
                return Long.valueOf(text);
            } else if (type == float.class || type == Float.class) {
                return Float.valueOf(text);
            } else {
                // Only double and Double are left here: isScalar admits no other types, and every
                // other scalar type was handled above.
                return Double.valueOf(text);
            }
        } catch (IllegalArgumentException e) {
            // For example, the text x for an int gives "\"x\" is not a int", because
            // int.class.getName() is int.
            throw new MalformedValueException("\"" + text + "\" is not a " + type.getName(), e);
        }
    }

    private Object invoke(Method method, Object bean, Object[] arguments) {
        try {
            // An IllegalArgumentException from a wrong argument type is not caught here and
            // propagates unchanged.
            return method.invoke(bean, arguments);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            // Unwraps the exception thrown by the bean's own method, so the RuntimeException's
            // cause is that exception, including checked ones.
            throw new RuntimeException(e.getCause());
        }
    }
}
