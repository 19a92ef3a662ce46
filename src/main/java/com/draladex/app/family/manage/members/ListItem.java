/*
 * One row of the member list, either a family member or a section header, told apart by
 * isSeparator.
 */
package com.draladex.app.family.manage.members;

import com.draladex.R;
import com.dranero.fiz.api.account.IExtendedFamilyMember;

public class ListItem {

	/**
	 * Each constructor sets just one of member and separatorType, leaving the other null.
	 */
	public IExtendedFamilyMember member;
    public SeparatorType separatorType;

    public ListItem(SeparatorType separatorType) {
        this.separatorType = separatorType;
    }

	public ListItem(IExtendedFamilyMember member) {
		this.member = member;
	}

    public boolean isSeparator() {
        return separatorType != null;
    }

    /**
     * An enumeration representing the translated titles of the section headers
     * used by the adapter
     */
    public static enum SeparatorType {

        /**
         * Each constant pairs a header title string with its description string, which the
         * adapter's header rows display.
         */
        ADMINITRATORS(R.string.family_manage_members_listSection_administrators_title, R.string.family_manage_members_listSection_administrators_description),
        MEMBERS(R.string.family_manage_members_listSection_members_title, R.string.family_manage_members_listSection_members_description);

        private int mTitleResId;
        private int mDescriptionResId;

        SeparatorType(int titleResId, int descriptionResId) {
            mTitleResId = titleResId;
            mDescriptionResId = descriptionResId;
        }

        public int getTitleResId() {
            return mTitleResId;
        }

        public int getDescriptionResId() {
            return mDescriptionResId;
        }
    }
}
