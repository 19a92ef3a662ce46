/*
 * Adds a reminder list to a recurrence-bearing type; the setter takes the whole list.
 */
package com.dranero.fiz.api.event;

import com.dranero.tools.recur.IHasRecurrency;

import java.util.List;

public interface IHasReminder extends IHasRecurrency {

    public List<? extends IReminder> getReminderList();

    public void setReminderList(List<? extends IReminder> reminderList);

}
