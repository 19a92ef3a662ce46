/*
 * Binds one row of a family members list, which shows either a member, a pending invitation or a
 * new-invitation entry, from four nullable variables: an online flag, a new-invitation item, a
 * member and an invitation. Each setter stores its value, sets one bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the object lock and recomputes
 * only the view values whose inputs changed. During that pass it also sets higher bits on its
 * local copy to record which branch of a null or status test was taken, so that dependent reads
 * such as the member's role or the invitation token run only when their result can be shown.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draladex.R;
import com.draladex.app.family.common.RoleUtil;
import com.draladex.app.family.manage.members.FamilyListInviteItem;
import com.draladex.util.DateTimeUtil;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.IToken;
import com.dranero.fiz.api.account.InvitationStatusEnum;

import java.util.Date;

/**
 * The m-prefixed variable fields written here are declared in the superclass; mDirtyFlags is only
 * read or written while synchronized on this.
 */
public class FamilyProfileMembersItemBindingImpl extends FamilyProfileMembersItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id rather than by a binding tag get slots 14 to 17 of the bindings
        // array, after the tagged views at 0 to 13; the constructor reads them back at those
        // indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vieAvatar, 14);
        sViewsWithIds.put(R.id.conMemberInfo, 15);
        sViewsWithIds.put(R.id.conButtons, 16);
        sViewsWithIds.put(R.id.icoInvite, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Bits: 0x1 isOnline, 0x2 newInvitation, 0x4 member, 0x8 invitation, 0x10 full refresh. Bits
     * above 0x10 are only ever set on the local copy inside executeBindings. The field starts as
     * all ones until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FamilyProfileMembersItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, covering the indices 0 to 17 read in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FamilyProfileMembersItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view arguments come from the id-only slots 14 to 17 and from the tagged text views
        // at slots 2 and 3, which are not kept as mboundView fields here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.draladex.widget.IconView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.draladex.widget.AvatarView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view; every tagged view below gets
        // the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.txtName.setTag(null);
        this.txtRole.setTag(null);
        // Ties this binding to its root view so it can be looked up again from that view.
        setRootTag(root);
        // Narrows the flags to the full-refresh bit and schedules the first bind; without this
        // call nothing schedules a pass until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every variable-level mask tested in executeBindings (0x12, 0x14,
                // 0x15, 0x18, 0x1c), so one pass recomputes and writes every bound view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any waiting variable or full-refresh bit counts; executeBindings resets the field to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter. An id not listed leaves the binding untouched
        // and returns false, and a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // isOnline
        if (36 == variableId) {
            setIsOnline((java.lang.Boolean) variable);
        }
        // newInvitation
        else if (47 == variableId) {
            setNewInvitation((com.draladex.app.family.manage.members.FamilyListInviteItem) variable);
        }
        // member
        else if (44 == variableId) {
            setMember((com.dranero.fiz.api.account.IExtendedFamilyMember) variable);
        }
        // invitation
        else if (29 == variableId) {
            setInvitation((com.dranero.fiz.api.account.IInvitation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify
     * listeners of the property id, then request a rebind, so the bit is already set when the pass
     * runs. Null is accepted, and a null isOnline is later treated as offline.
     */
    public void setIsOnline(@Nullable java.lang.Boolean IsOnline) {
        this.mIsOnline = IsOnline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setNewInvitation(@Nullable com.draladex.app.family.manage.members.FamilyListInviteItem NewInvitation) {
        this.mNewInvitation = NewInvitation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setMember(@Nullable com.dranero.fiz.api.account.IExtendedFamilyMember Member) {
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setInvitation(@Nullable com.dranero.fiz.api.account.IInvitation Invitation) {
        this.mInvitation = Invitation;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered with this binding, so a field change never triggers
        // a rebind.
        return false;
    }

    /**
     * Builds every displayed value from the four variables, then writes only the views whose
     * inputs are dirty.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a setter that runs during
        // this pass sets a fresh bit and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isOnline = mIsOnline;
        FamilyListInviteItem newInvitation = mNewInvitation;
        IExtendedFamilyMember member = mMember;
        IInvitation invitation = mInvitation;
        // Locals start at false, null or 0, and 0 equals View.VISIBLE; a value skipped because its
        // branch bit is unset keeps that default.
        boolean isOffline = false;
        String newInvitationTitle = null;
        String newInvitationMessage = null;
        int newInvitationVisibility = 0;
        int memberRowVisibility = 0;
        boolean memberNull = false;
        boolean memberNotNull = false;
        int invitationStatusVisibility = 0;
        InvitationStatusEnum invitationStatus = null;
        boolean isPending = false;
        boolean isPendingEmailDelivered = false;
        String lastLoginText = null;
        boolean lastLoginNull = false;
        boolean roleIsCustom = false;
        boolean roleIsUnknown = false;
        String memberFirstName = null;
        IToken invitationToken = null;
        boolean tokenSmsNull = false;
        String invitationFirstname = null;
        boolean showCustomRole = false;
        int lastLoginVisibility = 0;
        int roleVisibility = 0;
        String nameText = null;
        int pendingVisibility = 0;
        int notPendingVisibility = 0;
        String lastSeenText = null;
        String memberCustomFamilyRole = null;
        boolean tokenEmailNull = false;
        String roleName = null;
        String roleText = null;
        int invitationContactVisibility = 0;

        // ViewDataBinding.safeUnbox turns a null isOnline into false, so null counts as offline.
        // The branch is recorded as 0x4000000000 (offline) or 0x2000000000 (online), and only the
        // offline bit leads to formatting the last login date.
        if ((dirtyFlags & 0x15L) != 0) {
                // read !isOnline
                isOffline = !ViewDataBinding.safeUnbox(isOnline);
            // Each repeated inner test guards the recording of branch bits; those bits decide
            // which later reads run in this same pass.
            if((dirtyFlags & 0x15L) != 0) {
                if(isOffline) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
        }
        // A non-null new-invitation item supplies the title and message text. Its null test alone
        // picks which container is visible: the member row mboundView1 or the new-invitation row
        // mboundView11.
        if ((dirtyFlags & 0x12L) != 0) {
                if (newInvitation != null) {
                    // read newInvitation.message
                    newInvitationMessage = newInvitation.message;
                    // read newInvitation.title
                    newInvitationTitle = newInvitation.title;
                }

                // read newInvitation == null
                boolean newInvitationNull = newInvitation == null;
            if((dirtyFlags & 0x12L) != 0) {
                if(newInvitationNull) {
                        dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000000L;
                }
            }

                // read newInvitation == null ? View.GONE : View.VISIBLE
                newInvitationVisibility = newInvitationNull ? View.GONE : View.VISIBLE;
                // read newInvitation == null ? View.VISIBLE : View.GONE
                memberRowVisibility = newInvitationNull ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // memberNull is only computed when member itself or a full refresh is dirty, while
            // memberNotNull is also computed when only the invitation changed. With no member the
            // status container mboundView4 is shown.
            if((dirtyFlags & 0x14L) != 0) {
                    // read member == null
                    memberNull = member == null;
                if((dirtyFlags & 0x14L) != 0) {
                    if(memberNull) {
                            dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x10000L;
                                    dirtyFlags |= 0x100000L;
                                    dirtyFlags |= 0x4000000L;
                    }
                    else {
                            // A present member enables the Custom role test (0x20), the Unknown
                            // role test (0x2000000) and the last-login null test (0x80000).
                            dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x80000L;
                                    dirtyFlags |= 0x2000000L;
                    }
                }

                    // read member == null ? View.VISIBLE : View.GONE
                    invitationStatusVisibility = memberNull ? View.VISIBLE : View.GONE;
            }
                // read member != null
                memberNotNull = member != null;
            if((dirtyFlags & 0x1cL) != 0) {
                // 0x100 selects the member's first name for the row. 0x80 selects the invitation's
                // first name, and 0x200 enables the invitation contact checks.
                if(memberNotNull) {
                        dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // A null invitation or a null status leaves isPending false. The not-pending bit
                // 0x800000000 enables the next test, so PENDING_EMAIL_DELIVERED is only compared
                // when the status is not PENDING.
                if (invitation != null) {
                    // read invitation.invitationStatus
                    invitationStatus = invitation.getInvitationStatus();
                }

                if (invitationStatus != null) {
                    // read invitation.invitationStatus.equals(InvitationStatusEnum.PENDING)
                    isPending = invitationStatus.equals(InvitationStatusEnum.PENDING);
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(isPending) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
        }
        if ((dirtyFlags & 0x800000000L) != 0) {
                if (invitationStatus != null) {
                    // read invitation.invitationStatus.equals(InvitationStatusEnum.PENDING_EMAIL_DELIVERED)
                    isPendingEmailDelivered = invitationStatus.equals(InvitationStatusEnum.PENDING_EMAIL_DELIVERED);
                }
        }
        // The mask is the sum of offline 0x4000000000, Unknown test 0x2000000, last-login test
        // 0x80000, first name 0x100 and Custom test 0x20.
        if ((dirtyFlags & 0x4002080120L) != 0) {
            // The date is read when the row is offline or the member is present. An offline row
            // with no member still reaches this block and sees a null date.
            if((dirtyFlags & 0x4000080000L) != 0) {
                Date memberLastLoginDate = null;
                if (member != null) {
                    // read member.lastLoginDate
                    memberLastLoginDate = member.getLastLoginDate();
                }

                if((dirtyFlags & 0x4000000000L) != 0) {
                        // read DateTimeUtil.formatRelativeDate(context, memberLastLoginDate != null ? memberLastLoginDate.getTime() : 0)
                        long memberLastLoginTime = memberLastLoginDate != null ? memberLastLoginDate.getTime() : 0L;
                        lastLoginText = DateTimeUtil.formatRelativeDate(getRoot().getContext(), memberLastLoginTime);
                }
                if((dirtyFlags & 0x80000L) != 0) {
                        // read memberLastLoginDate == null
                        lastLoginNull = memberLastLoginDate == null;
                }
            }
            // Both role tests compare the enum constant's name, so a role constant named Custom
            // sets roleIsCustom; a null role leaves both tests false.
            if((dirtyFlags & 0x2000020L) != 0) {
                FamilyRoleTypeEnum memberFamilyRole = null;
                String memberFamilyRoleName = null;
                if (member != null) {
                    // read member.getFamilyRole()
                    memberFamilyRole = member.getFamilyRole();
                }

                if (memberFamilyRole != null) {
                    // read member.getFamilyRole().name()
                    memberFamilyRoleName = memberFamilyRole.name();
                }
                if((dirtyFlags & 0x20L) != 0) {
                        if (memberFamilyRoleName != null) {
                            // read member.getFamilyRole().name().equals("Custom")
                            roleIsCustom = memberFamilyRoleName.equals("Custom");
                        }
                }
                if((dirtyFlags & 0x2000000L) != 0) {
                        if (memberFamilyRoleName != null) {
                            // read member.getFamilyRole().name().equals("Unknown")
                            roleIsUnknown = memberFamilyRoleName.equals("Unknown");
                        }
                }
            }
            if((dirtyFlags & 0x100L) != 0) {
                    if (member != null) {
                        // read member.firstName
                        memberFirstName = member.getFirstName();
                    }
            }
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // A null token and a token with a null sms both count as no sms. The no-sms bit
            // 0x1000000 enables the email test, so email is only read when sms is missing.
            if((dirtyFlags & 0x200L) != 0) {
                    if (invitation != null) {
                        // read invitation.token
                        invitationToken = invitation.getToken();
                    }

                    // read invitation.token.sms == null
                    tokenSmsNull = (invitationToken != null ? invitationToken.getSms() : null) == null;
                if((dirtyFlags & 0x200L) != 0) {
                    if(tokenSmsNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            if((dirtyFlags & 0x80L) != 0) {
                    if (invitation != null) {
                        // read invitation.firstname
                        invitationFirstname = invitation.getFirstname();
                    }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // without a member the role text, last login and role are handled as for a custom, missing, unknown role
                showCustomRole = memberNull || roleIsCustom;
                boolean hideLastLogin = memberNull || lastLoginNull;
                boolean hideRole = memberNull || roleIsUnknown;
                if((dirtyFlags & 0x14L) != 0) {
                    // 0x100000000 enables reading the member's custom role text, and 0x80000000
                    // enables the RoleUtil name lookup. With no member showCustomRole is true, but
                    // the custom read skips the null member, so roleText stays null and the role
                    // view is hidden.
                    if(showCustomRole) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(hideLastLogin) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(hideRole) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // Example: a present member with no last login date gives hideLastLogin true, so
                // mboundView7 and mboundView9 are GONE even when isOnline is true.
                lastLoginVisibility = hideLastLogin ? View.GONE : View.VISIBLE;
                roleVisibility = hideRole ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // read member != null ? member.firstName : invitation.firstname
                nameText = memberNotNull ? memberFirstName : invitationFirstname;
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // Either pending status shows mboundView5 and hides mboundView6; any other status,
                // or no invitation, does the reverse.
                boolean showPending = isPending || isPendingEmailDelivered;
            if((dirtyFlags & 0x18L) != 0) {
                if(showPending) {
                        dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x20000L;
                }
            }

                pendingVisibility = showPending ? View.VISIBLE : View.GONE;
                notPendingVisibility = showPending ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x15L) != 0) {
                // online members show the connected label, others their last login
                lastSeenText = !isOffline ? mboundView9.getResources().getString(R.string.family_detail_details_connected) : lastLoginText;
        }
        if ((dirtyFlags & 0x100000000L) != 0) {
                // Reached only when showCustomRole is true and the member is present, so
                // roleIsCustom held for this member.
                if (member != null) {
                    // read member.getCustomFamilyRole()
                    memberCustomFamilyRole = member.getCustomFamilyRole();
                }
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
                // read invitation.token.email == null
                tokenEmailNull = (invitationToken != null ? invitationToken.getEmail() : null) == null;
        }
        if ((dirtyFlags & 0x80000000L) != 0) {
                // read RoleUtil.getName(getRoot().getContext(), member)
                roleName = RoleUtil.getName(getRoot().getContext(), member);
        }
        // the invitation has neither sms nor email
        boolean noInvitationContact = tokenEmailNull;
        // noInvitationContact ends up true only when the token checks ran (no member), sms is
        // missing and email is missing, and a null token satisfies both. Example: a token with an
        // email but no sms gives tokenEmailNull false, so the contact views stay visible.
        if ((dirtyFlags & 0x200L) == 0 || !tokenSmsNull) {
                noInvitationContact = false;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                roleText = showCustomRole ? memberCustomFamilyRole : roleName;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // The contact views mboundView8 and mboundView10 show only on an invitation row
                // with an sms or an email; any member hides them.
                boolean hideInvitationContact = memberNotNull || noInvitationContact;
            if((dirtyFlags & 0x1cL) != 0) {
                if(hideInvitationContact) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }

                invitationContactVisibility = hideInvitationContact ? View.GONE : View.VISIBLE;
        }

        // Writes come after every value is computed and reuse the variable-level masks, so a view
        // is only touched when one of its inputs changed.
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView1.setVisibility(memberRowVisibility);
            this.mboundView11.setVisibility(newInvitationVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, newInvitationTitle);
            TextViewBindingAdapter.setText(this.mboundView13, newInvitationMessage);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView10.setVisibility(invitationContactVisibility);
            this.mboundView8.setVisibility(invitationContactVisibility);
            TextViewBindingAdapter.setText(this.txtName, nameText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView4.setVisibility(invitationStatusVisibility);
            this.mboundView7.setVisibility(lastLoginVisibility);
            this.mboundView9.setVisibility(lastLoginVisibility);
            TextViewBindingAdapter.setText(this.txtRole, roleText);
            this.txtRole.setVisibility(roleVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView5.setVisibility(pendingVisibility);
            this.mboundView6.setVisibility(notPendingVisibility);
        }
        // Guarded by 0x15 rather than 0x14, so an isOnline change alone updates the last-seen text
        // without touching its visibility.
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, lastSeenText);
        }
    }
}
