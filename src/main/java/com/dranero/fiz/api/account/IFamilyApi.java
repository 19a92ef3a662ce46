package com.dranero.fiz.api.account;

import com.dranero.fiz.api.FizAccountDoesNotExistException;
import com.dranero.fiz.api.FizAccountNotFoundInSessionException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.movistar.FizApiMovistarHubHttpAuthenException;
import com.dranero.movistar.FizApiMovistarHubHttpException;

import java.net.URI;
import java.util.List;

/**
 * Api to manage the families of the account and the invitations to them.
 */
@ApiInterface(name = "fam")
public interface IFamilyApi {
    
    /**
     * Create invitation and send it to destination person.
     * 
     * @throws FizMediaQuotaExceededException
     * @throws FizAccountDoesNotExistException
     * @throws FizInvitationAlreadyExistException
     * @throws FizAccountAlreadyInThisFamilyException
     * @throws FizFamilyDoesNotExistException
     * @throws FizNotEnougthRightException
     * @throws FizApiEmailInvalidException
     * @throws FizApiAccIdentifierInvalidException
     * @throws FizApiMsisdnInvalidException
     * @throws FizApiPremiumRequiredException
     */
    @ApiMethod(name = "sendinvite")
    public InvitationSendingBean sendNewInvitation(@Encodable(isNullable = true, value = "email") String email,
            @Encodable(isNullable = true, maxUTF8length = 100, value = "phone") String phone,
            @Encodable(isNullable = true, value = "inviteeid") Long inviteeId,
            @Encodable(isNullable = true, value = "role") FamilyRoleTypeEnum role,
            @Encodable(isNullable = true, value = "adminRight") FamilyAdminRightEnum adminRight,
            @Encodable(isNullable = true, maxUTF8length = 255, value = "customFamilyRole") String customFamilyRole,
            @Encodable(isNullable = true, maxUTF8length = 45, value = "firstname") String firstname,
            @Encodable(isNullable = true, value = "picture") FizFile picture,
            @Encodable(isNullable = true, value = "deviceComposerUsed") Boolean deviceComposerUsed,
            @Encodable(isNullable = true, value = "test") Boolean test) throws FizMediaQuotaExceededException, FizAccountDoesNotExistException,
            FizInvitationAlreadyExistException, FizAccountAlreadyInThisFamilyException, FizFamilyDoesNotExistException, FizNotEnougthRightException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizApiMovistarHubHttpAuthenException, FizApiMovistarHubHttpException, FizApiPremiumRequiredException;

    
    /**
     * resend an existing invitation
     * 
     * @param iid
     * @param deviceComposer
     * @throws FizApiEmailInvalidException
     * @throws FizApiMovistarHubHttpException
     * @throws FizApiMovistarHubHttpAuthenException
     * @throws FizApiPremiumRequiredException
     */
    @ApiMethod(name = "resendinvite")
    public InvitationSendingBean resendInvitation(@Encodable("iid") MetaId iid, @Encodable(isNullable = true, value = "deviceComposerUsed") Boolean deviceComposer) throws FizApiEmailInvalidException, FizApiMovistarHubHttpAuthenException, FizApiMovistarHubHttpException, FizApiPremiumRequiredException;
    
    
    /**
     * Change existing invitation
     * 
     * @param iid
     * @param email
     * @param phone
     * @param role
     * @param adminRight
     * @param customFamilyRole
     * @param firstname
     * @param picture
     * @throws FizApiAccIdentifierInvalidException
     * @throws FizMediaQuotaExceededException
     * @throws FizNotEnougthRightException
     */
    @ApiMethod(name = "updateinvitation")
    public IInvitation updateInvitation(@Encodable("iid") MetaId iid,
            @Encodable(isNullable = true, value = "email") String email,
            @Encodable(isNullable = true, maxUTF8length = 100, value = "phone") String phone,
            @Encodable(isNullable = true, value = "role") FamilyRoleTypeEnum role,
            @Encodable(isNullable = true, value = "adminRight") FamilyAdminRightEnum adminRight,
            @Encodable(isNullable = true, maxUTF8length = 255, value = "customFamilyRole") String customFamilyRole,
            @Encodable(isNullable = true, maxUTF8length = 45, value = "firstname") String firstname,
            @Encodable(isNullable = true, value = "picture") FizFile picture) throws FizApiAccIdentifierInvalidException, FizMediaQuotaExceededException, FizNotEnougthRightException; 
    
    
    /**
     * Accept the sent invitation.
     * 
     * @param invitationId
     * @param validationCode
     * @throws FizFamilyAlreadyExistWithThisNameException
     *             a family owned by this account has already this name
     * @throws FizAccountAlreadyInThisFamilyException
     *             your account is already in this family
     * @throws FizInvalidTokenException
     * @throws FizAccountNotFoundInSessionException
     * @throws FizFamilyDoesNotExistException
     * @throws FizMediaQuotaExceededException
     */
    @ApiMethod(name = "acceptinvitation")
    public boolean acceptInvitation(@Encodable("iid") MetaId invitationId, @Encodable(isNullable = true, value = "v") String validationCode) throws FizFamilyAlreadyExistWithThisNameException, FizAccountAlreadyInThisFamilyException, FizInvalidTokenException, FizAccountNotFoundInSessionException, FizFamilyDoesNotExistException, FizMediaQuotaExceededException;
    
    
    /**
     * Block the sent invitation. 
     * 
     * @param invitationId
     * @param validationCode
     * @param block
     * @throws FizAccountNotFoundInSessionException
     * @throws FizFamilyDoesNotExistException
     * @throws FizInvalidTokenException
     */
    @ApiMethod( name = "blockinvite")
    public InvitationReceivedBean blockInvitation(@Encodable("iid") MetaId invitationId, @Encodable(isNullable = true, value = "v") String validationCode, @Encodable("block") boolean block) throws FizAccountNotFoundInSessionException, FizFamilyDoesNotExistException, FizInvalidTokenException;
    
    
    /**
     * Cancel an invitation sent  
     * 
     * @param invitationId
     * @param validationCode
     * @throws FizInvalidTokenException
     */
    @ApiMethod(name = "cancelinvite")
    public boolean cancelInvitation(@Encodable("invitationId") MetaId invitationId, @Encodable(isNullable = true, value = "v") String validationCode) throws FizInvalidTokenException;

    
    /**
     * list the families of the account
     * @param withStateBean (optional)
     * @return
     */
    @ApiMethod(name = "listfamily")
    public List<? extends IExtendedFamily> listFamily(@Encodable(isNullable = true, value = "withStateBean") Boolean withStateBean);

    
    /**
     * list incoming invitations
     */
    @ApiMethod(name = "showincominginvite")
    public List<InvitationReceivedBean> showIncomingInvite(@Encodable(isNullable = true, value = "pg") PaginationRequest pg);

    
    /**
     * list invitations
     */
    @ApiMethod(name = "listinvite")
    public List<? extends IInvitation> listInvite(@Encodable(isNullable = true, value = "pg") PaginationRequest pg);

    
    /**
     * Get an invitation. 
     * 
     * @param invitationBid
     * @param validationCode
     * 
     * @return
     */
    @ApiMethod(name = "getinvitation")
    public InvitationReceivedBean getInvitation(@Encodable("iid") MetaId invitationBid, @Encodable(isNullable = true, value = "v") String validationCode) throws FizInvalidTokenException;

    
    /**
     * @deprecated use the getinvitationlinkbean
     * @return
     */
    @ApiMethod(name = "getinvitationlink")
    @Deprecated
    public URI getinvitationlink();

    
    /**
     * This is the replacement named by the deprecated getinvitationlink. It returns a TokenUrlBean
     * instead of a bare URI and takes no arguments. Callers of the old method should move here.
     */
    @ApiMethod(name = "getinvitationlinkbean")
    public TokenUrlBean getinvitationlinkbean();
    
    /**
     * Set current Family to family in argument
     * 
     * @param familyId
     * @return
     * @throws FizFamilyDoesNotExistException
     */
    @ApiMethod(name = "logfamily")
    public IFamily logToFamily(@Encodable("familyId") MetaId familyId) throws FizFamilyDoesNotExistException;
    
    
    /**
     * Set the family in argument as the first family of the account.
     * 
     * @param familyId
     * @return
     */
    @ApiMethod(name = "setfirst")
    public boolean setFirstFamily(@Encodable("familyId") MetaId familyId);

}
