package com.dranero.fiz.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to mark a parameter or a return that may be automatically encoded
 *
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.PARAMETER, ElementType.METHOD } )
public @interface Encodable
{
    /**
     * Name under which the value is encoded
     */
    String value() default "";

    // Whether null is accepted for this value. It is false by default, so each nullable parameter
    // or setter must set it, as the optional update and list arguments do.
    boolean isNullable() default false;

    /**
     * accept dynamic encoding
     */
    boolean isDynamic() default false;

    /**
     * Maximum length of the value in UTF-8, -1 by default
     */
    int maxUTF8length() default -1;

    /**
     * Whether the value is an input sent to the server
     */
    boolean serverinput() default true;

    /**
     * Check if the object is inlined.
     *
     * @return true if the object is inlined else false
     */
    boolean isInlined() default false;

    /**
     * Check if the value "extends" its declared type.
     */
    boolean isExtends() default false;
}
