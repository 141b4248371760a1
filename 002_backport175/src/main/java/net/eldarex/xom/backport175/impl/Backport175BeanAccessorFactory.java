/*
 * Plugs the backport175 annotation-driven bean accessor into code that obtains accessors through
 * BeanAccessorFactory.
 */
package net.eldarex.xom.backport175.impl;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.BeanAccessorFactory;

public class Backport175BeanAccessorFactory
  implements BeanAccessorFactory
{
  /**
   * Each call returns a new accessor.
   */
  public BeanAccessor newInstance()
  {
    return new Backport175BeanAccessor();
  }
}
