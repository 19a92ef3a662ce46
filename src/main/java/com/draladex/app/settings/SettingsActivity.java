/*
 * Hosts the settings screen: when the DataActivity loading cycle completes, it places a
 * SettingsListFragment into the conList container. It also owns the logout flow, reachable from
 * the toolbar action and from the list's bottom row. When the list header is tapped, it opens the
 * member editor for the logged-in account. Once logout is confirmed, mLoggingOut stops later load
 * requests from reporting completion, so the list is not rebuilt.
 */
package com.draladex.app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.logout.LogoutHelper;
import com.draladex.app.member.edit.MemberEditActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.SettingsBinding;
import com.draladex.util.BitmapUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.dialog.SafeProgressDialog;

public class SettingsActivity extends DataActivity {

	private SettingsBinding mBinding;

	@Override
	protected boolean isHomeDrawer() {
		return true;
	}

	@Override
	protected boolean wantLoadingPane() {
		return true;
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		mBinding = DataBindingUtil.setContentView(thiz, R.layout.settings);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.SETTINGS));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		int id = R.menu.settings;
		getMenuInflater().inflate(id, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.action_logout);
		if(item != null) {
			// The logout icon is tinted with actionBar_button_icon each time the menu is prepared.
			int color = ActivityCompat.getColor(thiz, R.color.actionBar_button_icon);
			item.setIcon(BitmapUtil.getTintedDrawableWithColor(item.getIcon(), color));
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_logout) {
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_DISCONNECT_ICON));
			onLogout();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Called from the options menu and from the adapter's bottom row; nothing happens until the
	 * user confirms.
	 */
	protected void onLogout() {
		new AlertDialog.Builder(thiz)
				.setTitle(R.string.Wall_menu_logout)
				.setMessage(R.string.Wall_dialogMessage_logout)
				.setNegativeButton(R.string.common_cancel, null)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// show a modal progress
						mLoggingOut = true;
						SafeProgressDialog progress = new SafeProgressDialog(thiz);
						progress.setIndeterminate(true);
						progress.setMessage(getString(R.string.Wall_toast_loggingOut));
						// Not cancelable, so the user cannot return to the screen while
						// LogoutHelper runs.
						progress.setCancelable(false);
						progress.show();

						LogoutHelper.get().logout();
					}
				})
				.show();
	}

	/**
	 * Set when logout is confirmed and not cleared in this class; onLoadData checks it.
	 */
	protected boolean mLoggingOut;

	@Override
	public void onLoadData(CacheControl cacheControl) {
		// Skips notifyDataLoaded during logout, so onDataLoaded does not swap in a new list.
		if (mLoggingOut) {
			return;
		}
		notifyDataLoaded();
	}

	@Override
	public void onDataLoaded() {
		// commitAllowingStateLoss lets the replace run even after the activity state has been
		// saved, instead of throwing IllegalStateException.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.conList, new SettingsListFragment())
				.commitAllowingStateLoss();
	}

	/**
	 * Triggered from the list header; passes the logged-in account id from app preferences to
	 * MemberEditActivity through IntentUtil.setId.
	 */
	protected void onLoggedInMemberClicked() {
		Intent intent = new Intent(thiz, MemberEditActivity.class);
		Long id = AppPrefsHelper.get(this).getLoggedAccountId();
		IntentUtil.setId(intent, id);
		startActivity(intent);
	}
}
