package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

/**
 * One column of the meal planner: a meal type, an optional label and time slot, and a visibility
 * flag.
 */
@EncodableClass
public class MealSettingsColumnBean implements Serializable
{
    private static final long serialVersionUID = 1809388735046276930L;

    MealTypeEnum type;

    String name;

    boolean display;

    String timeSlot;

    /**
     * Leaves every field at its default: type, name and timeSlot null, display false.
     */
    public MealSettingsColumnBean()
    {
    }

    /**
     * type must be non-null, because its default time slot is read here. SOMETHING_ELSE gives a
     * null timeSlot, which setTimeSlot also accepts.
     */
    public MealSettingsColumnBean(MealTypeEnum type, boolean display)
    {
        this.type = type;
        this.display = display;
        this.timeSlot = type.defaultTimeSlot;
    }

    /**
     * @return the type
     */
    public MealTypeEnum getType()
    {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    @Encodable
    public void setType(MealTypeEnum type)
    {
        this.type = type;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    @Encodable(isNullable = true)
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the display
     */
    public boolean isDisplay()
    {
        return display;
    }

    /**
     * @param display
     *            the display to set
     */
    @Encodable
    public void setDisplay(boolean display)
    {
        this.display = display;
    }

    /**
     * @return the timeSlot
     */
    public String getTimeSlot()
    {
        return timeSlot;
    }

    /**
     * @param timeSlot
     *            the timeSlot to set
     */
    @Encodable(isNullable = true)
    public void setTimeSlot(String timeSlot)
    {
        this.timeSlot = timeSlot;
    }

}
