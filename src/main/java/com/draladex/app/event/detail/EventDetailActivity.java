/*
 * Shows one calendar event on a detail screen built on CommentableDetailActivity. onInit reads the
 * intent extras (a preset calendar, the widget's family and whether the screen was opened from a
 * notification). retrieveObject queues the event and the calendar list on one cache request, and
 * onDataLoaded fills the bound layout once the event is available. The calendar list reaches
 * callist through a request callback; onDataLoaded searches it for the event's calendar when none
 * was passed in, and that calendar feeds mCustomColor, which later tints the bars, place pin and
 * attendee links. Edit and copy open EventEditActivity. Deleting a recurring event first asks the
 * server for delete options; when there is more than one, RecurrenceOptionsDialog offers them, and
 * its answer comes back through onRecurrenceSelectedOption to continueDelete.
 */
package com.draladex.app.event.detail;

import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.detail.CommentableDetailActivity;
import com.draladex.app.event.edit.EventEditActivity;
import com.draladex.app.event.edit.recurrency.CustomRecurrenceBean;
import com.draladex.app.event.edit.recurrency.RecurrencyAdapter;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.photo.viewer.PhotoViewerActivity;
import com.draladex.app.place.detail.PlaceDetailActivity;
import com.draladex.app.place.pick.PlaceUtil;
import com.draladex.app.reminder.CustomReminderBean;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.appwidget.AppWidgetUtils;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.event.EventManager;
import com.draladex.databinding.EventDetailBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.SyncAdapter;
import com.draladex.util.BitmapUtil;
import com.draladex.util.CalendarUtilsKt;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.EventUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.StringUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.log.Log;
import com.draladex.util.ui.OnDoubleClickListener;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum;
import com.dranero.fiz.api.launchpad.ILaunchpadApiFutured;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class EventDetailActivity extends CommentableDetailActivity<IEvent> implements RecurrenceOptionsDialog.OnDialogSelectorListener {

	/**
	 * Binding for the event_detail layout, set in onInitViews; every populate step writes through
	 * it, so they can only run after onInitViews.
	 */
	private EventDetailBinding mBinding;
	/**
	 * The class-name prefix keeps these extra keys apart from keys used by other activities.
	 */
	private static final String PREFIX = EventDetailActivity.class.getName() + '.';
	/**
	 * Extra holding the MetaId of one occurrence of a recurring event; when present, onDataLoaded
	 * shows that occurrence and edit, copy and delete act on it.
	 */
	public static final String EXTRA_EVENT_OCCURRENCE_METAID = PREFIX + "EXTRA_EVENT_OCCURRENCE_METAID";
	public static final String EXTRA_EVENT_FAMILYID = PREFIX + "FAMILYID";
	public static final String EXTRA_EVENT_DUPLICATE = PREFIX + "DUPLICATE";
	/**
	 * Request code for the edit screen, matched in onActivityResult.
	 */
	private static final int REQUEST_EVENT_EDIT = 10;

	/**
	 * Read from NotificationManager.EXTRA_FROM_NOTIFICATION; when true, retrieveObject records a
	 * calendar-section click and reloads the launchpad.
	 */
	private boolean comesFromNotification;

	/**
	 * Family scope for every request here; filled from the widget preference in onInit, or lazily
	 * from MultiFamilyManager in getFamilyId while still null.
	 */
	private String mFamilyId;

	/**
	 * Null for a plain event; otherwise the occurrence id, read from the intent in onDataLoaded or
	 * from the edit screen's result data.
	 */
	MetaId occurrenceMetaId;

	/**
	 * Calendar of the event, either passed as the "calendar" extra or found in callist by
	 * onDataLoaded; once set, it is not searched for again.
	 */
	private CalendarBean calendar;
	/**
	 * Parsed colour of the event, used for the action bar, status bar, colour swatch, attendee
	 * spans and place title; it stays 0 until onDataLoaded runs.
	 */
	private int mCustomColor;
	/**
	 * Colour string before curation and parsing; populatePlace tints the map pin with it when it
	 * is not null.
	 */
	private String mCustomColorString;
	/**
	 * Activated calendars and sub-calendars, replaced when the calendar list request completes;
	 * while it is still empty, onDataLoaded finds no calendar.
	 */
	private Collection<CalendarBean> callist = new ArrayList<>();

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// Sets RESULT_OK with the launching intent up front, so the caller sees an OK result even
		// when the user simply leaves.
		setResult(RESULT_OK, this.getIntent());
		if (getIntent().getSerializableExtra("calendar") != null) {
			this.calendar = (CalendarBean)getIntent().getSerializableExtra("calendar");
		}
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			// Without a widget id the lookup uses INVALID_APPWIDGET_ID; if that yields null,
			// getFamilyId falls back to the current family scope.
			int mAppWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			mFamilyId = AppWidgetUtils.loadPref(this, mAppWidgetId, false);
			comesFromNotification = bundle.getBoolean(NotificationManager.EXTRA_FROM_NOTIFICATION);
		}

		if(getSupportActionBar() != null) {
			// Re-sets the title as a span that is white over its whole length, so it stays
			// readable on the event colour applied to the bar later.
			Spannable text = new SpannableString(getSupportActionBar().getTitle());
			text.setSpan(new ForegroundColorSpan( Color.WHITE ), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			getSupportActionBar().setTitle(text);

			Drawable upArrow;
			// The up-arrow resource differs below Android M; SRC_ATOP tints only the arrow's
			// opaque pixels white.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
				upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, (Resources.Theme)null);
			} else {
				upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, (Resources.Theme)null);
			}
			upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_white, null), PorterDuff.Mode.SRC_ATOP);
			getSupportActionBar().setHomeAsUpIndicator(upArrow);
		}
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		// Inflate with data binding

		mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.event_detail, null, false);
		if (null == mBinding) {
			// Error
			finish();
		}
		setContentView(mBinding.getRoot());

		// Clears pending event notifications and resets their counter as soon as the screen is
		// built.
		NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.EVENT);

		super.onInitViews(savedInstanceState);
	}

	@Override
	protected SortedSet<? extends IComment> getComments() {
		// Returns an empty TreeSet instead of null, so callers can iterate without a null check.
		return getObject().getComments() == null ? new TreeSet<>() : getObject().getComments();
	}

	@Override
	protected Map<Long, Set<MoodEnum>> getMoodMap() {
		return getObject().getMoodMap();
	}

	@Override
	protected Long getObjectAccountId() {
		return getObject().getAccountId();
	}

	/**
	 * Queues the calendar list, the optional launchpad update and the event on the same cache
	 * request. The calendar list is read in the request callback, and the activity registers as an
	 * observer of the request.
	 */
	@Override
	protected CacheResult<IEvent> retrieveObject(DataAccess dataAccess, CacheRequest cacheRequest, CacheControl cacheControl) {
		//get list of calendar from datamanger
		final IApiClientRequest request = DataAccessFactory.getClientRequestFromCacheRequest(cacheRequest);
		// Calendar list uses CACHE_AND_NETWORK_IF_STALE and rides on the same request, so its
		// result can be read when the request callback fires.
		final CacheResult<CalendarGroupBean> calListCache = dataAccess.getCalendarList(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, getFamilyId());

		//user clicked on event notif in systray
		if(comesFromNotification) {
			// Records a click on the CALENDAR section at the current time, then reloads the
			// launchpad with CacheControl.NETWORK.
			request.getStub(ILaunchpadApiFutured.class).clicksection(SectionEnum.CALENDAR, new Date());
			dataAccess.getLaunchpad(cacheRequest, null, CacheControl.NETWORK, false);
		}

		cacheRequest.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean aBoolean) {
				// A null result leaves callist as it was.
				if (aBoolean == null) {
					return;
				}
				if (calListCache.getCurrent() != null) {
					callist = CalendarUtilsKt.getActivatedCalendarsAndSubCalendars(calListCache.getCurrent());
				}
			}

			@Override
			public void onException(Exception e) {
				onLoadDataException(e);
			}
		});
		cacheRequest.addObserver(this);
		//we might have passed only a client modif id
		CacheResult<IEvent> cr = dataAccess.getServerKeyFromClientModifId(getMetaId().toString());
		// When the id maps to a server key, the activity's MetaId is replaced first, so getEvent
		// below asks for the server id.
		if (cr != null) {
			setMetaId(cr.getCurrent().getMetaId());
		}
		return dataAccess.getEvent(cacheRequest, cacheControl, getMetaId(), getFamilyId());
	}

	/**
	 * Runs once the event is loaded. It resolves the occurrence and the calendar, computes the
	 * colour, then fills each section from top to bottom, hiding sections whose data is empty; at
	 * the end it hides event-only sections for MetaIds of another type.
	 */
	@Override
	public void onDataLoaded() {
		super.onDataLoaded();

		IEvent event;
		event = getObject();
		this.occurrenceMetaId = (MetaId) getIntent().getSerializableExtra(EXTRA_EVENT_OCCURRENCE_METAID);
		if (this.occurrenceMetaId != null) {
			// compute occurrence properties
			event = EventManager.get().getOccurrenceEvent(event, this.occurrenceMetaId);
		}

		//retrieve calendar for the given event
		//check if we already have the calendar
		if(calendar == null) {
			// Matches event.getCalendarId() against each calendar's MetaId and skips null entries;
			// there is no break, so if several entries match, the last one is kept.
			for(CalendarBean calendarBean : callist){
				if(calendarBean == null){
					continue;
				}
				if(event.getCalendarId().equals(calendarBean.getMetaId())) {
					calendar = calendarBean;
					// For a calendar that another member shared, adds that member's first name to
					// the subtitle through calendar_type_sharedby_member; the contains check stops
					// the name being added twice when the same bean is handled on a later load.
					if(!calendar.isMine() && (calendar.getSharedByAccountId() != null)) {
						for(IExtendedFamilyMember extendedFamilyMember : getFamily().getExtendedFamilyMembers()) {
							if(extendedFamilyMember.getAccountId().equals(calendar.getSharedByAccountId())) {
								if(calendar.getSubtitle() == null || !calendar.getSubtitle().contains(extendedFamilyMember.getFirstName())) {
									calendar.setSubtitle(getString(R.string.calendar_type_sharedby_member, calendar.getSubtitle(), extendedFamilyMember.getFirstName()));
								}
							}
						}
					}
				}
			}
		}

		if (calendar != null) {
			mBinding.setCalendar(calendar);
		}

		// define event color for action bar
		mCustomColorString = EventUtil.getInstance().calculateEventColor(this, event, new ArrayList<Long>(getObject().getAttendeeIds()), getFamily(), calendar);
		// The string goes through curateHexColor before Color.parseColor, which throws
		// IllegalArgumentException on a string it cannot parse.
		mCustomColor = Color.parseColor(EventUtil.getInstance().curateHexColor(thiz, mCustomColorString));

		// set color for action bar and status bar
		try {
			// A missing action bar shows up as a NullPointerException, which is caught and logged
			// so the rest of the screen still fills.
			ColorDrawable colorDrawable = new ColorDrawable(mCustomColor);
			this.getSupportActionBar().setBackgroundDrawable(colorDrawable);
			getWindow().setStatusBarColor(mCustomColor);

		} catch(NullPointerException npe) {
			Log.d(npe, npe.getMessage());
		}

		// set color
		if (event.getColorInfo() == null) {
			// Without colour info the colour row is hidden. Otherwise the label is the custom name
			// or a name derived from the system colour enum, and the swatch's fill and 4-pixel
			// stroke both take mCustomColor.
			mBinding.conColor.setVisibility(View.GONE);
		} else {
			mBinding.txtEventColor.setText(event.getColorInfo().getName() != null ? event.getColorInfo().getName() :
					EventUtil.getInstance().getColorNameFromEnum(this, event.getColorInfo().getColorSystem()));
			((GradientDrawable) mBinding.imgEventColor.getBackground()).setColor(mCustomColor);
			((GradientDrawable) mBinding.imgEventColor.getBackground()).setStroke(4, mCustomColor);
		}

		// text
		mBinding.txtText.setVisibility(View.VISIBLE);
		// Falls back to event_no_title when the event has no text.
		mBinding.txtText.setText((event.getText() != null ? event.getText() : getString(R.string.event_no_title)));

		// date
		Date startDate = EventUtil.getStartDateWithLocalTZForAllDayEvents(event);
		Date endDate = EventUtil.getEndDateWithLocalTZForAllDayEvents(event);
		// isOneDay holds with no end date or when start and end fall on the same day. For example,
		// an all-day event from the 3rd to the 3rd prints one weekday and date, while one from the
		// 3rd to the 5th passes both dates to event_detail_txtDates_allDay.
		boolean isOneDay = endDate == null || DateTimeUtil.isSameDay(startDate.getTime(), endDate.getTime(), false);
		String txtDate;
		if (event.getAllDay()) {
			txtDate = isOneDay ?
					DateUtils.formatDateTime(thiz, startDate.getTime(), DateUtils.FORMAT_SHOW_WEEKDAY|DateUtils.FORMAT_SHOW_DATE) :
					getString(R.string.event_detail_txtDates_allDay, DateUtils.formatDateTime(thiz, startDate.getTime(), DateUtils.FORMAT_SHOW_WEEKDAY|DateUtils.FORMAT_SHOW_DATE),
							DateUtils.formatDateTime(thiz, endDate.getTime(), DateUtils.FORMAT_SHOW_WEEKDAY|DateUtils.FORMAT_SHOW_DATE));
		} else {
			// A timed event is chained when it ends on a later day; it then prints date and time
			// at both ends through event_detail_txtDates. A same-day event prints its weekday and
			// date once, followed by a single time or a time range.
			boolean isChained = (endDate != null) && (!DateTimeUtil.isSameDay(startDate.getTime(), endDate.getTime(), false));

			if (!isChained) {
				int dateFlag = DateUtils.FORMAT_SHOW_WEEKDAY|DateUtils.FORMAT_SHOW_DATE;
				String endDateText;
				// An event with no end date or of zero length shows a single time rather than a range.
				if (endDate == null || startDate.getTime() == endDate.getTime()) {
					// Example: 10:00 to 11:30 on one day passes both times to
					// event_detail_txtDates_duration, while 10:00 to 10:00 shows only 10:00.
					endDateText = DateUtils.formatDateTime(thiz, startDate.getTime(), DateUtils.FORMAT_SHOW_TIME);
				} else {
					endDateText = getString(R.string.event_detail_txtDates_duration, DateUtils.formatDateTime(thiz, startDate.getTime(), DateUtils.FORMAT_SHOW_TIME),
							DateUtils.formatDateTime(thiz, endDate.getTime(), DateUtils.FORMAT_SHOW_TIME));
				}
				int stringId = R.string.event_detail_txtDates_sameDay;
				//Composition
				txtDate = thiz.getString(stringId, DateUtils.formatDateTime(thiz, startDate.getTime(), dateFlag), endDateText);
			} else {
				int dateFlag = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
				String endDateText = DateUtils.formatDateTime(thiz, endDate.getTime(), dateFlag);
				//Composition
				txtDate = thiz.getString(R.string.event_detail_txtDates, DateUtils.formatDateTime(thiz, startDate.getTime(), dateFlag), endDateText);
			}
		}
		mBinding.txtStartDate.setText(StringUtil.capitalizeFirstLetter(txtDate));

		// The recurrence row is shown for every recurrency except NONE and SOMETHING_ELSE;
		// getDeleteConfirmDialogMessage and onDelete later read this row's visibility.
		if (event.getRecurrencyDescriptor().getRecurrency() != RecurrencyEnum.NONE && event.getRecurrencyDescriptor().getRecurrency() != RecurrencyEnum.SOMETHING_ELSE) {
			mBinding.txtRecurrence.setVisibility(View.VISIBLE);
			String recurrencySentence;
			// Simple case: with no by-day rule and an interval that is null or 1, the label comes
			// from the adapter's preset list at the recurrency's index, built from the start date.
			// Otherwise a custom label is composed from the recurrency, interval, by-day rule and
			// the start date's day of month.
			if (event.getRecurrencyDescriptor().getByDay() == null && (event.getRecurrencyDescriptor().getInterval() == null || event.getRecurrencyDescriptor().getInterval() == 1)) {
				int position = RecurrencyAdapter.indexFromRecurrency(getResources(), (event.getRecurrencyDescriptor().getRecurrency()));
				CharSequence[] stringList = RecurrencyAdapter.getLabels(thiz, startDate);
				recurrencySentence = stringList[position].toString();
			} else {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(startDate);
				recurrencySentence = CustomRecurrenceBean.composeCustomLabel(thiz,
						event.getRecurrencyDescriptor().getRecurrency(),
						event.getRecurrencyDescriptor().getInterval(),
						event.getRecurrencyDescriptor().getByDay(),
						null,
						calendar.get(Calendar.DAY_OF_MONTH));
			}
			// Lower-cases the first character so the label fits inside event_detail_txtRecurrency;
			// this expects a non-empty sentence.
			String everySentence = getString(R.string.event_detail_txtRecurrency, recurrencySentence.substring(0, 1).toLowerCase()+recurrencySentence.substring(1));
			// A recurrence end date is appended as an abbreviated month and date through
			// event_detail_txtRecurrencyEnd.
			if (event.getRecurrencyDescriptor().getEndDate() != null) {
				String endSentence = DateUtils.formatDateTime(getApplicationContext(), event.getRecurrencyDescriptor().getEndDate().getTime(), DateUtils.FORMAT_ABBREV_MONTH| DateUtils.FORMAT_SHOW_DATE );
				everySentence = getString(R.string.event_detail_txtRecurrencyEnd, everySentence, endSentence);
			}
			mBinding.txtRecurrence.setText(everySentence);
		} else {
			mBinding.txtRecurrence.setVisibility(View.GONE);
		}

		// reminder
		if (null == event.getReminderList()) {
			// A null reminder list is replaced on the event itself, so the size check and loop
			// below always see a list.
			event.setReminderList(new ArrayList<IReminder>());
		}

		if (0 == event.getReminderList().size()) {
			mBinding.conReminder.setVisibility(View.GONE);
		} else {
			mBinding.conReminder.setVisibility(View.VISIBLE);

			// Just the first reminder
			CustomReminderBean customReminder = new CustomReminderBean(event.getReminderList().get(0), true, this, false, event.getAllDay());
			StringBuilder builder = new StringBuilder(customReminder.getReminderLabel());

			// The following reminders, one per line
			for (int i = 1; i < event.getReminderList().size(); i++) {
				customReminder = new CustomReminderBean(event.getReminderList().get(i), true, this, false, event.getAllDay());
				builder.append("\n").append(customReminder.getReminderLabel());
			}

			mBinding.txtReminder.setText(builder.toString());
		}

		// reference place
		if (event.getPlaceId() != null) {
			// Set on click listener fill place title
			populatePlace();
		} else if (!TextUtils.isEmpty(event.getWhere())) {
			// If there is a place defined as comment
			mBinding.conPlace.setVisibility(View.VISIBLE);
			// A free-text location is shown as the title alone, with bottom padding in place of
			// the hidden address line, and the map container is hidden.
			mBinding.txtPlaceTitle.setText(event.getWhere());
			mBinding.txtPlaceTitle.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.event_cell_padding));
			mBinding.txtPlaceAddress.setVisibility(View.GONE);
			View conMap = mBinding.conPlace.findViewById(R.id.conMap);
			conMap.setVisibility(View.GONE);
		} else {
			mBinding.conPlace.setVisibility(View.GONE);
		}

		// description & link
		mBinding.conDescriptionLink.setVisibility(View.GONE);
		// The description-link container is always hidden here; the description row shows only for
		// non-empty text.
		if (TextUtils.isEmpty(event.getDescription())) {
			mBinding.conDescription.setVisibility(View.GONE);
		} else {
			mBinding.conDescription.setVisibility(View.VISIBLE);
			String description = event.getDescription();

			mBinding.txtDescription.setText(description);
		}

		// picture
		final String pictureUriStr = PictureUtil.getPictureUrlStr(event);
		// With no picture URL the image is hidden. URLs starting with "file" load directly, while
		// others go through CustomImageSizeModel with a photo placeholder.
		if (null == pictureUriStr) {
			mBinding.imgPicture.setVisibility(View.GONE);
		} else {
			mBinding.imgPicture.setVisibility(View.VISIBLE);
			if (pictureUriStr.startsWith("file")) {
				GlideApp.with(thiz)
						.load(pictureUriStr)
						.centerCrop()
						.into(mBinding.imgPicture);
			} else {
				GlideApp.with(thiz)
						.load(new CustomImageSizeModel(pictureUriStr))
						.centerCrop()
						.placeholder(R.drawable.common_placeholder_photo)
						.into(mBinding.imgPicture);
			}
			// A single tap opens the full-screen viewer with the picture and the event text; a
			// double tap calls onBestMomentClicked.
			mBinding.imgPicture.setOnClickListener(new OnDoubleClickListener() {

				@Override
				public void onSingleClick(View v) {
					Intent intent = new Intent(thiz, PhotoViewerActivity.class);
					intent.putExtra(PhotoViewerActivity.EXTRA_IMAGE_URI, pictureUriStr);
					intent.putExtra(PhotoViewerActivity.EXTRA_TEXT, getObject().getText());
					startActivity(intent);
				}

				@Override
				public void onDoubleClick(View v) {
					onBestMomentClicked();
				}
			});
		}

		populateAssignees();

		// For a MetaId whose type is not event, the attendee block, colour row, actions, bottom
		// bar and details text are all hidden.
		if (getObject().getMetaId().getType() != MetaIdTypeEnum.event) {
			mBinding.conAssigneesBlock.setVisibility(View.GONE);
			mBinding.conColor.setVisibility(View.GONE);
			mBinding.conActionsIncludeContainer.setVisibility(View.GONE);
			mBinding.bottomIncludeContainer.setVisibility(View.GONE);
			mBinding.txtDetails.setVisibility(View.GONE);
		}
	}

	/**
	 * Treats packageName as a URI string and opens it when some activity resolves it. Otherwise it
	 * opens a store listing for a fixed package id, first through a market URI and, if no activity
	 * handles that, through the https store page.
	 */
	private void openExternalLink(String packageName, View view){
		Uri uri = Uri.parse(packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if ( view.getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0 ) {
			startActivity(intent);
		}else {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.orange.owtv")));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.orange.owtv")));
			}
		}
	}

	/**
	 * Populate event place
	 */
	private void populatePlace() {
		// Loads the place on its own cache request. Both callbacks post their view changes with
		// runOnUiThread, and doIt at the end starts the request only after the callback is
		// attached.
		final IApiClientRequest clientRequest = ApiClientRequestFactory.newRequest();
		final CacheRequest request = DataAccessFactory.newCacheRequest(clientRequest);
		final CacheResult<IPlace> cacheResult = DataAccessFactory.getDataAccess().getPlace(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, getObject().getPlaceId(), getFamilyId());
		request.addCallback(new IFutureCallback<Boolean> () {
			@Override
			public void onResult(Boolean result) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final IPlace place = cacheResult.getCurrent();
						mBinding.conPlace.setVisibility(View.VISIBLE);
						String placeTitle = place.getName();
						String placeAddress = LocationUtil.getFormattedAddress(place.getGeocodedAddress());
						// Do not set click if temporary place
						if (!place.getIsTemporary()) {
							// Only a non-temporary place gets a title built with mCustomColor
							// through event_detail_txtTitlePlace and a tap that opens
							// PlaceDetailActivity.
							placeTitle = getString(R.string.event_detail_txtTitlePlace, placeTitle, mCustomColor);
							mBinding.txtPlaceTitle.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent;
									intent = new Intent(thiz, PlaceDetailActivity.class);
									IntentUtil.setId(intent, place);
									startActivity(intent);
								}
							});
						}
						mBinding.txtPlaceTitle.setText(placeTitle);
						// Hides the address line when it equals the title, so the same text is not
						// shown twice.
						if (!placeAddress.equals(placeTitle)) {
							mBinding.txtPlaceAddress.setText(placeAddress);
							mBinding.txtPlaceAddress.setVisibility(View.VISIBLE);
						} else {
							mBinding.txtPlaceAddress.setVisibility(View.GONE);
						}
						final View conMap = findViewById(R.id.conMap);
						//set map background
						final ImageView imgMap = (ImageView) conMap.findViewById(R.id.imgMap);
						String imgMapUrlStr = PictureUtil.getMapPictureUrlStr(place);
						// Returns before any Glide load when isStillALive() is false, since Glide
						// refuses loads for a destroyed activity.
						if(!isStillALive()) {
							return;
						}
						GlideApp.with(thiz)
								.load(new CustomImageSizeModel(imgMapUrlStr))
								.centerCrop()
								.placeholder(R.drawable.common_placeholder_photo)
								.into(imgMap);
						//Set Marker
						IconView imgMarker = (IconView) conMap.findViewById(R.id.imgMarker);
						String imgMarkerUrlStr = PictureUtil.getMarkerPictureUrlStr(place);
						// Without a marker picture, the medium icon for the place type is shown;
						// otherwise the marker picture is loaded with a circle crop.
						if(imgMarkerUrlStr == null){
							imgMarker.setIconResource(PlaceUtil.getIconMedium(place.getPlaceType()));
						}
						else{
							GlideApp.with(thiz)
									.load(new CustomImageSizeModel(imgMarkerUrlStr))
									.circleCrop()
									.into(imgMarker);
						}
						if(mCustomColorString != null){
							IconView imgPin = (IconView) conMap.findViewById(R.id.icoPin);
							imgPin.setIconColor(mCustomColorString);
						}
						imgMap.setVisibility(View.VISIBLE);
						conMap.setVisibility(View.VISIBLE);
						// Tapping the map opens LocationMapActivity with the place id and its
						// temporary flag.
						imgMap.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(thiz, LocationMapActivity.class);
								intent.putExtra(LocationMapActivity.EXTRA_PLACE_ID, place.getPlaceId());
								intent.putExtra(LocationMapActivity.EXTRA_SPECIAL_TEMP_PLACE, place.getIsTemporary());
								startActivity(intent);
							}
						});
					}
				});
			}

			@Override
			public void onException(Exception e) {
				Log.w(e, "onException Could not retrieve place for this event");
				//hide place if an error is received
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mBinding.conPlace.setVisibility(View.GONE);
					}
				});
			}
		});
		request.doIt();
	}

	@Override
	protected void populateDetails() {
		// Shows who acted last and when: posted-by for CREATED and updated-by for any other
		// action, compared by enum name. The text is hidden when there is no last action, and a
		// missing author profile or date is passed to HtmlUtil.fromHtml as null.
		if (getObject().getLastAction() == null) {
			getTxtDetails().setVisibility(View.GONE);
		} else {
			int stringId = R.string.common_detail_postedBy;
			if(!getObject().getLastAction().name().equals(UserActionEnum.CREATED.name())) {
				stringId = R.string.common_detail_updatedBy;
			}
			IProfile lastActionAuthor = getFamily().getProfile(getObject().getLastActionAuthor());
			String userName = (lastActionAuthor == null ? null : lastActionAuthor.getFirstName());
			String sinceDate = getObject().getLastActionDate() != null ? DateTimeUtil.formatRelativeDateTime(thiz, getObject().getLastActionDate().getTime()) : null;
			CharSequence spanned = HtmlUtil.fromHtml(thiz, stringId, userName, sinceDate);
			getTxtDetails().setText(spanned);
			getTxtDetails().setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Populate assignees
	 */
	private void populateAssignees() {
		// Compute assignee text
		SpannableStringBuilder assignees = new SpannableStringBuilder(getString(R.string.event_detail_attendees)+" ");
		// Builds the attendees label followed by either the all-members text or each attendee's
		// first name. Each name is a clickable span tinted with mCustomColor that opens edit. size
		// counts down over every id, including ids skipped for a missing profile, to decide
		// whether a separator follows the name.
		if (getObject().isToAll()) {
			assignees.append(getString(R.string.common_assignee_all));
		} else {
			int size = getObject().getAttendeeIds().size();
			String separator = (size == 1 ? " ": ", ");
			for (Long attendeeId : getObject().getAttendeeIds()) {
				size--;
				final IProfile profile = getFamily().getProfile(attendeeId);
				if (null == profile) {
					continue;
				}
				assignees.append(profile.getFirstName());
				if (size != 0) {
					assignees.append(separator);
				}
				ClickableSpan clickableSpan = new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						onEdit();
					}
					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setColor(mCustomColor);
						ds.setUnderlineText(false);
					}
				};
				// Each span covers the name plus any appended separator. Example: for ids [1, 2] the
				// first pass appends "Ann, " and spans those 5 characters; the second appends
				// "Bob" with no separator, since size has reached 0.
				assignees.setSpan(clickableSpan, assignees.length() - profile.getFirstName().length() - (size != 0 ? separator.length() : 0), assignees.length(), 0);
			}
			// LinkMovementMethod is what lets the ClickableSpans receive taps.
			mBinding.txtAssignees.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// BufferType.SPANNABLE keeps the spans set above.
		mBinding.txtAssignees.setText(assignees, TextView.BufferType.SPANNABLE);
		mBinding.txtPrivate.setVisibility(getObject().isPrivate() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onEdit() {
		// Read-only users get an alert. Everyone else opens EventEditActivity for a result, with
		// the event id, the occurrence id if any, and the family id.
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(0)
					.message(R.string.feature_unauthorized_message)
					.positiveButton(R.string.common_ok)
					.show(thiz);
		} else {
			Intent intent = new Intent(thiz, EventEditActivity.class);
			IntentUtil.setId(intent, getMetaId());
			if (this.occurrenceMetaId != null) {
				intent.putExtra(EXTRA_EVENT_OCCURRENCE_METAID, this.occurrenceMetaId);
			}
			intent.putExtra(EXTRA_EVENT_FAMILYID, getFamilyId());
			startActivityForResult(intent, REQUEST_EVENT_EDIT);
		}
	}

	@Override
	protected CharSequence getDeleteConfirmDialogMessage() {
		// Recurring events, recognised by the visible recurrence row, get null; all other events
		// get the event_detail_delete_confirm text.
		if (mBinding.txtRecurrence.getVisibility() == View.VISIBLE) {
			return null;
		} else {
			return getText(R.string.event_detail_delete_confirm);
		}
	}

	@Override
	protected void onDelete() {
		// For a recurring event, asks the server which delete options apply to the occurrence, or
		// to the event when there is no occurrence. More than one option opens the dialog; one
		// option, none, or no options future leads straight to continueDelete(null). A
		// non-recurring event is deleted at once.
		if (mBinding.txtRecurrence.getVisibility() == View.VISIBLE) {
			// Get list of option and obtain action
			final IApiClientRequest clientRequest = ApiClientRequestFactory.newRequest();
			final FutureResult<List<RecurrencyActionOptionEnum>> deleteOptions = clientRequest.getStub(IEventApiFutured.class).deleteOption(this.occurrenceMetaId == null ? getMetaId() : this.occurrenceMetaId);
			IFutureCallback callback = new IFutureCallback<Boolean>() {
				@Override
				public void onResult(Boolean isDeleteOk) {
					if (deleteOptions != null) {
						List<RecurrencyActionOptionEnum> listOptions = deleteOptions.getResult();
						if ((listOptions != null) && (listOptions.size() > 1)) {
							int index = 0;
							// values holds enum names and names holds labels at the same index;
							// any option other than OnlyAfter or OnlyOne gets the "all" label. For
							// example, [OnlyOne, OnlyAfter] gives values ["OnlyOne", "OnlyAfter"]
							// with their two matching labels.
							CharSequence[] values = new CharSequence[listOptions.size()];
							CharSequence[] names = new CharSequence[listOptions.size()];
							for (RecurrencyActionOptionEnum option : listOptions) {
								values[index] = option.name();
								if (RecurrencyActionOptionEnum.OnlyAfter.name().equals(option.name())) {
									names[index] = getResources().getString(R.string.recurrencyActionOptionEnum_onlyAfter);
								}
								else if (RecurrencyActionOptionEnum.OnlyOne.name().equals(option.name())) {
									names[index] = getResources().getString(R.string.recurrencyActionOptionEnum_onlyOne);
								}
								else {
									names[index] = getResources().getString(R.string.recurrencyActionOptionEnum_all);
								}
								index++;
							}
							RecurrenceOptionsDialog deleteDialog = RecurrenceOptionsDialog.newInstance(
									values,
									names,
									getResources().getString(R.string.recurrency_options_delete_title),
									ResourcesCompat.getColor(getResources(), R.color.common_primary, null),
									R.string.common_delete);
							// The user's choice returns through onRecurrenceSelectedOption, which
							// runs continueDelete with it.
							deleteDialog.show(getFragmentManager(), RecurrenceOptionsDialog.TAG);

						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									continueDelete(null);
								}
							});
						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								continueDelete(null);
							}
						});
					}
				}

				@Override
				public void onException(Exception e) {
					GlobalExceptionHandler.get().handleException(thiz, e, true);
				}
			};
			// Runs the options request with a failure message; finishOnSuccess(false) keeps the
			// activity open for the following delete step.
			RequestWithDialog.Builder b = RequestWithDialog.getBuilder()
					.messageFail(R.string.event_detail_delete_fail)
					.callback(callback, false)
					.finishOnSuccess(false);

			b.build().doIt(thiz, clientRequest);
		} else {
			// Delete event
			continueDelete(null);
		}
	}

	/**
	 * Deletes the occurrence when one is set, otherwise the event, with the chosen option (null
	 * when there was no choice). When an option is given, the same request also reloads the event
	 * list, media lists and wall messages with CacheControl.NETWORK.
	 */
	private void continueDelete(RecurrencyActionOptionEnum actionOption) {
		final IApiClientRequest clientRequest = ApiClientRequestFactory.newRequest();
		final DataAccess da = DataAccessFactory.getDataAccess();

		final CacheRequest request = DataAccessFactory.newCacheRequest(clientRequest);
		da.eventDelete(request, this.occurrenceMetaId == null ? getMetaId() : this.occurrenceMetaId, actionOption, null);

		if (actionOption != null) {
			da.getEventList(request, CacheControl.NETWORK, getFamilyId(), null);
			da.getMediaFilterFrontImageList(request, CacheControl.NETWORK);
			da.getMediaList(request, CacheControl.NETWORK, null, false,null);
			da.getWallMessageList(request, CacheControl.NETWORK, getFamilyId(), null);
		}

		// On success, requests a calendar sync, without a family id when this family is the
		// current scope and with it otherwise, then returns RESULT_OK and finishes. Failures only
		// show the messageFail text from the dialog builder.
		IFutureCallback callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				if (getFamilyId().equals(MultiFamilyManager.get().getFamilyScope())) {
					SyncAdapter.requestCalendarSync(getApplicationContext(), false);
				} else {
					SyncAdapter.requestCalendarSync(getApplicationContext(), getFamilyId(), false);
				}
				setResult(RESULT_OK, getIntent());
				finish();
			}
			@Override
			public void onException(Exception ex) {
			}
		};
		RequestWithDialog.Builder b = RequestWithDialog.getBuilder()
				.messageOngoing(R.string.event_detail_deleting)
				.messageSuccess(R.string.event_detail_delete_success)
				.messageFail(R.string.event_detail_delete_fail)
				.callback(callback, false)
				.finishOnSuccess(false);

		b.build().doIt(thiz, request);
	}

	@Override
	protected void onCopy(){
		// Opens the edit screen as a duplicate with the same ids. FLAG_ACTIVITY_FORWARD_RESULT
		// hands this activity's result target to the edit screen, which is why this activity can
		// finish right away.
		Intent intent = new Intent(thiz, EventEditActivity.class);
		IntentUtil.setId(intent, getMetaId());
		if (this.occurrenceMetaId != null) {
			intent.putExtra(EXTRA_EVENT_OCCURRENCE_METAID, this.occurrenceMetaId);
		}
		intent.putExtra(EXTRA_EVENT_FAMILYID, getFamilyId());
		intent.putExtra(EXTRA_EVENT_DUPLICATE, true);
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(intent);
		finish();
	}

	@Override
	protected boolean isEditable() {
		// A missing object or a null editable flag both count as not editable.
		if (getObject() != null && getObject().getEditable() != null) {
			return getObject().getEditable();
		} else {
			return false;
		}
	}

	@Override
	protected boolean getShowCopyButton() {
		return true;
	}

	@Override
	public boolean resetMainBlockBackground() {
		return false;
	}

	@Override
	protected boolean mustReloadAfterComment() {
		return true;
	}

	@Override
	public int getCustomColor() {
		return mCustomColor;
	}

	@Override
	protected String getFamilyId() {
		// Lazily falls back to the current family scope and caches it, so later calls return the
		// same id.
		if (null == mFamilyId) {
			mFamilyId = MultiFamilyManager.get().getFamilyScope();
		}
		return mFamilyId;
	}

	@Override
	public int getIconTextColor() {
		return R.color.common_white;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	public void onRecurrenceSelectedOption(RecurrencyActionOptionEnum option) {
		continueDelete(option);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_EVENT_EDIT:
				// Propagate edition information
				setResult(RESULT_OK, data);
				if (resultCode == RESULT_OK) {
					// Without a recurrency occurrence, reload with the edited event
					this.occurrenceMetaId = (MetaId) data.getSerializableExtra(EXTRA_EVENT_OCCURRENCE_METAID);
					if (this.occurrenceMetaId == null) {
						// Display the newly created event
						Intent intent = new Intent(thiz, EventDetailActivity.class);
						// Restarts this screen for EXTRA_NEW_EVENTID with the returned extras,
						// again waiting for a result, and finishes this instance.
						intent.putExtras(data);
						IntentUtil.setId(intent, (MetaId) data.getSerializableExtra(EventEditActivity.EXTRA_NEW_EVENTID));
						intent.putExtra(EXTRA_EVENT_OCCURRENCE_METAID, this.occurrenceMetaId);
						startActivityForResult(intent, REQUEST_EVENT_EDIT);
						finish();
					}
				}
				break;
		}
	}

	/**
	 * Takes the clicked View, as a click handler does, and opens the edit flow only when
	 * isEditable() is true.
	 */
	public void onEditableFieldClicked(View v) {
		if (isEditable()) {
			onEdit();
		}
	}
}
