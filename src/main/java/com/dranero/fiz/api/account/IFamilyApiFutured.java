/*
 * Asynchronous counterpart of the fam family and invitation API: each method returns a
 * FutureResult of the blocking method's result type, boxed where it is primitive, and takes its
 * arguments in the same order. Parameter names mostly follow the request field names, such as iid
 * and v.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.net.URI;
import java.util.List;

public interface IFamilyApiFutured {
    public FutureResult< Boolean > acceptInvitation(MetaId iid, String v);
    /**
     * block stays a primitive boolean, as in the blocking form, so unlike v it can never be null.
     */
    public FutureResult< InvitationReceivedBean > blockInvitation(MetaId iid, String v, boolean block);
    public FutureResult< Boolean > cancelInvitation(MetaId invitationId, String v);
    public FutureResult< InvitationReceivedBean > getInvitation(MetaId iid, String v);
    /**
     * Deprecated in favour of getinvitationlinkbean in the blocking interface, though not marked
     * here.
     */
    public FutureResult< URI > getinvitationlink();
    public FutureResult< TokenUrlBean > getinvitationlinkbean();
    public FutureResult< List< ? extends IExtendedFamily >> listFamily(Boolean withStateBean);
    public FutureResult< List< ? extends IInvitation >> listInvite(PaginationRequest pg);
    public FutureResult< IFamily > logToFamily(MetaId familyId);
    public FutureResult< InvitationSendingBean > resendInvitation(MetaId iid, Boolean deviceComposerUsed);
    /**
     * Every argument may be null in the blocking form; inviteeId maps to its inviteeid field.
     */
    public FutureResult< InvitationSendingBean > sendNewInvitation(String email, String phone, Long inviteeId, FamilyRoleTypeEnum role, FamilyAdminRightEnum adminRight,
            String customFamilyRole, String firstname, FizFile picture, Boolean deviceComposerUsed, Boolean test);
    public FutureResult< Boolean > setFirstFamily(MetaId familyId);
    public FutureResult< List< InvitationReceivedBean >> showIncomingInvite(PaginationRequest pg);
    public FutureResult< IInvitation > updateInvitation(MetaId iid, String email, String phone, FamilyRoleTypeEnum role, FamilyAdminRightEnum adminRight, String customFamilyRole,
            String firstname, FizFile picture);
}
