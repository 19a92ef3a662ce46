/*
 * Mutable implementation of IReminder whose accessors only read and write fields, plus an alarmId
 * that the interface does not expose. It is Serializable and marked encodable, while its
 * overriding setters carry no @Encodable of their own.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public class ReminderBean implements IReminder, Serializable {

    private static final long serialVersionUID = 2358651761380322834L;
    /**
     * Not part of IReminder, so code that holds only the interface type cannot read or set it.
     */
    private Long alarmId;
    private ReminderTypeEnum reminderType;
    private Integer localId;
    private ReminderUnitEnum reminderUnit;
    private Integer reminderValue;

    @Override
    public ReminderUnitEnum getReminderUnit() {
        return reminderUnit;
    }

    @Override
    public void setReminderUnit(ReminderUnitEnum reminderUnit) {
        this.reminderUnit = reminderUnit;
    }

    @Override
    public Integer getReminderValue() {
        return reminderValue;
    }

    @Override
    public void setReminderValue(Integer reminderValue) {
        this.reminderValue = reminderValue;
    }

    @Override
    public ReminderTypeEnum getReminderType() {
        return reminderType;
    }

    @Override
    public void setReminderType(ReminderTypeEnum alarmType) {
        this.reminderType = alarmType;
    }

    public Long getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(Long alarmId) {
        this.alarmId = alarmId;
    }

    @Override
    public Integer getLocalId() {
        return localId;
    }

    @Override
    public void setLocalId(Integer localId) {
        this.localId = localId;
    }
}
