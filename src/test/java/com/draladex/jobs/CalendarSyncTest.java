/*
 * Runs the app's sync adapter the way the system's sync manager would and checks what it writes
 * into the device calendar. The test registers an SQLite-backed calendar provider, grants calendar
 * permissions, puts one event on the server and logs in. It then waits for the sync account, binds
 * SyncService, starts a sync as the system uid and waits for onFinished. Finally it reads back
 * exactly one calendar and one event and compares them with the server's event.
 */
package com.draladex.jobs;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.draladex.DralaDexApplication;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.sync.SyncService;
import com.dranero.fiz.api.event.IEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device calendar sync: the sync adapter, bound and started as the system's sync manager does for the app's
 * sync account, writes the circle's calendar and its events into the device's calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarSyncTest {

	@Test
	public void theSyncWritesTheCirclesEventsIntoTheDeviceCalendar() throws Exception {
		AppDriver app = new AppDriver();
		try {
			Context context = DralaDexApplication.getApplication();
			// From here on, resolver calls on CalendarContract URIs land in DeviceCalendar's
			// tables.
			Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
			shadowOf((Application) context).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			// With days 1 the event runs tomorrow from noon to one o'clock, the only event the
			// sync has to write.
			CalendarViewsTest.createEventAtNoon("bob@example.org", "right-pass", "Gym", 1);
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			// the login makes the device's sync account
			Account[] accounts = new Account[1];
			// The lambda both tests and stores the first account, so an array holds it; the &&
			// makes the indexing run only once the list is non-empty.
			app.waitUntil(() -> AccountManager.get(context).getAccountsByType(context.getPackageName()).length > 0
					&& (accounts[0] = AccountManager.get(context).getAccountsByType(context.getPackageName())[0]) != null, "the sync account");

			// the system's sync manager binds the app's sync service and starts a sync of the calendar for the account
			ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(Robolectric.setupService(SyncService.class).onBind(new Intent("android.content.SyncAdapter")));
			AtomicReference<SyncResult> finished = new AtomicReference<>();
			// The sync is started as the system uid, the caller a real sync manager would be; the
			// next call after startSync restores the test's own uid for later binder calls.
			ShadowBinder.setCallingUid(Process.SYSTEM_UID);
			adapter.startSync(new ISyncContext.Stub() {
				@Override
				public void sendHeartbeat() {
				}

				@Override
				public void onFinished(SyncResult result) {
					// The sync can finish on another thread, so the result goes into an
					// AtomicReference that the waiting loop reads.
					finished.set(result);
				}
			}, CalendarContract.AUTHORITY, accounts[0], new Bundle());
			ShadowBinder.setCallingUid(Process.myUid());
			app.waitUntil(() -> finished.get() != null, "the sync");

			// The store holds only the event made above, so index 0 is it.
			IEvent gym = app.server.getStore().objectsOf(IEvent.class).get(0);
			try (Cursor calendars = context.getContentResolver().query(Calendars.CONTENT_URI, new String[] { Calendars.CALENDAR_DISPLAY_NAME }, null, null, null);
					Cursor events = context.getContentResolver().query(Events.CONTENT_URI, new String[] { Events.TITLE, Events.DTSTART, Events.DTEND }, null, null, null)) {
				// moveToFirst is false on an empty cursor, so this also fails when nothing was
				// written; the name must end with the circle's name.
				assertTrue(calendars.moveToFirst() && calendars.getString(0).endsWith("Dupont") && calendars.getCount() == 1);
				assertTrue(events.moveToFirst() && events.getCount() == 1);
				assertEquals("Gym", events.getString(0));
				// DTSTART and DTEND are epoch milliseconds, compared with the server's start and
				// end.
				assertEquals(gym.getStartDate().getTime(), events.getLong(1));
				assertEquals(gym.getEndDate().getTime(), events.getLong(2));
			}
		} finally {
			app.stop();
		}
	}

	/** A stand-in of the device's calendar provider, which Robolectric lacks: its calendars, events and reminders in an SQLite database. */
	public static class DeviceCalendar extends ContentProvider {

		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// A null path gives an in-memory database that lasts as long as this provider.
			db = SQLiteDatabase.create(null);
			// Columns carry no declared type, so SQLite keeps each value as given; a column
			// outside these lists makes insertOrThrow fail.
			db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, " + String.join(", ", Calendars.ACCOUNT_NAME, Calendars.ACCOUNT_TYPE, Calendars.OWNER_ACCOUNT,
					Calendars.CALENDAR_DISPLAY_NAME, Calendars.CAL_SYNC1, Calendars.CALENDAR_ACCESS_LEVEL, Calendars.VISIBLE, Calendars.CALENDAR_TIME_ZONE,
					Calendars.CALENDAR_COLOR, Calendars.SYNC_EVENTS) + ")");
			db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, " + String.join(", ", Events.CALENDAR_ID, Events._SYNC_ID, Events.SYNC_DATA1, Events.TITLE,
					Events.DESCRIPTION, Events.EVENT_LOCATION, Events.EVENT_TIMEZONE, Events.ALL_DAY, Events.DTSTART, Events.DTEND, Events.DURATION, Events.RRULE,
					Events.EXDATE, Events.STATUS, Events.ACCESS_LEVEL, Events.AVAILABILITY) + ")");
			db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, " + String.join(", ", Reminders.EVENT_ID, Reminders.MINUTES, Reminders.METHOD) + ")");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The table is the URI's first path segment, e.g. Events.CONTENT_URI gives "events";
			// query parameters and any id segment are not applied, only the selection picks rows.
			return db.query(uri.getPathSegments().get(0), projection, selection, selectionArgs, null, null, sortOrder);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The new row id is appended to the given URI, e.g. row 5 of events gives
			// .../events/5.
			return ContentUris.withAppendedId(uri, db.insertOrThrow(uri.getPathSegments().get(0), null, values));
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return db.update(uri.getPathSegments().get(0), values, selection, selectionArgs);
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return db.delete(uri.getPathSegments().get(0), selection, selectionArgs);
		}

		@Override
		public String getType(Uri uri) {
			// No MIME type is reported for any URI.
			return null;
		}
	}
}
