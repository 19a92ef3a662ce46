/*
 * Meal kinds, each with a default time slot as an hh:mm:ss string. SOMETHING_ELSE has none, so
 * columns built from it get a null slot.
 */
package com.dranero.fiz.api.mealplanner;

public enum MealTypeEnum
{
    BREAKFAST("07:00:00"),
    LUNCH("12:00:00"),
    DINNER("19:00:00"),
    SNACK("16:00:00"),
    CUSTOM1("19:00:00"),
    CUSTOM2("19:00:00"),
    SOMETHING_ELSE(null);

    public final String defaultTimeSlot;

    private MealTypeEnum(String defaultTimeSlot)
    {
        this.defaultTimeSlot = defaultTimeSlot;
    }

}
