/*
 * Creates a new AnnotationBeanAccessor on each newInstance call, so each caller gets its own
 * accessor with its own bean class and ID state.
 */
package net.eldarex.xom.annotation.impl;

import net.eldarex.xom.BeanAccessor;
import net.eldarex.xom.BeanAccessorFactory;

/**
 * アノテーション付きJavaBeansのBeanAccessorを取得するクラスです。
 */
public class AnnotationBeanAccessorFactory implements BeanAccessorFactory
{
    /*
     * コンストラクタ
     */
    public AnnotationBeanAccessorFactory()
    {
    }

    /**
     * JavaBeansのBeanAccessor実装クラスを作成して返します。
     *
     * @return JavaBeansのBeanAccessor実装クラス
     */
    public BeanAccessor newInstance()
    {
        return new AnnotationBeanAccessor();
    }
}
