/*
 * Shows and edits one calendar passed in the intent, optionally with the family member who shared
 * it. The screen covers the title bar, a colour grid, a sharing switch with a member list,
 * sub-calendars, iCal link actions and disconnecting the calendar. onInit reads mCalendar and
 * member from the intent, and onInitViews needs both. onLoadData fetches the extended family list,
 * the logged account and the iCal URL on one cache request. onDataLoaded then builds the share
 * list from the fields that request filled. Edits are kept on the mCalendar bean and sent to the
 * server only when back is pressed, together with a calendar list reload.
 */
package com.draladex.app.event.browse.rightmenu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.CalendarListAdapterCallbacks;
import com.draladex.appwidget.CalendarMonthWidgetProvider;
import com.draladex.appwidget.CalendarWidgetProvider;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.CalendarDetailsBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EventUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.StringUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implementing CalendarListAdapterCallbacks lets the sub-calendar adapter call onCalendarChecked
 * and shouldShowArrowDetails on this activity.
 */
public class CalendarDetailActivity extends DataActivity implements CalendarListAdapterCallbacks {


    ///////////////////////
    // Data members
    CalendarBean mCalendar;

    /**
     * Set from the result of onLoadData's request and handed to the share list adapter in
     * onDataLoaded.
     */
    IExtendedFamily mFamily;

    /**
     * Binding for the calendar_details layout, created in onInitViews; every view here is reached
     * through it.
     */
    CalendarDetailsBinding mBinding;

    /**
     * Members of mFamily, filled by onLoadData and filtered in onDataLoaded before they reach the
     * share list.
     */
    private Set<? extends IExtendedFamilyMember> members;

    /**
     * Current iCal link, or null when there is none; the load, generate and stop-sharing paths
     * write it, and the copy and send buttons read it.
     */
    String mICalUrl;

    /**
     * Kept as a cache result so onDataLoaded can read the logged account id after the request has
     * completed.
     */
    private CacheResult<IAccount> loggedAccount;

    /**
     * Share list adapter, replaced on every onDataLoaded; it stays null until the first load,
     * which is why the switch listener and onBackPressed test it.
     */
    private CalendarShareListAdapter adapter;
    /**
     * Member who shared this calendar, taken from the intent; null when no sharer was passed.
     */
    IExtendedFamilyMember member;

    /**
     * Reads the intent extras and styles the action bar: white title, white subtitle and a back
     * arrow tinted white.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        mCalendar = (CalendarBean) getIntent().getSerializableExtra("calendar");
        member = (IExtendedFamilyMember) getIntent().getSerializableExtra("member");


        // Title + setHomeAsUp (back icon)
        if (getSupportActionBar() != null && mCalendar != null) {
            SpannableString titleSs = new SpannableString(StringUtil.notNull(mCalendar.getName()));
            // The span covers the whole text, from 0 to its length, so every character is white.
            titleSs.setSpan(new ForegroundColorSpan(Color.WHITE), 0, titleSs.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString subtitleSs = new SpannableString(StringUtil.notNull(mCalendar.getSubtitle()));
            if (member != null) {
                // With a sharer, the subtitle becomes the formatted string built from the calendar
                // subtitle and the member's first name, and it replaces the plain subtitle.
                subtitleSs = new SpannableString(getString(R.string.calendar_type_sharedby_member, mCalendar.getSubtitle(),
                        member.getFirstName()));
            }
            subtitleSs.setSpan(new ForegroundColorSpan(Color.WHITE), 0, subtitleSs.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            getSupportActionBar().setTitle(titleSs);
            // The subtitle is shown only when the calendar's meta id type is neither
            // extCalendarGoogle nor extCalendarOutlook.
            if (mCalendar.getMetaId().getType() != MetaIdTypeEnum.extCalendarGoogle &&
                mCalendar.getMetaId().getType() != MetaIdTypeEnum.extCalendarOutlook)
                getSupportActionBar().setSubtitle(subtitleSs);
            Drawable drawable;

            // Below API 23 a different back-arrow drawable resource is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                drawable = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, null);
            } else {
                drawable = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, null);
            }
            // SRC_ATOP paints the white colour over the arrow's opaque pixels and keeps its shape.
            drawable.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_white, null), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.calendar_details);
        mBinding.recyclerShare.setNestedScrollingEnabled(false);
        mBinding.recycler.setNestedScrollingEnabled(false);
        // The sharer text is written into the bean itself, so the binding shows it and the same
        // bean later goes to calupdate in onBackPressed.
        if (member != null) {
            mCalendar.setSubtitle(getString(R.string.calendar_type_sharedby_member, mCalendar.getSubtitle(),
                    member.getFirstName()));
        }
        // The sub-calendar list gets a layout manager and adapter only when the calendar has
        // children; applyCalendarColor tests the same condition before touching that adapter.
        if (mCalendar.getCalendars() != null && mCalendar.getCalendars().size() > 0) {
            ArrayList<CalendarBean> subs = new ArrayList<>(mCalendar.getCalendars());
            mBinding.recyclerSubCalendars.setLayoutManager(new LinearLayoutManager(thiz, RecyclerView.VERTICAL, false));
            mBinding.recyclerSubCalendars.setAdapter(new SubCalendarsAdapter(mFamily, this, subs, false, this));
        }
        mBinding.setCalendar(mCalendar);
        // The sharing switch takes the calendar's state before its listener is set, so that the
        // listener does not turn a calendar shared with some members into one shared with all.
        mBinding.executePendingBindings();
        // Hides or shows the share-with block and its status text, then passes the new state to
        // the share adapter if one exists yet.
        mBinding.swiSharingCategory.setOnCheckedChangeListener((buttonView, visible) -> {
            if (!visible) {
                mBinding.conShareWith.setVisibility(View.GONE);
                mBinding.txtSharedStatusInfo.setText(R.string.calendar_private);
            } else {
                mBinding.conShareWith.setVisibility(View.VISIBLE);
                mBinding.txtSharedStatusInfo.setText(R.string.calendar_shared);
            }
            if (adapter != null)
                adapter.setSharedToAll(visible);
        });
        mBinding.recyclerShare.setLayoutManager(new LinearLayoutManager(thiz, RecyclerView.VERTICAL, false));
        // The number of grid columns comes from the calendar_details_grid_size integer resource.
        mBinding.recycler.setLayoutManager(new GridLayoutManager(thiz, getResources().getInteger(R.integer.calendar_details_grid_size)));

        mBinding.recycler.setAdapter(new ColorAdapter(getResources().getIntArray(R.array.color_list)));
        // Disconnect: after confirmation, the delete and a network reload of the calendar list run
        // on one request behind a loading dialog, and the calendar widgets are refreshed for the
        // current family scope.
        mBinding.btnDelete.setOnClickListener(v ->
                new AlertDialog.Builder(thiz)
                        .setTitle(R.string.Wall_menu_logout)
                        .setMessage(R.string.event_disconnect_calendar)
                        .setNegativeButton(R.string.common_cancel, null)
                        .setPositiveButton(R.string.Wall_menu_logout, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                IApiClientRequest request = ApiClientRequestFactory.newRequest();
                                CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
                                DataAccess dataAccess = DataAccessFactory.getDataAccess();

                                // calDelete is registered on the same request before the list
                                // reload, so both are carried by the single doIt below.
                                request.getStub(IEventApiFutured.class).calDelete(mCalendar.getMetaId());

                                dataAccess.getCalendarList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
                                RequestWithDialog.getBuilder().finishOnSuccess(true).messageOngoing(R.string.common_loading).build()
                                        .doIt(thiz, cacheRequest);
                                CalendarWidgetProvider.refreshWidgets(getApplicationContext(), MultiFamilyManager.get().getFamilyScope());
                                CalendarMonthWidgetProvider.Refresh.refreshWidget(getApplicationContext(), -1, MultiFamilyManager.get().getFamilyScope());

                            }
                        })
                        .show());

        // When the bean has no colour, applyCalendarColor is not called here.
        if (mCalendar.getColor() != null) {
            applyCalendarColor();
        }

        // Generating a link logs the tap event and then fetches the URL through getICalLink.
        mBinding.txtICalGenerate.setOnClickListener(v -> {
            AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_ICAL));
            getICalLink();
        });

        // Regenerating goes through the same getICalLink, but only after the user confirms in a
        // dialog.
        mBinding.btnICAlRefresh.setOnClickListener(v -> {
            new AlertDialog.Builder(thiz)
                    .setTitle(R.string.calendar_ical_regenerate_title)
                    .setMessage(R.string.calendar_ical_regenerate_content)
                    .setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.calendar_ical_regenerate_btn, (dialog, which) -> {
                        getICalLink();
                    }).show();
        });
        // Puts the URL on the clipboard as plain text labelled iCalUrl and shows a green
        // confirmation snackbar.
        mBinding.btnICalCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("iCalUrl", mICalUrl);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            broadCastSnackBarText(getString(R.string.calendar_ical_copy_confirmation), thiz, R.color.draladex_green);
        });

        // Offers the URL to other apps through the system chooser, as plain text.
        mBinding.btnICalSend.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, mICalUrl);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getString(R.string.calendar_ical_send_title)));
        });

        // Stop sharing: cancel is the neutral button and the stop action is the negative one. Its
        // text is turned red through getButton, which an AlertDialog can only do after show().
        mBinding.btnICalDelete.setOnClickListener(v -> {
            new AlertDialog.Builder(thiz)
                    .setTitle(R.string.calendar_ical_stop_sharing_title)
                    .setMessage(R.string.calendar_ical_stop_sharing_content)
                    .setNeutralButton(R.string.common_cancel, null)
                    .setNegativeButton(R.string.calendar_ical_stop_sharing_btn, (dialog, which) -> {
                        IApiClientRequest request = ApiClientRequestFactory.newRequest();
                        CacheRequest aCacheRequest = DataAccessFactory.newCacheRequest(request);
                        // Asks the server over the network to remove the iCal URL; the callback
                        // reads this result once the request has finished.
                        final CacheResult<Boolean> iCalDeleted = DataAccessFactory.getDataAccess()
                                .removeIcalUrl(aCacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
                        aCacheRequest.addCallback(new IFutureCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean aFromNetwork) {
                                if (aFromNetwork == null) {
                                    return;
                                }
                                // Records whether the answer came from the network before the
                                // screen is updated.
                                setResultIsFromNetwork(aFromNetwork);
                                //The action was successful. remove the url from the screen
                                if (iCalDeleted != null && iCalDeleted.getCurrent()) {
                                    mICalUrl = null;
                                    mBinding.setICalUrl(null);
                                    notifyDataLoaded();
                                }
                            }

                            @Override
                            public void onException(Exception aException) {
                                onLoadDataException(aException);

                            }
                        });
                        aCacheRequest.doIt();
                    }).show().getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_red, null));
        });
        // Picks the "generate" footer text when no URL is known and the "generated" one otherwise.
        mBinding.txtICalFooter.setText(mICalUrl == null ? R.string.calendar_generate_ical_footer : R.string.calendar_generated_ical_footer);
    }

    /**
     * Fetches the iCal URL over the network, with true as the last argument where onLoadData
     * passes false. On success it stores and binds the URL and calls notifyDataLoaded; on failure
     * it goes to onLoadDataException.
     */
    private void getICalLink() {
        CacheRequest aCacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResult<String> iCalUrl = DataAccessFactory.getDataAccess()
                .getIcalVisibleUrl(aCacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), true);
        aCacheRequest.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean aFromNetwork) {
                if (aFromNetwork == null) {
                    return;
                }
                setResultIsFromNetwork(aFromNetwork);
                mICalUrl = iCalUrl.getCurrent();
                mBinding.setICalUrl(mICalUrl);
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception aException) {
                onLoadDataException(aException);

            }
        });
        aCacheRequest.doIt();
    }

    @Override
    protected void onResume() {
        // A page-view event is logged on every resume, not only the first.
        super.onResume();
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.CALENDAR_PARAMETER));
    }

    /**
     * Back saves the edited calendar instead of leaving at once. super.onBackPressed is not
     * called; closing is left to the RequestWithDialog built with finishOnSuccess(true).
     */
    @Override
    public void onBackPressed() {
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        // With sharing on, the adapter's all-members flag and selected ids are copied to the bean;
        // if there is no adapter yet, the bean keeps its loaded values. With sharing off, the bean
        // is set to not shared with all and to an empty member set.
        if (mBinding.swiSharingCategory.isChecked()) {
            if (adapter != null) {
                mCalendar.setSharedToAll(adapter.getSharedToAll());
                mCalendar.setSharedMemberIds(adapter.getSelectedIds());
            }
        } else {
            mCalendar.setSharedToAll(false);
            mCalendar.setSharedMemberIds(new HashSet<>());
        }
        // A colour equal to the flavour's default, compared ignoring case, is replaced by the
        // "$empty" marker before the bean is sent.
        if (mCalendar.getColor() != null
                && mCalendar.getColor().equalsIgnoreCase(EventUtil.getInstance().getFlavorDefaultColorAsString(this)))
            mCalendar.setColor("$empty");

        // The update is registered before the calendar list reload on the same request, and both
        // run in the single doIt that follows.
        request.getStub(IEventApiFutured.class).calupdate(mCalendar);
        dataAccess.getCalendarList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
        RequestWithDialog.getBuilder().finishOnSuccess(true).messageOngoing(R.string.common_loading).build()
                .doIt(thiz, cacheRequest);
    }

    /**
     * Paints the action bar and status bar with the calendar colour. Only strings containing "#"
     * are parsed; anything else falls back to common_primary.
     */
    private void applyCalendarColor() {
        int cal_color;
        if (mCalendar.getColor() != null && mCalendar.getColor().contains("#"))
            cal_color = Color.parseColor(mCalendar.getColor());
        else
            cal_color = ResourcesCompat.getColor(getResources(), R.color.common_primary, null);

        ColorDrawable colorDrawable
                = new ColorDrawable(cal_color);
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        getWindow().setStatusBarColor(cal_color);
        // The sub-calendar adapter exists only under this same condition, set in onInitViews. It
        // is refreshed so the sub rows are redrawn after the colour click recoloured their beans.
        if (mCalendar.getCalendars() != null && mCalendar.getCalendars().size() > 0)
            mBinding.recyclerSubCalendars.getAdapter().notifyDataSetChanged();

    }

    /**
     * Grid of colour swatches from the color_list array. The swatch equal to the calendar colour
     * shows a check mark, and a click writes that colour to the calendar and to every
     * sub-calendar.
     */
    private class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
        int[] COLORS;

        ColorAdapter(int[] colors) {
            COLORS = colors;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_choose, parent, false));
        }

        public int getItem(int position) {
            return COLORS[position];
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int color = getItem(position);
            // Each bind tints a fresh white circle drawable; DrawableCompat.wrap makes setTint
            // work on older API levels.
            Drawable drawable = getResources().getDrawable(R.drawable.shape_circle_filled_white);
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, color);
            holder.color.setImageDrawable(drawable);
            // The stored string is parsed for the comparison. "#1E88E5" parses to 0xFF1E88E5, so
            // it matches only an array entry with exactly that value, alpha included.
            if (mCalendar.getColor() != null && mCalendar.getColor().contains("#")
                    && Color.parseColor(mCalendar.getColor()) == color)
                holder.check.setVisibility(View.VISIBLE);
            else
                holder.check.setVisibility(View.GONE);
            holder.color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mask drops the alpha and %06X prints six upper-case hex digits. For
                    // example, 0xFF1E88E5 & 0xFFFFFF = 0x1E88E5, which gives "#1E88E5". The
                    // position is read from the holder at click time, not captured at bind time.
                    mCalendar.setColor(String.format("#%06X", (0xFFFFFF & getItem(holder.getAdapterPosition()))));
                    if (mCalendar.getCalendars() != null && mCalendar.getCalendars().size() > 0) {
                        for (CalendarBean subCal : mCalendar.getCalendars()) {
                            subCal.setColor(String.format("#%06X", (0xFFFFFF & getItem(holder.getAdapterPosition()))));
                        }
                    }
                    // The full rebind moves the check mark to the swatch just picked.
                    notifyDataSetChanged();
                    applyCalendarColor();
                }
            });
        }

        @Override
        public int getItemCount() {
            return COLORS.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView color;
            ImageView check;

            ViewHolder(View itemView) {
                super(itemView);
                color = (ImageView) itemView.findViewById(R.id.imgCalendarColor);
                check = (ImageView) itemView.findViewById(R.id.checkbox);
            }
        }
    }

    /**
     * Registers three lookups on one cache request, using the caller's cache mode; the single
     * callback runs only after all of them have completed.
     */
    @Override
    public void onLoadData(CacheControl aCacheControl) {
        CacheRequest cacheLoad = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        final CacheResult<List<IExtendedFamily>> extendedFamilyList = dataAccess.getExtendedFamilyList(cacheLoad,
                aCacheControl);
        this.loggedAccount = dataAccess.getLoggedAccount(cacheLoad, aCacheControl);
        final CacheResult<String> iCalUrl = dataAccess
                .getIcalVisibleUrl(cacheLoad, aCacheControl, MultiFamilyManager.get().getFamilyScope(), false);

        cacheLoad.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean aFromNetwork) {
                //a data was loaded
                if (aFromNetwork == null) {
                    return;
                }

                // From network ?
                setResultIsFromNetwork(aFromNetwork);

                // FamilyUtil picks the current family from the loaded list, and its members and
                // the iCal URL are stored for onDataLoaded.
                mFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamilyList.getCurrent());
                members = mFamily.getExtendedFamilyMembers();
                mICalUrl = iCalUrl.getCurrent();
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception aException) {
                onLoadDataException(aException);
            }
        });
        cacheLoad.doIt();
    }

    /**
     * Builds the share list from the family members minus the logged account. A null entry is put
     * at index 0 ahead of the members, and the bean's own shared-id set is handed to the adapter,
     * not a copy.
     */
    @Override
    public void onDataLoaded() {
        List<IExtendedFamilyMember> l = new ArrayList<>();
        for (IExtendedFamilyMember ext : members) {
            // Members are skipped by comparing account ids with equals, so only the logged user's
            // own entry is left out.
            if (!ext.getAccountId().equals(this.loggedAccount.getCurrent().getAccountId()))
                l.add(ext);
        }
        l.add(0, null);
        if (mCalendar.getSharedMemberIds() != null)
            mCalendar.getSharedMemberIds().remove(this.loggedAccount.getCurrent().getAccountId());
        mBinding.setCalendar(mCalendar);
        mBinding.setICalUrl(mICalUrl);
        // On a reload, the previous adapter's all-members flag is kept so the user's toggle
        // survives; on the first load the bean's flag is used, with null treated as false.
        adapter = new CalendarShareListAdapter(l, mFamily,
                mCalendar.getSharedMemberIds() != null ? (HashSet) mCalendar.getSharedMemberIds() : new HashSet<>(),
                adapter != null ? Boolean.TRUE.equals(adapter.getSharedToAll())
                        : (mCalendar.isSharedToAll() != null && mCalendar.isSharedToAll()), false
        );
        mBinding.recyclerShare.setAdapter(adapter);
    }

    /**
     * Runs on a plain background thread because the request is executed with doItAndGet there.
     * Failures are only logged as warnings.
     */
    @Override
    public void onCalendarChecked(CalendarBean calendar) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                IApiClientRequest aApiRequest = ApiClientRequestFactory.newRequest();
                CacheRequest request = DataAccessFactory.newCacheRequest(aApiRequest);
                DataAccess dataAccess = DataAccessFactory.getDataAccess();
                // The parent is always marked activated on the bean, but it is sent to the server
                // only when the checked sub-calendar is activated. The sub-calendar is always
                // sent, followed by a list reload.
                mCalendar.setActivated(true);
                if (calendar.isActivated()) {
                    IEventApiFutured apiFutured = aApiRequest.getStub(IEventApiFutured.class);
                    apiFutured.calupdate(mCalendar);
                }
                aApiRequest.getStub(IEventApiFutured.class).calupdate(calendar);
                dataAccess.getCalendarList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());

                try {
                    request.doItAndGet();
                } catch (Exception e) {
                    Log.w(e, "Could not retrieve events");
                }
            }
        }.start();
    }

    /**
     * Answers false for this screen's sub-calendar rows.
     */
    @Override
    public boolean shouldShowArrowDetails() {
        return false;
    }
}
