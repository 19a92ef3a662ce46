/*
 * The kind of client a token comes from, passed as the tokenType argument of savetoken and
 * savetoken2.
 */
package com.dranero.fiz.api.google;

public enum GoogleTokenType {
	Web, Android, Iphone
}
