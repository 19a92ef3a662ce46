package com.dranero.fiz.core.codec.impl.types;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Date;

/**
 * ISO 8601 text of dates, as dates travel on the wire.
 * <p>
 * A date is written in UTC with milliseconds, e.g. "2021-03-01T09:30:00.000Z". Reading accepts
 * the shorter ISO forms too: "2021", "2021-03", "2021-03-01", "2021-03-01T09:30",
 * "2021-03-01T09:30:15.5", each with an optional offset ("Z", "+01:00" or "+0100"). Text without
 * an offset is a local time of the default time zone.
 */
public final class DateParser {

	private static final DateTimeFormatter WRITER = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);

	private static final DateTimeFormatter READER = new DateTimeFormatterBuilder()
			.appendPattern("uuuu[-MM[-dd]]")
			.optionalStart().appendLiteral('T').append(DateTimeFormatter.ISO_LOCAL_TIME).optionalEnd()
			.optionalStart().appendOffset("+HH:MM", "Z").optionalEnd()
			.optionalStart().appendOffset("+HHMM", "Z").optionalEnd()
			.parseDefaulting(ChronoField.MONTH_OF_YEAR, 1)
			.parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
			.parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
			.toFormatter();

	private DateParser() {
	}

	/**
	 * @return the ISO text of the date in UTC, or null for a null date
	 */
	public static String getIsoDate(Date date) {
		if (date == null) {
			return null;
		}
		return WRITER.format(date.toInstant());
	}

	/**
	 * @return the date that the ISO text stands for, or null for a null text
	 * @throws FizDateTimeParseException
	 *             if the text is no ISO date
	 */
	public static Date parseFromIso(String iso) throws FizDateTimeParseException {
		if (iso == null) {
			return null;
		}
		try {
			TemporalAccessor parsed = READER.parse(iso);
			ZoneId zone = parsed.isSupported(ChronoField.OFFSET_SECONDS) ? ZoneOffset.from(parsed) : ZoneId.systemDefault();
			Instant instant = LocalDateTime.from(parsed).atZone(zone).toInstant();
			return new Date(instant.toEpochMilli());
		} catch (DateTimeException e) {
			throw new FizDateTimeParseException("not an ISO date: " + iso, e);
		}
	}
}
