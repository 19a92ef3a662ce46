package com.dranero.fiz.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for encoding of a class
 *
 */
@Retention( RetentionPolicy.RUNTIME)
@Target( ElementType.TYPE )
public @interface EncodableClass
{
    /**
     * Return a specific ID to be used when encoding this type.
     *
     * @return -1 if no specific id is given, or an ID otherwise.
     */
    int id() default -1;

    /**
     * Class to use for encoding instead of this one
     *
     * @return Object.class if none is given
     */
    Class<?> useForDynamicEncoding() default Object.class;
}
