/*
 * Binds a family profile screen from two inputs, a selected tab index and a family bean. From
 * these it sets the member-count text, the invite button's visibility, and the colors of three tab
 * labels and their indicator views. Each setter stores its value, marks a dirty bit and asks for a
 * rebind; executeBindings later reads and clears the bits under a lock and only touches the views
 * whose inputs changed. Bit 0x1 follows the tab, 0x2 follows the family and 0x4 marks a full
 * rebind, so the masks 0x5 and 0x6 pick out the tab-driven and family-driven work. The constructor
 * maps the inflated views and calls invalidateAll, so the first pass fills every bound view.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.draladex.R;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import java.util.Set;

public class ActivityFamilyProfileBindingImpl extends ActivityFamilyProfileBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 9 to 17 of the bindings array; the remaining slots 0 to 8 are
        // filled from the layout's tagged views, slot 0 being the root CoordinatorLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conAppBar, 9);
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.conHeader, 11);
        sViewsWithIds.put(R.id.coverMask, 12);
        sViewsWithIds.put(R.id.imgCover, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.conNestedScroll, 15);
        sViewsWithIds.put(R.id.titles, 16);
        sViewsWithIds.put(R.id.pager, 17);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Shows the member-count text built from the family's member set.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView6, 7 and 8 are the indicator views for the members, usage and apps tabs; their
     * background color shows which tab is selected.
     */
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.view.View mboundView8;

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityFamilyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 18-slot array, using sViewsWithIds for the id-mapped
        // views, before the private constructor takes the slots apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count: no observable inputs are watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (com.draladex.widget.IconView) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tags on the bound views now that mapBindings has located them; the
        // views listed in sViewsWithIds are not touched here.
        this.btnInvite.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.txtApps.setTag(null);
        this.txtMembers.setTag(null);
        this.txtUsage.setTag(null);
        // Links root to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Marks a full rebind so the first pass fills every bound view, including the constant
        // visibilities that are set only under bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x4 rather than OR-ing; that bit alone satisfies both
                // the 0x5 and 0x6 masks, so the next pass recomputes tab colors and family text
                // together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a change made on another thread is seen;
        // any non-zero flag means executeBindings has work left.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes the numeric ids also passed to notifyPropertyChanged to the typed setters; an
        // unknown id returns false and changes nothing, and a value of the wrong type fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (61 == variableId) {
            setSelectedTab((java.lang.Integer) variable);
        }
        else if (20 == variableId) {
            setFamily((com.dranero.fiz.api.server.ExtendedFamilyBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedTab(@Nullable java.lang.Integer SelectedTab) {
        // Stores the tab before marking bit 0x1 so the pending rebind reads the new value; views
        // only change when executeBindings runs. Null is allowed and shows the members tab as
        // selected.
        this.mSelectedTab = SelectedTab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setFamily(@Nullable com.dranero.fiz.api.server.ExtendedFamilyBean Family) {
        // Same pattern with bit 0x2; a null family is allowed and yields a member count of 0 and a
        // visible invite button.
        this.mFamily = Family;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never triggers a rebind.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock; a setter that runs during this pass
        // re-marks its bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both inputs once so every step below works from the same values.
        Integer selectedTab = mSelectedTab;
        ExtendedFamilyBean family = mFamily;
        boolean selectedTabIsNull = false;
        boolean selectedTabNotNull = false;

        // Local bits 0x2000000, 0x400 and 0x1000000 are set only for a non-null tab, and they
        // later gate the unboxing and the three tab comparisons.
        if ((dirtyFlags & 0x5L) != 0) {
                selectedTabIsNull = (selectedTab == null);
                selectedTabNotNull = (selectedTab != null);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (selectedTabIsNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (selectedTabNotNull) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800000L;
                    }
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                dirtyFlags |= 0x100000L;
                if ((dirtyFlags & 0x4L) != 0) {
                        dirtyFlags |= 0x100L;
                }
        }

        int btnInviteVisibility = 0;
        String membersText = null;
        // Family-driven work runs on bit 0x2 or a full rebind; the chain family, state, premium,
        // canInvite stops at the first null and leaves the rest null.
        if ((dirtyFlags & 0x6L) != 0) {
                AccountStateBean familyState = null;
                Set familyMembers = null;
                if (family != null) {
                    familyState = family.getState();
                    familyMembers = family.getExtendedFamilyMembers();
                }
                PremiumRightBean familyStatePremium = null;
                if (familyState != null) {
                    familyStatePremium = familyState.getPremium();
                }
                int familyMembersSize = 0;
                if (familyMembers != null) {
                    familyMembersSize = familyMembers.size();
                }
                PremiumRightFlagEnum canInvite = null;
                if (familyStatePremium != null) {
                    canInvite = familyStatePremium.getCanInvite();
                }
                // Example: a family with 3 members asks the plural resource for the form of 3 and
                // formats it with 3; a null family or member set passes 0 as both quantity and
                // argument.
                membersText = mboundView1.getResources().getQuantityString(R.plurals.family_pick_txtDetails, familyMembersSize, Integer.valueOf(familyMembersSize));
                // Only KO_HIDE hides the button; any other value, null included, leaves it
                // visible, so a family without premium info gets View.VISIBLE.
                boolean canInviteNotHidden = (canInvite != PremiumRightFlagEnum.KO_HIDE);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (canInviteNotHidden) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // GONE rather than INVISIBLE, so the hidden button takes no layout space.
                btnInviteVisibility = canInviteNotHidden ? View.VISIBLE : View.GONE;
        }

        boolean selectedTabIsZero = false;
        boolean selectedTabIsOne = false;
        boolean selectedTabIsTwo = false;
        // Unboxing happens only when a non-null bit is set, so a null tab never reaches safeUnbox.
        if ((dirtyFlags & 0x3000400L) != 0) {
                int selectedTabValue = ViewDataBinding.safeUnbox(selectedTab);
                selectedTabIsZero = (dirtyFlags & 0x2000000L) != 0 && selectedTabValue == 0;
                selectedTabIsOne = (dirtyFlags & 0x400L) != 0 && selectedTabValue == 1;
                selectedTabIsTwo = (dirtyFlags & 0x1000000L) != 0 && selectedTabValue == 2;
        }

        int membersBackgroundColor = 0;
        int membersTextColor = 0;
        int usageBackgroundColor = 0;
        int usageTextColor = 0;
        int appsBackgroundColor = 0;
        int appsTextColor = 0;
        // Example: tab 1 gives usageSelected true and the other two false; a null tab gives
        // membersSelected true; any value other than 0, 1, 2 or null leaves all three unselected.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean usageSelected = selectedTabNotNull ? selectedTabIsOne : false;
            boolean appsSelected = selectedTabNotNull ? selectedTabIsTwo : false;
            // the members tab counts as selected while no tab is set
            boolean membersSelected = selectedTabIsNull ? true : selectedTabIsZero;
            if ((dirtyFlags & 0x5L) != 0) {
                if (usageSelected) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (appsSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (membersSelected) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                }
            }
            // Each tab gets two colors: its indicator is common_primary when selected and
            // transparent otherwise, and its label is black_85 when selected and black_50
            // otherwise, each resolved against that view's own resources.
            usageBackgroundColor = usageSelected ? getColorFromResource(mboundView7, R.color.common_primary) : getColorFromResource(mboundView7, android.R.color.transparent);
            usageTextColor = usageSelected ? getColorFromResource(txtUsage, R.color.black_85) : getColorFromResource(txtUsage, R.color.black_50);
            appsBackgroundColor = appsSelected ? getColorFromResource(mboundView8, R.color.common_primary) : getColorFromResource(mboundView8, android.R.color.transparent);
            appsTextColor = appsSelected ? getColorFromResource(txtApps, R.color.black_85) : getColorFromResource(txtApps, R.color.black_50);
            membersBackgroundColor = membersSelected ? getColorFromResource(mboundView6, R.color.common_primary) : getColorFromResource(mboundView6, android.R.color.transparent);
            membersTextColor = membersSelected ? getColorFromResource(txtMembers, R.color.black_85) : getColorFromResource(txtMembers, R.color.black_50);
        }
        // Family-driven views are written only on bit 0x2 or a full rebind, so a tab change leaves
        // the invite button and count text as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnInvite.setVisibility(btnInviteVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, membersText);
        }
        // Tab colors are written only on bit 0x1 or a full rebind, so a family change alone keeps
        // the last colors; convertColorToDrawable turns each color int into the Drawable that
        // setBackground takes.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView6, Converters.convertColorToDrawable(membersBackgroundColor));
            ViewBindingAdapter.setBackground(this.mboundView7, Converters.convertColorToDrawable(usageBackgroundColor));
            ViewBindingAdapter.setBackground(this.mboundView8, Converters.convertColorToDrawable(appsBackgroundColor));
            this.txtApps.setTextColor(appsTextColor);
            this.txtMembers.setTextColor(membersTextColor);
            this.txtUsage.setTextColor(usageTextColor);
        }
        // These four views are set VISIBLE only on a full rebind and never by the setters, so a
        // visibility changed elsewhere stays in effect until the next invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView7.setVisibility(View.VISIBLE);
            this.mboundView8.setVisibility(View.VISIBLE);
            this.txtApps.setVisibility(View.VISIBLE);
            this.txtUsage.setVisibility(View.VISIBLE);
        }
    }
}
