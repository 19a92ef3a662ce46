/*
 * Adapts storage usage entries to list rows, and each row shows a member's avatar, first name and
 * formatted stored size. Each ListItem carries an account id and a value. The row's profile is
 * looked up by that id in a map supplied by setProfileMap, which must be called before rows are
 * drawn.
 */
package com.draladex.app.family.storage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.util.UnitUtil;
import com.draladex.util.ViewHolder;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.profile.IProfile;

import java.util.Map;

public class FamilyStorageListAdapter extends ArrayAdapter<ListItem> {

	// Data
	private Map<MetaId, ? extends IProfile> mProfileMap;

	public FamilyStorageListAdapter(Context context) {
		// The resource id is 0 because getView inflates family_storage_list_item itself.
		super(context, 0);
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItem listItem = getItem(position);
		View row = convertView;
		// A recycled row from convertView is refilled instead of inflated again.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(this.getContext());
			row = inflater.inflate(R.layout.family_storage_list_item, parent, false);
		}

		IProfile profile = mProfileMap.get(listItem.accountId);
		AvatarView vieAvatar = ViewHolder.get(row, R.id.vieAvatar);
		vieAvatar.fill(profile);
		TextView txtFirstName = ViewHolder.get(row, R.id.txtFirstName);
		txtFirstName.setText(profile.getFirstName());
		TextView txtCurrentSize = ViewHolder.get(row, R.id.txtCurrentSize);
		txtCurrentSize.setText(UnitUtil.formatStorage(this.getContext(), listItem.value));

		return row;
	}

	public void setProfileMap(Map<MetaId, ? extends IProfile> profileMap) {
		mProfileMap = profileMap;
	}
}
