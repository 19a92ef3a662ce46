/*
 * Lists the icon library kinds: avatar, shield, cover, and a catch-all constant.
 */
package com.dranero.fiz.api.media;

public enum IconLibraryTypeEnum {
	avatar, shield, cover, SOMETHING_ELSE
}
