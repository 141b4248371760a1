package net.eldarex.xom.backport175.impl;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.BeanAccessorFactory;

public class Backport175BeanAccessorFactory
  implements BeanAccessorFactory
{
  /**
   * Each call returns a new accessor; the cached annotation classes are static and shared.
   */
  public BeanAccessor newInstance()
  {
    return new Backport175BeanAccessor();
  }
}
