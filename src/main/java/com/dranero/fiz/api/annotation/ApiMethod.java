package com.dranero.fiz.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark a method as an API end point
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.METHOD )
public @interface ApiMethod
{
    String name();

    /**
     * Whether the method expects to be called over HTTPS.
     */
    boolean isHttpsExpected() default false;


    /**
     * Indicate that this method is using a dynamic encoding.
     *
     * @return true if the method used a dynamic encoding.<br>
     * False, otherwise.
     */
    boolean isDynamic() default false;
}
