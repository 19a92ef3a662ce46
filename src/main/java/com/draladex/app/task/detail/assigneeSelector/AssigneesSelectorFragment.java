/*
 * Holds the selection state and turns it into rows for AssigneesSelectorAdapter. The host must
 * call setFamily before setToAll or onDataLoaded, because both iterate the family's members.
 * onDataLoaded builds the deselect row, the family row and one row per member. Taps toggle member
 * ids and keep the family row in step, select or clear everyone, or forward the deselect row to
 * the callbacks. getAssignees collapses a full selection into the single family id.
 */
package com.draladex.app.task.detail.assigneeSelector;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.draladex.R;
import com.draladex.app.common.data.DataListFragment;
import com.draladex.backend.cache.CacheControl;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;

import java.util.ArrayList;
import java.util.List;

public class AssigneesSelectorFragment extends DataListFragment<AssigneesSelectorCallback> {

    private AssigneesSelectorAdapter mAdapter;
    /**
     * setAssignees stores the caller's list itself, not a copy, so later toggles also change the
     * host activity's list.
     */
    private ArrayList<Long> mAssignees = new ArrayList<>(1);
    private IExtendedFamily mFamily;
    private boolean isToAll;
    @Override
    protected int getViewResId() {
        return R.layout.base_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * True appends every member id without clearing first; false empties the list.
     */
    public void setToAll(boolean isToAll){
        this.isToAll = isToAll;
        if(isToAll) {
            for (IExtendedFamilyMember member : mFamily.getExtendedFamilyMembers()) {
                mAssignees.add(member.getAccountId());
            }
        } else {
            mAssignees.clear();
        }
    }

    public void setFamily(IExtendedFamily family) {
        this.mFamily = family;
    }

    public void setAssignees(ArrayList<Long> assignees){
        this.mAssignees = assignees;
    }

    /**
     * With everyone selected, three members [a, b, c] become [familyId]; the stored list itself is
     * overwritten.
     */
    public ArrayList<Long> getAssignees(){
        if(isToAll){
            mAssignees.clear();
            mAssignees.add(mFamily.getFamilyId());
        }
        return mAssignees;
    }

    /**
     * Left empty because the host activity loads the data and pushes it in.
     */
    @Override
    public void onLoadData(CacheControl cacheControl) {

    }

    @Override
    public void onDataLoaded() {
        // The adapter is created once and refilled on each call, so clear() stops rows from
        // building up.
        if (mAdapter == null) {
            mAdapter = new AssigneesSelectorAdapter(this.getContext());
        }
        mAdapter.clear();

        List<Item> items = new ArrayList<>();

        // Order matters: the adapter and the click handler rely on the deselect row at 0 and the
        // family row at 1. The deselect row is selected when the list is null or empty.
        items.add(new Item((mAssignees == null || mAssignees.isEmpty()), false));
        items.add(new Item(isToAll, true));

        for(IExtendedFamilyMember member : mFamily.getExtendedFamilyMembers()){
            boolean isSelected = isToAll;
            if(!isSelected){
                isSelected = mAssignees.contains(member.getAccountId());
            }
            items.add(new Item(member, isSelected));
        }
        mAdapter.addAll(items);
        setListAdapter(mAdapter);
    }

    /**
     * Counts members whose id is missing; zero missing means everyone is selected, and the result
     * is also stored in isToAll.
     */
    private boolean getIsEveryoneSelected(){
        int unChecked = 0;
        for(IExtendedFamilyMember member : mFamily.getExtendedFamilyMembers()){
            if(!mAssignees.contains(member.getAccountId())){
                unChecked++;
            }
        }

        this.isToAll = unChecked == 0;
        return this.isToAll;
    }

    /**
     * The list is cleared first, so true refills it with all member ids and false leaves it empty.
     * The loop starts at 1 to skip the deselect row.
     */
    private void onFamilyClick(boolean state){
        mAssignees.clear();
        setToAll(state);
        for(int i = 1; i < mAdapter.getCount(); i++){
            if(mAdapter.getItem(i) != null){
                mAdapter.getItem(i).setIsSelected(state);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Item item = mAdapter.getItem(position);
        if (item == null) return;
        // setAssignees may have stored null, so an empty list is created before toggling.
        if (mAssignees == null) {
            mAssignees = new ArrayList<Long>(1);
        }
        if(item.getMember() != null) {
            item.setIsSelected(!item.getIsSelected());
            if(this.mAssignees.contains(item.getAccountId())) {
                // getAccountId returns a boxed Long, so this removes by value, not by index.
                this.mAssignees.remove(item.getAccountId());
            } else {
                this.mAssignees.add(item.getAccountId());
            }
            // Keeps the family row at position 1 checked exactly when every member is selected.
            mAdapter.getItem(1).setIsSelected(getIsEveryoneSelected());

            mAdapter.notifyDataSetChanged();
        } else if(item.getIsFamily()){
            // Flips everyone based on the family row's current state.
            onFamilyClick(!item.getIsSelected());
        } else {
            // The only remaining row kind is the deselect row.
            getCallbacks().onDeselectAllAssigneesClick();
        }
    }
}
