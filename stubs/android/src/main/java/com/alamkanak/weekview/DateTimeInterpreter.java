/*
 * Stand-in for the Android-Week-View fork's DateTimeInterpreter (its API is in no served
 * version): the texts of the header row and of the time column. A '|' in a date text starts a
 * new line.
 */
package com.alamkanak.weekview;

import java.util.Calendar;

public interface DateTimeInterpreter {

    String interpretDate(Calendar date);

    String interpretTime(int hour, int minutes);
}
