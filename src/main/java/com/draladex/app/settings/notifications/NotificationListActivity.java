/*
 * Shows the user's per-type push notification switches and, on Android versions before API 26, a
 * notification ringtone chooser. onLoadData fetches a SettingsBean through a cache request, and
 * its callback stores the bean in mSettings. onDataLoaded then draws the switches from it and
 * shows the saved ringtone's title. Each toggle writes one flag into mSettings, sends the whole
 * bean through onSave and redraws the switches. The ringtone choice is kept only in local app
 * preferences, where the string "PREF_NOTIFICATION_RINGTONE_SILENT" stands for a silent choice,
 * which the code passes around as a null Uri.
 */
package com.draladex.app.settings.notifications;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.event.ReminderManager;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.core.future.IFutureCallback;

public class NotificationListActivity extends EditActivity {

	/**
	 * Passed to startActivityForResult and matched in onActivityResult to recognise the picker's
	 * reply.
	 */
	private static final int REQUEST_CODE_PICK_RINGTONE = 0;

	/**
	 * Stays null until the load callback sets it; toggles change it in place and onSave sends it
	 * whole, so neither may run before loading finishes.
	 */
	private SettingsBean mSettings;
	@BindView(R.id.swiMessages) protected SwitchCompat mSwiMessages;
	@BindView(R.id.conShouts) protected View mConShouts;
	@BindView(R.id.swiShouts) protected SwitchCompat mSwiShouts;
	@BindView(R.id.swiCheckins) protected SwitchCompat mSwiCheckins;
	@BindView(R.id.conPictures) protected View mConPictures;
	@BindView(R.id.conCheckin) protected View mConCheckin;
	@BindView(R.id.swiPictures) protected SwitchCompat mSwiPictures;
	@BindView(R.id.swiEvents) protected SwitchCompat mSwiEvents;
	@BindView(R.id.swiTasks) protected SwitchCompat mSwiTasks;
	@BindView(R.id.swiComments) protected SwitchCompat mSwiComments;
	@BindView(R.id.swiBestMoments) protected SwitchCompat mSwiBestMoments;
	@BindView(R.id.tvRingtoneGroup) protected TextView tvRingtoneGroup;
	@BindView(R.id.txtRingtoneName) protected TextView mTxtRingtoneName;
	@BindView(R.id.conRingtone) protected View mConRingtone;

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		// The layout must be set before ButterKnife.bind, because binding looks up every annotated
		// id in the activity's window.
		setContentView(R.layout.notification_list);
		ButterKnife.bind(this);
		setSaveVisible(false);
		// Below API 26 the ringtone row opens the picker; from API 26 the heading and the row are
		// hidden and no click listener is set.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			mConRingtone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startRingtonePicker();
				}
			});
		} else {
			tvRingtoneGroup.setVisibility(View.GONE);
			mConRingtone.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
	}

	/**
	 * Passing null detaches the listener from all eight switches, so setChecked calls made
	 * afterwards do not count as user edits.
	 */
	private void setSwitchesOnClickListener(@Nullable CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		mSwiMessages.setOnCheckedChangeListener(onCheckedChangeListener);
		mSwiShouts.setOnCheckedChangeListener(onCheckedChangeListener);
		mSwiCheckins.setOnCheckedChangeListener(onCheckedChangeListener);
		mSwiPictures.setOnCheckedChangeListener(onCheckedChangeListener);
		mSwiEvents.setOnCheckedChangeListener(onCheckedChangeListener);
		mSwiTasks.setOnCheckedChangeListener(onCheckedChangeListener);
		mSwiComments.setOnCheckedChangeListener(onCheckedChangeListener);
		mSwiBestMoments.setOnCheckedChangeListener(onCheckedChangeListener);
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		// The request object is built first so the callback can be attached to it before doIt
		// starts it.
		CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final CacheResult<SettingsBean> settingsBean = DataAccessFactory.getDataAccess().getSettingsUser(request, cacheControl);
		// Add some callback
		request.addCallback(new IFutureCallback<Boolean>() {

			@Override
			public void onException(Exception pException) {
				onLoadDataException(pException);
			}

			@Override
			public void onResult(Boolean pResult) {
				// A null result is ignored, so mSettings keeps its old value and no load
				// notification is sent.
				if (pResult != null) {
					mSettings = settingsBean.getCurrent();
					notifyDataLoaded();
				}
			}
		});
		// Started only after the callback is attached.
		request.doIt();
	}

	@Override
	public void onDataLoaded() {
		populateSwitches();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			String ringtoneUri = AppPrefsHelper.get(this).getNotificationRingTone();
			// With no stored preference, the system default notification sound is used, both for
			// the label here and as the picker's preselection.
			if (ringtoneUri == null) {
				ringtoneUri = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
			}
			// The silent marker becomes a null Uri, which updateRingtoneName shows as the silent
			// label.
			updateRingtoneName("PREF_NOTIFICATION_RINGTONE_SILENT".equals(ringtoneUri) ? null : Uri.parse(ringtoneUri));
		}
	}

	private void populateSwitches() {
		// setChecked fires onCheckedChanged, so without this detach, drawing the switches would
		// call onSave and then populateSwitches again, over and over.
		setSwitchesOnClickListener(null);
		// The global flag gates every switch: when it is false, each switch shows unchecked and
		// disabled whatever its own flag says; when both flags are null, notNull makes the switch
		// checked and enabled.
		final Boolean pushGlobal = notNull(mSettings.getPushGlobal());
		mSwiMessages.setChecked(pushGlobal && notNull(mSettings.getPushForMessage()));
		mSwiMessages.setEnabled(pushGlobal);
		mSwiShouts.setChecked(pushGlobal && notNull(mSettings.getPushForStatus()));
		mSwiShouts.setEnabled(pushGlobal);
		mSwiCheckins.setChecked(pushGlobal && notNull(mSettings.getPushForCheckin()));
		mSwiCheckins.setEnabled(pushGlobal);
		mSwiPictures.setChecked(pushGlobal && notNull(mSettings.getPushForPicture()));
		mSwiPictures.setEnabled(pushGlobal);
		mSwiEvents.setChecked(pushGlobal && notNull(mSettings.getPushForEvent()));
		mSwiEvents.setEnabled(pushGlobal);
		mSwiTasks.setChecked(pushGlobal && notNull(mSettings.getPushForTask()));
		mSwiTasks.setEnabled(pushGlobal);
		mSwiComments.setChecked(pushGlobal && notNull(mSettings.getPushForComment()));
		mSwiComments.setEnabled(pushGlobal);
		mSwiBestMoments.setChecked(pushGlobal && notNull(mSettings.getPushForBestMoment()));
		mSwiBestMoments.setEnabled(pushGlobal);

		// Listeners are attached again only after every switch shows the current bean.
		setSwitchesOnClickListener(mOnCheckedChangeListener);
	}

	/**
	 * A missing value counts as enabled: null and TRUE give true, and only FALSE gives false.
	 */
	private static boolean notNull(Boolean b) {
		if (b == null) {
			return true;
		} else {
			return b;
		}
	}

	private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The view id picks which flag to set and which analytics type to report; an id not in
			// the list changes nothing but still saves and redraws.
			final int itemId = buttonView.getId();
			switch (itemId) {
				case R.id.swiMessages:
					mSettings.setPushForMessage(isChecked);
					AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.NOTIF_EDIT, OrangeEvent.NotifType.MESSAGE, isChecked));
					break;
				case R.id.swiShouts:
					mSettings.setPushForStatus(isChecked);
					AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.NOTIF_EDIT, OrangeEvent.NotifType.POST_IT, isChecked));
					break;
				case R.id.swiCheckins:
					mSettings.setPushForCheckin(isChecked);
					AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.NOTIF_EDIT, OrangeEvent.NotifType.SHARE_LOCATION, isChecked));
					break;
				case R.id.swiPictures:
					mSettings.setPushForPicture(isChecked);
					AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.NOTIF_EDIT, OrangeEvent.NotifType.PICTURE, isChecked));
					break;
				case R.id.swiEvents:
					mSettings.setPushForEvent(isChecked);
					AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.NOTIF_EDIT, OrangeEvent.NotifType.EVENTS, isChecked));
					break;
				case R.id.swiTasks:
					mSettings.setPushForTask(isChecked);
					AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.NOTIF_EDIT, OrangeEvent.NotifType.TASKS, isChecked));
					break;
				case R.id.swiComments:
					mSettings.setPushForComment(isChecked);
					AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.NOTIF_EDIT, OrangeEvent.NotifType.COMMENT, isChecked));
					break;
				case R.id.swiBestMoments:
					mSettings.setPushForBestMoment(isChecked);
					AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.NOTIF_EDIT, OrangeEvent.NotifType.BEST_MOMENT, isChecked));
					break;
			}
			// The full bean is saved after each single toggle, and the switches are then redrawn
			// from mSettings so they follow the global flag.
			onSave();
			populateSwitches();
		}
	};

	private void startRingtonePicker() {
		// The picker lists notification sounds and offers both a silent entry and a default entry.
		final Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.notificationList_ringtone_title));
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
		String ringtoneUri = AppPrefsHelper.get(this).getNotificationRingTone();
		if (ringtoneUri == null) {
			ringtoneUri = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
		}
		// The current choice is preselected, and the silent marker is passed as a null existing
		// Uri.
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, "PREF_NOTIFICATION_RINGTONE_SILENT".equals(ringtoneUri) ? null : Uri.parse(ringtoneUri));
		startActivityForResult(intent, REQUEST_CODE_PICK_RINGTONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns here, before the result data is read, so the stored choice
		// stays as it was.
		switch (resultCode) {
			case Activity.RESULT_CANCELED:
				return;
		}
		switch (requestCode) {
			case REQUEST_CODE_PICK_RINGTONE:
				// A null picked Uri means the user chose silent, so it is stored as the silent
				// marker string rather than as a Uri.
				final Uri ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				AppPrefsHelper.get(NotificationListActivity.this).putNotificationRingTone(ringtoneUri == null ? "PREF_NOTIFICATION_RINGTONE_SILENT" : ringtoneUri.toString());
				updateRingtoneName(ringtoneUri);
				break;
		}

	}


	/**
	 * A null Uri shows the silent label; a Uri that RingtoneManager cannot resolve is logged and
	 * leaves the label empty.
	 */
	private void updateRingtoneName(@Nullable Uri ringtoneUri) {
		if (ringtoneUri == null) {
			mTxtRingtoneName.setText(R.string.notificationList_ringtone_silent);
		} else {
			final Ringtone ringtone = RingtoneManager.getRingtone(NotificationListActivity.this, ringtoneUri);
			if (ringtone == null) {
				Log.w("updateRingtoneName Could not retrieve ringtone for ringtoneUri=" + ringtoneUri);
				mTxtRingtoneName.setText(null);
			} else {
				mTxtRingtoneName.setText(ringtone.getTitle(this));
			}
		}
	}

	@Override
	protected void onSave() {
		// Sends the whole mSettings bean, not just the flag that changed, and the dialog helper
		// shows the saving, success and failure messages.
		CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccessFactory.getDataAccess().settingsUserUpdate(request, mSettings);
		RequestWithDialog.getBuilder().messageOngoing(R.string.notificationList_saving)
						.messageSuccess(R.string.notificationList_save_success).messageFail().build()
						.doIt(this, request);
		// Called right after the request is handed to the dialog helper; this code does not wait
		// for the save to succeed.
		ReminderManager.get().fireReminderChanged(true);
	}
}
