/*
 * Shows the device's contacts from the contacts provider and lets the user pick one phone number
 * or email of a contact, passing the choice to the host through the fragment's callbacks.
 * onViewCreated and onResume start loader 0 when contact permission is granted; onCreateLoader
 * builds the query from mFilter, onLoadFinished feeds the cursor into one reused
 * ContactDataAdapter, and setFilter restarts the loader. In INVITE mode a header with invite
 * actions and a footer with a no-match message wrap the contacts, so clicks on the first and last
 * rows are ignored. The header's WhatsApp row is shown only when an ACTION_SEND target matching
 * that package resolves. Its click requests a URI from the backend API before sharing. Without
 * permission, a view in the header is shown and wired to a contacts permission request.
 */
package com.draladex.app.contact.data;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.ToastHelper;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.base.BaseListFragment;
import com.draladex.app.invitation.child.InvitationChildActivity;
import com.draladex.app.invitation.edit.InvitationEditActivity;
import com.draladex.app.invitation.othercircles.InvitationFromCirclesActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.permissions.PermissionRationaleDialog;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.util.IoUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.log.Log;
import com.draladex.widget.EmptyScreenViews;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.AFutureCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactDataListFragment extends BaseListFragment<ContactDataCallbacks> implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Request code handed to PermissionRationaleDialog.allowFromEmptyScreen, so the permission
     * result can be matched to the request started from the no-permission view.
     */
    public static final int REQUEST_PERMISSION_CONTACT = 9990;

    /**
     * PICK shows only the contact rows; INVITE also adds the header and footer views, a
     * transparent selector and the position guards in onListItemClick.
     */
    public enum Mode {
        PICK, INVITE
    }

    private static final String WHATSAPP_PACKAGE_NAME = "com.whatsapp";

    /**
     * Re-evaluates visibility at once; initWhatsAppButton reads mHeaderView directly, so this must
     * only be called after the header has been inflated by updateHeaderView.
     */
    public void hideWhatsAppButtonIfAvailable() {
        hideWhatsApp = true;
        initWhatsAppButton();
    }

    public void showWhatsAppButtonIfAvailable() {
        hideWhatsApp = false;
        initWhatsAppButton();
    }

    /**
     * Read by initWhatsAppButton; true keeps the WhatsApp row gone even when a matching share
     * target is installed.
     */
    private boolean hideWhatsApp = false;

    private Mode mMode;
    /**
     * When true, the data query asks for the phone MIME type in both slots instead of phone and
     * email, so only numbers are offered.
     */
    private boolean mSmsOnly;
    /**
     * Controls whether the invite-from-circles row in the header is visible.
     */
    private boolean canInviteMembers;

    private ContactDataAdapter mAdapter;
    private View mFooterView;
    private View mHeaderView;

    /**
     * Current search text; null or empty means the full contact list. Also prefills the first name
     * in the invite screens and the header titles.
     */
    private String mFilter;
    /**
     * Lives in the footer, so it stays null until updateFooterView runs; in PICK mode
     * onLoadFinished therefore skips the no-match toggle.
     */
    private View mTxtNoMatch;

    /**
     * Found inside the header, so it is null in PICK mode and before the header exists; every use
     * checks for null.
     */
    private View noPermissionView;

    /**
     * The booleans are stored boxed through putSerializable and read back with getBoolean in
     * onCreate.
     */
    public static ContactDataListFragment newInstance(Mode mode, boolean smsOnly, boolean inviteMembers) {
        ContactDataListFragment result = new ContactDataListFragment();
        Bundle args = new Bundle();
        args.putSerializable("mode", mode);
        args.putSerializable("smsOnly", smsOnly);
        args.putSerializable("inviteMembers", inviteMembers);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mMode stays null, so no INVITE branch runs and the fragment behaves as
        // in PICK mode.
        if (getArguments() != null) {
            mMode = (Mode) getArguments().getSerializable("mode");
            mSmsOnly = getArguments().getBoolean("smsOnly");
            canInviteMembers = getArguments().getBoolean("inviteMembers");
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.invite_phone_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // disable the swipe, because it's not a pull to refresh list
        final SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(false);


        // Without permission the spinner is stopped and, in INVITE mode, an empty ArrayAdapter is
        // set so the header with its permission prompt and the footer still appear.
        if (PermissionManager.checkPermission(getActivity(), FWPermission.CONTACT)) {
            // Prepare the loader.  Either re-connect with an existing one, or start a new one.
            getLoaderManager().initLoader(0, null, this);
        } else {
            setLoading(false);

            if (mMode == Mode.INVITE) { // initialize with empty adapter
                setListAdapter(new ArrayAdapter(getContext(), R.layout.base_empty));
                updateHeaderView();
                updateFooterView();
            }
        }

        if (mMode == Mode.INVITE) { // disable the selector color, in the INVITE mode
            getListView().setSelector(android.R.color.transparent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rebuilds the host's options menu on attach; requireNonNull throws if no activity is
        // available.
        Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
    }

    @Override
    public void onListItemClick(ListView la, View v, int position, long id) {
        // disable the clicks for the header and footer view
        if (mMode == Mode.INVITE && position == 0) { // clicked on the header view
            return;
        }
        if (mMode == Mode.INVITE && position == la.getCount() - 1) { // clicked on the footer view
            return;
        }
        // id is the adapter's row id, the contact _ID from the projection; rows without a valid id
        // give -1, which showContactDataChooserIfNeeded rejects.
        showContactDataChooserIfNeeded(id, position);
    }

    // <editor-fold defaultstate="collapsed" desc="LoaderCallbacks">

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // _ID is required because the adapter's row ids become the contact ids passed to
        // onListItemClick.
        final String[] PROJECTION = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
        Uri baseUri;
        // For a filter "ann" the query goes to CONTENT_FILTER_URI with "ann" appended, letting the
        // provider match names; otherwise all contacts are queried.
        if (!TextUtils.isEmpty(mFilter)) {
            baseUri = ContactsContract.Contacts.CONTENT_FILTER_URI.buildUpon().appendPath(mFilter).build();
        } else {
            baseUri = ContactsContract.Contacts.CONTENT_URI;
        }
        // Now create and return a CursorLoader that will take care of
        // creating a Cursor for the data being displayed.
        String filter = ContactsContract.CommonDataKinds.Phone.IN_VISIBLE_GROUP + "=1";
        // Limits rows to contacts in visible groups, using the column name reached through Phone's
        // constant, and sorts by display name.
        return new CursorLoader(getActivity(), baseUri, PROJECTION, filter, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        setLoading(false);
        // Header and footer are refreshed on every load so titles, WhatsApp visibility and
        // permission state follow the current filter.
        if (mMode == Mode.INVITE) {
            updateHeaderView();
            updateFooterView();
        }
        // Swap the new cursor in.  (The framework will take care of closing the
        // old cursor once we return.)
        if (mAdapter == null) {
            // The adapter is created only on the first load; later loads, such as after setFilter,
            // reuse it and just swap in the new cursor.
            mAdapter = new ContactDataAdapter(getActivity(), data, mMode);
            setListAdapter(mAdapter);
        } else {
            mAdapter.swapCursor(data);
        }
        if (mTxtNoMatch != null) {
            // The adapter counts contact rows only, so the message appears when the filter matches
            // nobody even though header and footer are present.
            if (mAdapter.isEmpty()) {
                mTxtNoMatch.setVisibility(View.VISIBLE);
            } else {
                mTxtNoMatch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        if (mAdapter != null) {
            mAdapter.swapCursor(null);
        }
    }

    // </editor-fold>

    private void showContactDataChooserIfNeeded(final long contactId, int position) {
        if (contactId == -1) {// it's not a valid element
            return;
        }

        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        // The stream is null when the contact has no photo; then, or if reading fails, thumbnail
        // stays null and the pick goes on without it.
        final InputStream ins = ContactsContract.Contacts.openContactPhotoInputStream(getActivity().getContentResolver(), contactUri);
        byte[] thumbnail = null;
        if (ins != null) {
            try {
                thumbnail = IoUtil.inputStreamToByteArray(ins);
            } catch (final IOException ex) {
                // no biggie
                Log.w(ex, "showContactDataChooserIfNeeded");
            } finally {
                IoUtil.close(ins);
            }
        }


        final String[] PROJECTION = {Phone.DISPLAY_NAME, Phone.NUMBER, Phone.MIMETYPE, Phone.CONTACT_ID};
        // Selects this contact's rows whose MIME type is phone or email (phone twice in SMS-only
        // mode). A contact with two numbers and one email yields three rows normally, two in
        // SMS-only mode; ordering by MIME type groups them.
        String selection = Phone.CONTACT_ID + "=" + contactId + " AND (" + Phone.MIMETYPE + "=? OR " + Phone.MIMETYPE + "=? )";
        String[] selectionArgs = new String[]{Phone.CONTENT_ITEM_TYPE,
                (mSmsOnly) ? Phone.CONTENT_ITEM_TYPE : Email.CONTENT_ITEM_TYPE};
        final Cursor cursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, PROJECTION, selection, selectionArgs, Phone.MIMETYPE);
        final ArrayList<ContactData> contactData = new ArrayList<>();
        try {
            // Phone.NUMBER and the email address share the same data column, so column 1 holds
            // either value and the MIME type in column 2 decides which field receives it.
            while (cursor.moveToNext()) {
                ContactData data = new ContactData();
                data.thumbnail = thumbnail;
                data.name = cursor.getString(0);
                data.contactId = cursor.getLong(3);
                if (Phone.CONTENT_ITEM_TYPE.equals(cursor.getString(2))) {
                    data.phoneNumber = cursor.getString(1);
                } else {
                    data.email = cursor.getString(1);
                }
                contactData.add(data);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Zero rows unchecks the clicked row and shows a toast, one row is delivered directly, and
        // several open a chooser dialog.
        if (contactData.isEmpty()) {
            getListView().setItemChecked(position, false);
            ToastHelper.get().shortToast((mSmsOnly) ? R.string.contact_native_pick_choseData_noData_smsOnly
                    : R.string.contact_native_pick_choseData_noData);
        } else if (contactData.size() == 1) {
            getCallbacks().onContactDataPicked(contactData.get(0));
        } else {
            // build the array
            final ArrayList<CharSequence> labels = new ArrayList<>(contactData.size());
            // Labels are built in the same order as contactData, which is passed as the dialog
            // payload, so item i of the list corresponds to contactData.get(i).
            for (ContactData data : contactData) {
                if (data.phoneNumber != null) {
                    labels.add(data.phoneNumber);
                } else {
                    labels.add(data.email);
                }
            }
            AlertDialogFragment.newInstance(0).title(R.string.contact_native_pick_choseData_title).items(labels).payload(contactData).show(this);
        }
    }

    /**
     * restartLoader drops the current loader and runs onCreateLoader again, which reads the new
     * mFilter; the fragment must be attached for getLoaderManager.
     */
    public void setFilter(String query) {
        mFilter = query;
        getLoaderManager().restartLoader(0, null, this);
    }

    public String getFilter() {
        return mFilter;
    }

    /**
     * Ignored until the first load has created the adapter.
     */
    public void addAlreadyInvitedContactIdList(long contactId) {
        if (mAdapter != null) {
            mAdapter.addAlreadyInvitedContactIdList(contactId);
        }
    }

    /**
     * Check if content of url can be shared with an app which matches packageName. If the application does not handle ACTION_SEND, this method returns false.
     *
     * @param packageName name of the package name to check, ex "com.whatsapp"
     * @param url         the url to check
     *
     * @return true if content of the url can be shared to the application with @param packageName
     */
    private boolean canShareUrlViaThisApp(final String packageName, final String url) {
        // Matching is a substring test against the lowercased package and activity names, so any
        // package whose name contains packageName also matches.
        boolean res = false;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);

        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(shareIntent, 0);
        if (!list.isEmpty()) {
            for (ResolveInfo info : list) {
                if (info.activityInfo.packageName.toLowerCase().contains(packageName)
                        || info.activityInfo.name.toLowerCase().contains(packageName)) {
                    shareIntent.setPackage(info.activityInfo.packageName);
                    return true;
                }
            }
        }
        return res;
    }

    /**
     * Share url to the application with package <b>packageName</b>. If no application matches, the url is shared without a target package;
     * if no application handles ACTION_SEND, nothing happens.
     *
     * @param packageName name of the package on which the url is shared, for example "com.whatsapp"
     * @param url         the url that will be shared
     */
    final void shareOrViewUrlViaThisApp(String packageName, final String url) {
        // When nothing handles ACTION_SEND, startActivity is skipped, which avoids
        // ActivityNotFoundException; otherwise the first matching package is pinned on the intent.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);

        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(shareIntent, 0);
        if (!list.isEmpty()) {
            for (ResolveInfo info : list) {
                if (info.activityInfo.packageName.toLowerCase().contains(packageName)
                        || info.activityInfo.name.toLowerCase().contains(packageName)) {
                    shareIntent.setPackage(info.activityInfo.packageName);
                    break;
                }
            }

            startActivity(shareIntent);
        }
    }

    private void initWhatsAppButton() {
        // The sample URL only fills EXTRA_TEXT for the resolution query; nothing is shared here.
        if (!hideWhatsApp && canShareUrlViaThisApp(WHATSAPP_PACKAGE_NAME, "http://test.com")) {
            mHeaderView.findViewById(R.id.conInviteOther).setVisibility(View.VISIBLE);
        } else {
            mHeaderView.findViewById(R.id.conInviteOther).setVisibility(View.GONE);
        }
    }

    private void updateHeaderView() {
        // The header is inflated and wired once; later calls only refresh WhatsApp visibility and
        // the titles, which therefore are first set on the second call, for example from onResume.
        if (mHeaderView == null) {
            mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.contact_data_invite_list_header, null);

            noPermissionView = mHeaderView.findViewById(R.id.noPermission);

            initWhatsAppButton();

            // Prefills the current search text as the first name; all header invites use request
            // code 1.
            mHeaderView.findViewById(R.id.conInviteManually).setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), InvitationEditActivity.class);
                if (!TextUtils.isEmpty(mFilter)) {
                    intent.putExtra(InvitationEditActivity.EXTRA_FIRST_NAME, mFilter);
                }
                startActivityForResult(intent, 1);
            });

            // Reuses InvitationEditActivity's first-name extra key for the circles screen.
            mHeaderView.findViewById(R.id.conInviteFromCircles).setVisibility(canInviteMembers ? View.VISIBLE : View.GONE);
            mHeaderView.findViewById(R.id.conInviteFromCircles).setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), InvitationFromCirclesActivity.class);
                if (!TextUtils.isEmpty(mFilter)) {
                    intent.putExtra(InvitationEditActivity.EXTRA_FIRST_NAME, mFilter);
                }
                startActivityForResult(intent, 1);
            });

            mHeaderView.findViewById(R.id.conInviteOther).setOnClickListener(v -> {
                final IApiClientRequest ws = ApiClientRequestFactory.newRequest();
                // The share runs in the callback once the link URI arrives, formatted into the
                // invitation message; on a codec exception the error is only printed and nothing
                // is shared.
                ws.getStub(IFamilyApiFutured.class).getinvitationlink().addCallback(new AFutureCallback<URI>() {
                    @Override
                    public void onResult(URI url) {
                        shareOrViewUrlViaThisApp(WHATSAPP_PACKAGE_NAME, getString(R.string.invitation_sms_body, url.toString()));
                    }
                });
                try {
                    ws.doRequestAsync();
                } catch (FizApiCodecException ex) {
                    ex.printStackTrace();
                }
            });

            mHeaderView.findViewById(R.id.conChildAccount).setOnClickListener(v -> {
                // The analytics event is tracked before the child-account screen is started.
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_CHILD_ACCOUNT));

                Intent intent = new Intent(v.getContext(), InvitationChildActivity.class);
                if (!TextUtils.isEmpty(mFilter)) {
                    intent.putExtra(InvitationChildActivity.EXTRA_FIRST_NAME, mFilter);
                    // SINGLE_TOP is added only when a filter is present.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                startActivityForResult(intent, 1);
            });

            // The header is added as selectable, so clicks reach onListItemClick, which ignores
            // position 0 in INVITE mode.
            getListView().addHeaderView(mHeaderView, null, true);
        } else {
            initWhatsAppButton();

            TextView txtTitle = (TextView) mHeaderView.findViewById(R.id.txtTitle);
            TextView txtTitleChildAccount = (TextView) mHeaderView.findViewById(R.id.txtTitleChildAccount);
            if (TextUtils.isEmpty(mFilter)) {
                txtTitle.setText(R.string.contact_native_pick_inviteManually);
                txtTitleChildAccount.setText(R.string.contact_native_pick_inviteChild);
            } else {
                txtTitle.setText(getActivity().getString(R.string.contact_native_pick_inviteManually_withName, mFilter));
                txtTitleChildAccount.setText(getActivity().getString(R.string.contact_native_pick_inviteChild_withName, mFilter));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Permission is checked again on every resume, so a grant made while away starts the
        // loader on return; initLoader reuses an existing loader rather than reloading.
        if (PermissionManager.checkPermission(getActivity(), FWPermission.CONTACT)) {
            getLoaderManager().initLoader(0, null, this);

            if (noPermissionView != null) {
                noPermissionView.setVisibility(View.GONE);
            }

        } else {
            if (noPermissionView != null) {
                noPermissionView.setVisibility(View.VISIBLE);
            }
        }

        // Only refreshes once the header exists, which happens in INVITE mode after the first load
        // or the no-permission setup.
        if (mHeaderView != null) {
            updateHeaderView();
        }

    }

    public void showRationalPermission() {
    }

    private void updateFooterView() {
        // The footer is inflated once; on later calls it is removed first so repeated updates do
        // not stack duplicate footers.
        if (mFooterView == null) {
            mFooterView = getActivity().getLayoutInflater().inflate(R.layout.contact_data_invite_list_footer, null);
        } else {
            getListView().removeFooterView(mFooterView);
        }

        // The footer is added only with permission; otherwise the no-permission view, cast to
        // EmptyScreenViews, becomes the prompt that requests it with REQUEST_PERMISSION_CONTACT.
        if (PermissionManager.checkPermission(getContext(), FWPermission.CONTACT)) {
            getListView().addFooterView(mFooterView, null, true);
            if (noPermissionView != null) {
                noPermissionView.setVisibility(View.GONE);
            }
        } else {
            if (noPermissionView != null) {
                noPermissionView.setVisibility(View.VISIBLE);
            }

            PermissionRationaleDialog.allowFromEmptyScreen((BaseActivity) getActivity(),
                    (EmptyScreenViews) noPermissionView,
                    FWPermission.CONTACT,
                    REQUEST_PERMISSION_CONTACT);
        }

        // Set even without permission, so onLoadFinished can toggle the message once contacts
        // load.
        mTxtNoMatch = mFooterView.findViewById(R.id.txtNoMatch);
    }
}
