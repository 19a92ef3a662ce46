package com.dranero.tools.recur;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class WeekDayList extends ArrayList<WeekDay> implements Serializable  {

	
	
	private static final long serialVersionUID = 1243262497035300445L;

	public WeekDayList() {
	}

	/**
	 * Creates a list holding the given week days.
	 * 
	 * @param e elements to add to this collection
	 */

	public WeekDayList(WeekDay... e) {
		super();
		addAll(Arrays.asList(e));
	}


	/**
	 * Constructor - creates a WeekDayList with initial capacity (as an
	 * ArrayList).
	 *@param capacity  initial capacity
	 */
	public WeekDayList(int capacity) {
		super(capacity);
	}

	
	public WeekDayList(String list){
		// Splits on commas only; empty entries are skipped and spaces are not trimmed before
		// WeekDay parses each token.
		StringTokenizer st = new StringTokenizer(list, ",");
		while(st.hasMoreTokens()){
			add(new WeekDay(st.nextToken()));
		}
		
	}



	@Override
	public final String toString() {
		StringBuilder buf = new StringBuilder();
		for (WeekDay day : this) {
			// Joins entries with a comma and a space; an empty list gives an empty string.
			if (buf.length() != 0) {
				buf.append(", ");
			}
			buf.append(day.toString());
		}
		return buf.toString();
	}


}
