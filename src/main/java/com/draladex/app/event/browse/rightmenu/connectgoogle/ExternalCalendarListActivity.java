/*
 * Shows the calendars of a connected Google or Outlook account, lets the user tick the ones not
 * yet linked, and sends that selection to the backend. onInitViews reads the intent extras: the
 * isGoogle flag, the tokens and expiry date for Google, and the authorization code for Outlook.
 * onLoadData makes one request, a token save for Google or a login for Outlook, and stores the
 * returned credential bean. onDataLoaded reads that bean and fills the list. Row clicks toggle a
 * bean, and setCounter then rebuilds selectedCalendars and the counter. Tapping the counter calls
 * sendList, which needs the credential stored earlier.
 */
package com.draladex.app.event.browse.rightmenu.connectgoogle;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.rightmenu.LinkableCalendarBean;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.util.BitmapUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.google.GoogleLinkableCalendarBean;
import com.dranero.fiz.api.google.GoogleTokenType;
import com.dranero.fiz.api.google.IGoogleApiFutured;
import com.dranero.fiz.api.outlook.IOutlookApiFutured;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.outlook.OutlookLinkableCalendarBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class ExternalCalendarListActivity extends DataActivity {

    /**
     * List whose first row is a header view, so adapter item positions start after it.
     */
    ListView mList;

    /**
     * Counter container that also acts as the send button; it is only visible while at least one
     * calendar is selected.
     */
    LinearLayout conCount;

    private ExternalCalendarListAdapter mAdapter;

    private String mAccessToken;

    private String mRefreshToken;

    /**
     * Token expiry sent with the Google token save; it stays at the current time when no expiry
     * extra was passed.
     */
    Date mExpiringDate;

    String authorizationCode;

    /**
     * The beans shown in the list. The adapter holds these same instances, so toggling a bean here
     * changes what the adapter binds.
     */
    private Collection<LinkableCalendarBean> calendarItems = new ArrayList<LinkableCalendarBean>();

    /**
     * External IDs of checked, unlinked calendars, rebuilt by setCounter and sent by sendList.
     */
    ArrayList<String> selectedCalendars = new ArrayList<String>();

    /**
     * Only the bean matching isGoogle is filled by onLoadData; the other stays null.
     */
    private GoogleCredentialBean googleCredentialBean;
    private OutlookCredentialBean outlookCredentialBean;
    private boolean isGoogle;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        setContentView(R.layout.imported_calendar_list);

        // A missing extra defaults to true, so the Google path is taken.
        isGoogle = getIntent().getBooleanExtra("isGoogle", true);

        Toolbar tb = ((Toolbar) findView(R.id.toolbar));
        setSupportActionBar(tb);

        if (getSupportActionBar() != null) {
            if(isGoogle)
                setTitle(getString(R.string.google_calendar_list_title));
            else
                setTitle(getString(R.string.events_connect_my_outlook_calendar));
            Drawable drawable;
            // Below API 23 the older back-arrow resource is used; both are tinted the same way
            // below.
            if (Build.VERSION.SDK_INT < 23)
                drawable = BitmapUtil.getDrawable (getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha,null);
            else
                drawable = BitmapUtil.getDrawable (getResources(), R.drawable.abc_ic_ab_back_material,null);
            drawable.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_primary, null), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }

        conCount = (LinearLayout) findView(R.id.conCount);
        // The counter is the only trigger for sending the selection.
        conCount.setOnClickListener(v -> {
            sendList();
        });

        mList = (ListView) findViewById(android.R.id.list);

        // Stays visible until onDataLoaded hides it.
        findViewById(R.id.loadingPane).setVisibility(View.VISIBLE);

        mAccessToken = getIntent().getStringExtra("GoogleAccesToken");
        mRefreshToken = getIntent().getStringExtra("GoogleRefreshToken");

        mExpiringDate = new Date();
        // A missing extra reads as 0, which means "absent"; e.g. no extra keeps mExpiringDate at
        // the current time.
        if (getIntent().getLongExtra("GoogleExpireDate", 0) != 0) {
            // Use the passed expiry date when one was given
            mExpiringDate = new Date(getIntent().getLongExtra("GoogleExpireDate", 0));
        }

        Log.d("access token present: %s, refresh token present: %s, expiring %s", mAccessToken != null, mRefreshToken != null, mExpiringDate);
        // Used only by the Outlook branch of onLoadData.
        authorizationCode = getIntent().getStringExtra("authorizationCode");
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // Calls made through getStub are only queued on this request; doRequestAsync sends them.
        IApiClientRequest stub = ApiClientRequestFactory.newRequest();
        if(isGoogle) {
            // The call is only queued on the stub. credentialResult holds a value only after doRequestAsync
            // completes, so it is read inside onResult.
            FutureResult<GoogleCredentialBean> credentialResult = stub.getStub(IGoogleApiFutured.class).savetoken2(GoogleTokenType.Android, mAccessToken, mRefreshToken, mExpiringDate);

            IListenableFuture<Reader> future;
            // doRequestAsync can fail before any callback is registered, so the error is reported
            // here and the method returns.
            try {
                future = stub.doRequestAsync();
            } catch (FizApiCodecException e1) {
                onLoadDataException(e1);
                Log.e(e1, "error while getting calendars from Google");
                return;
            }

            future.addCallback(new IFutureCallback<Reader>() {
                @Override
                public void onResult(Reader result) {
                    googleCredentialBean = credentialResult.getResult();
                    notifyDataLoaded();
                }

                @Override
                public void onException(Exception exception) {
                    Log.w(exception, "onLoadData");
                    onLoadDataException(exception);
                }
            });
        } else {
            // Outlook exchanges the authorization code for a credential that lists the linkable
            // calendars.
            FutureResult<OutlookCredentialBean> credentialResult = stub.getStub(IOutlookApiFutured.class).login(authorizationCode);

            IListenableFuture<Reader> future;
            try {
                future = stub.doRequestAsync();
            } catch (FizApiCodecException e1) {
                onLoadDataException(e1);
                Log.e(e1, "error while getting calendars from Outlook");
                return;
            }

            future.addCallback(new IFutureCallback<Reader>() {
                @Override
                public void onResult(Reader result) {
                    outlookCredentialBean = credentialResult.getResult();
                    notifyDataLoaded();
                }

                @Override
                public void onException(Exception exception) {
                    Log.w(exception, "onLoadData");
                    onLoadDataException(exception);
                }
            });
        }

    }

    @Override
    public void onDataLoaded() {

        findViewById(R.id.loadingPane).setVisibility(View.GONE);

        // Adapter and header are created only on the first load, so reloads do not add a second
        // header.
        if (mAdapter == null) {
            mAdapter = new ExternalCalendarListAdapter(this);
            View header = LayoutInflater.from(this).inflate(R.layout.family_list_header, mList, false);
            TextView txtManageCircle = ((TextView) header.findViewById(R.id.txtManageCircleHeader));
            txtManageCircle.setText(getString(R.string.google_calendar_list_text));
            mList.addHeaderView(header);
            mList.setAdapter(mAdapter);
        }

        // Both are cleared so a reload replaces the rows instead of appending to them.
        mAdapter.clear();
        calendarItems.clear();

        if(isGoogle) {
            // Reads the bean chosen by isGoogle; onLoadData must have stored it first.
            for (GoogleLinkableCalendarBean c : googleCredentialBean.getLinkable()) {
                calendarItems.add(new LinkableCalendarBean(c));
            }
        } else {
            for (OutlookLinkableCalendarBean c : outlookCredentialBean.getLinkable()) {
                calendarItems.add(new LinkableCalendarBean(c));
            }
        }

        mAdapter.addAll(calendarItems);
        setCounter();

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header row yields a null item through the header-wrapping adapter, so the
                // null check skips header clicks.
                Object item = parent.getAdapter().getItem(position);

                if (null != item) {
                    LinkableCalendarBean g = (LinkableCalendarBean) item;
                    // Linked calendars cannot be toggled.
                    if (!g.isLinked() ) {
                        g.setChecked(!g.isChecked()); // Reverse the state
                        CheckBox chkBox = (CheckBox) view.findViewById(R.id.chkCalendar);
                        // The checkbox is flipped in place so the row updates without a rebind;
                        // getView sets it from the bean, so both stay in step.
                        chkBox.setChecked(!chkBox.isChecked());
                        setCounter();
                    }
                }
            }
        });
    }

    /**
     * Shows the count when it is positive and hides the send control otherwise; e.g. 3 shows "3",
     * and 0 hides the container so an empty selection cannot be sent.
     */
    private void manageCounter(int nbr) {

        if (nbr > 0) {
            TextView txtCount = (TextView) conCount.findViewById(R.id.txtCount);
            String lbl = String.valueOf(nbr);
            txtCount.setText(lbl);

            conCount.setVisibility(View.VISIBLE);
        } else {
            conCount.setVisibility(View.GONE);
        }
    }

    /**
     * Queues selectcalendar with the stored credential id and selectedCalendars, then runs the
     * request through RequestWithDialog with ongoing and success messages and finishOnSuccess set.
     */
    private void sendList() {
        IApiClientRequest stub = ApiClientRequestFactory.newRequest();

        if(isGoogle) {
            stub.getStub(IGoogleApiFutured.class).selectcalendar(googleCredentialBean.getCredentialId(), selectedCalendars);
        } else {
            stub.getStub(IOutlookApiFutured.class).selectcalendar(outlookCredentialBean.getCredentialId(), selectedCalendars);
        }

        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                Intent rc = new Intent();
                // Marks the result as OK for the activity that started this one.
                setResult(RESULT_OK, rc);
            }

            @Override
            public void onException(Exception exception) {
                // do nothing
            }
        };

        RequestWithDialog.getBuilder().messageOngoing().messageSuccess().callback(callback).finishOnSuccess(true).build().doIt(this, stub);
    }

    /**
     * Recounts from scratch on every call. E.g. A checked and unlinked, B checked but linked, C
     * unchecked gives selectedCalendars [A's id] and a count of 1.
     */
    public void setCounter() {
        int i = 0;

        selectedCalendars.clear();

        for (LinkableCalendarBean g : this.calendarItems) {
            if (g.isChecked() && !g.isLinked()) {
                selectedCalendars.add(g.getExternalCalendarId());
                i = i + 1;
            }
        }

        manageCounter(i);
    }
}
