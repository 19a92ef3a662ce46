/*
 * Values for the type of an IIMMessage and for the type argument of IIMApi.send.
 */
package com.dranero.fiz.api.im;

public enum IMMessageTypeEnum {
	Text,
	Glympse,
	SOMETHING_ELSE
}
