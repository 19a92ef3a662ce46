/*
 * Edits one family member's profile (first name, family role, birthday, contact devices,
 * addresses, profile colour and avatar) and lets the user leave the current family or remove the
 * member from it. onInit reads the member ids from the intent. onInitViews binds the layout and
 * listeners. onLoadData fetches the logged account, profile map, extended family list and birthday
 * event in one cache request, then fills the fields that onDataLoaded turns into views. Every edit
 * changes mMemberProfile, mDeviceList or mAddressList in place and sets mSomethingHasBeenChanged,
 * which onBackPressed checks before leaving. onSave sends one request with the profile changes and
 * cache refreshes; a picked photo is uploaded separately.
 */
package com.draladex.app.member.edit;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.draladex.Config;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.app.dialog.DialogActivity;
import com.draladex.app.event.edit.colorselector.ColorItem;
import com.draladex.app.family.common.RoleUtil;
import com.draladex.app.logout.LogoutHelper;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.photo.viewer.PhotoViewerActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.backgroundupload.BackgroundUploadHelper;
import com.draladex.databinding.MemberEditBinding;
import com.draladex.databinding.MemberEditFieldBinding;
import com.draladex.mediapicker.MediaPickedListener;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.SyncAdapter;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.StringUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaType;
import com.draladex.util.validation.Validators;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.addressbook.AddressBean;
import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.api.admin.IAdminApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.profile.IProfileApiFutured;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.impl.types.FizDate;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemberEditActivity extends EditActivity implements AlertDialogListener, NewDialogUtil.DialogListener {
	/**
	 * Request codes for the storage permission prompt; onRequestPermissionsResult matches them to
	 * resume either the camera choice or the gallery choice once permission is granted.
	 */
	private static final int REQUEST_PERMISSION_STORAGE_FOR_PHOTO = 456;
	private static final int REQUEST_PERMISSION_STORAGE_FOR_GALLERY = 457;

	/**
	 * Serves both as the dialog id of the not-enough-rights alert in onDeleteMember and as the
	 * request code onActivityResult compares against RESULT_DELETED.
	 */
	protected static final int REQUEST_REVOKE_LEAVE_DIALOG = 0;
	/**
	 * Passed as successResultCode when a removal succeeds; onActivityResult also runs
	 * onDeleteMember when request code 0 comes back with this value.
	 */
	public static final int RESULT_DELETED = 1;

	/**
	 * Boolean intent extra; when true, onDataLoaded opens a phone field with focus and the
	 * keyboard shown.
	 */
	public static final String SET_PHONE_NUMBER = "SET_PHONE_NUMBER";

	private MemberEditBinding mBinding;
	private ProfileColorListAdapter mProfileColorListAdapter;

	private Validators mValidators;

	/**
	 * The Long id is compared with account ids of family members and the logged account, while the
	 * MetaId keys the profile map and the birthday event lookup.
	 */
	private Long mMemberAccountId;
	private MetaId mMemberAccountMetaId;
	/**
	 * Null when the profile map has no entry for the member; onDataLoaded then fills only the
	 * subtitle, and onSave leaves without saving.
	 */
	private IProfile mMemberProfile;
	private boolean mIsSelf;
	/**
	 * Entry of the current extended family whose account id equals mMemberAccountId; stays null if
	 * no entry matches.
	 */
	private IFamilyMember mFamilyMember;
	private ExtendedFamilyBean mExtendedFamily;
	private List<IExtendedFamily> mFamilyList;
	/**
	 * Admin right of the logged account in the current family; isAdmin and the leave checks read
	 * it.
	 */
	private FamilyAdminRightEnum mLoggedAdminRight;
	/**
	 * Read only by the delete-birthday listener, so removal can be requested even when no birth
	 * date was loaded.
	 */
	private IEvent mBirthdayEvent;

	/**
	 * Working copies shared with the field views: each field writes into its own device or address
	 * object, delete buttons remove it, and onSave filters the sets and hands them to the profile.
	 * Views are added in the set's iteration order, which HashSet does not fix.
	 */
	private final Set<IDevice> mDeviceList = new HashSet<>();
	private final Set<IAddress> mAddressList = new HashSet<>();

	/**
	 * Birthday in local time; null until a date is loaded or picked. It seeds the date picker and
	 * is the date onSave sends.
	 */
	private Calendar mBirthdayCalendar;

	/**
	 * Set to true by every edit listener and never reset here; onBackPressed asks before
	 * discarding when it is true.
	 */
	private Boolean mSomethingHasBeenChanged = false;

	// UI Helper
	private Drawable mBackgroundDrawable;
	/**
	 * Last alpha computed by the scroll listener, so updateActionBarColor keeps the current fade
	 * when the colour changes.
	 */
	private int mLastAlpha;
	/**
	 * Selected colour item; stays null until setProfileColorAdapter finds an exact match or the
	 * user taps a colour. When set, it takes precedence over the profile colour for tinting and is
	 * the colour onSave sends.
	 */
	private ColorItem mSelectedProfileColor;
	/**
	 * Created lazily by ensureMediaPicker, so null means no photo was picked and no reset was
	 * requested.
	 */
	private MediaPicker mMediaPicker;
	/**
	 * Template avatar URL taken from the avatar selector; onSave turns it into a FizFile, and
	 * onActivityResult clears it when a media picker exists.
	 */
	private String mSelectedAvatarURL;

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// After the base class prepares the menu, every item that has an icon is tinted white;
		// items without an icon are skipped.
		boolean res = super.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getIcon() != null)
				item.setIcon(BitmapUtil.getTintedDrawableWithColor((item.getIcon()), ContextCompat.getColor(thiz, R.color.common_white)));
		}
		return res;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		mMemberAccountId = IntentUtil.getIdAsLong(getIntent());
		mMemberAccountMetaId = IntentUtil.getMetaId(getIntent());
		// Read later in onDataLoaded, so it must be set before data arrives.
		mSetPhoneNumber = getIntent().getBooleanExtra(SET_PHONE_NUMBER, false);

		// Let the window draw the status bar background on Android 5+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// applyProfileColor calls setStatusBarColor, and that call only takes effect when this
			// window flag is set.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		// mBinding must exist before any listener below is attached and before onDataLoaded reads
		// the views.
		mBinding = DataBindingUtil.setContentView(thiz, R.layout.member_edit);
		AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.EDIT_PROFIL));

		// The scroll position drives the action bar fade computed in mOnScrollChangeListener.
		mBinding.scrollView.setOnScrollChangeListener(mOnScrollChangeListener);
		mBinding.txtBirthday.setOnClickListener(mBirthdayOnClickListener);
		mBinding.btnDeleteBirthday.setOnClickListener(mDeleteBirthdayOnClickListener);
		mBinding.btnDeleteRole.setOnClickListener(mRemoveRoleOnClickListener);
		mBinding.btnLeave.setOnClickListener(mLeaveOnClickListener);
		mBinding.btnRevoke.setOnClickListener(mRevokeOnClickListener);
		mBinding.btnAddMoreFields.setOnClickListener(mAddMoreFieldsOnClickListener);

		setSupportActionBar(mBinding.toolbar);
		// activate home button to go back
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// The up button shows a close icon; leaving through it is handled by the base class.
		actionBar.setHomeAsUpIndicator(BitmapUtil.getDrawable(getResources(), R.drawable.ic_close_icon_with_background, null));

		// Create validators
		mValidators = Validators.newValidators();
		// Only the first name is validated; showErrors reports through these validators.
		mValidators.addNotEmptyValidator(mBinding.edtFirstName);
		mValidators.addListener(this);
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		// One CacheRequest groups the four reads so the single callback below sees all results
		// together.
		CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess data = DataAccessFactory.getDataAccess();
		final CacheResult<IAccount> loggedAccount = data.getLoggedAccount(request, cacheControl);
		final CacheResult<Map<MetaId, IProfile>> profileMap = data.getProfileMap(request, cacheControl);
		final CacheResult<List<IExtendedFamily>> familyList = data.getExtendedFamilyList(request, cacheControl);
		final CacheResult<IEvent> birthdayEvent = data.getBirthdayEvent(request, cacheControl, mMemberAccountMetaId);

		request.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				// A null result means nothing came back, so the fields stay unset and the screen
				// is not filled.
				if (result == null) { // no data loaded
					return;
				}
				// Once data has been loaded, a later callback for this request is ignored so
				// fields and views are not filled twice.
				if (isDataLoaded()) {
					// already initialized
					return;
				}

				// The list is kept whole as well, because onDeleteMember searches it for another
				// family to switch to.
				mExtendedFamily = FamilyUtil.getCurrentExtendedFamily(familyList.getCurrent());
				// May give null when the member has no profile in the map; onDataLoaded handles
				// that case.
				mMemberProfile = profileMap.getCurrent().get(mMemberAccountMetaId);
				mFamilyList = familyList.getCurrent();
				mBirthdayEvent = birthdayEvent.getCurrent();
				Long currentAccountId = AppPrefsHelper.get(thiz).getLoggedAccountId();
				// One pass finds both the edited member and the logged user's right; when they are
				// the same account, both assignments use the same entry.
				for (IExtendedFamilyMember extendedFamilyMember : mExtendedFamily.getExtendedFamilyMembers()) {
					if (extendedFamilyMember.getAccountId().equals(mMemberAccountId))
						mFamilyMember = extendedFamilyMember;
					if (extendedFamilyMember.getAccountId().equals(currentAccountId))
						mLoggedAdminRight = extendedFamilyMember.getAdminRight();
				}
				// Self mode decides the title, the leave button and whether birthday and profile
				// updates are allowed.
				mIsSelf = loggedAccount.getCurrent().getAccountId().equals(mMemberAccountId);
				// onDataLoaded depends on every field assigned above.
				notifyDataLoaded();
			}

			@Override
			public void onException(Exception t) {
				onLoadDataException(t);
			}
		});
		// Starts the grouped request; the callback above runs when it completes or fails.
		request.doIt();
	}

	@Override
	public void onDataLoaded() {
		if (getSupportActionBar() != null) {
			// The subtitle is set even without a profile, so the family name shows in every case.
			Spannable text = new SpannableString(getString(R.string.member_edit_subtitle_self, mExtendedFamily.getName()));
			text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			getSupportActionBar().setSubtitle(text);
		}

		// Without a profile there is nothing to fill, so the screen stops after the subtitle.
		if (mMemberProfile == null) {
			return;
		}
		String title;
		// For self, the leave button and personal details show. For others, revoke is hidden for a
		// SuperAdmin member, and non-admins lose the personal section and the birthday picker.
		if (mIsSelf) {
			title = getString(R.string.member_edit_title_self);
			mBinding.btnLeave.setVisibility(View.VISIBLE);
			mBinding.txtLeaveCircle.setText(getString(R.string.member_edit_btnLeave, mExtendedFamily.getName()));
			mBinding.conPersonalInformation.setVisibility(View.VISIBLE);

		} else {
			title = getString(R.string.member_edit_title_other, mMemberProfile.getFirstName());
			if (mFamilyMember.getAdminRight() == FamilyAdminRightEnum.SuperAdmin) {
				mBinding.btnRevoke.setVisibility(View.GONE);
			} else {
				mBinding.btnRevoke.setVisibility(View.VISIBLE);
			}

			if (!isAdmin()) {
				mBinding.conPersonalInformation.setVisibility(View.GONE);
				mBinding.txtBirthday.setEnabled(false);
			}
		}
		Spannable text = new SpannableString(title);
		text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		setTitle(text);

		mBinding.vieAvatar.fill(mMemberProfile);
		mBinding.edtFirstName.setText(mMemberProfile.getFirstName());
		// The watcher is added after setText, so filling the name does not count as a change.
		mBinding.edtFirstName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable editable) {
				mSomethingHasBeenChanged = true;
			}
		});
		mBinding.txtRole.setText(RoleUtil.getName(this, mFamilyMember));
		// Same ordering as the name field: the initial role text does not mark the screen as
		// changed.
		mBinding.txtRole.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable editable) {
				mSomethingHasBeenChanged = true;
			}
		});
		// The delete-role button is visible only while the role field has focus; INVISIBLE keeps
		// its space in the layout.
		mBinding.txtRole.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus && mBinding.btnDeleteRole.getVisibility() == View.VISIBLE) {
					mBinding.btnDeleteRole.setVisibility(View.INVISIBLE);
				} else if (hasFocus && mBinding.btnDeleteRole.getVisibility() == View.INVISIBLE) {
					mBinding.btnDeleteRole.setVisibility(View.VISIBLE);
				}
			}
		});

		// Copies the profile's collections into the working sets that the field views and onSave
		// share.
		mDeviceList.addAll(mMemberProfile.getDevices());
		mAddressList.addAll(mMemberProfile.getAddresses());

		Date birthDate = mMemberProfile.getBirthDate();
		if (birthDate != null) {
			// The stored birth date is shifted from GMT into local time for display and the
			// picker; onSave shifts it back.
			birthDate = new Date(DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(birthDate));
			String birthdayStr = DateUtils.formatDateTime(MemberEditActivity.this, birthDate.getTime(),
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
			mBinding.txtBirthday.setText(birthdayStr);
			mBirthdayCalendar = Calendar.getInstance();
			mBirthdayCalendar.setTime(birthDate);
		}
		// Only the listed device types get a field. Other devices stay in mDeviceList without a
		// view and are still passed back by onSave.
		for (IDevice device : mDeviceList) {
			boolean show = false;
			switch (device.getDeviceType()) {
			case EMAIL:
			case PHONE:
			case PHONE_HOME:
			case PHONE_WORK:
			case MOBILE:
			case FAX_HOME:
			case FAX_WORK:
			case PAGER:
			case OTHER:
				show = true;
				break;

			default:
				break;
			}
			if (show) {
				addDeviceFieldView(device, false);
			}
		}
		for (IAddress address : mAddressList) {
			addAddressFieldView(address, false);
		}
		// Picks the first MOBILE or PHONE device in set order. If there is none, it creates an
		// empty MOBILE device, adds it to the set, and opens its field with focus.
		if (mSetPhoneNumber) {
			IDevice iPhone = null;
			for (IDevice device : mDeviceList) {
				if (device.getDeviceType().equals(DeviceTypeEnum.MOBILE) || device.getDeviceType().equals(DeviceTypeEnum.PHONE)) {
					if (iPhone == null) {
						iPhone = device;
					}
				}
			}
			if (iPhone == null) {
				iPhone = new DeviceBean();
				iPhone.setDeviceType(DeviceTypeEnum.MOBILE);
				mDeviceList.add(iPhone);
			}
			addDeviceFieldView(iPhone, true);
		}
		// The adapter must exist before applyProfileColor attaches it to the grid.
		setProfileColorAdapter(mMemberProfile.getColor());
		applyProfileColor(mMemberProfile.getColor());
	}

	private void applyProfileColor(String color) {
		// Color.parseColor throws IllegalArgumentException for an unrecognised string, so the
		// profile colour must be in a form such as "#RRGGBB".
		int iColor = Color.parseColor(color);
		// The adapter and click listener are reattached on every call, including the call made
		// from the click handler itself.
		mBinding.gridColorProfile.setAdapter(mProfileColorListAdapter);
		mBinding.gridColorProfile.setExpanded(true);
		mBinding.gridColorProfile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clears the flag on every item except the tapped one, so exactly one colour is
				// marked; null items are skipped.
				for (int i = 0; i < mProfileColorListAdapter.getCount(); i++) {
					if (mProfileColorListAdapter.getItem(i) != null)
						mProfileColorListAdapter.getItem(i).isSelectedColor = i == position;
				}
				mSelectedProfileColor = mProfileColorListAdapter.getItem(position);
				mProfileColorListAdapter.notifyDataSetChanged();
				// Reapplies the whole colour scheme with the new colour, then updates the action
				// bar using the last scroll alpha.
				applyProfileColor(mSelectedProfileColor.getProfileColor());

				updateActionBarColor();
				mSomethingHasBeenChanged = true;
			}
		});

		// Colour the status bar with the profile colour on Android 5+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(iColor);
		}

		// Other pictures than avatar initial letter, let picture without color
		if (mMemberProfile != null && mMemberProfile.isPictureDefault()) {
			mBinding.vieAvatar.setColorFilter(iColor);
		}
		mBinding.imgCover.setBackgroundColor(iColor);
		mBinding.icoFirstName.setIconColor(color);
		mBinding.icoRole.setIconColor(color);
		mBinding.icoBirthDate.setIconColor(color);
		mBinding.icoPalette.setIconColor(color);
		mBinding.btnChangeImage.setIconBackgroundColor(iColor);

		// Every child this class adds to conFields is inflated from member_edit_field, so each one
		// has the icon that gets recoloured here.
		for (int i = 0; i < mBinding.conFields.getChildCount(); i++) {
			View view = mBinding.conFields.getChildAt(i);
			IconView icoMemberEditField = view.findViewById(R.id.icoMemberEditField);
			icoMemberEditField.setIconColor(color);
		}
	}

	/**
	 * Builds the grid items from the profile_colors resource and marks the one that equals the
	 * current colour. The match is exact String.equals, so "#ff0000" does not select "#FF0000",
	 * and mSelectedProfileColor then stays null.
	 */
	private void setProfileColorAdapter(String color) {
		mProfileColorListAdapter = new ProfileColorListAdapter(thiz);
		mProfileColorListAdapter.isSmall(true);
		// Add the colors
		String[] profileColors = getResources().getStringArray(R.array.profile_colors);
		for (String colorString : profileColors) {
			ColorItem colorItem = new ColorItem(colorString, false);
			// Select item color
			if (colorString.equals(color)) {
				colorItem.isSelectedColor = true;
				mSelectedProfileColor = colorItem;
			}

			mProfileColorListAdapter.add(colorItem);
		}
	}

	private void addDeviceFieldView(final IDevice device, boolean focus) {
		// Inflated without attaching, so the view can be fully set up before the addView at the
		// end.
		final MemberEditFieldBinding fieldViewBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.member_edit_field, mBinding.conFields, false);
		fieldViewBinding.edtValue.append(StringUtil.notNull(device.getValue()));
		String fieldName = null;
		String hint = null;
		// Phone input type and phone icon are the defaults. EMAIL switches to email text, MOBILE
		// changes the icon, and the default branch covers fax, pager, other and any remaining
		// type.
		int inputType = InputType.TYPE_CLASS_PHONE;
		int iDrawable = R.drawable.ic_common_phone;
		switch (device.getDeviceType()) {
		case EMAIL:
			inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
			iDrawable = R.drawable.ic_email_24dp;
			fieldName = getString(R.string.account_create_edtEmail_hint);
			break;
		case PHONE:
			fieldName = getString(R.string.contact_self_detail_phone);
			hint = getString(R.string.contact_self_detail_phone);
			break;
		case PHONE_HOME:
			fieldName = getString(R.string.contact_self_detail_home);
			hint = getString(R.string.contact_self_detail_phone);
			break;
		case PHONE_WORK:
			fieldName = getString(R.string.contact_self_detail_work);
			hint = getString(R.string.contact_self_detail_phone);
			break;

		case MOBILE:
			iDrawable = R.drawable.ic_mobilephone_24dp;
			fieldName = getString(R.string.invitation_edit_edtEmailOrPhone_hint_smsOnly);
			break;
		default:
			iDrawable = R.drawable.common_ic_phone;
			fieldName = getString(R.string.member_edit_phone_field_name);
			break;
		}
		fieldViewBinding.icoMemberEditField.setIconResource(iDrawable);
		// Icon colour follows the selected colour item, falling back to the profile colour; with
		// neither, the layout's own colour stays.
		if (mSelectedProfileColor == null) {
			if (mMemberProfile != null) {
				fieldViewBinding.icoMemberEditField.setIconColor(mMemberProfile.getColor());
			}
		} else {
			fieldViewBinding.icoMemberEditField.setIconColor(mSelectedProfileColor.getProfileColor());
		}

		fieldViewBinding.txtMemberEditField.setText(fieldName);
		// EMAIL, MOBILE and the default branch set no hint, so they reuse the field name as the
		// hint.
		if (hint == null) {
			hint = fieldName;
		}
		fieldViewBinding.edtValue.setHint(hint);
		fieldViewBinding.edtValue.setInputType(inputType);
		fieldViewBinding.edtValue.setSelection(0, 0);
		fieldViewBinding.edtValue.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable editable) {
				// Writes the trimmed text into the shared device object on every edit, so onSave
				// sees the latest value without reading the views.
				device.setValue(editable.toString().trim());
				mSomethingHasBeenChanged = true;
			}
		});
		// The delete button is visible only while the field has focus.
		fieldViewBinding.edtValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus && fieldViewBinding.btnDelete.getVisibility() == View.VISIBLE) {
					fieldViewBinding.btnDelete.setVisibility(View.INVISIBLE);
				} else if (hasFocus && fieldViewBinding.btnDelete.getVisibility() == View.INVISIBLE) {
					fieldViewBinding.btnDelete.setVisibility(View.VISIBLE);
				}
			}
		});
		// Only fields added on demand (the add-more dialog or the phone-number extra) take focus
		// and open the keyboard.
		if (focus) {
			fieldViewBinding.edtValue.requestFocus();
			KeyboardUtil.showKeyboard(fieldViewBinding.edtValue);
		}

		// manage root & delete button
		final View rootView = fieldViewBinding.getRoot();
		fieldViewBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Removes both the model entry and its view, so the device is neither shown nor
				// saved.
				mDeviceList.remove(device);
				mBinding.conFields.removeView(rootView);
				mSomethingHasBeenChanged = true;
			}
		});

		mBinding.conFields.addView(fieldViewBinding.getRoot());
	}

	private void addAddressFieldView(final IAddress address, boolean focus) {
		final MemberEditFieldBinding fieldViewBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.member_edit_field, mBinding.conFields, false);
		// Reads the text through the address's GeocodedAddress; addresses created by the add-more
		// dialog always get a fresh one.
		fieldViewBinding.edtValue.append(StringUtil.notNull(address.getGeocodedAddress().getFormattedAddress()));
		fieldViewBinding.edtValue.setSelection(0, 0);
		fieldViewBinding.edtValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		fieldViewBinding.icoMemberEditField.setIconResource(R.drawable.common_ic_notebook);
		if (mSelectedProfileColor == null) {
			if (mMemberProfile != null) {
				fieldViewBinding.icoMemberEditField.setIconColor(mMemberProfile.getColor());
			}
		} else {
			fieldViewBinding.icoMemberEditField.setIconColor(mSelectedProfileColor.getProfileColor());
		}

		String fieldName = getString(R.string.contact_edit_address);
		fieldViewBinding.txtMemberEditField.setText(fieldName);
		String hint = getString(R.string.contact_edit_address);
		fieldViewBinding.edtValue.setHint(hint);
		// Addresses can span lines, so the field is multi-line and wraps its content height.
		fieldViewBinding.edtValue.setSingleLine(false);
		fieldViewBinding.edtValue.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		fieldViewBinding.edtValue.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable editable) {
				// Edits go into the GeocodedAddress of the shared address object that onSave
				// sends.
				address.getGeocodedAddress().setFormattedAddress(editable.toString().trim());
				mSomethingHasBeenChanged = true;
			}
		});
		fieldViewBinding.edtValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus && fieldViewBinding.btnDelete.getVisibility() == View.VISIBLE) {
					fieldViewBinding.btnDelete.setVisibility(View.INVISIBLE);
				} else if (hasFocus && fieldViewBinding.btnDelete.getVisibility() == View.INVISIBLE) {
					fieldViewBinding.btnDelete.setVisibility(View.VISIBLE);
				}
			}
		});

		if (focus) {
			fieldViewBinding.edtValue.requestFocus();
			KeyboardUtil.showKeyboard(fieldViewBinding.edtValue);
		}

		// manage root & delete button
		final View rootView = fieldViewBinding.getRoot();
		fieldViewBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAddressList.remove(address);
				mBinding.conFields.removeView(rootView);
				mSomethingHasBeenChanged = true;
			}
		});

		mBinding.conFields.addView(fieldViewBinding.getRoot());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any activity result while a picker exists is forwarded to it and clears the template
		// URL, so a picked photo replaces a previously chosen template when onSave runs.
		if (mMediaPicker != null) {
			mMediaPicker.onActivityResult(requestCode, resultCode, data);
			mSelectedAvatarURL = null;
		}

		// A child screen that returns RESULT_DELETED for request 0 triggers the same removal as
		// the confirmation dialogs.
		if (requestCode == REQUEST_REVOKE_LEAVE_DIALOG && resultCode == RESULT_DELETED) {
			onDeleteMember();
		}
	}

	public void onAvatarClicked(View v) {
		AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.POP_IN_PROFIL_PIC));
		// The list shown depends on whether a real picture exists; onDialogClickListItem shifts
		// positions to match.
		AlertDialogFragment.newInstance(DIALOG_AVATAR).items(mMemberProfile != null && !mMemberProfile.isPictureDefault() ?
				R.array.member_avatarDialog_withPicture : R.array.member_avatarDialog_withoutPicture).show(thiz);
	}

	private void ensureMediaPicker() {
		if (mMediaPicker == null) {
			mMediaPicker = new MediaPicker(this);
			// Reset is offered only when the current profile has a picture other than the default.
			mMediaPicker.setShowReset(PictureUtil.hasNotDefaultPicture(mMemberProfile));
			mMediaPicker.setOptions(new Options(mBinding.vieAvatar).withReset(true).round(true));
			mMediaPicker.setMediaPickedListener(new MediaPickedListener() {
				@Override
				public void onMediaPicked(MediaType mediaType, Bitmap bitmap, File file) {
					mSomethingHasBeenChanged = true;
					mBinding.vieAvatar.setImageBitmap(bitmap);

				}
				@Override
				public void onReset() {
					mSomethingHasBeenChanged = true;
					// Reset marks the profile picture as default and redraws the avatar from the
					// profile.
					mMemberProfile.setPictureDefault(true);
					mBinding.vieAvatar.fill(mMemberProfile);
				}
			});
		}
	}

	private static final int DIALOG_AVATAR = 2;
	@Override
	public void onDialogClickListItem(int idDialog, int position, Object tag) {
		// With a default picture the position is moved up by one, so the first row lands on case 1
		// (take a picture) instead of case 0 (view).
		if (mMemberProfile.isPictureDefault()) {
			position++;
		}

		switch (position) {
		case 0:
			startViewAvatarPicture();
			break;
		case 1: // Take a picture
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_ADD_PICTURE));
			// When storage permission is missing it is requested, and onRequestPermissionsResult
			// continues the same choice with code 456.
			if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
				ensureMediaPicker();
				mMediaPicker.onChoiceTakePhoto();
				setResult(RESULT_OK);
			} else {
				PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_FOR_PHOTO);
			}
			break;
		case 2: // Choose from gallery
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_CHOOSE_IMAGE));
			if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
				ensureMediaPicker();
				mMediaPicker.onChoicePickPhoto();
				setResult(RESULT_OK);
			} else {
				PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_FOR_GALLERY);
			}
			break;
		// Positions 3 and 4 both reset the avatar, so either list layout reaches the reset.
		case 3:
		case 4: // Reset avatar
			ensureMediaPicker();
			mMediaPicker.onChoiceReset();
			break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Resumes the pending choice only when the permission is now granted; a denial does
		// nothing.
		if (requestCode == REQUEST_PERMISSION_STORAGE_FOR_PHOTO && PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
			ensureMediaPicker();
			mMediaPicker.onChoiceTakePhoto();
			setResult(RESULT_OK);
		} else if (requestCode == REQUEST_PERMISSION_STORAGE_FOR_GALLERY && PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
			ensureMediaPicker();
			mMediaPicker.onChoicePickPhoto();
			setResult(RESULT_OK);
		}
	}

	@Override public void onDialogClickNegative(int idDialog, Object tag) {}
	@Override public void onDialogClickPositive(int idDialog, Object tag) {}
	@Override public void onDismiss() {}
	/**
	 * Confirming a NewDialogUtil dialog through this overload removes mMemberAccountId from the
	 * family.
	 */
	@Override
	public void onPositiveButtonClick() {
		onDeleteMember();
	}
	@Override public void onNegativeButtonClick() {}
	@Override
	public void onPositiveButtonClick(String tag) {
		// The tag is stored as the avatar URL, which onSave parses with java.net.URL; the avatar
		// is redrawn from it at once.
		mSelectedAvatarURL = tag;
		mMemberProfile.setPictureDefault(false);
		mBinding.vieAvatar.fill(mMemberProfile, mSelectedAvatarURL);
		mSomethingHasBeenChanged = true;
	}
	@Override public void onPositiveButtonClick(String item, String secondItem) {}

	/**
	 * show full picture
	 */
	private void startViewAvatarPicture() {
		Intent devAvatarActivity = new Intent(thiz, PhotoViewerActivity.class);
		// The viewer receives the URL string that PictureUtil builds for the profile.
		String pictureUrl = PictureUtil.getPictureUrlStr(mMemberProfile);
		devAvatarActivity.putExtra(PhotoViewerActivity.EXTRA_IMAGE_URI, pictureUrl);
		startActivity(devAvatarActivity);
	}

	/**
	 * Show a dialog to choose an avatar template
	 */
	private void startChooseAvatarTemplate(){
		// Create a dialog
		NewDialogUtil dialogUtil = NewDialogUtil.newInstance(NewDialogUtil.DialogType.AVATAR_SELECTOR)
				.title(R.string.member_edit_choose_avatar_title)
				.positiveButton(R.string.common_choose)
				.negativeButton(R.string.common_cancel);
		dialogUtil.show(thiz);
	}

	@Override
	public void onBackPressed() {
		// Back first closes the role chooser; otherwise it leaves directly when nothing changed,
		// or asks whether to discard.
		if (mBinding.conChooseRole.getVisibility() == View.VISIBLE) {
			mBinding.conChooseRole.setVisibility(View.GONE);
		} else if (!mSomethingHasBeenChanged) {
			super.onBackPressed();
		}
		// to continue or not to continue editing
		else {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle(R.string.common_discard);
			alertDialogBuilder.setMessage(R.string.common_detail_discard_changes_confirm);
			alertDialogBuilder.setPositiveButton(R.string.common_discard, new
					DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// Discarding finishes without calling onSave, so no edit is sent.
							MemberEditActivity.this.finish();
						}
					});
			alertDialogBuilder.setNegativeButton(R.string.common_detail_continue_editing, new
					DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// do nothing and dismiss the dialog
						}
					});
			alertDialogBuilder.show();
		}
	}

	/**
	 * leave family
	 */
	private final View.OnClickListener mLeaveOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A SuperAdmin who is the only member is offered deletion of the family instead of
			// leaving it.
			if (mLoggedAdminRight == FamilyAdminRightEnum.SuperAdmin && mExtendedFamily.getFamilyMembers().size() == 1) {
				// Delete the family
				showDeleteFamilyConfirmationDialog();
			} else {
				Long currentAccountId = AppPrefsHelper.get(thiz).getLoggedAccountId();

				boolean hasAlternateAdmin = false;
				// Leaving is allowed only when another member besides the logged account has an
				// admin right.
				for (IExtendedFamilyMember p : mExtendedFamily.getExtendedFamilyMembers()) {
					// another member than the logged one who is admin
					if (!p.getAccountId().equals(currentAccountId) && FamilyAdminRightEnum.isAdmin(p.getAdminRight())) {
						hasAlternateAdmin = true;
						break;
					}
				}

				if (!hasAlternateAdmin) {
					// the user is the last admin in the family, he cannot leave
					showCannotLeaveDialog();
					return;
				}

				showLeaveConfirmationDialog();
			}
		}
	};

	private void showCannotLeaveDialog() {
		Intent intent = new Intent(thiz, DialogActivity.class);
		intent.putExtra(DialogActivity.EXTRA_LAYOUT, R.layout.dialog_warning);
		intent.putExtra(DialogActivity.EXTRA_TITLE, getString(R.string.common_warning));
		intent.putExtra(DialogActivity.EXTRA_MESSAGE1, getString(R.string.member_detail_delete_fail_message));
		intent.putExtra(DialogActivity.EXTRA_BUTTON_POSITIVE, getString(R.string.common_ok));
		startActivity(intent);
	}


	private final View.OnClickListener mRevokeOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// We check if the member has an email
			boolean hasEmail = false;
			// Reads the saved profile's devices rather than mDeviceList, so unsaved edits do not
			// change the dialog's note.
			for (IDevice device : mMemberProfile.getDevices()) {
				if (device.getDeviceType() == DeviceTypeEnum.EMAIL) {
					hasEmail = true;
					break;
				}
			}
			// Create a dialog
			final NewDialogUtil dialogUtil = NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER)
					.cover(R.drawable.dialog_error_cover)
					.title(R.string.common_warning)
					.message(getString(R.string.member_edit_revokeMemberDialog_message1,
							mMemberProfile.getFirstName(), mExtendedFamily.getName()))
					// add a note based on whether or not the member has an email
					.note(getString( hasEmail ?
							R.string.member_edit_revokeMemberDialog_message2_withEmail :
							R.string.member_edit_revokeMemberDialog_message2_withoutEmail,
							mMemberProfile.getFirstName(), mExtendedFamily.getName()))
					.negativeButton(R.string.common_cancel)
					.positiveButton(R.string.member_edit_revokeMemberDialog_positive)
					.positiveIsCritical(true);
			dialogUtil.show(thiz);

		}
	};

	private void showLeaveConfirmationDialog() {
		// The note depends on the member's own admin right, with a separate text for a SuperAdmin.
		final NewDialogUtil dialogUtil = NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER)
				.cover(R.drawable.dialog_error_cover)
				.title(getString(R.string.common_warning))
				.message(getString(R.string.member_edit_leaveFamilyDialog_message1,
						mExtendedFamily.getName()))
				.note(getString(
						mFamilyMember.getAdminRight() == FamilyAdminRightEnum.SuperAdmin ?
								R.string.member_edit_leaveFamilyDialog_message2_superAdmin :
								R.string.member_edit_leaveFamilyDialog_message2_default,
						mExtendedFamily.getName()))
				.negativeButton(getString(R.string.common_cancel))
				.positiveButton(getString(R.string.member_edit_leaveFamilyDialog_positive))
				.positiveIsCritical(true);
		dialogUtil.show(thiz);
	}

	private void showDeleteFamilyConfirmationDialog() {
		final NewDialogUtil dialogUtil = NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER)
				.cover(R.drawable.dialog_error_cover)
				.title(getString(R.string.common_warning))
				.message(getString(R.string.family_manage_members_terminateFamilyDialog_message1, mExtendedFamily.getName()))
				.note(getString(R.string.family_manage_members_terminateFamilyDialog_message2, mExtendedFamily.getName()))
				.negativeButton(getString(R.string.common_cancel))
				.positiveButton(getString(R.string.common_delete))
				.positiveIsCritical(true);
		dialogUtil.show(thiz);
	}

	protected void onDeleteMember() {
		// The same removal call serves both leaving (self) and revoking another member.
		KeyboardUtil.hideKeyboard(MemberEditActivity.this);
		IApiClientRequest request = ApiClientRequestFactory.newRequest();
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);

		IAdminApiFutured adminApi = request.getStub(IAdminApiFutured.class);
		// The removal and the family list refresh below share request, which cacheRequest wraps
		// and requestDialog sends.
		adminApi.removeFromFamily(mMemberAccountId, false);

		// refresh the extended family list
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);

		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				// Only self needs navigation, because finishOnSuccess already closes the screen
				// after a revoke.
				if (mIsSelf) {
					String familyScope = null;
					// Switches to the first other family in the list. For families A (current) and
					// B, the scope becomes B's MetaId; with only A left, the scope stays null and
					// the user is logged out.
					for (IExtendedFamily extendedFamily : mFamilyList) {
						if (!mExtendedFamily.getFamilyId().equals(extendedFamily.getFamilyId())) {
							familyScope = extendedFamily.getMetaId().toString();
							break;
						}
					}

					if (familyScope == null) {
						Log.w("Removed from last family, logging out the user");
						LogoutHelper.get().logout();
					} else {
						MultiFamilyManager.get().setFamilyScope(familyScope);

						Intent homeActivity = Config.getHomeActivityIntent(thiz);
						// CLEAR_TOP brings the home activity forward and closes the screens above
						// it.
						homeActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(homeActivity);
						finish();
					}
				}
			}

			@Override
			public void onException(Exception t) {
				// A missing-rights error shows an explanation dialog; any other failure shows a
				// generic toast.
				if (t instanceof FizNotEnougthRightException) {
					AlertDialogFragment.newInstance(REQUEST_REVOKE_LEAVE_DIALOG)
							.title(R.string.member_detail_delete_fail_title)
							.message(R.string.member_detail_delete_fail_message)
							.positiveButton(R.string.common_ok).show(thiz);
				} else {
					longToast(R.string.common_failToast);
				}
			}
		};

		final int ongoingMsg = mIsSelf ? R.string.member_edit_leaving : R.string.member_edit_revoking;
		RequestWithDialog requestDialog = RequestWithDialog.getBuilder()
				.messageOngoing(ongoingMsg)
				.messageSuccess(R.string.common_successToast)
				.finishOnSuccess(true)
				.successResultCode(RESULT_DELETED)
				.callback(callback).build();
		requestDialog.doIt(this, cacheRequest);
	}

	@Override protected boolean showErrors() {
		return mValidators.showErrors();
	}

	@Override protected void onSave() {
		// Without a profile, the base back behaviour is called directly, skipping this class's
		// discard prompt.
		if (mMemberProfile == null) {
			super.onBackPressed(); // we are in trouble, don't save
			return;
		}

		String firstName = mBinding.edtFirstName.getText().toString().trim();
		mMemberProfile.setFirstName(firstName);

		Date date = null;
		// Only self or an admin may set the birthday; for anyone else date stays null. Removal
		// sends FizDate's empty date, but only when a calendar exists.
		if (mIsSelf || isAdmin()) {
			if (mBirthdayCalendar != null) {
				if (mRemoveBirthday) {
					date = FizDate.generateEmptyDate();
				} else {
					date = mBirthdayCalendar.getTime();
				}
			}
		}
		// A real date is shifted back to GMT, mirroring the translation done in onDataLoaded.
		if (date != null && !mRemoveBirthday) {
			date = new Date(DateTimeUtil.getCalendarTranslatingTimeZoneToGmt(date, true));
		}
		mMemberProfile.setBirthDate(date);

		// drop addresses without geocoded address and devices without value
		Iterator<IAddress> iti = mAddressList.iterator();
		while (iti.hasNext()) {
			IAddress address = iti.next();
			if (address.getGeocodedAddress() == null) {
				iti.remove();
			}
		}
		Iterator<IDevice> itd = mDeviceList.iterator();
		while (itd.hasNext()) {
			IDevice device = itd.next();
			if (device.getValue() == null || device.getValue().isEmpty()) {
				itd.remove();
			}
		}
		mMemberProfile.setAddresses(mAddressList);
		mMemberProfile.setDevices(mDeviceList);
		// The role text is mapped to an enum; the free text is sent as customRole only when it
		// maps to Custom.
		FamilyRoleTypeEnum role = RoleUtil.getRole(mBinding.txtRole.getText().toString().trim(), thiz);
		String customRole = null;
		if (role == FamilyRoleTypeEnum.Custom) {
			customRole = mBinding.txtRole.getText().toString().trim();
		}

		// A picked file is uploaded through BackgroundUploadHelper after the request; a reset is
		// sent as the RESET_PICTURE_FIZFILE sentinel.
		boolean updatePicture = mMediaPicker != null && mMediaPicker.getPickedFile() != null;
		boolean resetPicture = mMediaPicker != null && mMediaPicker.getHasBeenReset();
		FizFile fizFile = null;
		// A template URL takes precedence over a reset. MalformedURLException is an IOException,
		// so a bad URL becomes a RuntimeException.
		if (mSelectedAvatarURL != null) {
			try {
				fizFile = new FizFile(new URL(mSelectedAvatarURL), "image/jpeg");
			} catch (IOException e) {
				throw new RuntimeException("fizfile url error", e);
			}
		} else if (resetPicture) {
			fizFile = DataAccess.RESET_PICTURE_FIZFILE;
		}

		int failMessageRes = mIsSelf ? R.string.ProfileEdition_toast_postingFailure : R.string.member_edit_save_failToast;

		// Add the future profile color
		String color = null;
		// The colour is sent only when a colour item is selected; otherwise null is passed.
		if (mSelectedProfileColor != null) {
			color = mSelectedProfileColor.getProfileColor();
			mMemberProfile.setColor(color);
		}

		final IApiClientRequest request = ApiClientRequestFactory.newRequest();
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
		final DataAccess dataAccess = DataAccessFactory.getDataAccess();
		final IAccountApiFutured accountApi = request.getStub(IAccountApiFutured.class);
		// Sends role, custom role, colour, first name and avatar file for mMemberAccountId; every
		// other argument position is null.
		accountApi.setProfile(mMemberAccountId,
				null,
				null,
				null,
				role,
				customRole,
				null,
				null,
				null,
				null,
				null, null,
				null,
				null,
				color,
				null,
				firstName,
				fizFile
				);
		// Self or admin also sends the whole edited profile, with fizFile in the array even when
		// it is null.
		if (mIsSelf || isAdmin()) {
			IProfileApiFutured profileApi = request.getStub(IProfileApiFutured.class);
			profileApi.update(mMemberProfile, new FizFile[]{fizFile});
		}

		// Refresh caches from network
		dataAccess.getProfileMap(cacheRequest, CacheControl.NETWORK);
		dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);
		dataAccess.getAccountActivityBean(cacheRequest, CacheControl.NETWORK, mMemberAccountId);
		dataAccess.getInvitationList(cacheRequest, CacheControl.NETWORK);
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				// Telling system to sync calendar
				SyncAdapter.requestCalendarSync(getApplicationContext(), true);
			}

			@Override
			public void onException(Exception t) {

			}
		};

		// finishOnSuccess closes the screen, and messageFail shows the self or other failure text
		// chosen above.
		RequestWithDialog updateRequest = RequestWithDialog.getBuilder()
				.messageOngoing(R.string.ProfileEdition_toast_posting)
				.messageSuccess(R.string.MemberEdition_toast_postingSuccess)
				.messageFail(failMessageRes)
				.finishOnSuccess(true)
				.callback(callback, false)
				.build();
		updateRequest.doIt(this, cacheRequest);

		// The photo upload starts right after the request is sent, independently of its outcome.
		if (updatePicture) {
			BackgroundUploadHelper.get().profileUpdate(mMemberAccountId, null, null, null, null, null, null,
					mMediaPicker.getPickedMedia());
		}

		// RESULT_OK is set before the request completes, so the caller sees OK even if the save
		// later fails.
		setResult(RESULT_OK);
	}

	private void updateActionBarColor() {
		final ActionBar actionBar = getSupportActionBar();
		// Applies mLastAlpha so a colour change keeps the current scroll fade; for example, at
		// alpha 127 the new colour is half opaque.
		mBackgroundDrawable = new ColorDrawable(Color.parseColor(mSelectedProfileColor.getProfileColor()));
		mBackgroundDrawable.setAlpha(mLastAlpha);
		actionBar.setBackgroundDrawable(mBackgroundDrawable);
	}

	private boolean isAdmin() {
		// A null right (logged account not found in the family) counts as not admin.
		return mLoggedAdminRight == FamilyAdminRightEnum.Admin || mLoggedAdminRight == FamilyAdminRightEnum.SuperAdmin;
	}

	private final View.OnClickListener mBirthdayOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final Calendar calendar;
			// With no birthday yet, the picker opens 25 years back on today's month and day.
			if (mBirthdayCalendar == null) {
				calendar = Calendar.getInstance();
				// set default date to 25 years ago
				calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 25);
			} else {
				// The clone keeps the stored birthday unchanged if the picker is cancelled.
				calendar = (Calendar) mBirthdayCalendar.clone();
			}
			DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					if (mBirthdayCalendar == null) {
						mBirthdayCalendar = Calendar.getInstance();
					}
					// Sets only year, month and day; the time-of-day fields come from getInstance
					// or the loaded date.
					mBirthdayCalendar.set(year, monthOfYear, dayOfMonth);
					// Picking a date cancels a pending removal.
					mRemoveBirthday = false;

					String birthdayStr = DateUtils.formatDateTime(MemberEditActivity.this, mBirthdayCalendar.getTime().getTime(),
							DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
					mBinding.txtBirthday.setText(birthdayStr);

					mSomethingHasBeenChanged = true;
				}
			};
			com.draladex.util.DatePickerDialog datePickerDialog = new com.draladex.util.DatePickerDialog(thiz, listener,
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));

			datePickerDialog.setCancelable(true);
			datePickerDialog.show();
		}
	};

	private final View.OnClickListener mDeleteBirthdayOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clearing only happens when there is a birthday to remove; onSave acts on the flag.
			if (mBirthdayCalendar != null || mBirthdayEvent != null) {
				mBinding.txtBirthday.setText(null);
				mRemoveBirthday = true;
				mSomethingHasBeenChanged = true;
			}
		}
	};

	/**
	 * Set by the delete button and cleared by picking a date; onSave reads it to send an empty
	 * date.
	 */
	private boolean mRemoveBirthday = false;

	private final View.OnClickListener mRemoveRoleOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Setting null text triggers the role watcher, which marks the change as well; onSave
			// then maps the empty text to a role.
			mBinding.txtRole.setText(null);
			mSomethingHasBeenChanged = true;
		}
	};



	/** whether we must add the "Phone number" field and set it in edit mode */
	private boolean mSetPhoneNumber = false;



	private final View.OnClickListener mAddMoreFieldsOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Rows are the devicesTypes labels followed by one address row.
			String[] items = getResources().getStringArray(R.array.devicesTypes);
			final List<String> choices = new ArrayList<>(items.length + 1);

			// add device types
			choices.addAll(Arrays.asList(items));

			// add address
			choices.add(getString(R.string.contact_edit_address));

			AlertDialog.Builder builder = new AlertDialog.Builder(thiz);
			builder.setTitle(R.string.CreateContact_select_label);
			builder.setItems(choices.toArray(new String[choices.size()]), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// add the chosen field
					if (which == choices.size() - 1) {
						AddressBean address = new AddressBean();
						address.setGeocodedAddress(new GeocodedAddress());
						mAddressList.add(address);
						addAddressFieldView(address, true);

					} else {
						DeviceBean device = new DeviceBean();
						// which is used directly as an index into DeviceTypeEnum.values(), so
						// devicesTypes must list its labels in the enum's declaration order; row 0
						// creates the first constant.
						device.setDeviceType(DeviceTypeEnum.values()[which]);
						mDeviceList.add(device);
						addDeviceFieldView(device, true);
					}
					mSomethingHasBeenChanged = true;
				}
			}).show();
		}
	};


	/**
	 * Fades the action bar background in as the header scrolls away
	 */
	private NestedScrollView.OnScrollChangeListener mOnScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
		@Override
		public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
			ActionBar actionBar = getSupportActionBar();

			int actionBarHeight = mBinding.toolbar.getHeight();
			int scrolledPosition = scrollY;
			// Fade distance is the header height minus half the toolbar height, in integer pixels.
			// For a 300 px header and a 112 px toolbar it is 244.
			float actionBarPosition = getResources().getDimensionPixelSize(R.dimen.member_detail_header_height) - actionBarHeight / 2;

			// With a 244 px distance, scrollY 122 gives 122 / 244 * 255 = 127, and scrollY 500
			// gives 522, which min caps at 255.
			int alpha = (int) ( scrolledPosition / actionBarPosition * 255);
			alpha = Math.min(alpha, 0xFF);

			int colorInt;
			// Colour precedence: selected colour item, then profile colour, then a dark
			// translucent fallback before any data is loaded.
			if (mSelectedProfileColor == null) {
				if (mMemberProfile != null)
					colorInt = Color.parseColor(mMemberProfile.getColor());
				else
					colorInt = ResourcesCompat.getColor(getResources(), R.color.common_bg_dark_translucent_2, null);
			} else
				colorInt = Color.parseColor(mSelectedProfileColor.getProfileColor());
			mBackgroundDrawable = new ColorDrawable(colorInt);
			mBackgroundDrawable.setAlpha(alpha);
			mLastAlpha = alpha;
			actionBar.setBackgroundDrawable(mBackgroundDrawable);
		}
	};
}
