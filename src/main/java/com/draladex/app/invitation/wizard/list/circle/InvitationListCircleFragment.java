/*
 * Shows the current extended family as a ring of avatars around its cover picture, with an add
 * button, and in two wizard modes also hosts a child member list. Data arrives through the
 * SimpleDataFragment cycle: onLoadData fetches profiles, families and invitations, the returned
 * Runnable stores them in fields, and onDataLoaded rebuilds the ring from those fields. The ring's
 * child order matters: the add button and cover always sit at indices 0 and 1, and avatars are
 * inserted behind them. Taps on the button and avatars are forwarded to InvitationListCallbacks,
 * and member-list events are passed on through the same callbacks.
 */
package com.draladex.app.invitation.wizard.list.circle;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.common.data.SimpleDataFragment;
import com.draladex.app.invitation.wizard.Invitation;
import com.draladex.app.invitation.wizard.InvitationWizardActivity;
import com.draladex.app.invitation.wizard.list.InvitationListCallbacks;
import com.draladex.app.invitation.wizard.member.MemberListFragment;
import com.draladex.app.invitation.wizard.member.MemberListFragmentCallbacks;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.util.FamilyMemberUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;
import com.draladex.widget.AspectRatioRelativeLayout;
import com.draladex.widget.AvatarView;
import com.draladex.widget.CircleLayout;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.profile.IProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvitationListCircleFragment
        extends SimpleDataFragment<InvitationListCallbacks>
        implements MemberListFragmentCallbacks {
    
    private InvitationWizardActivity.Mode mMode;
    /**
     * True only for a fragment built by newInstance, since onCreate defaults the missing argument
     * to false; onDataLoaded clears it after the first load on layouts where the drawer is locked.
     */
    private boolean isNewInstance;
    
    /**
     * First member avatar created in onDataLoaded; startAnimation gives it its own appear step
     * only when it is non-null.
     */
    private View mSelfAvatar;
    private ImageView mImgFamilyCover;
    private View mBtnAdd;
    private TextView mTxtFamilyName;
    private View mConHint;
    private View mConSeparatorAndMemberList;
    
    private AspectRatioRelativeLayout mConCircle;
    private CircleLayout mConCircleLayout;
    
    // data
    private Map<MetaId, ? extends IProfile> mProfileMap;
    private IExtendedFamily mExtendedFamily;
    /**
     * Its size is added to the family member count to decide how many avatars are collapsed into
     * the overflow avatar.
     */
    private List<IInvitation> mInvitationList;
    /**
     * Keeps the entrance animation to once per fragment instance, even though onDataLoaded runs
     * again on every reload.
     */
    private boolean mHasAnimated;
    
    
    /**
     * The mode picks whether the member list is shown, and the isNewInstance flag marks a fresh
     * creation so the first data load can behave differently.
     */
    public static InvitationListCircleFragment newInstance(InvitationWizardActivity.Mode mode) {
        InvitationListCircleFragment fragment = new InvitationListCircleFragment();
        Bundle args = new Bundle(2);
        args.putSerializable("mode", mode);
        args.putBoolean("isNewInstance", true);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMode = (InvitationWizardActivity.Mode) getArguments().getSerializable("mode");
        isNewInstance = getArguments().getBoolean("isNewInstance", false);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The add button and cover are inflated once here and kept in fields, so clearCircle can
        // put the same views back after each reload.
        View v = inflater.inflate(R.layout.invitation_list_circle, container, false);
        
        mConCircle = v.findViewById(R.id.conCircle);
        mTxtFamilyName = v.findViewById(R.id.txtFamilyName);
        mConCircleLayout = v.findViewById(R.id.conCircleLayout);
        mConHint = v.findViewById(R.id.conHint);
        mConSeparatorAndMemberList = v.findViewById(R.id.conSeparatorAndMemberList);
        
        mBtnAdd = inflater.inflate(R.layout.invitation_list_circle_add, mConCircleLayout, false);
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCallbacks().onAddClicked();
            }
        });
        mConCircleLayout.addView(mBtnAdd);
        
        mImgFamilyCover = (ImageView) inflater.inflate(R.layout.invitation_list_circle_family, mConCircleLayout, false);
        mConCircleLayout.addView(mImgFamilyCover);
        
        // Kept invisible until onDataLoaded decides whether to reveal and animate it.
        mConCircle.setVisibility(View.INVISIBLE);
        if (mMode == InvitationWizardActivity.Mode.ADD_MEMBERS_TO_CURRENT_FAMILY
                || mMode == InvitationWizardActivity.Mode.CREATE_ADDITIONAL_FAMILY) {
            // Called only for its side effect of finding or attaching the child member list
            // fragment.
            getMemberListFragment();
            mConSeparatorAndMemberList.setVisibility(View.VISIBLE);
        }
        
        return v;
    }
    
    public void setFamilyName(String familyName) {
        mTxtFamilyName.setText(familyName);
    }
    
    /**
     * Runs a chain: a 400 ms delay, then the circle, the cover, the add button, the self avatar if
     * present, and finally a 600 ms fade-in of the hint; each step starts after the previous one
     * ends.
     */
    private void startAnimation() {
        mHasAnimated = true;
        
        mConCircle.invalidate();
        
        AnimatorSet famillyAnimationSet = createAppearAnimator(mConCircle);
        AnimatorSet animFillfamily = createAppearAnimator(mImgFamilyCover);
        AnimatorSet animFillPlus = createAppearAnimator(mBtnAdd);
        
        AnimatorSet animFillSelf = null;
        if (mSelfAvatar != null) {
            
            animFillSelf = createAppearAnimator(mSelfAvatar);
        }
        
        // The hint is forced transparent first so the fade always starts from zero, even if
        // onDataLoaded set it to full opacity.
        mConHint.setAlpha(0f);
        ObjectAnimator animHint = ObjectAnimator.ofFloat(mConHint, "alpha", 1f).setDuration(600);
        
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(famillyAnimationSet).after(400);
        animSet.play(animFillfamily).after(famillyAnimationSet);
        animSet.play(animFillPlus).after(animFillfamily);
        if (animFillSelf != null) {
            animSet.play(animFillSelf).after(animFillPlus);
            animSet.play(animHint).after(animFillSelf);
        } else {
            animSet.play(animHint).after(animFillPlus);
        }
        animSet.start();
    }
    
    /**
     * Hides the view right away, so it stays invisible until its turn in the chain; scale grows
     * from half to full size with an overshoot while alpha rises, and all three run together, so
     * the set lasts 400 ms.
     */
    private AnimatorSet createAppearAnimator(View v) {
        v.setAlpha(0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", .5f, 1f).setDuration(350);
        scaleX.setInterpolator(new AnticipateOvershootInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", .5f, 1f).setDuration(400);
        scaleY.setInterpolator(new AnticipateOvershootInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1f).setDuration(300);
        
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX);
        animatorSet.play(scaleY);
        animatorSet.play(alpha);
        return animatorSet;
    }
    
    @Override
    public LoadDataControl getLoadDataControl() {
        return LoadDataControl.ON_RESUME;
    }
    
    /**
     * The three lookups happen here, but the fields are only written when the returned Runnable
     * runs, so onDataLoaded reads all three values from the same load.
     */
    @Override
    protected Runnable onLoadData(final DataAccess dataAccess, final CacheRequest cacheRequest, final CacheControl cacheControl) {
        final CacheResult<Map<MetaId, IProfile>> profileMapResult = dataAccess.getProfileMap(cacheRequest, cacheControl);
        final CacheResult<List<IExtendedFamily>> familyListResult = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl);
        final CacheResult<List<IInvitation>> invitationListResult = dataAccess.getInvitationList(cacheRequest, cacheControl);
        return new Runnable() {
            @Override
            public void run() {
                mProfileMap = profileMapResult.getCurrent();
                mExtendedFamily = FamilyUtil.getCurrentExtendedFamily(familyListResult.getCurrent());
                // Sorts the members of the current family in place, so avatars come out in
                // rights-then-name order.
                FamilyMemberUtil.sortFamilyMembersByRightAndName(mExtendedFamily);
                mInvitationList = invitationListResult.getCurrent();
            }
        };
    }
    
    @Override
    public void onDataLoaded() {
        setFamilyName(mExtendedFamily.getName());
        // cover family
        String urlStr = PictureUtil.getCoverUrlStr(mExtendedFamily);
        GlideApp.with(getContext()).load(new CustomImageSizeModel(urlStr)).circleCrop().placeholder(R.drawable.placeholder_cover)
                .into(mImgFamilyCover);
        
        clearCircle();
        boolean isSelf = true;
        // At most 7 avatars are drawn: while more than 7 entries remain, each one is counted into
        // plusButton and skipped. With 10 entries, the first 3 are skipped, the 4th is drawn as
        // the first avatar carrying plusButton 3 (shown as "+4", counting itself), and the last 6
        // are drawn normally.
        int remainingVisible = mExtendedFamily.getFamilyMembers().size() + mInvitationList.size();
        int plusButton = 0;
        for (IExtendedFamilyMember extFamMem : mExtendedFamily.getExtendedFamilyMembers()) {
            if (remainingVisible > 7) {
                plusButton++;
            } else {
                // Only the first drawn avatar gets isSelf and the overflow count; every later one
                // passes 0, so it is neither an overflow avatar nor exempt from hiding the hint.
                View ret = addMemberAvatar(extFamMem, isSelf, isSelf ? plusButton : 0);
                if (isSelf) {
                    mSelfAvatar = ret;
                }
                isSelf = false;
            }
            remainingVisible--;
        }
        
        // Walks a copy of the invitation list, and the same counting continues, so invitations are
        // skipped only if members did not already use up the overflow.
        for (IInvitation inv : new ArrayList<>(mInvitationList)) {
            if (remainingVisible > 7) {
                plusButton++;
            } else {
                addPendingAvatar(inv, isSelf, isSelf ? plusButton : 0);
                isSelf = false;
            }
            remainingVisible--;
        }
        
        // The hint stays only while there is at most one entry in total, meaning just the user's
        // own avatar.
        if ((mExtendedFamily.getFamilyMembers().size() + mInvitationList.size()) > 1) {
            mConHint.setVisibility(View.GONE);
        } else {
            mConHint.setAlpha(1f);
            mConHint.setVisibility(View.VISIBLE);
        }
        
        // On locked-drawer layouts the first load of a new fragment leaves the circle hidden; the
        // next load, which ON_RESUME loading will trigger, reveals and animates it.
        if (isNewInstance && getResources().getBoolean(R.bool.isDrawerLocked)) {
            isNewInstance = false;
        } else {
            mConCircle.setVisibility(View.VISIBLE);
            if (!mHasAnimated) {
                startAnimation();
            }
        }
    }
    
    /**
     * Fades the hint out rather than hiding it, and any exception from the animation is logged
     * instead of thrown.
     */
    private void hideHint() {
        try {
            mConHint.animate().alpha(0f);
        } catch (Throwable e) {
            Log.w(e, "hideHint");
        }
    }
    
    /**
     * Invitation counterpart of addMemberAvatar: fills the avatar from the invitation and, when
     * plusButton is positive, labels it with the overflow count plus one and applies a colour
     * filter.
     */
    public View addPendingAvatar(IInvitation invitation, boolean isSelf, int plusButton) {
        if (!isSelf) {
            hideHint();
        }
        
        final View v = getActivity().getLayoutInflater().inflate(R.layout.invitation_list_circle_item, mConCircleLayout, false);
        AvatarView avaAvatar = v.findViewById(R.id.vieAvatar);
        avaAvatar.fill(invitation);
        
        if (plusButton > 0) {
            avaAvatar.setText(("+" + (plusButton + 1)));
            avaAvatar.setColorFilter(Integer.MIN_VALUE);
        }
        
        addImageToCircle(v, invitation, (plusButton != 0));
        
        return v;
    }
    
    /**
     * Any avatar other than the first one fades out the hint, because a second entry means the
     * hint no longer applies.
     */
    public View addMemberAvatar(IExtendedFamilyMember extFamilyMember, boolean isSelf, int plusButton) {
        if (!isSelf) {
            hideHint();
        }
        
        final View v = getActivity().getLayoutInflater().inflate(R.layout.invitation_list_circle_item, mConCircleLayout, false);
        AvatarView avaAvatar = v.findViewById(R.id.vieAvatar);
        avaAvatar.fill(extFamilyMember);
        
        if (plusButton > 0) {
            avaAvatar.setText(("+" + (plusButton + 1)));
            avaAvatar.setColorFilter(Integer.MIN_VALUE);
        }
        
        addImageToCircle(v, extFamilyMember, (plusButton != 0));
        
        return v;
    }
    
    /**
     * The item is stored as the view's tag so findViewForInvitation can match it later. A click
     * goes to onSeeMoreClicked for the overflow avatar, and otherwise to the invitation or member
     * callback, depending on the tagged object's type.
     */
    private void addImageToCircle(View v, final Object object, final boolean seeMore) {
        v.setTag(object);
        if (object != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (seeMore) {
                        getCallbacks().onSeeMoreClicked();
                    } else if (object instanceof IInvitation) {
                        getCallbacks().onInvitationClicked((IInvitation) object);
                    } else {
                        getCallbacks().onMemberClicked((IExtendedFamilyMember) object);
                    }
                }
                
            });
        }
        
        // Index 2 keeps the add button and cover at 0 and 1, so each new avatar comes before the
        // avatars added earlier in child order.
        mConCircleLayout.addView(v, 2);
    }
    
    /**
     * The match uses the view tag, so this removes only the avatar that was tagged with this exact
     * object.
     */
    public void removeMemberAvatar(Invitation invitation) {
        View view = findViewForInvitation(invitation);
        mConCircleLayout.removeView(view);
    }
    
    /**
     * Clears the previous avatars and puts the add button and cover back first, at the indices
     * that addImageToCircle relies on.
     */
    public void clearCircle() {
        // Remove previous avatars
        mConCircle.forceLayout();
        mConCircleLayout.removeAllViews();
        mConCircleLayout.addView(mBtnAdd);
        mConCircleLayout.addView(mImgFamilyCover);
    }
    
    private View findViewForInvitation(Invitation invitation) {
        int count = mConCircleLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mConCircleLayout.getChildAt(i);
            // This is a reference comparison, so only the same object instance matches, and null
            // is returned when there is no match.
            if (invitation == view.getTag()) {
                return view;
            }
        }
        return null;
    }
    
    private MemberListFragment mMemberListFragment;
    
    /**
     * Checks the container for a fragment the child manager may already hold before creating one,
     * so a second list is not added there, and caches the result in the field.
     */
    private MemberListFragment getMemberListFragment() {
        if (mMemberListFragment == null) {
            mMemberListFragment = (MemberListFragment) getChildFragmentManager().findFragmentById(R.id.conMemberList);
            if (mMemberListFragment == null) {
                mMemberListFragment = MemberListFragment.newInstance(true);
                
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.conMemberList, mMemberListFragment);
                fragmentTransaction.commit();
            }
        }
        return mMemberListFragment;
    }
    
    @Override
    public void onMemberAdded(Long memberNumber) {
        getCallbacks().onMemberAdded(memberNumber);
    }
    
    @Override
    public void setMemberListVisible(boolean visible) {
        mConSeparatorAndMemberList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
}
