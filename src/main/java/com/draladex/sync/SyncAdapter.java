/*
 * Mirrors the logged-in account's server data into the device contacts and calendar providers as
 * an Android sync adapter. The static request methods build an extras bundle holding the mode, an
 * optional family scope and a force-refresh flag, then ask the framework to sync. The framework
 * later calls onPerformSync on a worker thread, which records analytics, checks login and family
 * scope, and dispatches by authority. Contact sync removes every raw contact of the account and
 * reinserts each server contact as its own batch. Calendar sync keeps one local calendar per
 * family, tied to it by the cal_sync1 column, and diffs its events against the server by sync id,
 * modification time, title and location. It deletes stale rows and inserts missing ones together
 * with their reminders.
 */
package com.draladex.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.app.logout.LogoutHelper;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.appwidget.CalendarMonthWidgetProvider;
import com.draladex.appwidget.CalendarWidgetProvider;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.BitmapUtil;
import com.draladex.util.StringUtil;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.addressbook.IPerson;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.task.RecurrencyEnum;


import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Triple;

/**
 * Holds no per-sync state besides the context, so each onPerformSync call takes everything it
 * needs from its extras and from the server.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Key sended during SyncAdapter sync request, with the sync mode.
     */
    public static String SYNCHRONIZATION_MODE = "synchronizationMode";
    /**
     * Sync event due to periodic timers
     */
    public static int SYNCHRONIZATION_MODE_PERIODIC;
    /**
     * Sync event from application request
     */
    public static int SYNCHRONIZATION_MODE_FROM_APPLICATION = 0 + 1;

    /**
     * Optional extras key naming the family scope. When it is absent, onPerformSync falls back to
     * the currently selected scope.
     */
    private static String SYNCHRONIZATION_FAMILY_SCOPE = "family_scope";
    /**
     * Extras key for the force-refresh flag. onPerformSync defaults it to true when absent, so
     * syncs not started through requestSync always fetch calendar data from the network.
     */
    private static String SYNCHRONIZATION_FORCE_REFRESH = "forceRefresh";

    /**
     * Context given at construction. It supplies the content resolver, string resources and
     * preferences for the whole sync.
     */
    private final Context mContext;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        mContext = context;
    }

    /**
     * Returns the first account of this app's account type known to AccountManager, or null when
     * there is none; callers treat null as nothing to sync. When there are several, AccountManager
     * decides which one comes first.
     */
    public static Account getFWAccount(Context context) {
        Account acc = null;
        String type = AccountHelper.get().getAccountType();
        AccountManager am = AccountManager.get(context);
        Account[] allAccounts = am.getAccountsByType(type);
        if (allAccounts.length > 0) {
            acc = allAccounts[0];
        }

        return acc;
    }

    // //////////////////////////////
    // ////////// REQUEST SYNC
    // //////////////////////////////

    public static void requestContactSync(Context pContext, boolean forceRefresh) {
        // Passes a null family scope, so the sync runs against whatever scope onPerformSync
        // resolves as current.
        requestSync(pContext, ContactsContract.AUTHORITY, null, forceRefresh);
    }

    public static void requestCalendarSync(Context pContext, boolean forceRefresh) {
        requestCalendarSync(pContext, null, forceRefresh);
    }

    /**
     * Requests a calendar sync and then refreshes the list and month widgets at once. The widgets
     * are refreshed even when requestSync returns without queuing anything.
     */
    public static void requestCalendarSync(Context pContext, String familyScope, boolean forceRefresh) {
        requestSync(pContext, CalendarContract.AUTHORITY, familyScope, forceRefresh);

        // Update widgets
        CalendarWidgetProvider.refreshWidgets(pContext, familyScope);
        CalendarMonthWidgetProvider.Refresh.refreshWidget(pContext, -1, familyScope);
    }

    /**
     * A generic function that will trigger a sync on the given account/authority.
     *
     * @param pContext
     * @param authority    Object authority which data need to be synced
     * @param familyScope  Object familyScope to be synced, or null if is the currently selected familyScope
     * @param forceRefresh
     */
    private static void requestSync(Context pContext, String authority, String familyScope, boolean forceRefresh) {
        // Get our draladex account
        Account account = getFWAccount(pContext);

        // Without an account of this app's type nothing is queued and no error is reported.
        if (account == null) {
            return;
        }

        // check sync account
        if (ContentResolver.getIsSyncable(account, authority) > 0
                && ContentResolver.getSyncAutomatically(account, authority)) {
            // always sync. Set force to true
            Bundle extras = new Bundle();
            // Only reached when the authority is marked syncable for this account and auto-sync is
            // on for it; otherwise the request is dropped silently. SYNC_EXTRAS_MANUAL asks the
            // framework to run the sync now, ignoring the auto-sync setting and any backoff.
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            extras.putInt(SYNCHRONIZATION_MODE, SYNCHRONIZATION_MODE_FROM_APPLICATION);
            // The scope key is left out instead of being stored as null, so the getString default
            // in onPerformSync applies.
            if (familyScope != null) {
                extras.putString(SYNCHRONIZATION_FAMILY_SCOPE, familyScope);
            }
            // Always written, so syncs the app asks for carry the caller's choice instead of
            // onPerformSync's default of true.
            extras.putBoolean(SYNCHRONIZATION_FORCE_REFRESH, forceRefresh);
            ContentResolver.requestSync(account, authority, extras);
        }
    }

    // //////////////////////////////
    // ////////// GENERIC SYNC METHODS
    // //////////////////////////////

    /**
     * Helper to add the needed params to the Uri to have the Sync adapter work
     *
     * @param uri
     * @param account
     * @return
     */
    private static Uri appendCallerIsSyncAdapter(Uri uri, Account account) {
        // Marks the call as coming from the sync adapter and scopes it to the account. The
        // calendar provider reads the same three parameter strings, which is why this helper also
        // builds the calendar, event and reminder URIs. Without these parameters, deletes are only
        // flagged for the adapter to finish, and calendars cannot be inserted.
        return uri.buildUpon().appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(RawContacts.ACCOUNT_TYPE, account.type)
                .appendQueryParameter(RawContacts.ACCOUNT_NAME, account.name).build();
    }

    // //////////////////////////////
    // ////////// CONTACT SYNC METHODS
    // //////////////////////////////
    private static void retrieveAvatarBytes(Context context, String avatarUrl,
                                            AtomicReference<byte[]> avatarBytesRef) {
        // Downloads a contact picture as JPEG bytes into avatarBytesRef. Each early return leaves
        // the reference unchanged: a null URL, an unparsable URL, a failed download, or running
        // out of memory. createRawContact starts the reference as null.
        if (avatarUrl == null) {
            return;
        }
        // Validate the URL before downloading
        try {
            // Parsed only as a check. A malformed string throws URISyntaxException and the
            // download is skipped; the parsed URI itself is not used afterwards.
            URI uri = new URI(avatarUrl);
        } catch (URISyntaxException e) {
            Log.w(e, "retrieveAvatarBytes");
            return;
        }

        Resources res = context.getResources();
        // The bitmap is requested at the size of the notification big-picture width dimension.
        Bitmap bmp = BitmapUtil.retrieveBitmap(context, avatarUrl,
                res.getDimensionPixelSize(R.dimen.notification_bigPicture_width));
        if (bmp == null) {
            return;
        }
        ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
        // Quality 80 keeps the byte array stored in the contacts provider smaller than a lossless
        // image would.
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, jpegStream);
        try {
            // Copying the stream into a new array can run out of memory for large images. The
            // error is caught here, so the contact is still written without photo bytes.
            avatarBytesRef.set(jpegStream.toByteArray());
        } catch (OutOfMemoryError e) {
            Log.w(e, "Not enough memory for this operation");
        }
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        // Scope from the request extras, or the currently selected one when the request carried
        // none, as with any sync not started through requestSync.
        String familyScope = extras.getString(SYNCHRONIZATION_FAMILY_SCOPE,
                MultiFamilyManager.get().getFamilyScope());
        // Kept as a nullable Integer so that a missing mode key can be told apart from mode 0.
        Integer mode = null;
        if (extras.containsKey(SYNCHRONIZATION_MODE)) {
            mode = extras.getInt(SYNCHRONIZATION_MODE);
        }
        // Defaults to true, so a request without the flag refreshes calendar data from the
        // network.
        boolean forceRefresh = extras.getBoolean(SYNCHRONIZATION_FORCE_REFRESH, true);
        Event.Action trackAction = null;
        if (authority.equals(ContactsContract.AUTHORITY)) {
            trackAction = Event.Action.CONTACTS;
        } else if (authority.equals(CalendarContract.AUTHORITY)) {
            trackAction = Event.Action.CALENDAR;
        }
        // Only contact and calendar syncs are tracked. A mode of 1 is labelled as from the app and
        // any other present value as periodic; the comparison unboxes the Integer.
        if (trackAction != null) {
            if (mode == null) {
                AnalyticsHelperFactory.get()
                        .trackEvent(new Event(Event.Category.APP_SYNC, trackAction, Event.Label.SYNC_UNKNOWN));
            } else {
                AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.APP_SYNC, trackAction,
                        mode == SYNCHRONIZATION_MODE_FROM_APPLICATION ? Event.Label.SYNC_FROMAPP
                                : Event.Label.SYNC_PERIODIC));
            }
        }

        // Check there is a logged account. Else logout.
        if (!AppPrefsHelper.get(mContext).containsLoggedAccountId()) {
            // Without a stored logged-account id the sync stops. A logout is started on a separate
            // thread after a one-second pause, so it does not run on the sync thread, and the
            // return does not wait for it.
            Log.w("onPerformSync User is not logged in! Clearing data.");
            // Wait one second before logging out
            new Thread() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    LogoutHelper.get().logout();
                }
            }.start();
            return;
        }
        // A missing scope means the multi-family state is not ready. Initialization is tried, but
        // this run ends either way and the data is synced on a later request.
        if (familyScope == null) {
            Log.w("onPerformSync There is no family scope. Try to initialize it.");
            try {
                MultiFamilyManager.get().initializeFamilyScope();
            } catch (Exception e) {
                Log.w(e, "onPerformSync Could not initialize family scope");
            }
            return;
        }

        // Read the contact from the server and update the base on the device
        if (authority.equals(ContactsContract.AUTHORITY)) {
            // familyScope is only checked for null above. Calendar sync walks every family
            // calendar regardless of scope, and contact sync uses no scope at all.
            synchronizeContact(syncResult, account);
        } else if (authority.equals(CalendarContract.AUTHORITY)) {
            synchronizeEvents(syncResult, account, forceRefresh);
        }
    }

    /**
     * Fetches the full contact list straight from the network, then rebuilds the account's
     * contacts from scratch. It deletes all raw contacts of the account and inserts each contact
     * as a new raw contact. A failed fetch returns before anything is deleted, so the device
     * contacts stay as they were.
     */
    private void synchronizeContact(SyncResult syncResult, Account account) {
        // Get back the list of contacts from the server
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        CacheResult<List<IContact>> getContactListResult = DataAccessFactory.getDataAccess()
                .getContactList(cacheRequest, CacheControl.NETWORK);

        // Wait for responses
        try {
            // Runs the queued request; getContactListResult is only filled in after this returns.
            cacheRequest.doItAndGet();
        } catch (Exception e) {
            // Errors the global handler deals with end the sync without being counted. Other
            // errors are counted as I/O exceptions in the SyncResult, which the framework treats
            // as a soft error.
            if (GlobalExceptionHandler.get().handleException(null, e, false).hasHandledException) {
                return;
            }
            Log.w(e, "Could retrieve data: cannot synchronize");
            syncResult.stats.numIoExceptions++;
            return;
        }

        List<IContact> contacts = getContactListResult.getCurrent();

        // Get the content provider
        ContentResolver contentResolver = mContext.getContentResolver();

        // Remove all the contacts of this account from the device
        try {
            // If the wipe fails nothing is inserted, so contacts still on the device are not
            // duplicated.
            deleteAllContacts(contentResolver, account);
        } catch (Exception e) {
            Log.e(e, "Cannot delete all the raw contacts: cannot continue the synchronization");
            syncResult.databaseError = true;
            return;
        }

        // Then, reinsert all the contacts from the server

        for (IContact contact : contacts) {
            // A null rawContactId makes each call insert a new raw contact whose SYNC1 column
            // holds the server contact id.
            createOrUpdateContact(contentResolver, syncResult, account, contact, contact.getContactId().toString(),
                    null);
        }
    }

    /**
     * Writes one contact and updates the sync counters. A failure is logged and counted as
     * skipped, so the loop goes on with the next contact. Every success counts as an insert, even
     * when a rawContactId is given.
     */
    private void createOrUpdateContact(ContentResolver contentResolver, SyncResult syncResult, Account account,
                                       IContact contact, String cId, Long rawContactId) {
        try {
            createRawContact(contentResolver, account, rawContactId, contact, cId);
            syncResult.stats.numEntries++;
            syncResult.stats.numInserts++;
        } catch (Exception e) {
            Log.w(e, "Could not create the contact with id '%s'", cId);
            syncResult.stats.numSkippedEntries++;
        }
    }

    /**
     * Same as createOrUpdateContact but for a family member profile; both reach createRawContact
     * through the IPerson type.
     */
    private void createOrUpdateFamilyMember(ContentResolver contentResolver, SyncResult syncResult, Account account,
                                            IProfile familyMember, String cId, Long rawContactId) {
        try {
            createRawContact(contentResolver, account, rawContactId, familyMember, cId);
            syncResult.stats.numEntries++;
            syncResult.stats.numInserts++;
        } catch (Exception e) {
            Log.w(e, "Could not create the family member with id '%s'", cId);
            syncResult.stats.numSkippedEntries++;
        }
    }

    /**
     * Builds and applies one batch for one person. When rawContactId is null, operation 0 inserts
     * the raw contact and every data row back-references its new id. When an id is given,
     * operation 0 deletes that raw contact's existing data rows, and the inserts that follow
     * replace them.
     */
    private void createRawContact(ContentResolver contentResolver, Account account, Long rawContactId,
                                  IPerson contact, String cId) throws RemoteException, OperationApplicationException {
        // Process the current batch

        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();

        // This must remain the first operation, because newContactDataBuilder back-references
        // index 0 for the new raw contact id.
        if (rawContactId == null) {
            // Create the raw contact (without any data fields)
            Builder builder = ContentProviderOperation
                    .newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, account.type)
                    .withValue(RawContacts.ACCOUNT_NAME, account.name)
                    .withValue(RawContacts.SYNC1, cId);
            operationList.add(builder.build());
        } else {
            Builder builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
            builder.withSelection(Data.RAW_CONTACT_ID + "=?", new String[]{rawContactId.toString()});
            operationList.add(builder.build());
        }

        String firstName = contact.getFirstName();
        String lastName = contact.getLastName();
        String displayName = contact.getFirstName();

        // -- Name
        Builder builder;
        builder = newContactDataBuilder(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                rawContactId);
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName);
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, firstName);
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, lastName);
        operationList.add(builder.build());

        // -- Picture
        AtomicReference<byte[]> imageBytesRef = new AtomicReference<byte[]>(null);
        // Only a non-default picture with at least one URI is fetched, and only the first URI is
        // used.
        if (!contact.isPictureDefault() && contact.getPictureURIs().length >= 1) {
            retrieveAvatarBytes(mContext, contact.getPictureURIs()[0].toString(), imageBytesRef);
            builder = newContactDataBuilder(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE, rawContactId);
            builder.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, imageBytesRef.get());
            operationList.add(builder.build());
        }

        // Each device becomes one data row. Phone-like types map to the matching Phone.TYPE, EMAIL
        // becomes an email row, and any other device type falls into the default branch and is
        // dropped.
        for (IDevice device : contact.getDevices()) {
            switch (device.getDeviceType()) {
                case MOBILE:
                    builder = newContactDataBuilder(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            rawContactId);
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, device.getValue());
                    operationList.add(builder.build());
                    break;
                case PHONE:
                    builder = newContactDataBuilder(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            rawContactId);
                    builder.withValue(Phone.TYPE, Phone.TYPE_MAIN);
                    builder.withValue(Phone.NUMBER, device.getValue());
                    operationList.add(builder.build());
                    break;
                case PHONE_HOME:
                    builder = newContactDataBuilder(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            rawContactId);
                    builder.withValue(Phone.TYPE, Phone.TYPE_HOME);
                    builder.withValue(Phone.NUMBER, device.getValue());
                    operationList.add(builder.build());
                    break;
                case PHONE_WORK:
                    builder = newContactDataBuilder(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, rawContactId);
                    builder.withValue(Phone.TYPE, Phone.TYPE_WORK);
                    builder.withValue(Phone.NUMBER, device.getValue());
                    operationList.add(builder.build());
                    break;
                // Email rows get only the address; no email TYPE is set.
                case EMAIL:
                    builder = newContactDataBuilder(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                            rawContactId);
                    builder.withValue(Email.DATA, device.getValue());
                    operationList.add(builder.build());
                    break;
                case PAGER:
                    builder = newContactDataBuilder(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            rawContactId);
                    builder.withValue(Phone.TYPE, Phone.TYPE_PAGER);
                    builder.withValue(Phone.NUMBER, device.getValue());
                    operationList.add(builder.build());
                    break;
                case FAX_HOME:
                    builder = newContactDataBuilder(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, rawContactId);
                    builder.withValue(Phone.TYPE, Phone.TYPE_FAX_HOME);
                    builder.withValue(Phone.NUMBER, device.getValue());
                    operationList.add(builder.build());
                    break;
                case FAX_WORK:
                    builder = newContactDataBuilder(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            rawContactId);
                    builder.withValue(Phone.TYPE, Phone.TYPE_FAX_WORK);
                    builder.withValue(Phone.NUMBER, device.getValue());
                    operationList.add(builder.build());
                    break;
                case OTHER:
                    builder = newContactDataBuilder(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            rawContactId);
                    builder.withValue(Phone.TYPE, Phone.TYPE_OTHER);
                    builder.withValue(Phone.NUMBER, device.getValue());
                    operationList.add(builder.build());
                    break;
                default:
                    break;
            }
        }

        // Each address becomes a postal row that holds the geocoded formatted address as a single
        // string.
        if (contact.getAddresses() != null) {
            for (IAddress address : contact.getAddresses()) {
                builder = newContactDataBuilder(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
                        rawContactId);
                builder.withValue(StructuredPostal.FORMATTED_ADDRESS, address.getGeocodedAddress()
                        .getFormattedAddress());
                // A missing place type is stored as TYPE_OTHER. HOME and UNKNOWN become TYPE_HOME,
                // WORK becomes TYPE_WORK and SOMETHING_ELSE becomes TYPE_OTHER. Any other enum
                // value is stored as TYPE_CUSTOM with a LABEL.
                if (address.getPlaceType() == null) {
                    builder.withValue(StructuredPostal.TYPE, StructuredPostal.TYPE_OTHER);
                } else {
                    switch (address.getPlaceType()) {
                        case HOME:
                        case UNKNOWN:
                            builder.withValue(StructuredPostal.TYPE, StructuredPostal.TYPE_HOME);
                            break;
                        case WORK:
                            builder.withValue(StructuredPostal.TYPE, StructuredPostal.TYPE_WORK);
                            break;
                        case SOMETHING_ELSE:
                            builder.withValue(StructuredPostal.TYPE, StructuredPostal.TYPE_OTHER);
                            break;
                        default:
                            builder.withValue(StructuredPostal.TYPE, StructuredPostal.TYPE_CUSTOM);
                            String addressPlaceTypeStr = (address == null ? null : String.valueOf(address
                                    .getPlaceType()));
                            // The label is the enum constant's string made readable by StringUtil;
                            // a TYPE_CUSTOM row shows its LABEL as the type text.
                            addressPlaceTypeStr = StringUtil.stringToHumanReadable(addressPlaceTypeStr, true);
                            builder.withValue(StructuredPostal.LABEL, addressPlaceTypeStr);
                            break;
                    }
                }
                operationList.add(builder.build());
            }
        }

        // -- Birthdate
        if (contact.getBirthDate() != null) {
            // Stored as a contacts birthday event whose start is the date-only string from
            // formatBirthDate.
            builder = newContactDataBuilder(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, rawContactId);
            builder.withValue(ContactsContract.CommonDataKinds.Event.TYPE,
                    ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
            builder.withValue(ContactsContract.CommonDataKinds.Event.START_DATE,
                    formatBirthDate(contact.getBirthDate()));
            operationList.add(builder.build());
        }

        // Apply batch
        contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList);
    }

    /**
     * Formats the date in UTC with the yyyy-MM-dd pattern, the date-only form the contacts
     * provider accepts for event START_DATE. A birth date held as UTC midnight keeps its calendar
     * day whatever the device time zone. A new formatter is built on each call, since
     * SimpleDateFormat instances are not thread-safe.
     */
    private static String formatBirthDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    /**
     * Deletes every raw contact with this account type and name. The sync-adapter URI makes the
     * provider remove the rows outright instead of only flagging them as deleted.
     */
    private void deleteAllContacts(ContentResolver contentResolver, Account account) {
        contentResolver.delete(appendCallerIsSyncAdapter(RawContacts.CONTENT_URI, account), RawContacts.ACCOUNT_TYPE
                + "=? AND " + RawContacts.ACCOUNT_NAME + "=?", new String[]{account.type, account.name});
    }

    /**
     * Create a new contact data insert builder, with the raw contact id and the mime type already set
     *
     * @param mimeType
     * @param rawContactId If rawContactId is null, then we use the ID from the first operation in the batch
     * @return
     */
    private ContentProviderOperation.Builder newContactDataBuilder(String mimeType, Long rawContactId) {
        // Each data row is an insert into Data with its MIMETYPE set; callers add the columns for
        // the kind. Phone.RAW_CONTACT_ID is the shared Data column, so it works for any mime type.
        // A null rawContactId back-references operation 0, so it is only valid once the raw
        // contact insert sits first in the batch.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        if (rawContactId == null) {
            // Use the ID from the first operation in the batch
            builder.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0);
        } else {
            // Use the provided ID
            builder.withValue(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId);
        }
        builder.withValue(ContactsContract.Data.MIMETYPE, mimeType);
        return builder;
    }

    // //////////////////////////////
    // ////////// CALENDAR SYNC METHODS
    // //////////////////////////////

    /**
     * Synchronizes the events of every local DralaDex calendar owned by the given account.
     */
    private void synchronizeEvents(SyncResult syncResult, Account account, boolean forceRefresh) {
        // Retrieves/creates the local DralaDex calendars
        Map<String, Long> calendarsIds = initializeCalendars(getContext(), account, getContext()
                .getContentResolver());
        // initializeCalendars returns a map from family id string to local calendar row id. It
        // returns null when calendar permission is missing, when the family list cannot be
        // fetched, or when the calendar query gives no cursor.
        if (calendarsIds == null) {
            Log.w("Cannot lists calendars. Sync abort");
            return;
        }
        // Each family calendar is synced on its own, so a failure inside one run only affects that
        // calendar.
        for (Map.Entry<String, Long> calendar : calendarsIds.entrySet()) {
            synchronizeEvents(syncResult, account, calendar.getKey(), calendar.getValue(), forceRefresh);
        }
    }

    /**
     * Syncs one local calendar with the events of one family. It fetches events, contacts, places
     * and profiles in one request and builds the wanted state of each event, keyed by its meta id
     * string. It then deletes device rows that no longer match and inserts those still missing.
     * Contacts and profiles are only used to name birthday events, and places only to fill in the
     * location.
     */
    private void synchronizeEvents(SyncResult syncResult, Account account, String calFamScId, Long calId,
                                   boolean forceRefresh) {
        // forceRefresh always goes to the network; otherwise cached data is used until it is
        // stale.
        CacheControl cacheControl = forceRefresh ? CacheControl.NETWORK : CacheControl.CACHE_AND_NETWORK_IF_STALE;

        // Get the events, contacts, places and profiles of the family
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        // All four reads are queued on the same CacheRequest, and none of them runs until
        // doItAndGet below.
        CacheResult<List<IEvent>> getListResult = dataAccess.getEventList(cacheRequest, cacheControl, calFamScId,
                null);
        CacheResult<List<IContact>> getContactListResult = dataAccess.getContactList(cacheRequest, cacheControl,
                calFamScId);
        CacheResult<List<IPlace>> getPlaceListResult = dataAccess
                .getPlaceList(cacheRequest, cacheControl, calFamScId);
        CacheResult<Map<MetaId, IProfile>> getProfilesResult = dataAccess.getProfileMap(cacheRequest, cacheControl,
                calFamScId);

        // Wait for responses
        try {
            // Every result is read only after this call completes; a failure leaves the calendar
            // untouched.
            cacheRequest.doItAndGet();
        } catch (Exception e) {
            if (GlobalExceptionHandler.get().handleException(null, e, false).hasHandledException) {
                return;
            }
            Log.w(e, "Could retrieve data: cannot synchronize");
            syncResult.stats.numIoExceptions++;
            return;
        }

        List<IEvent> events = getListResult.getCurrent();
        List<IContact> contacts = getContactListResult.getCurrent();
        List<IPlace> places = getPlaceListResult.getCurrent();
        Map<MetaId, IProfile> profiles = getProfilesResult.getCurrent();

        // Contacts and places are indexed by id string for the lookups made while walking the
        // events; if an id appears twice, the last one is kept.
        Map<String, IContact> contactMap = new HashMap<String, IContact>();
        for (IContact contact : contacts) {
            contactMap.put(contact.getContactId().toString(), contact);
        }
        Map<String, IPlace> placeMap = new HashMap<String, IPlace>();
        for (IPlace place : places) {
            placeMap.put(place.getPlaceId().toString(), place);
        }

        // The key is the event meta id string, the same value createEvent writes to _sync_id. The
        // value holds the server event, the birthday title or null, and the resolved location or
        // null.
        Map<String, Triple<IEvent, String, String>> localEvents = new HashMap<String, Triple<IEvent, String, String>>();
        for (IEvent event : events) {
            // A birthday event's local title is the Wall_birthday string, a colon and the person's
            // first name. If its person reference is empty or cannot be resolved, the event is
            // skipped and never reaches the device.
            String birthdayTitle = null;
            // Check if the event is a birthday, in order to rewrite its title
            if (event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT
                    || event.getEventType() == EventTypeEnum.BIRTHDAY) {
                // Check the birthday references a valid contact/profile id
                if (event.getRefPersonId() == null || event.getRefPersonId().length() < 1) {
                    Log.w("Cannot synchronize the birthday event with id '%s' which is not related to any contact/member",
                            event.getEventId());
                    continue;
                }
                String name = "";
                if (event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT) {
                    // Check the birthday references a valid member
                    Long profileId = Long.valueOf(event.getRefPersonId());
                    IProfile profile = profiles.get(new MetaId(MetaIdTypeEnum.account, profileId));
                    if (profile == null) {
                        Log.w("Cannot synchronize the family member birthday event with id '%s' which is bound to an existing member with id '%s'",
                                event.getEventId(), event.getRefPersonId());
                        continue;
                    }
                    name = profile.getFirstName();
                } else if (event.getEventType() == EventTypeEnum.BIRTHDAY) {
                    // Check the birthday references a valid contact
                    IContact contact = contactMap.get(event.getRefPersonId());
                    // Contact birthdays refer to a shared contact by the same id string used as
                    // the key of contactMap.
                    if (contact == null) {
                        Log.e("Cannot synchronize the shared contact birthday event with id '%s', which is bound to an existing contact with id '%s'",
                                event.getEventId(), event.getRefPersonId());
                        continue;
                    }
                    name = contact.getFirstName();
                }
                // Create the title
                birthdayTitle = mContext.getString(R.string.Wall_birthday) + ": " + name;
            }

            // Check if we have to use a custom place for the where
            String where = null;
            // A place id takes precedence over the free-text where. If that place is not in the
            // fetched list, the location stays null and the event is still synced.
            if (event.getPlaceId() != null) {
                IPlace place = placeMap.get(event.getPlaceId().toString());
                if (place == null) {
                    Log.w("Cannot find the place with id '%s' defined for the event with id '%s",
                            event.getPlaceId(), event.getEventId());
                } else {
                    where = place.getGeocodedAddress().getFormattedAddress();
                }
            } else {
                where = event.getWhere();
            }
            // Add the event
            event.getEventId().toString();
            // If two events share a meta id string, the later one replaces the earlier one in the
            // map.
            localEvents.put(event.getMetaId().toString(), new Triple<IEvent, String, String>(event, birthdayTitle,
                    where));
        }

        // Events URI with the sync-adapter parameters. With them, the delete below removes rows
        // outright, and the inserts may write sync columns such as _sync_id and SYNC_DATA1.
        Uri eventCalendarUri = getEventCalendarUri(account);

        // Get the content provider
        ContentResolver contentResolver = mContext.getContentResolver();

        // Delete the device events that are unknown or modified; unchanged ones are kept and not recreated
        try {
            Cursor cursor;
            String selection = Events.CALENDAR_ID + "=?";
            // Reads only the events of this calendar; the indices used below follow
            // EVENT_PROJECTION.
            cursor = contentResolver.query(eventCalendarUri, EVENT_PROJECTION, selection,
                    new String[]{calId.toString()}, null);
            Log.d("in BD " + cursor.getCount() + " in input " + localEvents.size());
            while (cursor.moveToNext()) {
                String eventId = cursor.getString(1);
                String lastSyncText = cursor.getString(2);
                String currentTitle = cursor.getString(3);
                String currentWhere = cursor.getString(4);
                Triple<IEvent, String, String> localEventEntry = localEvents.get(eventId);
                // A device row is kept only when the server still has its sync id and the stored
                // modification millis equal the server's. Its location and title must also match
                // wherever a non-null value was computed. For example, a server time of 12345 ms
                // is stored as "12345"; if the server later reports 12400, the strings differ and
                // the row is deleted and reinserted. A null computed title or location skips that
                // check, so ordinary titles only trigger a reinsert through the modification time.
                if (localEventEntry == null
                        || ((localEventEntry.getThird() != null && !localEventEntry.getThird()
                        .equals(currentWhere)))
                        || (localEventEntry.getSecond() != null && !localEventEntry.getSecond().equals(currentTitle))
                        || !Long.toString(localEventEntry.getFirst().getModifDate().getTime()).equals(lastSyncText)) {
                    contentResolver.delete(eventCalendarUri, Events._ID + "=?", new String[]{cursor.getString(0)});
                    syncResult.stats.numEntries++;
                    syncResult.stats.numDeletes++;
                } else {
                    // Removing the entry here is what stops the insert loop from creating a second
                    // copy of an unchanged row.
                    localEvents.remove(eventId);
                    syncResult.stats.numSkippedEntries++;
                }
            }
            cursor.close();
        } catch (SecurityException e) {
            // Both catch branches stop before any insert is made, and the counters keep the
            // deletes already done.
            Log.e(e, "Cannot list/delete modified events: cannot continue the synchronization");
            syncResult.databaseError = true;
            return;
        } catch (Exception e) {
            Log.e(e, "Cannot delete all the events: cannot continue the synchronization");
            syncResult.databaseError = true;
            return;
        }

        // Create the new or modified events
        for (Map.Entry<String, Triple<IEvent, String, String>> entry : localEvents.entrySet()) {
            // The entries left in localEvents are either new on the server or were deleted above.
            // Each one is inserted as its own batch, and a failure is logged and skipped without
            // stopping the rest.
            IEvent event = entry.getValue().getFirst();
            String eventIdStr = event.getMetaId().toString();
            String birthdayTitle = entry.getValue().getSecond();
            String where = entry.getValue().getThird();
            try {
                createEvent(eventCalendarUri, calId, contentResolver, account, event, eventIdStr, birthdayTitle,
                        where);
                syncResult.stats.numEntries++;
                syncResult.stats.numInserts++;
            } catch (Exception e) {
                // For birthdays the log shows the birthday title, which is the title the event
                // gets on the device.
                String eventName = (birthdayTitle == null ? event.getText() : birthdayTitle);
                Log.w(e, "Could not create event with id '%s' with text '%s'", eventIdStr, eventName);
                syncResult.stats.numSkippedEntries++;
            }
        }
    }

    /**
     * @return A valid URI for a calendar event, ready to insert
     */
    private Uri getEventCalendarUri(Account account) {
        // buildUpon().build() yields a Uri equal to Events.CONTENT_URI, to which the sync-adapter
        // parameters are then added.
        Uri uri = Events.CONTENT_URI.buildUpon().build();
        return appendCallerIsSyncAdapter(uri, account);
    }

    private void deleteAllEvents(Uri eventCalendarUri, ContentResolver contentResolver, Long calendarId,
                                 Account account) {
        String selection = Events.CALENDAR_ID + "=?";
        contentResolver.delete(eventCalendarUri, selection, new String[]{calendarId.toString()});

    }

    /**
     * Inserts one event and its reminders as a single batch. The event insert is operation 0, so
     * reminder rows can back-reference its new id. eventSyncData is the resolved location, written
     * to EVENT_LOCATION.
     */
    private void createEvent(Uri eventCalendarUri, Long calendarId, ContentResolver contentResolver, Account account,
                             IEvent familyEvent, String eId, String birthdayTitle, String eventSyncData)
            throws RemoteException, OperationApplicationException {
        boolean isBirthday = birthdayTitle != null;
        String title = isBirthday ? birthdayTitle : familyEvent.getText();

        // Process the current batch
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();

        {
            // Create the event (without the reminders)
            Builder builder = ContentProviderOperation.newInsert(appendCallerIsSyncAdapter(eventCalendarUri, account));

            // The event goes into the family calendar found or created by initializeCalendars.
            builder.withValue(Events.CALENDAR_ID, calendarId);

            // The sync id and SYNC_DATA1 written here are exactly what the diff in
            // synchronizeEvents reads back to decide whether a row is still current. SYNC_DATA1
            // holds the modification time in epoch millis as a decimal string.
            builder.withValue(CALENDAR_SYNC_ID, eId);
            builder.withValue(Events.SYNC_DATA1, Long.toString(familyEvent.getModifDate().getTime()));

            builder.withValue(Events.TITLE, title);
            builder.withValue(Events.DESCRIPTION, familyEvent.getDescription());
            // A null location becomes an empty string. The diff only compares the location when
            // the computed value is non-null, so this alone never forces a reinsert.
            builder.withValue(Events.EVENT_LOCATION, eventSyncData == null ? "" : eventSyncData);

            // Every event, timed or all-day, gets the device's default zone.
            TimeZone tz = Calendar.getInstance().getTimeZone();
            Log.d("Time zone", "=" + tz.getDisplayName());
            builder.withValue(Events.EVENT_TIMEZONE, tz.getID());

            // Set date and recurrence
            long startTime;
            // Birthdays are always all-day and one day long, starting at the server's start
            // instant. Their DURATION is P86400S, that is 86,400,000 ms divided by 1000, and no
            // RRULE is set for them here.
            if (isBirthday) {
                builder.withValue(Events.ALL_DAY, 1);
                startTime = familyEvent.getStartDate().getTime();
                builder.withValue(Events.DTSTART, startTime);
                // Add 1 day to the end date (because AllDay takes 00:00-00:00 1 day later for instance)
                builder.withValue(Events.DTEND, startTime + (DateUtils.DAY_IN_MILLIS));
                String duration = "P" + DateUtils.DAY_IN_MILLIS / 1000 + "S";
                builder.withValue(Events.DURATION, duration);
            } else {
                // Non-birthday events use the server's all-day flag and start instant.
                if (familyEvent.getAllDay()) {
                    builder.withValue(Events.ALL_DAY, 1);
                }
                startTime = familyEvent.getStartDate().getTime();
                builder.withValue(Events.DTSTART, startTime);
                long endTime;
                // For all-day events the end is the end date, or the start when no end is given.
                // DTEND adds DAY_IN_MILLIS/24/60/60 = 1000 ms plus 1 ms to that instant, 1001 ms
                // in all. endTime keeps the instant without the extra milliseconds and is used for
                // the duration.
                if (familyEvent.getAllDay()) {
                    // End the event just over one second after the end (or start) date
                    Date d = familyEvent.getEndDate() == null ? familyEvent.getStartDate() : familyEvent
                            .getEndDate();
                    builder.withValue(Events.DTEND, d.getTime() + (DateUtils.DAY_IN_MILLIS / 24 / 60 / 60) + 1);
                    endTime = d.getTime();
                } else {
                    // Timed events take their end date from the server, and the same instant
                    // serves as both DTEND and the end of the duration.
                    builder.withValue(Events.DTEND, familyEvent.getEndDate().getTime());
                    endTime = familyEvent.getEndDate().getTime();
                }
                // Duration in milliseconds, used only for recurring events. For example, a start
                // at 10:00 and an end at 11:30 give 5,400,000 ms, written as P5400S.
                long duration = endTime - startTime;
                // Recurrence or single event
                RecurrencyEnum recurrency = familyEvent.getRecurrencyDescriptor().getRecurrency();
                // NONE and SOMETHING_ELSE are written as single events. Any other recurrence uses
                // the server's RRULE as given, with only surrounding whitespace trimmed.
                if (recurrency != RecurrencyEnum.NONE && recurrency != RecurrencyEnum.SOMETHING_ELSE) {
                    // Recurrent
                    // Dates formatter
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ENGLISH);
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                    String rRule = familyEvent.getRecurrencyDescriptor().getRrule().trim();
                    if (familyEvent.getRecurrencyDescriptor().getExdate() != null
                            && !familyEvent.getRecurrencyDescriptor().getExdate().isEmpty()) {
                        String exDate = null;
                        for (Date date : familyEvent.getRecurrencyDescriptor().getExdate()) {
                            if (exDate == null) {
                                exDate = dateFormat.format(date);
                            } else {
                                exDate = String.format("%s,%s", exDate, dateFormat.format(date));
                            }
                        }
                        builder.withValue(Events.EXDATE, exDate);
                    }
                    // Apply
                    builder.withValue(Events.RRULE, rRule);
                    // Recurring events carry a DURATION in whole seconds next to DTEND.
                    builder.withValue(Events.DURATION, "P" + duration / 1000 + "S");
                }
            }

            // Always set confirmed
            builder.withValue(Events.STATUS, Events.STATUS_CONFIRMED);
            // Access level (default)
            builder.withValue(Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT);

            // Always mark the event as busy
            builder.withValue(Events.AVAILABILITY, Events.AVAILABILITY_BUSY);
            // The reminders must be appended after this add, because they back-reference operation
            // 0.
            operationList.add(builder.build());

            // Insert the reminders (back-ref to the event insert)
            handleReminder(account, familyEvent, operationList);
        }

        // Apply batch
        contentResolver.applyBatch(CalendarContract.AUTHORITY, operationList);
    }

    /**
     * Appends one reminder insert for each usable reminder. A null reminder, or one whose type is
     * null, NONE or SOMETHING_ELSE, is skipped. Each row back-references operation 0, which
     * createEvent makes sure is the event insert.
     */
    private void handleReminder(Account account, IEvent familyEvent,
                                ArrayList<ContentProviderOperation> operationList) {
        if (familyEvent.getReminderList().size() > 0) {
            for (int i = 0; i < familyEvent.getReminderList().size(); i++) {
                IReminder fwReminder = (IReminder) familyEvent.getReminderList().get(i);
                if (fwReminder != null && fwReminder.getReminderType() != null && fwReminder.getReminderType() != ReminderTypeEnum.NONE && fwReminder.getReminderType() != ReminderTypeEnum.SOMETHING_ELSE) {
                    // Minutes before the event, defaulting to 10 unless the unit is DAY, HOUR or
                    // MINUTE. For example, a value of 2 with unit HOUR gives 120, and a value of 1
                    // with DAY gives 1440.
                    int minute = 10;
                    switch (fwReminder.getReminderUnit()) {
                        case DAY:
                            minute = fwReminder.getReminderValue() * 24 * 60;
                            break;
                        case HOUR:
                            minute = fwReminder.getReminderValue() * 60;
                            break;
                        case MINUTE:
                            minute = fwReminder.getReminderValue();
                            break;
                    }

                    Builder builder = ContentProviderOperation.newInsert(appendCallerIsSyncAdapter(CalendarContract.Reminders.CONTENT_URI, account));
                    builder.withValueBackReference(CalendarContract.Reminders.EVENT_ID, 0);
                    builder.withValue(CalendarContract.Reminders.MINUTES, minute);
                    // METHOD_DEFAULT leaves it to the calendar app to choose how the alert is
                    // shown.
                    builder.withValue(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_DEFAULT);
                    operationList.add(builder.build());
                }
            }
        }
    }

    /**
     * Matches the local calendars to the user's families. It fetches the family list, walks this
     * account's calendars and deletes those whose family id in cal_sync1 is no longer returned. It
     * keeps the rest and creates a calendar for each family left over. The result maps family id
     * string to calendar row id; a calendar that fails to insert is missing from it.
     */
    private static Map<String, Long> initializeCalendars(Context context, Account account,
                                                         ContentResolver contentResolver) {
        HashMap<String, Long> localCalendarsMap = new HashMap<String, Long>();
        // Check calendar permission
        boolean authorized = PermissionManager.checkPermission(context, FWPermission.CALENDAR);
        // Without calendar permission the provider calls would throw, so returning null makes
        // synchronizeEvents stop.
        if (!authorized) {
            return null;
        }
        // Gets the families from DralaDex for the current user
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        // Always fetched from the network, so a removed family is noticed on the next sync.
        CacheResultList<IExtendedFamily, List<IExtendedFamily>> getListResult = DataAccessFactory.getDataAccess()
                .getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);

        // Puts the families in a map
        Map<String, IExtendedFamily> familiesMap = new HashMap<String, IExtendedFamily>();
        try {
            cacheRequest.doItAndGet();
            List<IExtendedFamily> families = getListResult.getCurrent();
            for (IExtendedFamily fam : families) {
                familiesMap.put(fam.getMetaId().toString(), fam);
            }
        } catch (Exception e) {
            // Any fetch error returns null before the calendar query, so no calendar is deleted or
            // created.
            Log.e(e, "create sync account error");

            return null;
        }

        // Query the provider for already registered calendars and removes them from the map
        ContentResolver cResolver = context.getContentResolver();
        // Selects calendars by account type and by owner account equal to the account name, the
        // same values the creation code below writes.
        String selection = "((" + CalendarContract.Calendars.ACCOUNT_TYPE + "=? AND "
                + CalendarContract.Calendars.OWNER_ACCOUNT + " = ?))";
        String[] selectionArgs = new String[]{account.type, account.name};
        Cursor cursor = cResolver.query(CalendarContract.Calendars.CONTENT_URI, CALENDAR_PROJECTION, selection,
                selectionArgs, null);
        if (cursor == null) {
            return null;
        }

        while (cursor.moveToNext()) {
            Long id = cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            String calendarFamilyScopeId = cursor.getString(cursor.getColumnIndex("cal_sync1"));

            // Removing the family from familiesMap marks it as already having a calendar. Only
            // families still left in the map get a new calendar below.
            IExtendedFamily fam = familiesMap.remove(calendarFamilyScopeId);

            // No family on the server for this cal_sync1 value, so the calendar row is deleted
            // through the sync-adapter URI. The row id is concatenated into the selection.
            if (fam == null) {
                // The family has been deleted, purge it
                contentResolver.delete(
                        appendCallerIsSyncAdapter(CalendarContract.Calendars.CONTENT_URI, account),
                        CalendarContract.Calendars._ID + "=" + id, null);
            } else {
                // Existing calendar kept; its events are diffed by synchronizeEvents.
                localCalendarsMap.put(calendarFamilyScopeId, id);
            }
        }
        cursor.close();

        // Creates the calendars that are left in the map
        for (Map.Entry<String, IExtendedFamily> entry : familiesMap.entrySet()) {
            String familyIdStr = entry.getKey();
            IExtendedFamily fam = entry.getValue();

            // New calendars are read-only to users through CAL_ACCESS_READ, visible, set to sync
            // events and use the device's current time zone. They are named with the application
            // name followed by the family name.
            ContentValues contentValues = new ContentValues();
            contentValues.put(CalendarContract.CalendarEntity.ACCOUNT_TYPE, account.type);
            contentValues.put(CalendarContract.CalendarEntity.ACCOUNT_NAME, account.name);
            contentValues.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                    CalendarContract.Calendars.CAL_ACCESS_READ);
            contentValues.put(CalendarContract.Calendars.VISIBLE, 1);
            contentValues.put(CalendarContract.Calendars.OWNER_ACCOUNT, account.name);
            contentValues.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, Time.getCurrentTimezone());
            contentValues.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.parseColor("#67740F"));
            contentValues.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            contentValues.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, context.getString(R.string.applicationName) + " " + fam.getName());
            // cal_sync1 stores the family id that the query above reads back on the next run to
            // match this calendar.
            contentValues.put("cal_sync1", familyIdStr);

            // An insert failure is logged for that family, which then has no calendar in the
            // returned map for this run.
            try {
                Uri newCalendarUri = contentResolver
                        .insert(appendCallerIsSyncAdapter(CalendarContract.Calendars.CONTENT_URI, account),
                                contentValues);
                if (newCalendarUri == null) {
                    Log.e("Could not create the DralaDex calendar for an unknown reason");
                } else {
                    // The new row id is the last path segment of the returned URI.
                    Long newId = ContentUris.parseId(newCalendarUri);
                    localCalendarsMap.put(fam.getMetaId().toString(), newId);
                }
            } catch (Exception e) {
                Log.e(e, "Could not create the DralaDex calendar for " + account.name);
            }
        }
        return localCalendarsMap;
    }

    /**
     * Only containing limited calendar columns that we use here, and a primary key: _ID.
     */
    public static final String[] CALENDAR_PROJECTION = new String[]{Calendars._ID,
            Calendars.ACCOUNT_NAME, Calendars.CALENDAR_DISPLAY_NAME, Calendars.OWNER_ACCOUNT,
            Calendars.ACCOUNT_TYPE, "cal_sync1"};

    /**
     * synchronizeEvents reads these columns by index, so their order matters: 0 is _ID, 1
     * _SYNC_ID, 2 SYNC_DATA1, 3 TITLE and 4 EVENT_LOCATION.
     */
    public static final String[] EVENT_PROJECTION = new String[]{Events._ID, Events._SYNC_ID,
            Events.SYNC_DATA1, Events.TITLE, Events.EVENT_LOCATION};
    /**
     * Raw column name used by createEvent; it is the same column that EVENT_PROJECTION reads as
     * Events._SYNC_ID.
     */
    private static String CALENDAR_SYNC_ID = "_sync_id";
}
