package com.dranero.tools.recur;

import com.dranero.fiz.api.event.RecurrencyDescriptor;

/**
 * A dated item whose recurrence descriptor EventTool reads and updates in place.
 */
public interface IHasRecurrency extends IHasDate {

	void setRecurrencyDescriptor(RecurrencyDescriptor rec);

	RecurrencyDescriptor getRecurrencyDescriptor();

}
