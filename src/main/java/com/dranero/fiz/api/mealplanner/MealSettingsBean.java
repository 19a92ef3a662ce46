/*
 * Holds a family's meal planner settings: the column list, two display flags, a clear flag and a
 * default list id. The two display flags are primitives whose Boolean setters turn null into a
 * fixed default, so their getters never return null. canClear and the object fields keep null as a
 * value of their own.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasFamilyId;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.util.List;

@EncodableClass
public class MealSettingsBean implements Serializable, IHasFamilyId
{

    private static final long serialVersionUID = 3331756067447653450L;

    private MetaId familyId;

    private List<MealSettingsColumnBean> columns;

    /**
     * Defaults to true, both here and when setShowWeekEnd receives null.
     */
    private boolean showWeekEnd = true;

    /**
     * Defaults to false, and setViewCalendar also maps null to false, so only an explicit true
     * turns it on.
     */
    private boolean viewCalendar = false;

    /**
     * Starts null and its setter stores null as given, so unlike the two flags above it can read
     * back as null.
     */
    private Boolean canClear = null;

    private MetaId defaultAddMealToListId;

    /**
     * @return the columns
     */
    public List<MealSettingsColumnBean> getColumns()
    {
        return columns;
    }

    /**
     * @param columns
     *            the columns to set
     */
    @Encodable(isNullable = true)
    public void setColumns(List<MealSettingsColumnBean> columns)
    {
        this.columns = columns;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean isShowWeekEnd()
    {
        return this.showWeekEnd;
    }

    /**
     * The parameter is a Boolean but the field is a primitive, so a null value is stored as
     * the default, true.
     */
    @Encodable(isNullable = true)
    public void setShowWeekEnd(Boolean showWeekEnd)
    {
        this.showWeekEnd = showWeekEnd == null || showWeekEnd;
    }

    public Boolean isViewCalendar()
    {
        return this.viewCalendar;
    }

    @Encodable(isNullable = true)
    public void setViewCalendar(Boolean viewCalendar)
    {
        this.viewCalendar = viewCalendar != null && viewCalendar;
    }

    @Override
    public MetaId getFamilyId()
    {
        return familyId;
    }

    @Override
    public void setFamilyId(MetaId familyId)
    {
        this.familyId = familyId;
    }

    public Boolean getCanClear()
    {
        return canClear;
    }

    @Encodable(isNullable = true, serverinput = false)
    public void setCanClear(Boolean canClear)
    {
        this.canClear = canClear;
    }

    public MetaId getDefaultAddMealToListId()
    {
        return defaultAddMealToListId;
    }

    @Encodable(isNullable = true)
    public void setDefaultAddMealToListId(MetaId defaultAddMealToListId)
    {
        this.defaultAddMealToListId = defaultAddMealToListId;
    }

}
