/*
 * Encodable reminder contract made of a type, a unit, an integer value and a local id. Every
 * setter is marked nullable, so any part may be absent.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public interface IReminder {

    public ReminderTypeEnum getReminderType();

    @Encodable(isNullable = true)
    public void setReminderType(ReminderTypeEnum alarmType);

    public ReminderUnitEnum getReminderUnit();

    @Encodable(isNullable = true)
    public void setReminderUnit(ReminderUnitEnum reminderUnit);

    public Integer getReminderValue();

    @Encodable(isNullable = true)
    public void setReminderValue(Integer reminderValue);

    /**
     * localId is an Integer of its own and is separate from the alarmId kept by ReminderBean.
     */
    public Integer getLocalId();

    @Encodable(isNullable = true)
    public void setLocalId(Integer localId);
}
