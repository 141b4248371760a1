/*
 * Builds property descriptors for annotated JavaBeans from annotations on their setter methods.
 * Each predicate (isChild, isAttribute, isContent, isParent) tests a setter for one annotation,
 * and the matching construct method fills a descriptor with name, type, read and write methods,
 * required flag and default. The class-level Bean annotation can supply the element name and the
 * implementation class. setBeanClass must run before getId, because it records which attribute
 * holds the ID.
 */
package net.eldarex.xom.annotation.impl;

import java.lang.reflect.Method;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.PropertyDescriptor;
import net.eldarex.xom.TargetNotFoundException;
import net.eldarex.xom.annotation.Attribute;
import net.eldarex.xom.annotation.Bean;
import net.eldarex.xom.annotation.Child;
import net.eldarex.xom.annotation.Content;
import net.eldarex.xom.annotation.Default;
import net.eldarex.xom.annotation.Id;
import net.eldarex.xom.annotation.Parent;
import net.eldarex.xom.annotation.Required;
import net.eldarex.xom.impl.AbstractBeanAccessor;
import net.eldarex.xom.impl.PropertyDescriptorImpl;

/**
 * アノテーション付きJavaBeansのためのBeanAccessorです。
 */
public class AnnotationBeanAccessor extends AbstractBeanAccessor
{
    /**
     * Name of the attribute whose setter carries Id; it stays null when no setter has one, and
     * getId then returns null.
     */
    private String idAttributeName_;

    @Override
    public BeanAccessor setBeanClass(Class beanClass)
    {
        super.setBeanClass(beanClass);
        // Runs after super.setBeanClass; only the first attribute whose setter has Id is kept, and
        // the loop stops there.
        String[] names = getAttributeNames();
        for (int i = 0; i < names.length; i++) {
            Method method = getAttributeDescriptor(names[i]).getWriteMethod();
            if (method != null) {
                Id id = method.getAnnotation(Id.class);
                if (id != null) {
                    idAttributeName_ = names[i];
                    break;
                }
            }
        }
        return this;
    }

    protected String getBeanName(final Class beanClass)
    {
        String name = "";
        Bean bean = (Bean) beanClass.getAnnotation(Bean.class);
        if (bean != null) {
            name = bean.name();
            // A non-empty name element takes precedence over value.
            if ("".equals(name)) {
                name = bean.value();
            }
        }
        if ("".equals(name)) {
            // 名前が指定されていない場合はクラス名からBeanNameを決定する。
            // クラス名の最後の. $以降の文字列のみを用いてXMLフレンドリーな名前にする。
            name = beanClass.getName();
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                name = name.substring(dot + 1);
            }
            int dollar = name.lastIndexOf('$');
            if (dollar >= 0) {
                name = name.substring(dollar + 1);
            }
            name = toXMLName(name);
        }
        return name;
    }

    protected boolean isChild(Method method)
    {
        return method.isAnnotationPresent(Child.class);
    }

    protected PropertyDescriptor constructChildDescriptor(Method method)
    {
        // The setter's first parameter type is the property type, so a setter with no parameters
        // would fail here with an index exception.
        Class propertyType = method.getParameterTypes()[0];
        // プロパティ名の決定
        String name = getName(method, method.getAnnotation(Child.class).value());
        // 記述子の取得
        PropertyDescriptor descriptor = new PropertyDescriptorImpl(this);
        descriptor.setName(name);
        descriptor.setType(propertyType);
        descriptor.setReadMethod(findCorrespondingReadMethod(method));
        descriptor.setWriteMethod(method);
        descriptor.setRequired(isRequired(method));
        descriptor.setDefault(getDefault(method));
        return descriptor;
    }

    protected boolean isAttribute(Method method)
    {
        return method.isAnnotationPresent(Attribute.class);
    }

    protected PropertyDescriptor constructAttributeDescriptor(Method method)
    {
        PropertyDescriptor descriptor = new PropertyDescriptorImpl(this);
        descriptor.setName(getName(method, method.getAnnotation(Attribute.class).value()));
        descriptor.setType(method.getParameterTypes()[0]);
        descriptor.setReadMethod(findCorrespondingReadMethod(method));
        descriptor.setWriteMethod(method);
        descriptor.setRequired(isRequired(method));
        descriptor.setDefault(getDefault(method));
        return descriptor;
    }

    /**
     * Null here means the property has no default.
     */
    String getDefault(Method method)
    {
        Default defaultValue = method.getAnnotation(Default.class);
        if (defaultValue != null) {
            return defaultValue.value();
        } else {
            return null;
        }
    }

    protected boolean isContent(Method method)
    {
        return method.isAnnotationPresent(Content.class);
    }

    protected PropertyDescriptor constructContentDescriptor(Method method)
    {
        // Content descriptors get no name and no default.
        PropertyDescriptor descriptor = new PropertyDescriptorImpl(this);
        descriptor.setType(method.getParameterTypes()[0]);
        descriptor.setReadMethod(findCorrespondingReadMethod(method));
        descriptor.setWriteMethod(method);
        descriptor.setRequired(isRequired(method));
        return descriptor;
    }

    protected boolean isParent(Method method)
    {
        return method.isAnnotationPresent(Parent.class);
    }

    protected PropertyDescriptor constructParentDescriptor(Method method)
    {
        PropertyDescriptor descriptor = new PropertyDescriptorImpl(this);
        descriptor.setType(method.getParameterTypes()[0]);
        descriptor.setReadMethod(findCorrespondingReadMethod(method));
        descriptor.setWriteMethod(method);
        // Parent properties are never required, whatever annotations the setter has.
        descriptor.setRequired(false);
        return descriptor;
    }

    protected Class getImplementation(final Class beanClass)
    {
        // クラスがBeanアノテーションで指定されていれば具象クラスをそれとする
        Bean bean = (Bean) beanClass.getAnnotation(Bean.class);
        if (bean != null) {
            Class implementation = bean.implementation();
            // Object.class is treated as "no implementation given", so the bean class itself is
            // returned.
            if (implementation != Object.class) {
                return implementation;
            }
        }
        return beanClass;
    }

    private String getName(Method method, String specified)
    {
        // 指定されたプロパティ名がnull、または空文字列の場合にはメソッドの
        // 名前からプロパティ名を決定する
        String name = specified;
        // For example, if getPrefix returns "set" for "setFooBar", then "FooBar" is the string
        // passed to toXMLName.
        if (specified == null || specified.equals("")) {
            String methodName = method.getName();
            name = toXMLName(methodName.substring(getPrefix(methodName)
                    .length()));
        }
        return name;
    }

    private boolean isRequired(Method method)
    {
        // Required only when the annotation is present and its value is true; an absent annotation
        // means optional.
        return method.isAnnotationPresent(Required.class)
                && method.getAnnotation(Required.class).value();
    }

    public Object getId(Object bean)
    {
        if (idAttributeName_ == null) {
            return null;
        }
        // The attribute name came from getAttributeNames, so a TargetNotFoundException is wrapped
        // as unexpected instead of being declared.
        try {
            return getAttribute(bean, idAttributeName_);
        } catch (TargetNotFoundException ex) {
            // ID属性は存在するので、ここには来ない
            throw new RuntimeException("Can't happen!", ex);
        }
    }
}
