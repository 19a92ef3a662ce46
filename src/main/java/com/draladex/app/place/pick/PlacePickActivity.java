/*
 * Hosts the place picker for an event and returns the user's choice to the caller. Startup reads
 * the event color and location text from the launching intent. It tints the title, up arrow,
 * action bar and status bar, then installs the pick fragment in the content container. After the
 * views are set up, a task fetches a recent device location and hands it to the fragment. The
 * fragment reports back through the callbacks: a picked place or free text finishes with
 * RESULT_OK, while adding a place opens the editor and keeps this screen open.
 */
package com.draladex.app.place.pick;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.list.DataListActivity;
import com.draladex.app.place.edit.PlaceEditActivity;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EventUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.SimpleAsyncTask;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceTypeEnum;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class PlacePickActivity extends DataListActivity implements PlacePickCallbacks {

    public static final int RESULT_RESET = RESULT_FIRST_USER;

    private static final String PREFIX = PlacePickActivity.class.getName() + ".";
    public static final String EXTRA_PLACE_NAME = PREFIX + "EXTRA_PLACE_NAME";
    public static final String EXTRA_EVENT_WHERE = PREFIX + "EXTRA_EVENT_WHERE";

    private String eventColor;
    private String eventWhere;
    private PlacePickFragment placePickFragment;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The incoming extras use these plain keys, not the prefixed EXTRA_ constants that carry
        // the result.
        eventColor = intent.getStringExtra("EVENT_COLOR");
        eventWhere = intent.getStringExtra("EVENT_WHERE");

        if (getSupportActionBar() != null) {
            // A white span over the title's full length keeps the text and only changes its color.
            Spannable spannable = new SpannableString(getSupportActionBar().getTitle());
            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(spannable);
            Drawable upArrow;
            // Each API level range gets its own support-library back arrow. Both are tinted white
            // with SRC_ATOP, which keeps the arrow's shape and replaces its color.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, null);
            } else {
                upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, null);
            }
            upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_white, null), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        if (eventColor != null) {
            applyEventColor(eventColor);
        }
    }

    private void applyEventColor(String eventColor) {
        // EventUtil normalizes the stored color before parsing. The same int colors the action bar
        // and, from Lollipop on, the status bar, because setStatusBarColor exists only from API
        // 21.
        int colorEvent = Color.parseColor(EventUtil.getInstance().curateHexColor(this, eventColor));
        ColorDrawable cd = new ColorDrawable(colorEvent);
        getSupportActionBar().setBackgroundDrawable(cd);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(colorEvent);
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        setContentView(R.layout.base);
    }

    @Override
    protected void onInitFragments(FragmentTransaction ft) {
        // This forwards the fields set in onInit, so onInit must have run first or the fragment
        // receives nulls.
        placePickFragment = PlacePickFragment.newInstance(eventColor, eventWhere, false);
        ft.replace(android.R.id.content, placePickFragment);
    }

    @Override
    protected void onPostInitViews(Bundle savedInstanceState) {
        // The first callback stores the location in the AtomicReference and the second reads it
        // back, so no field is needed. The lookup is passed 10 seconds as its time argument.
        final AtomicReference<Location> location = new AtomicReference<>();
        new SimpleAsyncTask(this, () -> {
            location.set(LocationUtil.getRecentLocation(this, 10L, TimeUnit.SECONDS));
        }, result -> {
            // This goes through getPlacePickFragment, so a fragment held only by the fragment
            // manager is still reached.
            getPlacePickFragment().setCurrentLocation(location.get());
        }).execute();
    }

    private PlacePickFragment getPlacePickFragment() {
        // When the field is null, this looks up the fragment in the content container and caches
        // it.
        if (placePickFragment == null) {
            placePickFragment = (PlacePickFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        return placePickFragment;
    }

    @Override
    public void onPlacePicked(IPlace place) {
        Intent intent = new Intent();
        // The caller receives the place's identity through IntentUtil and its name under
        // EXTRA_PLACE_NAME.
        IntentUtil.setId(intent, place);
        intent.putExtra(EXTRA_PLACE_NAME, place.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCustomPlacePicked(String pickedCustom) {
        Intent intent = new Intent();
        // Free text comes back only under EXTRA_EVENT_WHERE, with no place id, so the present
        // extra tells the two outcomes apart.
        intent.putExtra(EXTRA_EVENT_WHERE, pickedCustom);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAddPlaceClick(PlaceTypeEnum type) {
        // The editor is started without requesting a result and without finishing, so the user
        // comes back to this picker afterwards.
        Intent placeEditIntent = new Intent(this, PlaceEditActivity.class);
        placeEditIntent.putExtra(PlaceEditActivity.EXTRA_PLACE_TYPE, type);
        startActivity(placeEditIntent);
    }

    @Override
    public void onPlaceListHeaderClick() {
    }

}
