/*
 * Implements BeanAccessor with no behaviour: every void method returns without effect, every
 * object-returning method returns null, and the two content flags return false. It keeps no state,
 * so calls need no particular order and any argument, including null, is accepted without checks.
 * Neither TargetNotFoundException nor MalformedValueException is ever thrown, although both are
 * declared.
 */
package net.eldarex.xom.mock;

import java.util.Locale;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.MalformedValueException;
import net.eldarex.xom.PropertyDescriptor;
import net.eldarex.xom.TargetNotFoundException;
import net.eldarex.xom.XOMapper;

public class MockBeanAccessor implements BeanAccessor {

	/**
	 * The bean, name and child are all ignored, so getChild afterwards still returns null for that
	 * name.
	 */
	public void setChild(Object bean, String childName, Object child)
			throws TargetNotFoundException, MalformedValueException {
	}

	public void replaceChildren(Object bean, String childName, Object[] children)
			throws TargetNotFoundException, MalformedValueException {
	}

	public void setParent(Object bean, Object parent)
			throws TargetNotFoundException, MalformedValueException {
	}

	public Object getChild(Object bean, String name)
			throws TargetNotFoundException {
		return null;
	}

	public Object getParent(Object bean) throws TargetNotFoundException {
		return null;
	}

	public void setContent(Object bean, String content)
			throws TargetNotFoundException, MalformedValueException {
	}

	public void setAttribute(Object bean, String name, Object value)
			throws TargetNotFoundException, MalformedValueException {
	}

	/**
	 * Returns null, not an empty array, so callers that loop over the names must check for null
	 * first.
	 */
	public String[] getChildNames() {
		return null;
	}

	public String[] getRequiredChildNames() {
		return null;
	}

	public String[] getAttributeNames() {
		return null;
	}

	public String[] getRequiredAttributeNames() {
		return null;
	}

	/**
	 * Content is reported as neither allowed nor required.
	 */
	public boolean isContentAllowed() {
		return false;
	}

	public boolean isContentRequired() {
		return false;
	}

	public Class getBeanClass() {
		return null;
	}

	public String getBeanName() {
		return null;
	}

	public Class getImplementation() {
		return null;
	}

	public XOMapper getMapper() {
		return null;
	}

	/**
	 * Returns null rather than the accessor itself, so the result cannot be used for further
	 * chained calls, and the class is not stored.
	 */
	public BeanAccessor setBeanClass(Class beanClass) {
		return null;
	}

	public BeanAccessor setImplementation(Class implementation) {
		return null;
	}

	public BeanAccessor setMapper(XOMapper mapper) {
		return null;
	}

	/**
	 * No object is created, whatever bean class was set.
	 */
	public Object newInstance() {
		return null;
	}

	public PropertyDescriptor getParentDescriptor() {
		return null;
	}

	public PropertyDescriptor getChildDescriptor(String childName) {
		return null;
	}

	public PropertyDescriptor getContentDescriptor() {
		return null;
	}

	public PropertyDescriptor getAttributeDescriptor(String name) {
		return null;
	}

	public String getDescription(Locale locale) {
		return null;
	}

	public Object getId(Object bean) {
		return null;
	}

	public String getContent(Object bean) throws TargetNotFoundException {
		return null;
	}

	/**
	 * Returns null for any bean and attribute name without any lookup.
	 */
	public Object getAttribute(Object bean, String name)
			throws TargetNotFoundException {
		return null;
	}
}
