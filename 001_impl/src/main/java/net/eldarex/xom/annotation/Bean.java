package net.eldarex.xom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An empty name falls back to value, an empty value to the class name; implementation
 * Object.class means the class itself.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Bean {
    /**
     * Takes precedence over value: name catalog with value ignored gives catalog.
     */
    String name() default "";

    String value() default "";

    Class implementation() default Object.class;
}
