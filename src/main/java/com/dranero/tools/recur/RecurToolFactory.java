/*
 * Holds two process-wide shared objects: a lazily created EventTool and a replaceable factory for
 * recurring intervals, which by default builds IntervalRecurrent3. The factory is read and
 * replaced under a lock on RecurToolFactory's class object.
 */
package com.dranero.tools.recur;

import com.dranero.fiz.api.event.RecurrencyDescriptor;

import java.util.Calendar;
import java.util.Date;

public class RecurToolFactory {
	
	
	
	
	public static EventTool getEventTool(){
		// Creation happens under this lock, so concurrent first callers all get the same instance.
		synchronized (EventTool.class) {
			if(eventToolInstance==null){
				eventToolInstance=new EventTool();
			}
			return eventToolInstance;
		}
	}
	
	public static IIntervalRecurrentFactory getIntervalRecurrentFactory(){
		synchronized (RecurToolFactory.class) {
			return  intervalRecurrentFactory;
		}
		
	}
	
	/**
	 * Later getIntervalRecurrentFactory calls return whatever is stored here, null included.
	 */
	public static void setIntervalRecurrentFactory(IIntervalRecurrentFactory intervalRecurrentFactoryP){
		synchronized (RecurToolFactory.class) {
			intervalRecurrentFactory=intervalRecurrentFactoryP;
		}
		
	}

	
	private static EventTool eventToolInstance;

	public static class IntervalRecurrentFactoryBase implements IIntervalRecurrentFactory{

		@Override
		public AIntervalRecurrent newIntervalRecurrent(IHasDate icsEvent, RecurrencyDescriptor recurrencyDescription,
				Calendar calendarUser) {
			// The event's all-day flag must be non-null, since it is unboxed here.
			return newIntervalRecurrent(icsEvent.getStartDate(),icsEvent.getEndDate(),calendarUser,recurrencyDescription,icsEvent.getAllDay().booleanValue());
		}

		@Override
		public AIntervalRecurrent newIntervalRecurrent(Date start, Date end, Calendar calendarUser,
				RecurrencyDescriptor recurrencyDescription, boolean isAllDay) {
			return new IntervalRecurrent3(start, end, calendarUser, recurrencyDescription, isAllDay);
		}

	}

	private static IIntervalRecurrentFactory intervalRecurrentFactory=new IntervalRecurrentFactoryBase() ;
	
	
}
