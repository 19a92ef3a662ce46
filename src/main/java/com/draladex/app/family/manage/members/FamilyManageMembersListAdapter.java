/*
 * Adapter that renders ListItem entries either as section headers or as member rows with an admin
 * switch. Header rows show a separator type's title and description. Member rows show the name,
 * role and avatar, plus a switch whose state follows the member's admin right. Toggling a switch
 * passes the member and its new state to FamilyManageMembersCallbacks.changeAdminRight. Switch
 * locking uses mReadOnly as it stands when each row is bound.
 */
package com.draladex.app.family.manage.members;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.draladex.R;
import com.draladex.app.family.common.RoleUtil;
import com.draladex.util.StringUtil;
import com.draladex.util.ViewHolder;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamilyMember;

public class FamilyManageMembersListAdapter extends ArrayAdapter<ListItem> {

	/**
	 * Host callbacks that receive admin switch changes.
	 */
	private final FamilyManageMembersCallbacks mCallbacks;
	private IAccount mLoggedAccount;
	/**
	 * When true, every member's switch is disabled.
	 */
	private boolean mReadOnly;

	public FamilyManageMembersListAdapter(final Context context, FamilyManageMembersCallbacks callbacks) {
		super(context, 0);
		mCallbacks = callbacks;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
        // ListView recycles views per type: separators are type 0 and members type 2, so a
        // recycled header view is never handed to getMemberView, and the reverse.
        ListItem item = getItem(position);
        if (item.isSeparator())
            return 0;
        else {
            return 2;
        }

	}

	@Override
	public boolean isEnabled(int position) {
		ListItem item = getItem(position);
        // Headers are disabled so they cannot be clicked or selected, which is why
        // areAllItemsEnabled returns false.
        return !item.isSeparator();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
	public View getView(int position, View view, ViewGroup parent) {
        ListItem item = getItem(position);

        if (item.isSeparator())
            return getSeparatorView(view, parent, item.separatorType);
        else
            return getMemberView(view, parent, item.member);
	}

    /**
     * Reuses the given view when there is one; because of the view types, that view already has
     * the header layout.
     */
    private View getSeparatorView(View view, ViewGroup parent, ListItem.SeparatorType separatorType) {
        if (view == null)
            view = LayoutInflater.from(getContext()).inflate(R.layout.family_manage_members_list_section, parent, false);
        final TextView txtHeader = ViewHolder.get(view, R.id.txtHeader);
        txtHeader.setText(separatorType.getTitleResId());
        final TextView txtDescription = ViewHolder.get(view, R.id.txtDescription);
        txtDescription.setText(separatorType.getDescriptionResId());
        return view;
    }

    /**
     * One listener shared by all rows, which finds the member from the switch's tag set in
     * getMemberView.
     */
    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            IExtendedFamilyMember familyMember = (IExtendedFamilyMember) buttonView.getTag();
            mCallbacks.changeAdminRight(familyMember, isChecked);
        }

    };

    private View getDeleteFamilyButtonView(View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(getContext()).inflate(R.layout.family_manage_members_list_delete_family, parent, false);
        view.findViewById(R.id.btnDelete).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mCallbacks.onDeleteFamilyClicked();
            }
        });
        return view;
    }

    private View getMemberView(View view, ViewGroup parent, IExtendedFamilyMember member) {
	    
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.family_manage_members_list_item, parent, false);
        }

        // Name
        final TextView txtName = ViewHolder.get(view, R.id.txtName);
        // The logged-in member is shown with the common_you string, first letter capitalized,
        // instead of a first name.
        boolean loggedAccount = member.isLoggedAccount();
        if (loggedAccount) {
            txtName.setText(StringUtil.capitalizeFirstLetter(getContext().getString(R.string.common_you)));
        }
        else {
            txtName.setText(member.getFirstName());
        }

        // Role
        final TextView txtRole = ViewHolder.get(view, R.id.txtRole);
        int roleName = RoleUtil.getName(member.getFamilyRole());
        // A zero resource id means the role has no name, so the role line is hidden. Visibility is
        // set in both branches because views are recycled.
        if (roleName == 0) {
            txtRole.setVisibility(View.GONE);
        }
        else {
            txtRole.setVisibility(View.VISIBLE);
            txtRole.setText(RoleUtil.getName(member.getFamilyRole()));
        }

        // Photo
        final AvatarView picture = ViewHolder.get(view, R.id.vieAvatar);
        picture.fill(member);

        final SwitchCompat swiAdmin = ViewHolder.get(view, R.id.swiAdmin);
        // Removing the listener before setChecked keeps the binding of a recycled row from firing
        // changeAdminRight.
        swiAdmin.setOnCheckedChangeListener(null);
        // SuperAdmin is locked on, Admin is on and editable, and any other right is off and
        // editable.
        switch (member.getAdminRight()) {
            case SuperAdmin:
                swiAdmin.setChecked(true);
                swiAdmin.setEnabled(false);
                break;
            case Admin:
                swiAdmin.setChecked(true);
                swiAdmin.setEnabled(true);
                break;
            default:
                swiAdmin.setChecked(false);
                swiAdmin.setEnabled(true);
        }
        // The user's own row and read-only mode override the cases above and lock the switch.
        if (loggedAccount || mReadOnly)
            swiAdmin.setEnabled(false);
        // The tag is refreshed on each bind, so the shared listener sees the member now shown in
        // this row.
        swiAdmin.setTag(member);
        swiAdmin.setOnCheckedChangeListener(mOnCheckedChangeListener);

	    return view;
	}

    public void setLoggedAccount(IAccount mLoggedAccount) {
        this.mLoggedAccount = mLoggedAccount;
    }

    public void setReadOnly(boolean readOnly) {
        mReadOnly = readOnly;
    }
}
