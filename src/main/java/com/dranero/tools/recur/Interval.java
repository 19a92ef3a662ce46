/*
 * A time range from from to to, with point and range tests against Date values. Its fields are
 * protected, so subclasses such as AIntervalRecurrent can reposition the range. Equality and
 * hashing use both bounds.
 */
package com.dranero.tools.recur;

import com.dranero.fiz.core.codec.impl.types.DateParser;

import java.util.Date;

public class Interval {

	protected Date from;
	protected Date to;

	public Interval() {
	}

	public Interval(Date from, Date to) {
		this.from = from;
		this.to = to;
	}

	/**
	 * These four tests are strict, so a date equal to the bound gives false. Both bounds must be
	 * set before any test.
	 */
	public boolean before(Date date) {
		return to.before(date);
	}

	public boolean startBefore(Date date) {
		return from.before(date);
	}

	public boolean endAfter(Date date) {
		return to.after(date);
	}

	public boolean after(Date date) {
		return from.after(date);
	}

	/**
	 * Bounds are inclusive, so ranges that only touch match. For example, 09:00–10:00 and
	 * 10:00–11:00 overlap at 10:00.
	 */
	public boolean match(Interval intervalParam) {
		if (from.after(intervalParam.to)) {
			return false;
		}
		if (to.before(intervalParam.from)) {
			return false;
		}
		return true;
	}

	/**
	 * The date may equal either bound and still match.
	 */
	public boolean match(Date dateParam) {
		if (from.after(dateParam)) {
			return false;
		}
		if (to.before(dateParam)) {
			return false;
		}
		return true;
	}

	public Date getFrom() {
		return from;
	}

	public Date getTo() {
		return to;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((from == null) ? 0 : from.hashCode());
		result = prime * result + ((to == null) ? 0 : to.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class check means a subclass never equals a plain Interval with the same
		// bounds.
		if (getClass() != obj.getClass())
			return false;
		Interval other = (Interval) obj;
		if (from == null) {
			if (other.from != null)
				return false;
		} else if (!from.equals(other.from))
			return false;
		if (to == null) {
			if (other.to != null)
				return false;
		} else if (!to.equals(other.to))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Interval [ from=" + DateParser.getIsoDate(from) + ", to=" + DateParser.getIsoDate(to) + "]";
	}

}
