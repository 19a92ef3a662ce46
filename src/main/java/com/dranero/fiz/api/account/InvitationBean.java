/*
 * Plain mutable holder implementing IInvitation. Its identity comes from two fields: getMetaId
 * combines ownerId and invitationId into an invitation MetaId, and setMetaId splits one back into
 * them. The family id is not stored but derived from ownerId, so the owner of an invitation serves
 * as its family and setFamilyId has no effect. Setters store the references they get, including
 * arrays and lists, without copying.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.IMedia;

import java.net.URI;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@EncodableClass(id=155667)
public class InvitationBean implements IInvitation
{
	private static final long serialVersionUID = 6586069420035445193L;
	private Long invitationId;
	private Long accountId;
	private Long ownerId;
	private Long tokenId;
	private String firstname;
	private Date creationdate;
	private IToken token;
	private FamilyRoleTypeEnum familyRole;
	private FamilyAdminRightEnum adminRights;
	private URI[] pictureURIs;
	private Boolean pictureDefault;
	private List<? extends IMedia> medias;
	private String customFamilyRole;
	private InvitationStatusEnum invitationStatus;
	private String originalSms;
	/**
	 * Primitive, so a new bean starts with reminderSet false rather than null.
	 */
	private boolean reminderSet;
	private Boolean editable;

	public InvitationBean()
	{

	}

	public Long getInvitationId()
	{
		return invitationId;
	}

	public void setInvitationId(Long invitationId)
	{
		this.invitationId = invitationId;
	}

	public Long getOwnerId()
	{
		return ownerId;
	}

	public void setOwnerId(Long ownerId)
	{
		this.ownerId = ownerId;
	}

	@Override
	public MetaId getFamilyId()
	{
		// Builds a family MetaId from ownerId alone; for example, ownerId 42 gives MetaId(family,
		// 42). To change the family, call setOwnerId or setMetaId.
		return new MetaId(MetaIdTypeEnum.family, getOwnerId());
	}
	
	@Override
	public void setFamilyId(MetaId familyMetaId)
	{
		//NOOP
	}

	public Long getAccountId()
	{
		return accountId;
	}

	public void setAccountId(Long accountId)
	{
		this.accountId = accountId;
	}

	public Long getTokenId()
	{
		return tokenId;
	}

	public void setTokenId(Long tokenId)
	{
		this.tokenId = tokenId;
	}

	public String getFirstname()
	{
		return firstname;
	}

	public void setFirstname(String firstname)
	{
		this.firstname = firstname;
	}

	public Date getCreationdate()
	{
		return creationdate;
	}

	public void setCreationdate(Date creationdate)
	{
		this.creationdate = creationdate;
	}

	public IToken getToken()
	{
		return token;
	}

	public void setToken(IToken token)
	{
		this.token = token;
	}

	public FamilyRoleTypeEnum getFamilyRole()
	{
		return familyRole;
	}

	public void setFamilyRole(FamilyRoleTypeEnum familyRole)
	{
		this.familyRole = familyRole;
	}

	public FamilyAdminRightEnum getAdminRights()
	{
		return adminRights;
	}

	public void setAdminRights(FamilyAdminRightEnum adminRights)
	{
		this.adminRights = adminRights;
	}

	public String getCustomFamilyRole()
	{
		return customFamilyRole;
	}

	public void setCustomFamilyRole(String customFamilyRole)
	{
		this.customFamilyRole = customFamilyRole;
	}

	@Override
	public MetaId getMetaId()
	{
		// Example: ownerId 42 and invitationId 7 give MetaId(invitation, 42, 7).
		return new MetaId(MetaIdTypeEnum.invitation, getOwnerId(), getInvitationId());
	}

	@Override
	public void setMetaId(MetaId metaId)
	{
		// The type is checked before any field is written, so a rejected MetaId leaves the bean
		// unchanged; a null metaId fails here with NullPointerException.
		if (metaId.getType() != MetaIdTypeEnum.invitation)
		{
			throw new InvalidParameterException("invitationId must be of type invitation and not : " + metaId.getType());
		}
		// Reverses getMetaId: the owner part goes to ownerId and the object part to invitationId,
		// so a later getFamilyId also follows the new owner.
		setOwnerId(metaId.getOwnerId());
		setInvitationId(metaId.getObjectId());
	}

	@Override
	public URI[] getPictureURIs()
	{
		return pictureURIs;
	}

	@Override
	public void setPictureURIs(URI[] familyPictureURIs)
	{
		// Stores the caller's array itself, so later changes to it show through getPictureURIs.
		this.pictureURIs = familyPictureURIs;
	}

	@Override
	public Boolean isPictureDefault()
	{
		return pictureDefault;
	}

	@Override
	public void setPictureDefault(Boolean isPictureDefault)
	{
		this.pictureDefault = isPictureDefault;
	}

	@Override
	public List<? extends IMedia> getMedias()
	{
		return medias;
	}

	@Override
	public void setMedias(List<? extends IMedia> medias)
	{
		this.medias = medias;
	}

	@Override
	public InvitationStatusEnum getInvitationStatus()
	{
		return invitationStatus;
	}

	@Override
	public void setInvitationStatus(InvitationStatusEnum invitationStatus)
	{
		this.invitationStatus = invitationStatus;
	}

	@Override
	public String getOriginalSms()
	{
		return originalSms;
	}

	@Override
	public void setOriginalSms(String originalSms)
	{
		this.originalSms = originalSms;
	}

	@Override
	public boolean isReminderSet()
	{
		return reminderSet;
	}

	@Override
	public void setReminderSet(boolean isReminderSet)
	{
		this.reminderSet = isReminderSet;
	}

	@Override
	public Boolean getEditable()
	{
		return editable;
	}

	@Override
	public void setEditable(Boolean editable)
	{
		this.editable = editable;
	}

	@Override
	public String toString()
	{
		// Arrays.toString prints the URIs themselves; concatenating the array directly would print
		// only its type and identity hash.
		return "InvitationBean [invitationId=" + invitationId + ", ownerId=" + ownerId + ", accountId=" + accountId + ", tokenId=" + tokenId + ", firstname=" + firstname + ", creationdate=" + creationdate + ", token=" + token
				+ ", familyRole=" + familyRole + ", adminRights=" + adminRights + ", customFamilyRole=" + customFamilyRole + ", pictureURIs=" + Arrays.toString(pictureURIs) + ", pictureDefault=" + pictureDefault + ", medias="
				+ medias + ", invitationStatus=" + invitationStatus + ", originalSms=" + originalSms + ", reminderSet=" + reminderSet + "]";
	}

}
