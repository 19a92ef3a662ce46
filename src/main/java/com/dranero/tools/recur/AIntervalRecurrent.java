/*
 * An Interval that steps through a recurrence's occurrences, repositioned by occurrence index, by
 * next(), or relative to a date. EventTool treats false from next() as no further occurrence.
 */
package com.dranero.tools.recur;

import java.util.Date;

public abstract class AIntervalRecurrent extends Interval {
	
	
	
	public AIntervalRecurrent() {
		super();
	}

	public AIntervalRecurrent(Date from, Date to) {
		super(from, to);
	}
	
	public abstract boolean moveToOccurence(int number);
	
	public abstract boolean next();
	
	public abstract boolean firstToEndAfter(Date date);

	public abstract boolean firstToStartBefore(Date date);

	public abstract boolean firstToStartBeforeOrEquals(Date date);

	public abstract int getOccurenceIndex();

}
