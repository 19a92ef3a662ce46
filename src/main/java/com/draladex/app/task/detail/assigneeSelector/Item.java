/*
 * Models one selector row: either a member row, or a row without a member that is the family row
 * or the deselect row depending on isFamily. Only the selection flag changes after construction.
 * Rows without a member show the shared "all" label and report a null account id.
 */
package com.draladex.app.task.detail.assigneeSelector;

import android.content.Context;

import androidx.annotation.NonNull;

import com.draladex.R;
import com.dranero.fiz.api.account.IExtendedFamilyMember;

public class Item{

    private final IExtendedFamilyMember mMember;
    private boolean mIsSelected;
    private boolean mIsFamily;

    public Item(boolean isSelected, boolean isFamily){
        this.mMember = null;
        this.mIsSelected = isSelected;
        this.mIsFamily = isFamily;

    }
    public Item(@NonNull IExtendedFamilyMember member, boolean isSelected){
        mMember = member;
        mIsSelected = isSelected;
        mIsFamily = false;
    }

    public String getFirstName(Context context){
        if (mMember != null){
            return mMember.getFirstName();
        } else {
            // Used for the family row; the adapter overwrites this label for the deselect row at
            // position 0.
            return context.getResources().getString(R.string.event_browse_btnMemberFilter_all);
        }
    }

    public void setIsSelected(boolean isSelected){
        this.mIsSelected = isSelected;
    }

    public IExtendedFamilyMember getMember(){ return this.mMember; }

    public boolean getIsSelected(){
        return mIsSelected;
    }

    public boolean getIsFamily(){
        return mIsFamily;
    }

    public Long getAccountId(){
        if (mMember != null){
            return mMember.getAccountId();
        } else {
            return null;
        }
    }

}
