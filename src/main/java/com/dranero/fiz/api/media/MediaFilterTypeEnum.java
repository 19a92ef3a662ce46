/*
 * Five kinds of media filter; each MediaFilterFrontImage carries one and embeds it in its id.
 */
package com.dranero.fiz.api.media;

public enum MediaFilterTypeEnum {
    ALL, BEST_MOMENT, AUTHOR, MOOD_STAR, SOMETHING_ELSE;
}
