/*
 * Renders one row per contact, showing the display name, the avatar, an optional function, one
 * phone-like device and the first e-mail. Rows are recycled through convertView, so every branch
 * sets visibility, text and layout params explicitly to undo whatever a previous contact left
 * behind. When a contact has neither a phone nor an e-mail, the details block is vertically
 * centered. The e-mail's top margin depends on whether a phone line sits above it.
 */
package com.draladex.app.contact.draladex.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.util.BitmapUtil;
import com.draladex.util.ContactUtil;
import com.draladex.util.ViewHolder;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IDevice;

public class ContactListAdapter extends ArrayAdapter<IContact> {

	public ContactListAdapter(Context context) {
		// The resource id is 0 because getView inflates contact_list_item itself, so
		// ArrayAdapter's default view creation is never used.
		super(context, 0);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			final LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.contact_list_item, parent, false);
		}

		final IContact contact = getItem(position);

		// Name
		TextView txtName = ViewHolder.get(convertView, R.id.txtName);
		txtName.setText(ContactUtil.getDisplayName(contact));
		txtName.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.black_85, null));

		// Avatar
		AvatarView vieAvatar = ViewHolder.get(convertView, R.id.vieAvatar);
		vieAvatar.fill(contact);

		// Function
		TextView txtFunction = ViewHolder.get(convertView, R.id.txtFunction);
		if (TextUtils.isEmpty(contact.getFunction())) {
			txtFunction.setVisibility(View.GONE);
		} else {
			txtFunction.setVisibility(View.VISIBLE);
			txtFunction.setText(contact.getFunction());
		}

		// Device (prefer mobile one if any)
		TextView txtDeviceTel = ViewHolder.get(convertView, R.id.txtDeviceTel);
		IDevice device = null;
		// The first pass takes the first MOBILE device. For devices [EMAIL a, MOBILE b], b is
		// shown even though it comes second.
		for (IDevice dev : contact.getDevices()) {
			if (dev.getDeviceType() == DeviceTypeEnum.MOBILE) {
				device = dev;
				break;
			}
		}
		if (device == null) { // otherwise, find any device other than E-mail/Other
			// The fallback takes the first device whose type is not EMAIL, OTHER or
			// SOMETHING_ELSE. For [EMAIL a, OTHER c] nothing qualifies, so the phone line is
			// hidden.
			for (IDevice dev : contact.getDevices()) {
				DeviceTypeEnum devType = dev.getDeviceType();
				if (devType != DeviceTypeEnum.EMAIL && devType != DeviceTypeEnum.OTHER && devType != DeviceTypeEnum.SOMETHING_ELSE) {
					device = dev;
					break;
				}
			}
		}
		if (device == null) {
			txtDeviceTel.setVisibility(View.GONE);
		} else {
			txtDeviceTel.setVisibility(View.VISIBLE);
			txtDeviceTel.setText(device.getValue());
			// The phone icon is tinted with the primary color and placed before the text.
			Drawable mobileDrawable = BitmapUtil.getTintedDrawable(getContext(), R.drawable.common_phone_16dp, R.color.common_primary);
			txtDeviceTel.setCompoundDrawablesWithIntrinsicBounds(mobileDrawable, null, null, null);
		}

		// E-mail (prefer first one)
		TextView txtDeviceEmail = ViewHolder.get(convertView, R.id.txtDeviceEmail);
		IDevice deviceEmail = null;
		// E-mail is searched independently, so a contact can show both a phone and an e-mail line.
		for (IDevice dev : contact.getDevices()) {
			if (dev.getDeviceType() == DeviceTypeEnum.EMAIL) {
				deviceEmail = dev;
				break;
			}
		}
		if (deviceEmail == null) {
			txtDeviceEmail.setVisibility(View.GONE);
		} else {
			txtDeviceEmail.setVisibility(View.VISIBLE);
			txtDeviceEmail.setText(deviceEmail.getValue());
			Drawable emailDrawable = BitmapUtil.getTintedDrawable(getContext(), R.drawable.common_email_16dp, R.color.common_primary);
			txtDeviceEmail.setCompoundDrawablesWithIntrinsicBounds(emailDrawable, null, null, null);
		}

		// special layout handling for centering name/function or name centering only in the avatar height
		if (device == null && deviceEmail == null) {
			// center only contact name, not everything.
			RelativeLayout.LayoutParams conDetailsLayParams = (RelativeLayout.LayoutParams) ViewHolder.get(convertView, R.id.conDetails).getLayoutParams();
			// Centering applies only when no device lines are shown. The top margin is zeroed so
			// that it does not shift the centered block.
			conDetailsLayParams.addRule(RelativeLayout.CENTER_VERTICAL);
			// no offset.
			conDetailsLayParams.topMargin = 0;
			ViewHolder.get(convertView, R.id.conDetails).setLayoutParams(conDetailsLayParams);
		} else {
			// ensure to remove the rule previously set.
			RelativeLayout.LayoutParams conDetailsLayParams = (RelativeLayout.LayoutParams) ViewHolder.get(convertView, R.id.conDetails)
					.getLayoutParams();
			// An anchor of 0 removes CENTER_VERTICAL, which a recycled row may still carry from an
			// earlier contact that had no devices.
			conDetailsLayParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			conDetailsLayParams.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.contactList_conDetails_marginTop);
			ViewHolder.get(convertView, R.id.conDetails).setLayoutParams(conDetailsLayParams);
		}
		// adjust the email element's top margin depending on whether a phone number is shown.
		LinearLayout.LayoutParams emailLayoutParams = (LinearLayout.LayoutParams) txtDeviceEmail.getLayoutParams();
		// With both a phone and an e-mail, the withTel margin is used. With an e-mail alone, or
		// with the e-mail hidden, the alone margin is used.
		if (device != null && deviceEmail != null) {
			// we have email and tel numbers.
			emailLayoutParams.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.contactList_txtDeviceEmail_marginTop_withTel);
		}
		else {
			emailLayoutParams.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.contactList_txtDeviceEmail_marginTop_alone);
		}
		txtDeviceEmail.setLayoutParams(emailLayoutParams);

		return convertView;
	}
}
