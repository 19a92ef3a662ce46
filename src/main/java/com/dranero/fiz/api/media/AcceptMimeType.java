/*
 * Runtime-visible parameter annotation listing accepted MIME types, with two validation switches
 * that default to true and false.
 */
package com.dranero.fiz.api.media;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface AcceptMimeType {
	String[] value();
	boolean isPremiumValidation() default true;
	boolean isIMPremiumValidation() default false;
}
