/*
 * Declares a method annotation kept at runtime, so reflection can read its optional string value
 * and its class, which defaults to Object.class.
 */
package com.dranero.fiz.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.METHOD )
public @interface Generator
{
    String value() default "";
    Class<?> clazz() default Object.class;
}
