/*
 * Lets the user create a new contact or edit an existing one: names, function, birthday, avatar,
 * and editable lists of devices (phones, emails and others) and of addresses. onInit reads an
 * optional contact id, onLoadData fetches that contact through the cache layer (or skips straight
 * to defaults when creating), and onDataLoaded fills the form and inflates one row per device or
 * address. Each row's text watcher writes back into the entry it was built for, so mDeviceList and
 * mAddressList always hold what is typed. onSave prunes empty entries and sends the contact
 * through the background uploader when a new photo file was picked, or through a request with a
 * progress dialog otherwise. A new contact can also be prefilled from an Android contact, which is
 * read on a worker thread after the contacts permission is checked or requested.
 */
package com.draladex.app.contact.draladex.edit;

import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.ToastHelper;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backgroundupload.BackgroundUploadHelper;
import com.draladex.databinding.ContactEditBinding;
import com.draladex.mediapicker.MediaPickedListener;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.StringUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.media.MediaType;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.addressbook.AddressBean;
import com.dranero.fiz.api.addressbook.ContactBean;
import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.core.codec.impl.types.FizDate;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ContactEditActivity extends EditActivity {

	/**
	 * Request codes given to askPermissionAndroid so onRequestPermissionsResult can tell which
	 * action to resume once the user answers: 45 resumes the Android contact pick and 46 resumes
	 * the avatar pick.
	 */
	protected static final int REQUEST_PERMISSION_PICK_NATIVE_CONTACT = 45;
	private static final int REQUEST_PERMISSION_STORAGE_FOR_PHOTO = 46;

	/**
	 * Request code for the contact chooser; onActivityResult checks it only after handing every
	 * result to the media picker.
	 */
	protected static final int REQUEST_PICK_NATIVE_CONTACT = 0;
	/**
	 * Identifier handed to AlertDialogFragment.newInstance for the missing-name alert built in
	 * showErrors.
	 */
	private static final int DIALOG_ERROR = Color.BLACK;
	private ContactEditBinding mBinding;
	/**
	 * Null in creation mode; it decides the title, whether the Android-contact button shows,
	 * whether anything is loaded and which toast texts onSave uses.
	 */
	private MetaId mContactId;
	/**
	 * Contact taken from the cache result, or null until onSave builds a ContactBean for a new
	 * one; onSave writes the form into this same object before sending it.
	 */
	private IContact mContact;
	private MediaPicker mMediaPicker;
	/**
	 * Photo decoded from the picked Android contact. onSave sends it with the contact when no file
	 * was picked, and opening the media picker or resetting the avatar clears it.
	 */
	private Bitmap mAvatarBitmapFromNative;
	/**
	 * Working sets shared by the field rows and onSave: every row keeps a reference to its entry
	 * and updates it as text changes, and a row's delete button removes its entry from the set.
	 */
	private final Set<IDevice> mDeviceList = new HashSet<>();
	private final Set<IAddress> mAddressList = new HashSet<>();
	/**
	 * Chosen birthday, or null when none is set; the delete button clears it, and onSave then
	 * stores an empty date instead.
	 */
	private Calendar mBirthdayCalendar;
	// gestion de la création d'un contact à partir d'un contact android
	private final View.OnClickListener mPickNativeContactOnClickListener = view -> {
		// Opens the system chooser on the contacts list when the contacts permission is held;
		// otherwise it asks for it, and onRequestPermissionsResult repeats this same launch once
		// granted.
		if (PermissionManager.checkPermission(thiz, FWPermission.CONTACT)) {
			Intent chooseIntent = Intent.createChooser(new Intent(Intent.ACTION_PICK,
				Contacts.CONTENT_URI), null);
			startActivityForResult(chooseIntent, REQUEST_PICK_NATIVE_CONTACT);
		} else {
			PermissionManager.askPermissionAndroid(thiz, FWPermission.CONTACT, REQUEST_PERMISSION_PICK_NATIVE_CONTACT);
		}
	};
	/**
	 * Set by every edit and by the initial load; onBackPressed asks for confirmation before
	 * leaving while it is true.
	 */
	private Boolean mSomethingHasBeenChanged = false;
	/**
	 * Maps an Android phone type to a device type, falling back to PHONE for custom and any
	 * unlisted type: TYPE_WORK_MOBILE shares the MOBILE case with TYPE_MOBILE, while TYPE_MAIN
	 * matches no case and stays PHONE.
	 */
	private static DeviceTypeEnum getDeviceTypeFromPhoneType(int phoneType) {
		DeviceTypeEnum deviceType = DeviceTypeEnum.PHONE;
		switch (phoneType) {
			case Phone.TYPE_CUSTOM:
				//Do nothing
				break;
			case Phone.TYPE_HOME:
				deviceType = DeviceTypeEnum.PHONE_HOME;
				break;
			case Phone.TYPE_WORK:
				deviceType = DeviceTypeEnum.PHONE_WORK;
				break;
			case Phone.TYPE_MOBILE:
			case Phone.TYPE_WORK_MOBILE:
				deviceType = DeviceTypeEnum.MOBILE;
				break;
			case Phone.TYPE_FAX_HOME:
				deviceType = DeviceTypeEnum.FAX_HOME;
				break;
			case Phone.TYPE_FAX_WORK:
				deviceType = DeviceTypeEnum.FAX_WORK;
				break;
			case Phone.TYPE_PAGER:
				deviceType = DeviceTypeEnum.PAGER;
				break;
		}
		return deviceType;
	}

	/**
	 * Lists every label of the devicesTypes array plus an address choice at the end, then adds an
	 * empty entry of the chosen kind to the matching set and shows a focused row for it.
	 */
	private final View.OnClickListener mAddMoreFieldsOnClickListener = view -> {
		String[] devicesTypes = getResources().getStringArray(R.array.devicesTypes);

		// Offer every device type, plus an address as the last choice
		final List<CharSequence> types = new ArrayList<>(devicesTypes.length + 1);
		types.addAll(Arrays.asList(devicesTypes));
		types.add(getString(R.string.contact_edit_address));

		AlertDialog.Builder builder = new AlertDialog.Builder(thiz);
		builder.setTitle(R.string.CreateContact_select_label);

		builder.setItems(types.toArray(new CharSequence[0]), (dialog, which) -> {
			// The last index is the address choice; with eight device labels the list has nine
			// items and index 8 adds an address. Any lower index is used as an enum ordinal, so
			// the devicesTypes array must follow DeviceTypeEnum's declaration order.
			if (which == types.size() - 1) {
				// this is an address
				AddressBean address = new AddressBean();
				address.setGeocodedAddress(new GeocodedAddress());
				mAddressList.add(address);
				addAddressFieldView(address, true, false);
			} else {
				DeviceBean device = new DeviceBean();
				device.setDeviceType(DeviceTypeEnum.values()[which]);
				mDeviceList.add(device);
				addDeviceFieldView(device, true, false);
			}
		}).show();
	};
	/**
	 * Clears any native photo before picking so a newly picked image replaces it; without the
	 * storage permission it asks first, and onRequestPermissionsResult starts the same pick.
	 */
	private final View.OnClickListener mMediaPickerOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			mAvatarBitmapFromNative = null;
			if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
				ensureMediaPicker();
				mMediaPicker.pick(
					new Options(mBinding.imgAvatar).withReset(true).round(true), mBinding.imgAvatar, 0,
					mMediaPickedListener);
			} else {
				PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_FOR_PHOTO);
			}
		}
	};
	/**
	 * Only onReset acts: once the avatar is reset the native photo is dropped, so onSave no longer
	 * sends it.
	 */
	private final MediaPickedListener mMediaPickedListener = new MediaPickedListener() {

		@Override
		public void onMediaPicked(MediaType mediaType, Bitmap bitmapPicked, File filePicked) {
		}

		@Override
		public void onReset() {
			mAvatarBitmapFromNative = null;
		}
	};
	private final View.OnClickListener mBirthdayOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Calendar dateToShow;
			// Starts the dialog on the stored birthday, or on today's date 25 years back when none
			// is set; the stored calendar is cloned so preparing the dialog never alters it.
			if (mBirthdayCalendar == null) {
				dateToShow = Calendar.getInstance();
				dateToShow.set(Calendar.YEAR, dateToShow.get(Calendar.YEAR) - 25); // default to 25 years ago
			} else
				dateToShow = (Calendar) mBirthdayCalendar.clone();

			DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
				if (mBirthdayCalendar == null) {
					mBirthdayCalendar = Calendar.getInstance();
				}
				// Only year, month and day are set, so a calendar first created here keeps the
				// current time of day.
				mBirthdayCalendar.set(year, monthOfYear, dayOfMonth);
				mBinding.txtBirthday.setText(DateUtils.formatDateTime(thiz, mBirthdayCalendar.getTime().getTime(),
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
				mSomethingHasBeenChanged = true;
				mSaveEnabled = true;
				invalidateOptionsMenu();
			};
			// The project's own DatePickerDialog is used with the framework's listener type, and
			// the chosen date is shown in the local short date-with-year format.
			com.draladex.util.DatePickerDialog datePickerDialog = new com.draladex.util.DatePickerDialog(thiz, onDateSetListener, dateToShow.get(Calendar.YEAR),
				dateToShow.get(Calendar.MONTH), dateToShow.get(Calendar.DAY_OF_MONTH));
			datePickerDialog.setCancelable(true);
			datePickerDialog.show();
		}
	};
	/**
	 * Shared by the first name, last name and function fields; every keystroke marks the form as
	 * changed and refreshes the options menu so the save action becomes enabled.
	 */
	private TextWatcher onTextChangedListener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			mSomethingHasBeenChanged = true;
			mSaveEnabled = true;
			invalidateOptionsMenu();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// A null id here puts the whole activity in creation mode.
		mContactId = IntentUtil.getMetaId(getIntent());
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		mBinding = DataBindingUtil.setContentView(thiz, R.layout.contact_edit);
		if (mContactId != null) {
			setTitle(R.string.contact_edit_title_update);
		}

		// Setup click listener
		mBinding.imgAvatar.setOnClickListener(mMediaPickerOnClickListener);
		// The birthday text is not typed; tapping it opens the date picker, and the delete button
		// clears the date.
		mBinding.txtBirthday.setOnClickListener(mBirthdayOnClickListener);
		mBinding.btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the birthday also counts as a change so the save action stays enabled.
				mBinding.txtBirthday.setText("");
				mBirthdayCalendar = null;
				mSomethingHasBeenChanged = true;
				mSaveEnabled = true;
				invalidateOptionsMenu();

			}
		});
		mBinding.btnAddMoreFields.setOnClickListener(mAddMoreFieldsOnClickListener);
		mBinding.btnPickNativeContact.setOnClickListener(mPickNativeContactOnClickListener);

		mBinding.edtFirstName.addTextChangedListener(onTextChangedListener);
		mBinding.edtLastName.addTextChangedListener(onTextChangedListener);
		mBinding.edtFunction.addTextChangedListener(onTextChangedListener);

		// Prefilling from an Android contact is offered only when creating, since it wipes every
		// device and address row.
		if (mContactId != null) {
			mBinding.btnPickNativeContact.setVisibility(View.GONE);
		} else {
			mBinding.btnPickNativeContact.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected boolean showErrors() {
		// At least one of first or last name must be non-blank after trimming; first name "  "
		// with an empty last name shows the alert and returns false.
		if (mBinding.edtFirstName.getText().toString().trim().isEmpty() && mBinding.edtLastName.getText().toString().trim().isEmpty()) {
			AlertDialogFragment.newInstance(DIALOG_ERROR).title(R.string.contact_edit_missing_name_error_title).message(R.string.contact_edit_missing_name_error)
				.positiveButton(R.string.common_got_it).show(thiz);
			return false;
		}
		return true;
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		// if this is a creation we have no data to load
		if (mContactId == null) {
			// Nothing to fetch when creating, so the form is marked loaded at once and filled with
			// defaults.
			notifyDataLoaded();
			return;
		}
		CacheRequest requ = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final CacheResult<IContact> contact = DataAccessFactory.getDataAccess().getContact(requ, cacheControl, mContactId);
		requ.addCallback(new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				// A null result, or a form already marked loaded, is ignored so the contact is
				// taken and loading is notified only once.
				if (result == null || isDataLoaded()) {
					return;
				}
				mContact = contact.getCurrent();
				notifyDataLoaded();
			}

			@Override
			public void onException(Exception ex) {
				onLoadDataException(ex);
			}
		});
		requ.doIt();

		// The keyboard opens on the first name while the request is still running.
		KeyboardUtil.showKeyboard(mBinding.edtFirstName);
	}

	@Override
	public void onDataLoaded() {
		if (mContact != null) {
			String pictureUrl = PictureUtil.getPictureUrlStr(mContact);
			GlideApp.with(thiz).load(new CustomImageSizeModel(pictureUrl)).circleCrop().into(mBinding.imgAvatar);
			mBinding.edtFirstName.append(StringUtil.notNull(mContact.getFirstName()));
			mBinding.edtLastName.append(StringUtil.notNull(mContact.getLastName()));
			mBinding.edtFunction.append(StringUtil.notNull(mContact.getFunction()));
			Date birth = mContact.getBirthDate();
			if (mContact.getBirthDate() != null) {
				// The stored birth date is converted by DateTimeUtil before display and kept in
				// mBirthdayCalendar; onSave converts back with the matching to-GMT method.
				Date d = new Date(DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(birth));
				mBinding.txtBirthday.setText(DateUtils.formatDateTime(this, d.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
				mBirthdayCalendar = Calendar.getInstance();
				mBirthdayCalendar.setTime(d);
			}

			// Loaded devices and addresses are added by reference, so edits in their rows change
			// the contact's own entries.
			mDeviceList.addAll(mContact.getDevices());
			mAddressList.addAll(mContact.getAddresses());
		} else {
			// creation mode
			// by default, populate with a mobile and an email
			DeviceBean mobile = new DeviceBean();
			// Creation defaults: an empty mobile, an empty email and an empty address, each shown
			// as a row without a delete button.
			mobile.setDeviceType(DeviceTypeEnum.MOBILE);
			mDeviceList.add(mobile);
			DeviceBean email = new DeviceBean();
			email.setDeviceType(DeviceTypeEnum.EMAIL);
			mDeviceList.add(email);
			AddressBean address = new AddressBean();
			address.setGeocodedAddress(new GeocodedAddress());
			mAddressList.add(address);
		}

		// populate views for devices
		for (IDevice device : mDeviceList) {
			// Only phone-like, email and other devices get an input field
			boolean add = false;
			// Devices of other types get no row but stay in mDeviceList, so onSave sends them back
			// unchanged whenever their value is non-empty.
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
					add = true;
					break;

				default:
					break;
			}
			// Passing true for hideDeleteButtonIfEmpty hides the delete button only on rows that
			// start empty.
			if (add)
				addDeviceFieldView(device, false, true);
		}
		for (IAddress address : mAddressList) {
			addAddressFieldView(address, false, true);
		}
		// The form counts as changed once loaded, so pressing back asks for confirmation even when
		// nothing was edited.
		mSomethingHasBeenChanged = true;
		mSaveEnabled = true;
		invalidateOptionsMenu();
	}

	/**
	 * Builds one input row for a device and appends it to conFields; requestFocus focuses it and
	 * opens the keyboard, and hideDeleteButtonIfEmpty hides the delete button when the row starts
	 * empty.
	 */
	private void addDeviceFieldView(IDevice device, boolean requestFocus, boolean hideDeleteButtonIfEmpty) {
		final LayoutInflater lf = getLayoutInflater();
		final View view = lf.inflate(R.layout.contact_edit_field, mBinding.conFields, false);
		final EditText edtValue = view.findViewById(R.id.edtValue);
		IconView icoValue = view.findViewById(R.id.icoValue);
		edtValue.append(StringUtil.notNull(device.getValue()));

		int inputType;
		switch (device.getDeviceType()) {
			case EMAIL:
				// Emails get an email keyboard and the email icon; OTHER gets plain text with the
				// phone icon.
				inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
				icoValue.setIconResource(R.drawable.common_email_24dp);
				break;

			case OTHER:
				inputType = InputType.TYPE_CLASS_TEXT;
				icoValue.setIconResource(R.drawable.common_phone_24dp);
				break;

			default:
				// Every remaining type is phone-like, so it gets a phone keyboard and live number
				// formatting.
				inputType = InputType.TYPE_CLASS_PHONE;
				icoValue.setIconResource(R.drawable.common_phone_24dp);
				edtValue.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
				break;
		}
		edtValue.setInputType(inputType);
		// The hint is the label at the type's ordinal, clamped to the last label when the enum has
		// more values than the array; ordinal 10 with 9 labels uses index 8.
		int pos = device.getDeviceType().ordinal();
		String[] devicesTypes = getResources().getStringArray(R.array.devicesTypes);
		if (pos >= devicesTypes.length) {
			pos = devicesTypes.length - 1;
		}
		edtValue.setHint(devicesTypes[pos]);
		edtValue.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mSomethingHasBeenChanged = true;
				mSaveEnabled = true;
				invalidateOptionsMenu();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Writes the trimmed text into the device itself, so mDeviceList holds current
				// values without any collecting step in onSave.
				device.setValue(s.toString().trim());
			}
		});
		if (requestFocus) {
			edtValue.requestFocus();
			KeyboardUtil.showKeyboard(edtValue);
		}
		final View btnDelete = view.findViewById(R.id.btnDelete);
		// A delete button is wired when the row has text or empty rows may be deleted; it removes
		// both the set entry and the row view.
		if (edtValue.getText().length() != 0 || !hideDeleteButtonIfEmpty) {
			btnDelete.setOnClickListener(v -> {
				mDeviceList.remove(device);
				mBinding.conFields.removeView(view);
				mSomethingHasBeenChanged = true;
				mSaveEnabled = true;
				invalidateOptionsMenu();
			});
		} else {
			btnDelete.setVisibility(View.GONE);
		}

		// Adding a row counts as a change even before anything is typed.
		mSomethingHasBeenChanged = true;
		mSaveEnabled = true;
		invalidateOptionsMenu();

		mBinding.conFields.addView(view);
	}

	/**
	 * Same layout and rules as addDeviceFieldView, but the row edits the formatted string of the
	 * address's geocoded address.
	 */
	private void addAddressFieldView(IAddress address, boolean requestFocus, boolean hideDeleteButtonIfEmpty) {
		final LayoutInflater lf = getLayoutInflater();
		final View view = lf.inflate(R.layout.contact_edit_field, mBinding.conFields, false);
		final EditText edtValue = view.findViewById(R.id.edtValue);
		IconView icoValue = view.findViewById(R.id.icoValue);
		icoValue.setIconResource(R.drawable.common_locate_24dp);
		// The geocoded address is read without a check; every AddressBean created in this class is
		// given a GeocodedAddress first.
		edtValue.append(StringUtil.notNull(address.getGeocodedAddress().getFormattedAddress()));

		edtValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		edtValue.setHint(R.string.contact_edit_address);
		edtValue.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mSomethingHasBeenChanged = true;
				mSaveEnabled = true;
				invalidateOptionsMenu();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the formatted string is updated; the other fields of the geocoded address
				// are left as they were.
				address.getGeocodedAddress().setFormattedAddress(s.toString().trim());
			}
		});
		if (requestFocus) {
			edtValue.requestFocus();
			KeyboardUtil.showKeyboard(edtValue);
		}
		final View btnDelete = view.findViewById(R.id.btnDelete);
		if (edtValue.getText().length() != 0 || !hideDeleteButtonIfEmpty) {
			btnDelete.setOnClickListener(v -> {
				mAddressList.remove(address);
				mBinding.conFields.removeView(view);
				mSomethingHasBeenChanged = true;
				mSaveEnabled = true;
				invalidateOptionsMenu();
			});
		} else {
			btnDelete.setVisibility(View.GONE);
		}

		mSomethingHasBeenChanged = true;
		mSaveEnabled = true;
		invalidateOptionsMenu();
		mBinding.conFields.addView(view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result goes to the media picker, when one exists, before the contact-pick request
		// code is checked.
		if (mMediaPicker != null) {
			mMediaPicker.onActivityResult(requestCode, resultCode, data);
		}
		if (requestCode == REQUEST_PICK_NATIVE_CONTACT) {
			if (resultCode == RESULT_CANCELED) {
				return;
			} else if (data != null) {
				Uri contactPicked = data.getData();
				onNativeContactPicked(contactPicked);
			} else {
				// An OK result without data shows a toast instead of prefilling.
				ToastHelper.get().longToast(R.string.contact_detail_noInformation);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The grant arrays are not read; the permission is checked again and the interrupted
		// action is repeated only when it is now held.
		if (requestCode == REQUEST_PERMISSION_STORAGE_FOR_PHOTO) {
			// Verify permissions after user granted
			if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
				ensureMediaPicker();
				mMediaPicker.pick(new Options(mBinding.imgAvatar).withReset(true).round(true), mBinding.imgAvatar, 0,
					mMediaPickedListener);
			}
		}
		if (requestCode == REQUEST_PERMISSION_PICK_NATIVE_CONTACT) {
			// Verify permissions after user granted
			if (PermissionManager.checkPermission(thiz, FWPermission.CONTACT)) {
				Intent chooseIntent = Intent.createChooser(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), null);
				startActivityForResult(chooseIntent, REQUEST_PICK_NATIVE_CONTACT);
			}
		}
	}

	/**
	 * Creates the picker lazily; its reset option is offered only when editing a contact whose
	 * picture is not the default one.
	 */
	private void ensureMediaPicker() {
		if (mMediaPicker == null) {
			mMediaPicker = new MediaPicker(this);
			mMediaPicker.setShowReset(mContactId != null && PictureUtil.hasNotDefaultPicture(mContact));
		}
	}

	/**
	 * Prefills a new contact from an Android contact. Rows, both sets and the native photo are
	 * cleared on the UI thread first; background() then queries the contacts provider and
	 * postExecute builds the rows only when success is true.
	 */
	protected void onNativeContactPicked(final Uri contactPickedUri) {
		mBinding.conFields.removeAllViews();
		mDeviceList.clear();
		mAddressList.clear();
		mAvatarBitmapFromNative = null;

		new SimpleAsyncTask(this) {
			private String mFirstName;
			private String mLastName;
			boolean foundBirthDate = false;

			@Override
			protected void background() throws Exception {
				// Only the first row of the picked URI is used, for its _ID; each later query
				// filters on that id.
				Cursor c = getContentResolver().query(contactPickedUri, null, null, null, null);
				try {
					if (c.moveToFirst()) {
						String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
						Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, Long.parseLong(id));

						Cursor personcurs = getContentResolver().query(Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
							new String[]{id, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null);

						try {
							// Only the first structured-name row is read, giving the given and
							// family names.
							if (personcurs.moveToNext()) {
								mFirstName = personcurs.getString(personcurs.getColumnIndex(CommonDataKinds.StructuredName.GIVEN_NAME));
								mLastName = personcurs.getString(personcurs.getColumnIndex(CommonDataKinds.StructuredName.FAMILY_NAME));
							}
						} finally {
							if (personcurs != null)
								personcurs.close();
						}

						// The contact photo is decoded when the provider has one, and the stream
						// is closed even if decoding throws.
						InputStream is = Contacts.openContactPhotoInputStream(getContentResolver(), uri);
						if (is != null) {
							try {
								mAvatarBitmapFromNative = BitmapFactory.decodeStream(is);
							} finally {
								is.close();
							}
						} else {
							// Without a photo the media picker is dropped, so onSave no longer
							// sees a file picked earlier and the next avatar tap builds a new
							// picker.
							mAvatarBitmapFromNative = null;
							mMediaPicker = null;
						}

						Cursor pCur = getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, null, CommonDataKinds.Phone.CONTACT_ID + " =? ", new String[]{id}, null);

						try {
							while (pCur.moveToNext()) {
								// Each phone row becomes a device whose type comes from
								// getDeviceTypeFromPhoneType.
								DeviceTypeEnum deviceType = getDeviceTypeFromPhoneType(pCur.getInt(pCur.getColumnIndex(CommonDataKinds.Phone.TYPE)));
								String value = pCur.getString(pCur.getColumnIndex(CommonDataKinds.Phone.NUMBER));
								DeviceBean device = new DeviceBean();
								device.setDeviceType(deviceType);
								device.setValue(value);
								mDeviceList.add(device);
							}
						} finally {
							if (pCur != null) {
								pCur.close();
							}
						}

						Cursor emailCur = getContentResolver().query(CommonDataKinds.Email.CONTENT_URI, null, CommonDataKinds.Email.CONTACT_ID + " =? ",
							new String[]{id}, null);

						try {
							while (emailCur.moveToNext()) {
								String emailValue = emailCur.getString(emailCur.getColumnIndex(CommonDataKinds.Email.DATA));
								DeviceBean device = new DeviceBean();
								device.setDeviceType(DeviceTypeEnum.EMAIL);
								device.setValue(emailValue);
								mDeviceList.add(device);
							}
						} finally {
							if (emailCur != null) {
								emailCur.close();
							}
						}

						Cursor address_cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " =? AND " + ContactsContract.Data.MIMETYPE + " =?",
							new String[]{id, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE}, null);

						try {
							while (address_cursor.moveToNext()) {
								String street = address_cursor.getString(address_cursor.getColumnIndex(CommonDataKinds.StructuredPostal.STREET));
								String city = address_cursor.getString(address_cursor.getColumnIndex(CommonDataKinds.StructuredPostal.CITY));
								String country = address_cursor.getString(address_cursor.getColumnIndex(CommonDataKinds.StructuredPostal.COUNTRY));

								// Joins the parts that are present with spaces: a null street,
								// city "Lyon" and country "France" give " Lyon France". All three
								// null give an empty string, and that address is skipped.
								StringBuilder sb = new StringBuilder();
								if (street != null) {
									sb.append(street);
								}
								if (city != null) {
									sb.append(" " + city);
								}
								if (country != null) {
									sb.append(" " + country);
								}

								AddressBean address = new AddressBean();
								GeocodedAddress geoAddress = new GeocodedAddress();
								address.setGeocodedAddress(geoAddress);
								if (!TextUtils.isEmpty(sb.toString())) {
									geoAddress.setFormattedAddress(sb.toString());
									mAddressList.add(address);
								}
							}
						} finally {
							if (address_cursor != null) {
								address_cursor.close();
							}
						}

						Cursor cursBithDay = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,
							ContactsContract.Data.CONTACT_ID + " =? AND " + ContactsContract.Data.MIMETYPE + " =?", new String[] { id, CommonDataKinds.Event.CONTENT_ITEM_TYPE }, null);
						try {
							while (cursBithDay.moveToNext()) {
								int type = cursBithDay.getInt(cursBithDay.getColumnIndex(CommonDataKinds.Event.TYPE));
								// The first birthday row that parses as yyyy-MM-dd wins and stops
								// the loop; rows that fail to parse fall into the empty catch and
								// the next row is tried.
								if (type == CommonDataKinds.Event.TYPE_BIRTHDAY) {
									String birthday = cursBithDay.getString(cursBithDay.getColumnIndex(CommonDataKinds.Event.DATA));
									try {
										SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
										Date birthDate = sdf.parse(birthday);
										if (mBirthdayCalendar == null) {
											mBirthdayCalendar = Calendar.getInstance();
										}
										mBirthdayCalendar.setTime(birthDate);
										foundBirthDate = true;
										break;
									} catch (Exception e1) {

									}
								}
							}
						} finally {
							if (cursBithDay != null)
								cursBithDay.close();
						}
					}
				} finally {
					if (c != null)
						c.close();
				}
			}

			@Override
			protected void postExecute(boolean success) {
				if (!success) {
					return;
				}
				// Rows built here always get a delete button, since hideDeleteButtonIfEmpty is
				// false.
				mBinding.edtFirstName.setText(mFirstName);
				mBinding.edtLastName.setText(mLastName);
				mBinding.imgAvatar.setImageBitmap(BitmapUtil.getRound(mAvatarBitmapFromNative, 0, 0));

				for (IDevice mDevice : mDeviceList) {
					addDeviceFieldView(mDevice, false, false);
				}
				for (IAddress mAddress : mAddressList) {
					addAddressFieldView(mAddress, false, false);
				}

				// The birthday text is set only when a birthday row parsed.
				if (foundBirthDate) {
					// show date
					mBinding.txtBirthday.setText(DateUtils.formatDateTime(thiz, mBirthdayCalendar.getTime().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
				}
			}
		}.execute();

	}

	@Override
	public void onBackPressed() {
		// Goes back at once only when nothing was marked changed; otherwise a dialog offers to
		// discard or keep editing.
		if (!mSomethingHasBeenChanged) {
			super.onBackPressed();
		} else {

			// Generate an AlertDialog to ask the user if he really wants to quit without saving his content if the field is filled
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.common_discard);

			builder.setMessage(R.string.common_detail_discard_changes_confirm);

			builder.setPositiveButton(R.string.common_discard, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					// Discarding finishes the activity without saving.
					ContactEditActivity.this.finish();
				}
			});

			builder.setNegativeButton(R.string.common_detail_continue_editing, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});

			builder.show();

		}
	}

	@Override
	protected void onSave() {
		// No loaded contact means creation, so a new bean receives the form values.
		boolean isCreation = mContact == null;
		if (isCreation) {
			mContact = new ContactBean();
		}
		mContact.setFirstName(mBinding.edtFirstName.getText().toString().trim());
		mContact.setLastName(mBinding.edtLastName.getText().toString().trim());
		mContact.setFunction(mBinding.edtFunction.getText().toString().trim());
		// Without a birthday an empty date is stored, replacing any birth date the loaded contact
		// held.
		if (mBirthdayCalendar != null) {
			Date d = mBirthdayCalendar.getTime();
			Date birth = new Date(DateTimeUtil.getCalendarTranslatingTimeZoneToGmt(d, true));
			mContact.setBirthDate(birth);
		} else {
			mContact.setBirthDate(FizDate.generateEmptyDate());
		}
		// Drops devices with an empty value, such as creation defaults never filled in, before
		// handing the set to the contact.
		Iterator<IDevice> it = mDeviceList.iterator();
		while (it.hasNext()) {
			IDevice device = it.next();
			if (TextUtils.isEmpty(device.getValue()))
				it.remove();
		}
		mContact.setDevices(mDeviceList);

		Iterator<IAddress> it1 = mAddressList.iterator();
		while (it1.hasNext()) {
			IAddress address = it1.next();
			if (TextUtils.isEmpty(address.getGeocodedAddress().getFormattedAddress())) {
				it1.remove();
			}
		}
		mContact.setAddresses(mAddressList);

		// A picked file sends the contact through the background uploader and closes at once;
		// otherwise the save runs in the foreground with progress and result toasts.
		boolean hasPickedFile = false;
		if (mMediaPicker != null) {
			if (mMediaPicker.getPickedFile() != null) {
				hasPickedFile = true;
			}
		}
		boolean reset = false;
		if (mMediaPicker != null) {
			if (mMediaPicker.getHasBeenReset()) {
				reset = true;
			}
		}

		if (hasPickedFile) {
			if (isCreation) {
				BackgroundUploadHelper.get().contactCreate(mContact, mMediaPicker.getPickedMedia());
			} else {
				BackgroundUploadHelper.get().contactUpdate(mContact, mMediaPicker.getPickedMedia());
			}
			finish();
		} else {
			// Toast texts depend on whether a contact id was given, not on whether a contact was
			// loaded.
			int toastRes_ongoing = mContactId == null ? R.string.AddContact_toast_posting : R.string.AddContact_toast_update;
			int toastRes_success = mContactId == null ? R.string.AddContact_toast_postingSuccess : R.string.AddContact_toast_updateSuccess;
			int toastRes_fail = mContactId == null ? R.string.AddContact_toast_postingFailure : R.string.AddContact_toast_updateFailure;
			CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
			DataAccess da = DataAccessFactory.getDataAccess();
			// The same request carries the save and a network refresh of the contact list; the
			// reset flag and any native photo travel with the contact, and RequestWithDialog
			// closes the activity on success.
			da.contactCreateOrUpdate(request, mContact, reset, mAvatarBitmapFromNative);
			da.getContactList(request, CacheControl.NETWORK); // refresh contact list
			RequestWithDialog.getBuilder().messageOngoing(toastRes_ongoing).messageSuccess(toastRes_success).messageFail(toastRes_fail).finishOnSuccess(true).build().doIt(this, request);
		}
	}

}
