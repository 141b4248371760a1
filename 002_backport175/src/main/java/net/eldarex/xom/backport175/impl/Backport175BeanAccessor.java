/*
 * Gives AbstractBeanAccessor bean names, implementation classes and property descriptors by
 * reading backport175 annotations from bean classes and their setter methods. Each isX check tests
 * a setter for one annotation type, and the matching constructXDescriptor builds a
 * PropertyDescriptorImpl. That descriptor pairs the setter with the getter from
 * findCorrespondingReadMethod and takes its type from the setter's first parameter. Property names
 * come from the annotation value or, when that is null, from getName, which may call getBeanName
 * on the parameter type. The required flag comes from a separate Required annotation, except for
 * parent properties.
 */
package net.eldarex.xom.backport175.impl;

import java.lang.reflect.Method;

import net.eldarex.xom.Element;
import net.eldarex.xom.PropertyDescriptor;
import net.eldarex.xom.backport175.Attribute;
import net.eldarex.xom.backport175.Bean;
import net.eldarex.xom.backport175.Child;
import net.eldarex.xom.backport175.Content;
import net.eldarex.xom.backport175.Parent;
import net.eldarex.xom.backport175.Required;
import net.eldarex.xom.impl.AbstractBeanAccessor;
import net.eldarex.xom.impl.PropertyDescriptorImpl;

import org.codehaus.backport175.reader.Annotations;

public class Backport175BeanAccessor
  extends AbstractBeanAccessor
{
  /**
   * Tries Bean.name(), then Bean.value(), then the simple class name passed through toXMLName;
   * e.g. a nested class a.b.Outer$Inner is cut to Outer$Inner at the last dot, then to Inner at
   * the last dollar sign, giving toXMLName("Inner").
   */
  protected String getBeanName(Class beanClass)
  {
    String name = null;
    Bean bean = (Bean) Annotations.getAnnotation(
        Bean.class,
        beanClass);
    if (bean != null) {
      name = bean.name();
      if (name == null
          || "".equals(name)) {
        name = bean.value();
      }
    }
    if (name == null
        || "".equals(name)) {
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

  /**
   * Backport175のアノテーションでチェックします。
   */
  protected boolean isChild(Method method)
  {
    return Annotations.isAnnotationPresent(
        Child.class,
        method);
  }

  /**
   * Backport175のアノテーションでPropertyDescriptorを構築します。
   */
  protected PropertyDescriptor constructChildDescriptor(Method method)
  {
    // The method must take at least one parameter and carry a Child annotation, as isChild checks,
    // since the annotation is dereferenced without a null test.
    Class parameterType = method.getParameterTypes()[0];
    String name = getName(method, ((Child) Annotations.getAnnotation(
        Child.class,
        method)).value());
    PropertyDescriptor descriptor = new PropertyDescriptorImpl(this);
    descriptor.setName(name);
    descriptor.setType(parameterType);
    descriptor.setWriteMethod(method);
    descriptor.setReadMethod(findCorrespondingReadMethod(method));
    descriptor.setRequired(isRequired(method));
    return descriptor;
  }

  /**
   * Backport175のアノテーションでチェックします。
   */
  protected boolean isAttribute(Method method)
  {
    return Annotations.isAnnotationPresent(
        Attribute.class,
        method);
  }

  /**
   * Backport175のアノテーションでPropertyDescriptorを構築します。
   */
  protected PropertyDescriptor constructAttributeDescriptor(Method method)
  {
    // The name comes from Attribute.value() or, when that is null, from the fallback in getName.
    return new PropertyDescriptorImpl(this,
        getName(method, ((Attribute) Annotations.getAnnotation(
                            Attribute.class,
                            method)).value()),
        method.getParameterTypes()[0],
        findCorrespondingReadMethod(method),
        method,
        isRequired(method), null);
  }

  /**
   * Backport175のアノテーションでチェックします。
   */
  protected boolean isContent(Method method)
  {
    return Annotations.isAnnotationPresent(
        Content.class,
        method);
  }

  /**
   * Backport175のアノテーションでPropertyDescriptorを構築します。
   */
  protected PropertyDescriptor constructContentDescriptor(Method method)
  {
    // Content properties have no name, so null is passed where child and attribute descriptors
    // pass one.
    return new PropertyDescriptorImpl(this, null,
                                  method.getParameterTypes()[0],
                                  findCorrespondingReadMethod(method),
                                  method,
                                  isRequired(method), null);
  }

  /**
   * Backport175のアノテーションでチェックします。
   */
  protected boolean isParent(Method method)
  {
    return Annotations.isAnnotationPresent(
        Parent.class,
        method);
  }

  /**
   * Backport175のアノテーションでPropertyDescriptorを構築します。
   */
  protected PropertyDescriptor constructParentDescriptor(Method method)
  {
    // Parent properties are unnamed and always get false for required, whatever Required
    // annotation the setter carries.
    return new PropertyDescriptorImpl(this, null,
                                  method.getParameterTypes()[0],
                                  findCorrespondingReadMethod(method),
                                  method,
                                  false, null);
  }

  /**
   * Returns the class named by Bean.implementation(), or beanClass itself when there is no Bean
   * annotation or that name is null or empty.
   */
  protected Class getImplementation(Class beanClass)
  {
    Bean bean = (Bean) Annotations.getAnnotation(
        Bean.class,
        beanClass);
    if (bean != null) {
      String defaultConcreteClassName = bean.implementation();
      if (defaultConcreteClassName != null
          && (! "".equals(defaultConcreteClassName))) {
        int dot = defaultConcreteClassName.lastIndexOf('.');
        String name;
        // A name with no dot is resolved in beanClass's package; e.g. "FooImpl" given on com.x.Foo
        // becomes com.x.FooImpl.
        if (dot < 0) {
          name = new StringBuffer()
              .append(beanClass.getPackage().getName())
              .append(".")
              .append(defaultConcreteClassName).toString();
        } else {
          name = defaultConcreteClassName;
        }

        try {
          // Loads and initializes the class through beanClass's class loader, so the
          // implementation must be visible to that loader.
          return Class.forName(name, true, beanClass.getClassLoader());
        } catch (ClassNotFoundException ex) {
          // A missing class is rethrown unchecked, with the resolved name in the message.
          throw new RuntimeException(
              new StringBuffer()
              .append("Can't find default concrete class: class=")
              .append(name).toString());
        }
      }
    }
    return beanClass;
  }

  /**
   * Returns specified unchanged unless it is null, so an empty string passes through. For a null
   * name, a parameter type that is not Element, not primitive and not in java.lang takes that
   * type's bean name. Otherwise the method name, less its getPrefix prefix, goes through
   * toXMLName; e.g. setFirstName with prefix "set" gives toXMLName("FirstName").
   */
  private String getName(Method method, String specified)
  {
    String name = specified;
    if (specified == null) {
      Class type = method.getParameterTypes()[0];
      if (type != Element.class
          && (! type.isPrimitive())
          && (! type.getName().startsWith("java.lang."))) {
        name = getBeanName(type);
      } else {
        String methodName = method.getName();
        name = toXMLName(methodName.substring(getPrefix(methodName).length()));
      }
    }
    return name;
  }

  private boolean isRequired(Method method)
  {
    return Annotations.isAnnotationPresent(
        Required.class,
        method);
  }
}
