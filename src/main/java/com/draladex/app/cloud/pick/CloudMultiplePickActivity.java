/*
 * Runs a cloud media pick in stages. onLoadData fetches the account state, and its callback
 * records whether video is allowed before calling notifyDataLoaded, after which onDataLoaded
 * creates the grid with that flag. Each selection change from the grid refreshes the confirm
 * button's badge and enabled state, and confirm copies the grid's selection into the result. A
 * lost Verizon session sends the user to log in and reloads the grid on success; any other lost
 * session, or a cancelled login, ends the pick.
 */
package com.draladex.app.cloud.pick;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.cloud.settings.verizon.VerizonCloudLoginActivity;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.premium.Features;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CloudTypeEnum;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.BitmapUtil;
import com.draladex.util.media.Media;
import com.draladex.util.ui.CheatSheet;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks media from a cloud account (EXTRA_CLOUD_TYPE) and returns them as an ArrayList<Media>
 * under EXTRA_RESULTS with RESULT_OK. The grid fragment in android.R.id.content holds the
 * selection; videos can be picked only when the account's premium allows them.
 */
public class CloudMultiplePickActivity extends DataActivity implements CloudMultiplePickCallbacks {

    /**
     * The class-name prefix keeps these extra keys from clashing with keys that other components
     * put in the same intent.
     */
    private static final String PREFIX = CloudMultiplePickActivity.class.getName() + ".";
    public static final String EXTRA_CLOUD_TYPE = PREFIX + "EXTRA_CLOUD_TYPE"; // CloudTypeEnum
    public static final String EXTRA_RESULTS = PREFIX + "EXTRA_RESULTS"; // ArrayList<Media>

    private static final int REQUEST_CLOUD_VERIZON_LOGIN = 0;

    private CloudTypeEnum mCloudType;
    /**
     * The flag is written only in the load callback and passed to the grid only when the grid is
     * created, so a later change does not reach a grid that already exists.
     */
    private boolean mPremiumVideoAvailable;
    private CloudMultiplePickGridFragment mCloudMultiplePickGridFragment;

    /**
     * Both fields mirror the grid's last reported selection and are read in onPrepareOptionsMenu.
     * They start at false and 0, so the confirm button stays disabled until the grid reports a
     * selection.
     */
    private boolean mConfirmEnabled;
    private int mSelectionCount;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // This is null when the extra is missing; onNeedCloudAuthentication then finishes instead
        // of opening a login, because null is not VERIZON.
        mCloudType = (CloudTypeEnum) getIntent().getSerializableExtra(EXTRA_CLOUD_TYPE);
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // Loads the account state only to learn whether premium video is available before the grid
        // is built.
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResult<AccountStateBean> accountState = DataAccessFactory.getDataAccess().getAccountState(request, cacheControl);
        request.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean result) {
                // With a null result the callback returns without reading the account state or
                // calling notifyDataLoaded, so the grid is not built.
                if (result == null) {
                    return;
                }
                mPremiumVideoAvailable = accountState.getCurrent().getPremium().isVideoAvailable();
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception ex) {
                onLoadDataException(ex);
            }
        });
        request.doIt();
    }

    @Override
    public void onDataLoaded() {
        getCloudMultiplePickGridFragment();
    }

    /**
     * Looks up the container first so a fragment restored after recreation is reused instead of a
     * second one being added.
     */
    private CloudMultiplePickGridFragment getCloudMultiplePickGridFragment() {
        if (mCloudMultiplePickGridFragment == null) {
            mCloudMultiplePickGridFragment = (CloudMultiplePickGridFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (mCloudMultiplePickGridFragment == null) {
                mCloudMultiplePickGridFragment = CloudMultiplePickGridFragment.newInstance(null, new ArrayList<Media>(), mPremiumVideoAvailable, mCloudType);
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(android.R.id.content, mCloudMultiplePickGridFragment);
                // commitAllowingStateLoss lets the add run even after the activity state is saved,
                // for example when the load ends in the background. If that add is lost with the
                // state, the next call finds no fragment and adds a new one.
                transaction.commitAllowingStateLoss();
            }
        }
        return mCloudMultiplePickGridFragment;
    }

    // menu
    // --------------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.media_multiple_pick, menu);
        // Cloud media come from one list: there is no album to pick.
        menu.findItem(R.id.action_albumPick).setVisible(false);

        final MenuItem menuItem = menu.findItem(R.id.action_confirm);
        final View actionView = MenuItemCompat.getActionView(menuItem);
        CheatSheet.setup(actionView, menuItem.getTitle());
        ((ImageView) actionView.findViewById(R.id.imgIcon)).setImageDrawable(menuItem.getIcon());
        // The confirm item uses a custom action view, so taps land on the view. Routing them
        // through performIdentifierAction makes onOptionsItemSelected handle them like a normal
        // item tap.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.performIdentifierAction(menuItem.getItemId(), 0);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem confirmMenu = menu.findItem(R.id.action_confirm);
        confirmMenu.setEnabled(mConfirmEnabled);
        final View actionView = MenuItemCompat.getActionView(confirmMenu);
        final TextView txtBadge = actionView.findViewById(R.id.txtBadge);
        final ImageView imageView = actionView.findViewById(R.id.imgIcon);
        // With no selection the icon shows the disabled check and the badge is hidden. With three
        // items picked, for example, the icon becomes a tinted check with the badge reading 3.
        if (mSelectionCount == 0) {
            txtBadge.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.drawable.common_check_disabled_24dp);
        } else {
            imageView.setImageDrawable(BitmapUtil.getTintedDrawable(thiz, R.drawable.common_check_24dp, R.color.actionBar_button_icon));
            txtBadge.setVisibility(View.VISIBLE);
            txtBadge.setText(String.valueOf(mSelectionCount));
            txtBadge.setTextColor(ResourcesCompat.getColor(getResources(), R.color.actionBar_button_icon, null));
        }
        // The item and its action view are enabled separately: the action view receives the taps,
        // so disabling only the item would leave the button clickable.
        actionView.setEnabled(mConfirmEnabled);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            onConfirm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onConfirm() {
        final List<Media> selectedMediaList = getCloudMultiplePickGridFragment().getSelectedMediaList();
        // The result holds a copy, so later changes to the grid's list do not alter it. ArrayList
        // is Serializable, which this putExtra overload needs.
        final ArrayList<Media> results = new ArrayList<Media>(selectedMediaList);
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULTS, results);
        setResult(RESULT_OK, intent);
        finish();
    }

    // grid events
    // --------------------------------------------------------------------------

    @Override
    public void onSelectionChanged(List<Media> selectedMediaList) {
        // supportInvalidateOptionsMenu makes onPrepareOptionsMenu run again, which redraws the
        // badge and enabled state from these two fields.
        mConfirmEnabled = !selectedMediaList.isEmpty();
        mSelectionCount = selectedMediaList.size();
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onSuggestPremium() {
        suggestPremium(Features.Feature.VIDEO);
    }

    @Override
    public void onNeedCloudAuthentication() {
        // The cloud session is gone: the stored login no longer holds, so the user logs in again
        // and the grid reloads afterwards.
        if (mCloudType == CloudTypeEnum.VERIZON) {
            // The stored Verizon login flag is cleared before the login screen opens, so the
            // account is not treated as logged in if the user leaves without logging in.
            AppPrefsHelper.get(this).putIsVerizonLogged(false);
            startActivityForResult(new Intent(thiz, VerizonCloudLoginActivity.class), REQUEST_CLOUD_VERIZON_LOGIN);
        } else {
            // Other cloud types get no login screen here: the pick ends without setResult, so the
            // caller sees RESULT_CANCELED.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLOUD_VERIZON_LOGIN) {
            if (resultCode == RESULT_OK) {
                // The grid reloads with CACHE_AND_NETWORK_FORCE only after a successful login; a
                // cancelled or failed login ends the pick.
                getCloudMultiplePickGridFragment().requestLoadData(CacheControl.CACHE_AND_NETWORK_FORCE);
            } else {
                finish();
            }
        }
    }
}
