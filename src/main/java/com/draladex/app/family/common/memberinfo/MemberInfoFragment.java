/*
 * Shows a family member form whose layout the caller picks, wires up whichever optional views that
 * layout holds, and collects first name, email, login or phone, password, avatar, role and
 * birthday. onCreateView registers one validator per present field in mValidators. The next button
 * runs them all and only then hands control to MemberInfoCallbacks, diverting to the under-13
 * callback when a birthday field exists. The owner reads results through the getters and pushes
 * values in through the setters, all of which need onCreateView to have run first. Contact picks
 * come back through onActivityResult and overwrite name, address and avatar.
 */
package com.draladex.app.family.common.memberinfo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.base.BaseFragment;
import com.draladex.app.contact.data.ContactData;
import com.draladex.app.contact.data.pick.ContactDataPickActivity;
import com.draladex.app.family.common.RoleUtil;
import com.draladex.app.webview.WebViewActivity;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.StringUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.log.Log;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.util.validation.TextViewValidator;
import com.draladex.util.validation.Validator;
import com.draladex.util.validation.Validators;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;

import java.io.File;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;

public class MemberInfoFragment extends BaseFragment<MemberInfoCallbacks> {

	/**
	 * Holds every check added in onCreateView; its showErrors result gates the next button.
	 */
	private Validators mValidators;
	private EditText mEdtFirstName;
	private EditText mEdtEmailOrLogin;
    private EditText mEdtPassword;

	/**
	 * Kept so setEmailOrLoginVisible can remove it later; stays null when login is authorized and
	 * no check was added.
	 */
	private Validator mEdtEmailOrLoginValidator;

	private ImageView mImgAvatar;
	private TextView mTxtRole;
	private MediaPicker mMediaPicker;
	/**
	 * Unrounded avatar set by setAvatarBitmap or a contact pick and returned by getAvatarBitmap;
	 * setAvatarFile and setAvatarUrl leave it untouched.
	 */
	private Bitmap mAvatarBitmap;
    private TextView mTxtBirthday;
    /**
     * Null until the user picks a date; the birthday validator and getBirthday both treat null as
     * no date chosen.
     */
    protected Calendar mBirthdayCalendar;

    /**
     * The three values are stored under the keys onCreateView reads back, so the form is rebuilt
     * the same way whenever the view is created again.
     */
    public static MemberInfoFragment newInstance(int layoutId, boolean preFillEmail, boolean loginAuthorized) {
		MemberInfoFragment fragment = new MemberInfoFragment();
		Bundle args = new Bundle(1);
		args.putInt("layout", layoutId);
		args.putBoolean("preFillEmail", preFillEmail);
        args.putBoolean("loginAuthorized", loginAuthorized);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int layoutId = getArguments().getInt("layout");
		boolean preFillEmail = getArguments().getBoolean("preFillEmail");
		boolean loginAuthorized = getArguments().getBoolean("loginAuthorized");
		View view = inflater.inflate(layoutId, container, false);

		mValidators = Validators.newValidators();

		mEdtFirstName = view.findViewById(R.id.edtFirstName);
		// edtFirstName, edtEmail and imgAvatar are used without null checks, so every layout
		// passed in must contain them; the other views are optional.
		mValidators.addNotEmptyValidator(mEdtFirstName, R.string.family_create_memberInfo_edtFirstName_validation);

		mEdtEmailOrLogin = view.findViewById(R.id.edtEmail);
		// Appends the first Google account name that passes the email check; any error while
		// reading accounts is only logged, leaving the field as it was.
		if (preFillEmail) {
			// Get an Gmail email as suggestion
            try {
				Account[] accounts = AccountManager.get(getActivity()).getAccountsByType("com.google");
				for (Account acc : accounts) {
					if (StringUtil.isValidEmail(acc.name)) {
						mEdtEmailOrLogin.append(acc.name);
						break;
					}
				}
            } catch (Throwable tr) {
				Log.w("Could not retrieve account info");
            }
		}

		// With login authorized the field takes free text, so no email-or-phone check is added and
		// the validator field stays null.
		if(!loginAuthorized) {

			// Log in has control on mEdtEmailOrLogin
			mEdtEmailOrLoginValidator = mValidators.addEmailOrPhoneNumberValidator(mEdtEmailOrLogin,
					R.string.family_create_memberInfo_edtEmail_validation);
		}

        mEdtPassword = view.findViewById(R.id.edtPassword);
        if(mEdtPassword != null) {
            // A password needs at least 5 characters to pass.
            mValidators.addMinLengthValidator(mEdtPassword, 5, R.string.validation_minLength_password);
        }

		mImgAvatar = view.findViewById(R.id.imgAvatar);
		mImgAvatar.setOnClickListener(mAvatarOnClickListener);

		mTxtRole = view.findViewById(R.id.txtRole);
		if (mTxtRole != null) {
			mTxtRole.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getCallbacks().showChooseRolePicker();
				}
			});
		}

		final View btnPickNativeContact = view.findViewById(R.id.btnPickNativeContact);
		if (btnPickNativeContact != null) {
			btnPickNativeContact.setOnClickListener(mPickNativeContactOnClickListener);
		}

		final TextView txtTerms = view.findViewById(R.id.txtTerms);
		if (txtTerms != null) {
			// The terms text is built from HTML and, when tapped, opens the terms and conditions
			// URL in the in-app web view with the terms title.
			txtTerms.setText(HtmlUtil.fromHtml(getActivity(), R.string.sprint_family_create_memberInfo_terms));
			txtTerms.setOnClickListener(new View.OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getActivity(), WebViewActivity.class);
					intent.setData(Uri.parse(getString(R.string.url_termsAndConditions)));
                    intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.terms_title));
					startActivity(intent);
				}
			});
		}

        mTxtBirthday = view.findViewById(R.id.txtBirthday);
        if (mTxtBirthday != null) {
            mTxtBirthday.setOnClickListener(mBirthdayOnClickListener);
            // This check passes as soon as any date has been chosen; the age limit is applied
            // separately by the next button.
            mValidators.addValidator(new TextViewValidator(mTxtBirthday, getString(R.string.account_create_txtBirthDate_validation)) {
                @Override
                public boolean isValid() {
                    return mBirthdayCalendar != null;
                }

            });
        }

		final CheckBox chkAgree = view.findViewById(R.id.chkAgree);
		if (chkAgree != null) {
			// The checkbox has no error display of its own, so its error is set on txtTerms
			// instead.
			mValidators.addValidator(new Validator() {

				@Override
				public boolean showErrors() {
					boolean isValid = isValid();
					if (isValid) {
						txtTerms.setError(null);
					} else {
						txtTerms.setError(getInvalidMessage());
					}
					return isValid;
				}

				@Override
				public boolean isValid() {
					return chkAgree.isChecked();
				}

				@Override
				public String getInvalidMessage() {
					return getString(R.string.family_create_memberInfo_chkAgree_validation);
				}
			});
		}

		final Button button = view.findViewById(R.id.btnNext);
		if (button != null) {
			button.setOnClickListener(new OnSingleClickListener() {

				@Override
				public void onSingleClick(View v) {
					// Proceeds only when showErrors reports every registered check as valid.
					if (mValidators.showErrors()) {
					    if(mTxtBirthday != null) {
                            // mBirthdayCalendar is non-null here because the birthday validator,
                            // added whenever mTxtBirthday exists, has just passed. A computed age
                            // of 12, for example, goes to the under-13 callback, while 13 or more
                            // continues normally.
                            int age = DateTimeUtil.getAge(mBirthdayCalendar);
                            if (age < 13) {
                                getCallbacks().onChildrenUnder13TriedToCreateAccount();
                            } else {
                                getCallbacks().onMemberInfoPositiveClicked();
                            }
                        } else {
					        getCallbacks().onMemberInfoPositiveClicked();
                        }
					}
				}
			});
		}

		return view;
	}

	/**
	 * Clears first so that a null text leaves the field empty instead of keeping the old value.
	 */
	private static void setText(EditText editText, String text) {
		editText.setText(null);
		if (text != null) {
			editText.append(text);
		}
	}

	public String getFirstName() {
		// Trimmed, so surrounding spaces never reach the caller.
		return mEdtFirstName.getText().toString().trim();
	}

	public void setFirstName(String firstName) {
		setText(mEdtFirstName, firstName);
	}

	public String getEmailOrLoginOrMsisdn() {
		return mEdtEmailOrLogin.getText().toString().trim();
	}

	public void setEmailOrLogin(String emailOrLogin) {
		setText(mEdtEmailOrLogin, emailOrLogin);
	}

    public String getPassword() {
        return mEdtPassword.getText().toString().trim();
    }

    public void setPassword(String password) {
        setText(mEdtPassword, password);
    }

	/**
	 * Null is ignored and the current image kept; only the view changes, not mAvatarBitmap.
	 */
	public void setAvatarFile(File avatarFile) {
		if (avatarFile != null) {
			mImgAvatar.setImageBitmap(BitmapUtil.getPhotoThumbnail(avatarFile, new Options(mImgAvatar).round(true)));
		}
	}

	public void setAvatarBitmap(Bitmap avatarBitmap) {
		// Stores the original bitmap and shows a rounded copy; null clears the stored value but
		// leaves the image view as it was.
		mAvatarBitmap = avatarBitmap;
		if (avatarBitmap != null) {
			mImgAvatar.setImageBitmap(BitmapUtil.getRound(avatarBitmap, 0, 0));
		}
	}

	/**
	 * Loads through Glide and crops to a circle; null keeps the current image.
	 */
	public void setAvatarUrl(URI avatarUrl) {
		if (avatarUrl != null) {
            GlideApp.with(getActivity())
                    .load(new CustomImageSizeModel(avatarUrl.toString()))
                    .circleCrop()
                    .into(mImgAvatar);
		}
	}

	public MediaPicker getMediaPicker() {
		return mMediaPicker;
	}

	/**
	 * Null until the avatar has been tapped once, since the picker is created lazily on that first
	 * tap.
	 */
	public File getMediaPickedFile() {
		if (mMediaPicker == null) {
            return null;
        }
		return mMediaPicker.getPickedFile();
	}

	public void setRole(FamilyRoleTypeEnum role) {
		// Uses the resource ID from RoleUtil.getName, which is 0 for null and Custom;
		// setCustomRole takes the text for Custom roles.
		mTxtRole.setText(RoleUtil.getName(role));
	}

	public void setCustomRole(String role) {
		mTxtRole.setText(role);
	}

	/**
	 * Returns the form to its empty state for another member: placeholder avatar, cleared texts
	 * and errors, cleared role and stored bitmap. The birthday and the terms checkbox are not
	 * touched.
	 */
	public void reset() {
		if (mMediaPicker != null) {
			mMediaPicker.reset();
		}
		mImgAvatar.setImageResource(R.drawable.setup_add_photo_button);
		mEdtFirstName.setText(null);
		mEdtFirstName.setError(null);
		mEdtEmailOrLogin.setText(null);
		mEdtEmailOrLogin.setError(null);
		if(mEdtPassword != null) {
            mEdtPassword.setText(null);
        }
		if (mTxtRole != null) {
			mTxtRole.setText(null);
		}

		mAvatarBitmap = null;
	}

	public void focusEmail() {
		mEdtEmailOrLogin.requestFocus();
		// Places the cursor at the end of the current text.
		mEdtEmailOrLogin.setSelection(mEdtEmailOrLogin.getText().length());
	}

	private final View.OnClickListener mAvatarOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// The picker is created on the first tap and reused afterwards, so getMediaPickedFile
			// sees the same instance.
			if (mMediaPicker == null) {
				mMediaPicker = new MediaPicker((BaseActivity) getActivity());
			}
			mMediaPicker.pick(new Options(mImgAvatar).round(true), mImgAvatar);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_PICK_CONTACT_DATA:
				// A cancelled pick returns without touching the form; other request codes are
				// passed over.
				if (resultCode == Activity.RESULT_CANCELED) {
					return;
				}
				onContactDataPicked((ContactData) data.getSerializableExtra(ContactDataPickActivity.EXTRA_RESULT));
				break;

			default:
				break;
		}
	}

	/**
	 * Request code for the contact picker, matched in onActivityResult.
	 */
	protected static final int REQUEST_PICK_CONTACT_DATA = 0;

	private final View.OnClickListener mPickNativeContactOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent i = new Intent(getActivity(), ContactDataPickActivity.class);
			startActivityForResult(i, REQUEST_PICK_CONTACT_DATA);
		}
	};

    private final View.OnClickListener mBirthdayOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar defaultCalendar;
            // The dialog opens on the stored birthday, or on today when none is set; the clone
            // keeps the stored calendar apart from the one used to seed the dialog.
            if (mBirthdayCalendar == null) {
                defaultCalendar = Calendar.getInstance();
            } else {
                defaultCalendar = (Calendar) mBirthdayCalendar.clone();
            }
            DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (mBirthdayCalendar == null) {
                        mBirthdayCalendar = Calendar.getInstance();
                    }
                    // monthOfYear is zero-based like Calendar, so picking 5 March 2010 gives
                    // set(2010, 2, 5); the time-of-day fields keep whatever the calendar already
                    // held.
                    mBirthdayCalendar.set(year, monthOfYear, dayOfMonth);
                    // Shown with date and year in the format of the device locale.
                    mTxtBirthday.setText(DateUtils.formatDateTime(getActivity(), mBirthdayCalendar.getTime().getTime(),
                            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
                }
            };

            com.draladex.util.DatePickerDialog dialog = new com.draladex.util.DatePickerDialog(getActivity(), callBack, defaultCalendar.get(Calendar.YEAR), defaultCalendar.get(Calendar.MONTH), defaultCalendar.get(Calendar.DAY_OF_MONTH));
            dialog.setCancelable(true);
            dialog.show();
        }
    };

	protected void onContactDataPicked(ContactData contactData) {
		mEdtFirstName.setText(null);
		mEdtFirstName.append(contactData.name);

		mEdtEmailOrLogin.setText(null);
		// An email takes precedence over a phone number when the contact has both.
		mEdtEmailOrLogin.append(contactData.email != null ? contactData.email : contactData.phoneNumber);

		if (contactData.thumbnail != null) {
			// The decoded, unrounded bitmap is stored for getAvatarBitmap and a rounded copy is
			// displayed.
			Bitmap roundedBitmap = mAvatarBitmap = BitmapFactory.decodeByteArray(contactData.thumbnail, 0, contactData.thumbnail.length);
			mImgAvatar.setImageBitmap(BitmapUtil.getRound(roundedBitmap, 0, 0));
		} else {
			// Without a thumbnail any previous avatar is dropped and the upload placeholder is
			// shown as the background.
			mAvatarBitmap = null;
			mImgAvatar.setImageBitmap(null);
			mImgAvatar.setBackgroundResource(R.drawable.common_upload_avatar);
		}
	}

	public Bitmap getAvatarBitmap() {
		return mAvatarBitmap;
	}

	/** Requests focus on first name field */
	public void requestFocus() {
		mEdtFirstName.requestFocus();
	}

    public Date getBirthday() {
        // Null until a date is picked.
        if(mBirthdayCalendar == null) {
            return null;
        }
        return mBirthdayCalendar.getTime();
    }

	public void setEmailOrLoginOrMsisdnError(String error) {
		mEdtEmailOrLogin.setError(error);
	}

    public void setEmailOrLoginVisible(boolean visible) {
		// Hiding also removes the email-or-phone check so an invisible field cannot block the next
		// button; showing the field again does not add that check back.
		mEdtEmailOrLogin.setVisibility(visible? View.VISIBLE: View.GONE);
		if(!visible && mEdtEmailOrLoginValidator != null) {
			mValidators.removeValidator(mEdtEmailOrLoginValidator);
		}
    }
}
