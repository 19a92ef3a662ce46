/*
 * Carries the editable fields of a timetable as a mutable bean: a name, emoji and metadata id,
 * three dates, a recurrency descriptor and display settings such as the first day of the week and
 * weekend visibility. Each setter carries an @Encodable annotation that declares whether the value
 * may be null and, for the text fields, a UTF-8 length limit. The getters just return the stored
 * field. All-day is not stored: its setter discards the input and its getter returns a constant.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.IHasClientSideOperationId;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.tools.recur.IHasRecurrency;

import java.io.Serializable;
import java.util.Date;

@EncodableClass(id = 0x29)
public class TimetableInputBean implements Serializable, IHasMetaId, IHasRecurrency, IHasClientSideOperationId {

	/**
	 * Fixed serialization id; changing it makes instances serialized earlier unreadable through
	 * Java serialization.
	 */
	private static final long serialVersionUID = 7955210847303238454L;

	public String getName() {
		return name;
	}

	/**
	 * The limit counts UTF-8 bytes, not characters: at most 22 two-byte characters fit (44 bytes),
	 * because 23 of them would need 46.
	 */
	@Encodable(maxUTF8length = 45, isNullable = true)
	public void setName(String name) {
		this.name = name;
	}

	public MetaId getMetaId() {
		return metaId;
	}

	@Encodable(isNullable = true)
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}

	public String getEmoji() {
		return emoji;
	}

	/**
	 * Also counted in UTF-8 bytes, so five four-byte characters already fill the 20.
	 */
	@Encodable(maxUTF8length = 20, isNullable = true)
	public void setEmoji(String emoji) {
		this.emoji = emoji;
	}

	public String getClientOpId() {
		return clientOpId;
	}

	@Encodable(isNullable = true)
	public void setClientOpId(String clientOpId) {
		this.clientOpId = clientOpId;
	}

	public Date getStartDate() {
		return startDate;
	}

	@Encodable(isNullable = true)
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	@Encodable(isNullable = true)
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	
	public Date getFinishDate() {
		return finishDate;
	}

	@Encodable(isNullable = true)
	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}

	// Timetables are always all-day; the value is ignored
	@Encodable(isNullable = true)
	public void setAllDay(Boolean allDay) {}

	/**
	 * Returns true whatever was passed to setAllDay, so setting false and reading the value back
	 * gives true.
	 */
	public Boolean getAllDay() {
		return true;
	}

	public RecurrencyDescriptor getRecurrencyDescriptor() {
		return recurrencyDescriptor;
	}

	/**
	 * The generator is named by a string, so renaming or moving that class is not caught at
	 * compile time here.
	 */
	@Generator("com.dranero.fiz.model.event.RecurrencyDescriptorFillerGenerator")
	@Encodable(isNullable = true, isInlined = true)
	public void setRecurrencyDescriptor(RecurrencyDescriptor recurrencyDescriptor) {
		this.recurrencyDescriptor = recurrencyDescriptor;
	}

	public Integer getCalendarFirstDayOfWeek() {
		return calendarFirstDayOfWeek;
	}

	@Encodable(isNullable = true)
	public void setCalendarFirstDayOfWeek(Integer calendarFirstDayOfWeek) {
		this.calendarFirstDayOfWeek = calendarFirstDayOfWeek;
	}

	public Boolean getShowWeekends() {
		return showWeekends;
	}

	@Encodable(isNullable = true)
	public void setShowWeekends(Boolean showWeekends) {
		this.showWeekends = showWeekends;
	}

	public Integer getFirstOccurrenceOffset() {
		return firstOccurrenceOffset;
	}

	@Encodable(isNullable = true)
	public void setFirstOccurrenceOffset(Integer firstOccurrenceOffset) {
		this.firstOccurrenceOffset = firstOccurrenceOffset;
	}

	private String name;
	private MetaId metaId;
	private String emoji;
	private String clientOpId;

	private Date startDate;
	private Date endDate;
	private Date finishDate;

	private RecurrencyDescriptor recurrencyDescriptor;
	private Integer calendarFirstDayOfWeek;
	private Boolean showWeekends;
	private Integer firstOccurrenceOffset;

	/**
	 * Concatenates every field. Null fields print as null, and dates use Date.toString, which
	 * depends on the default time zone.
	 */
	@Override
	public String toString() {
		return "TimetableInputBean [name=" + name + ", metaId=" + metaId + ", emoji=" + emoji + ", clientOpId=" + clientOpId + ", startDate=" + startDate + ", endDate=" + endDate + ", finishDate=" + finishDate + ", recurrencyDescriptor=" + recurrencyDescriptor + ", calendarFirstDayOfWeek=" + calendarFirstDayOfWeek + ", showWeekends=" + showWeekends + ", firstOccurrenceOffset=" + firstOccurrenceOffset + "]";
	}

}
