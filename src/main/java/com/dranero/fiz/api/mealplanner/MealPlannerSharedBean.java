/*
 * Bundles a DishRangeBean and a MealSettingsBean into one encodable object with plain get and set
 * access. Neither field has a default, so each stays null until its setter runs, and the getters
 * hand back the stored references.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public class MealPlannerSharedBean
{
    DishRangeBean range;

    MealSettingsBean settings;

    /**
     * @return the range
     */
    public DishRangeBean getRange()
    {
        return range;
    }

    /**
     * @param range
     *            the range to set
     */
    @Encodable
    public void setRange(DishRangeBean range)
    {
        this.range = range;
    }

    public MealSettingsBean getSettings()
    {
        return settings;
    }

    @Encodable
    public void setSettings(MealSettingsBean settings)
    {
        this.settings = settings;
    }

}
