/*
 * Lets the user pick message recipients from one family at a time. Loading fetches the logged
 * account and the extended family list through a single cache request. Once loaded, the family
 * matching the current family scope is shown as an "All" row followed by one checkable row for
 * each member other than the logged account. Checking rows fills mCheckedProfileList and adds
 * removable chips to the recipient container, and one family chip replaces the member chips once
 * every member is chosen. Rows and chips click each other, so the handlers keep the list, the row
 * check states and the chips in step, and the hosting activity reads the result through
 * getSelectedAccountIds or getRecipientProfiles.
 */
package com.draladex.app.message.thread.create;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.app.common.data.DataFragment;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.ViewHolder;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.AvatarView;
import com.draladex.widget.CheckableRelativeLayout;
import com.draladex.widget.EmptyScreenViews;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecipientPickFragment extends DataFragment<ThreadCreateActivity> {

    /**
     * Sorted copy of the extended family list, null until the load callback runs, so
     * displayFamily, setFamilyToDisplay and getLoggedProfile need data loaded first.
     */
    private List<IExtendedFamily> mFamilyList;
    private IAccount mLoggedAccount;
    /**
     * Profiles that will receive the message; while the family chip is shown it holds every member
     * even though the member rows are unchecked, otherwise it matches the checked member rows.
     */
    private final List<IProfile> mCheckedProfileList = new ArrayList<>(10);
    /**
     * Chip container whose first child comes from the layout and is never removed, so chip
     * searches and clearing start at index 1.
     */
    private ViewGroup mConRecipientList;
    /**
     * Holds the single inflated family view, replaced on every displayFamily call.
     */
    private ViewGroup mConFamilyList;
    private boolean mSelectFamily;
    /**
     * Account id whose member row is clicked automatically after display; -1 when the argument is
     * absent.
     */
    private long mSelectProfileId;

    /**
     * Stores both values under the keys that onCreate reads back from the arguments bundle.
     */
    public static RecipientPickFragment newInstance(boolean selectFamily, long accountId) {
        RecipientPickFragment fragment = new RecipientPickFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("selectFamily", selectFamily);
        bundle.putLong("selectProfileId", accountId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are set only by newInstance; a fragment created any other way gets null here
        // and the reads below fail.
        Bundle extras = getArguments();
        mSelectFamily = extras.getBoolean("selectFamily", false);
        mSelectProfileId = extras.getLong("selectProfileId", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_recipient_pick, container, false);

        mConRecipientList = view.findViewById(R.id.conRecipientList);
        // Must run after mConRecipientList is found, because it installs the transition on that
        // view.
        adjustTransitionAnimations();
        mConFamilyList = view.findViewById(R.id.conFamilyList);
        return view;
    }

    private void adjustTransitionAnimations() {
        // no start delay, so several chip changes can animate at the same time
        LayoutTransition mLayoutTransition = new LayoutTransition();
        // The 150 ms duration applies to all transition types; the zero start delays below
        // override the defaults for each type.
        mLayoutTransition.setDuration(150);
        mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
        mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        mLayoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        mLayoutTransition.setStartDelay(LayoutTransition.CHANGING, 0);
        mConRecipientList.setLayoutTransition(mLayoutTransition);
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // A family scope must exist, since sorting, onDataLoaded and member auto-selection all
        // compare families against it.
        if (!MultiFamilyManager.get().hasFamilyScope()) {
            try {
                MultiFamilyManager.get().initializeFamilyScope();
            } catch (Exception e) {
                Log.w(e, "onLoadData");
                // fatal
                getActivity().finish();
                return;
            }
        }

        // Both results are tied to the same request, so the one callback added below handles them
        // together; it is registered before doIt runs the request.
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        final CacheResult<IAccount> loggedAccount = dataAccess.getLoggedAccount(cacheRequest, cacheControl);
        final CacheResult<List<IExtendedFamily>> familyList = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl);
        cacheRequest.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean result) {
                // A null result is skipped, and so is any delivery after data is already loaded,
                // so fields and views are not rebuilt a second time.
                if (result == null || isDataLoaded())
                    return;

                mLoggedAccount = loggedAccount.getCurrent();
                // Copied so that sorting reorders only this fragment's list, not the list held by
                // the cache result.
                mFamilyList = new ArrayList<>(familyList.getCurrent());
                sortFamilyList();
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception exception) {
                onLoadDataException(exception);
            }
        });
        cacheRequest.doIt();
    }

    /**
     * The comparator returns 1 when the first family is the current scope, so that family sorts
     * after the others; the rest compare equal and Collections.sort is stable, so they keep their
     * order, e.g. [A, current, B] becomes [A, B, current].
     */
    protected void sortFamilyList() {
        final String currentFamilyScope = MultiFamilyManager.get().getFamilyScope();
        class FamilyScopeComparator implements Comparator<IExtendedFamily> {

            @Override
            public int compare(IExtendedFamily o1, IExtendedFamily o2) {
                if (o1.getMetaId().toString().equals(currentFamilyScope))
                    return 1;
                else if (o2.getMetaId().toString().equals(currentFamilyScope))
                    return -1;
                else
                    return 0;
            }

        }

        Collections.sort(mFamilyList, new FamilyScopeComparator());
    }

    @Override
    public void onDataLoaded() {
        // Shows the family whose meta id string equals the current scope; if none matches, the
        // family container stays as it was.
        for (IExtendedFamily family : mFamilyList) {
            if (MultiFamilyManager.get().getFamilyScope().equals(family.getMetaId().toString())) {
                displayFamily(family);
                break;
            }
        }
    }

    /**
     * Switches the displayed family by MetaId equality rather than by string; an unknown id does
     * nothing.
     */
    public void setFamilyToDisplay(MetaId familyMetaId) {
        for (IExtendedFamily family : mFamilyList) {
            if (family.getMetaId().equals(familyMetaId)) {
                displayFamily(family);
                break;
            }
        }
    }

    private void displayFamily(IExtendedFamily family) {
        // A family with zero or one member gets the invite screen and a hidden compose bar instead
        // of member rows.
        boolean displayEmptyView = family.getExtendedFamilyMembers().size() < 2;

        // Switching families drops the recipient chips and mCheckedProfileList. The new
        // family's rows start unchecked.
        mCheckedProfileList.clear();
        clearRecipientContainer();
        mConFamilyList.removeAllViews();
        View familyView;
        if (displayEmptyView) {
            familyView = getActivity().getLayoutInflater().inflate(R.layout.message_recipient_pick_family_empty, mConFamilyList, false);
            EmptyScreenViews emptyScreenViews = familyView.findViewById(R.id.vieEmptyView);
            emptyScreenViews.setActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER,
                            DralaDexEvent.Action.A_ADD_MEMBER,
                            DralaDexEvent.Label.FROM_NEW_MESSAGE, 1));

                    Intent intent = new Intent(getActivity(), PhonebookInviteActivity.class);
                    // The extra is computed by FamilyUtil from the whole family list and the
                    // current scope.
                    intent.putExtra("INVITE_EXISTING_MEMBERS", FamilyUtil.canInviteOtherMembers(mFamilyList, MultiFamilyManager.get().getFamilyScope()));
                    // Reorder-to-front brings an existing invite activity forward instead of
                    // starting another on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            });
            ((ThreadCreateActivity) getActivity()).hideComposeBar();
        } else {
            familyView = getActivity().getLayoutInflater().inflate(R.layout.message_recipient_pick_family, mConFamilyList, false);
            ((ThreadCreateActivity) getActivity()).showComposeBar();
        }
        mConFamilyList.addView(familyView);

        if (!displayEmptyView) {
            ViewGroup conMemberList = familyView.findViewById(R.id.conMemberList);
            // The "All" row is added first, so it is child 0; both click handlers rely on index 0
            // being that row and indexes 1 and up being members.
            addFamilyView(conMemberList, family);

            // active members
            for (IExtendedFamilyMember member : family.getExtendedFamilyMembers()) {
                Long accountId = member.getAccountId();
                if (mLoggedAccount.getAccountId().equals(accountId))
                    continue; // exclude the current account from recipient selection
                // The member is passed as an IProfile and becomes that row's tag, which the "All"
                // handler reads back.
                addMemberView(conMemberList, member, family);
            }

            if (mSelectFamily) {
                // Clicking child 0 runs the "All" handler, checking every member and showing the
                // family chip as if the user had tapped it.
                conMemberList.getChildAt(0).performClick();
            }
        }

    }

    private void addFamilyView(final ViewGroup conMemberList, final IExtendedFamily family) {
        final CheckableRelativeLayout itemView = (CheckableRelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.message_recipient_pick_family_item, conMemberList, false);
        ImageView imgAvatar = ViewHolder.get(itemView, R.id.imgAvatar);
        String coverUrlStr = PictureUtil.getCoverUrlStr(family);
        // The family cover uses a placeholder while it loads, unlike the chip images.
        GlideApp.with(thiz)
                .load(new CustomImageSizeModel(coverUrlStr))
                .placeholder(R.drawable.common_photo_placeholder)
                .circleCrop()
                .into(imgAvatar);
        TextView chkTxtName = ViewHolder.get(itemView, R.id.chkTxtName);
        chkTxtName.setText(getString(R.string.common_assignee_all));
        // This tag is the family MetaId, while member rows are tagged with their profile.
        itemView.setTag(family.getMetaId());
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // After the toggle the list and chips are rebuilt from scratch: unchecked leaves
                // both empty, checked fills the list with every member profile.
                Checkable checkable = (Checkable) view;
                checkable.toggle();
                mCheckedProfileList.clear();
                clearRecipientContainer();
                if (checkable.isChecked()) {
                    //Select ALL family members
                    final int topChildCount = conMemberList.getChildCount();
                    // Iterate from second child because first is the "all" row
                    for (int i = 1; i < topChildCount; i++) {
                        // Member rows are unchecked while their profiles are added, so only the
                        // "All" row looks checked and the family chip stands for all of them.
                        View memberView = conMemberList.getChildAt(i);
                        if (memberView instanceof CheckableRelativeLayout) {
                            IProfile profile = (IProfile) memberView.getTag();
                            if (itemView.isChecked()) {
                                mCheckedProfileList.add(profile);
                                ((CheckableRelativeLayout) memberView).setChecked(false);
                            }
                        }
                    }
                    // Clicking this chip clicks this row again, which unchecks it and clears the
                    // selection.
                    addRecipientFamilyView(family, itemView);
                }
            }
        });
        // display all family to select
        conMemberList.addView(itemView);
    }

    private void addMemberView(final ViewGroup conMemberList, final IProfile profile, final IExtendedFamily family) {
        final CheckableRelativeLayout itemView = (CheckableRelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.message_recipient_pick_member, conMemberList, false);
        // display member list
        AvatarView vieAvatar = ViewHolder.get(itemView, R.id.vieAvatar);
        vieAvatar.fill(profile);
        TextView chkTxtName = ViewHolder.get(itemView, R.id.chkTxtName);
        chkTxtName.setText(profile.getFirstName());
        itemView.setTag(profile);
        itemView.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                Checkable checkable = (Checkable) view;
                checkable.toggle();
                // The contains check matters when "All" is active: the profile is already listed,
                // so no duplicate entry or chip is added.
                if (checkable.isChecked()) {
                    if (!mCheckedProfileList.contains(profile)) {
                        mCheckedProfileList.add(profile);
                        addRecipientMemberView(profile, itemView);
                    }
                } else {
                    mCheckedProfileList.remove(profile);
                    removeRecipientMemberView(profile);
                }

                // Scans member rows from index 1; with no member rows allChecked stays true.
                boolean allChecked = true;
                final int topChildCount = conMemberList.getChildCount();
                // Iterate from second child because first is the "all" row
                for (int i = 1; i < topChildCount; i++) {
                    View memberView = conMemberList.getChildAt(i);
                    if (!((Checkable) memberView).isChecked()) {
                        allChecked = false;
                        break;
                    }
                }

                CheckableRelativeLayout rowAll = (CheckableRelativeLayout) conMemberList.getChildAt(0);
                // Every member checked: the member chips collapse into one family chip and the
                // rows are unchecked, while the list keeps every profile.
                if (allChecked) {// all checked, make "All" button active...
                    clearRecipientContainer();
                    addRecipientFamilyView(family, rowAll);

                    //uncheck checked state for all row
                    for (int i = 1; i < topChildCount; i++) {
                        View memberView = conMemberList.getChildAt(i);
                        if (memberView instanceof CheckableRelativeLayout) {
                            ((CheckableRelativeLayout) memberView).setChecked(false);
                        }
                    }
                } else if (rowAll.isChecked()) {// no ALL anymore but so remove "All" button becaue one not selected
                    // Example: with "All" active, rows unchecked and the list full, tapping member
                    // B checks B; only B's row is checked, so the list and chips are rebuilt to B
                    // alone.
                    clearRecipientContainer();
                    mCheckedProfileList.clear();
                    for (int i = 1; i < topChildCount; i++) {
                        View memberView = conMemberList.getChildAt(i);
                        if (memberView instanceof CheckableRelativeLayout) {
                            IProfile profile = (IProfile) memberView.getTag();
                            if (((CheckableRelativeLayout) memberView).isChecked()) {
                                mCheckedProfileList.add(profile);
                                addRecipientMemberView(profile, itemView);
                            }
                        }
                    }
                }
                rowAll.setChecked(allChecked); // if all checked, automatically check ALL row

            }
        });

        conMemberList.addView(itemView);
        // Auto-selection applies only to the row matching the argument account and only in the
        // current-scope family; the click is posted 500 ms later on the main handler and runs the
        // same handler as a tap.
        if (profile.getAccountId().equals(mSelectProfileId) && MultiFamilyManager.get().getFamilyScope().equals(family.getMetaId().toString())) {
            HandlerUtil.getMainHandler().postDelayed(new Runnable() {@Override public void run() {itemView.performClick();}}, 500);
        }
    }

    protected View getMemberView(ViewGroup conMemberList, final IProfile profile) {
        // Finds the member row whose tag equals the given profile.
        return conMemberList.findViewWithTag(profile);
    }

    private void addRecipientMemberView(final IProfile profile, final View memberView) {
        View recipientView = LayoutInflater.from(getActivity()).inflate(R.layout.chip_item, mConRecipientList, false);
        TextView txtName = recipientView.findViewById(R.id.txtName);
        txtName.setText(profile.getFirstName());
        ImageView imgAvatar = recipientView.findViewById(R.id.imgAvatar);
        String pictureUrlStr = PictureUtil.getPictureUrlStr(profile);
        GlideApp.with(thiz)
                .load(new CustomImageSizeModel(pictureUrlStr))
                .circleCrop()
                .into(imgAvatar);
        // The "member:" prefix plus account id lets removeRecipientMemberView find this chip.
        recipientView.setTag("member:" + profile.getAccountId());
        mConRecipientList.addView(recipientView);

        recipientView.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                removeRecipientMemberView(profile);
                // The row click sees the row unchecked, removes the profile from the list and
                // calls removeRecipientMemberView again, which then finds nothing to remove.
                memberView.performClick();
            }
        });
    }

    /**
     * Removes the first chip whose tag matches, skipping index 0; a missing chip is a no-op.
     */
    private void removeRecipientMemberView(IProfile profile) {
        // remove only if exists
        final int myChildCount = mConRecipientList.getChildCount();
        // start after first child
        for (int i = 1; i < myChildCount; i++) {
            View recipientView = mConRecipientList.getChildAt(i);
            Object tag = recipientView.getTag();
            if (tag.equals("member:" + profile.getAccountId())) {
                mConRecipientList.removeViewAt(i);
                break;
            }
        }
    }

    private void addRecipientFamilyView(final IExtendedFamily family, final View checkAllView) {
        View recipientView;
        recipientView = LayoutInflater.from(getActivity()).inflate(R.layout.chip_item, mConRecipientList, false);
        TextView txtName = recipientView.findViewById(R.id.txtName);
        txtName.setText(family.getName());
        ImageView imgAvatar = recipientView.findViewById(R.id.imgAvatar);
        String coverUrlStr = PictureUtil.getCoverUrlStr(family);
        GlideApp.with(thiz)
                .load(new CustomImageSizeModel(coverUrlStr))
                .circleCrop()
                .into(imgAvatar);

        // The tag concatenates the MetaId's string form, which removeRecipientFamilyView rebuilds
        // the same way.
        recipientView.setTag("family:" + family.getMetaId());
        mConRecipientList.addView(recipientView);

        recipientView.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                removeRecipientFamilyView(family);
                // While the "All" row is checked, this click unchecks it, which clears the list
                // and any remaining chips.
                checkAllView.performClick();
            }
        });
    }

    /**
     * Same search as for member chips, but matched on the "family:" tag.
     */
    private void removeRecipientFamilyView(IExtendedFamily family) {
        // remove only if exist
        final int myChildCount = mConRecipientList.getChildCount();
        // start at second child
        for (int i = 1; i < myChildCount; i++) {
            View recipientView = mConRecipientList.getChildAt(i);
            Object tag = recipientView.getTag();
            if (tag.equals("family:" + family.getMetaId())) {
                mConRecipientList.removeViewAt(i);
                break;
            }
        }
    }

    private void clearRecipientContainer() {
        // Removes from the end until only the first child is left, e.g. four children take three
        // removals.
        while (mConRecipientList.getChildCount() > 1) {
            mConRecipientList.removeViewAt(mConRecipientList.getChildCount() - 1);
        }
    }

    /**
     * Order follows mCheckedProfileList; an empty selection gives an empty array.
     */
    public Long[] getSelectedAccountIds() {
        Long accounts[] = new Long[mCheckedProfileList.size()];
        int count = 0;
        for (IProfile profile : mCheckedProfileList) {
            accounts[count] = profile.getAccountId();
            count++;
        }
        return accounts;
    }

    public List<IProfile> getRecipientProfiles() {
        // Returns the field itself, so changes made by the caller are seen by this fragment.
        return mCheckedProfileList;
    }

    /**
     * Searches every loaded family, not just the displayed one, and returns the first member with
     * the logged account id; throws if none matches.
     */
    public IProfile getLoggedProfile() {
        for (IExtendedFamily family : mFamilyList) {
            for (IExtendedFamilyMember member : family.getExtendedFamilyMembers()) {
                Long accountId = member.getAccountId();
                if (mLoggedAccount.getAccountId().equals(accountId))
                    return member;
            }
        }
        throw new RuntimeException("cannot find logged account (" + mLoggedAccount + ")in all families, big problem");
    }

}
