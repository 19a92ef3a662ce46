/*
 * Reminder units, looked up by position in fromOrdinal, so constant order matters.
 */
package com.dranero.fiz.api.event;

public enum ReminderUnitEnum {

    DAY, HOUR, MINUTE, SOMETHING_ELSE;

    /**
     * For example, 2 gives MINUTE, 4 or -1 throws, and null gives null.
     */
    public static ReminderUnitEnum fromOrdinal(Integer ordinal) {
        if (ordinal == null) {
            return null;
        }
        if ((ordinal < 0) || (ordinal >= values().length)) {
            throw new IndexOutOfBoundsException("Invalid ordinal");
        }
        return values()[ordinal];
    }
}
