/*
 * Reminder kinds, looked up by position in fromOrdinal, so constant order matters.
 */
package com.dranero.fiz.api.event;

public enum ReminderTypeEnum {

    NONE, SNOOZE, EMAIL, SOMETHING_ELSE;

    /**
     * For example, 2 gives EMAIL, 4 or -1 throws, and null gives null.
     */
    public static ReminderTypeEnum fromOrdinal(Integer ordinal) {
        if (ordinal == null) {
            return null;
        }
        if ((ordinal < 0) || (ordinal >= values().length)) {
            throw new IndexOutOfBoundsException("Invalid ordinal");
        }
        return values()[ordinal];
    }
}
