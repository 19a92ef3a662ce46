package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.IToken;
import com.dranero.fiz.api.account.InvitationBean;
import com.dranero.fiz.api.account.InvitationStatusEnum;
import com.dranero.fiz.api.account.ProfileBean;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Encodes account, family, invitation and profile beans into streamable properties,
 * checking required values and writing optional ones.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {
	/**
	 * Writes the family's properties in alphabetical order of their wire names. Optional
	 * properties are left out entirely when null. A null required property raises
	 * FizApiCodecException after the earlier properties have already gone to the handler, so the
	 * handler is left holding a partial object.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> pGc, IFamily pIn, IStreamableCommandHandler pCommandHandler) throws IOException, FizApiCodecException {
		// isCoverDefault returns a nullable Boolean, so false is still written and only null is
		// skipped.
		if(pIn.isCoverDefault() != null) {
			pCommandHandler.startObjectProperty("coverDefault");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.isCoverDefault(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getCoverMedias() != null) {
			pCommandHandler.startObjectProperty("coverMedias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), pIn.getCoverMedias(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getCoverUri() != null) {
			pCommandHandler.startObjectProperty("coverUri");
			encodeOneParam(GenerifiedClass.get(URI.class), pIn.getCoverUri(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// The null check runs before startObjectProperty, so a failure never leaves an open
		// property without its end. Keep that order for every required property.
		if(pIn.getFamilyId() == null) throw new FizApiCodecException("property family_id is null");
		// This wire name uses an underscore, unlike "familyId" in the member and invitation
		// encoders, and its value is a Long rather than a MetaId.
		pCommandHandler.startObjectProperty("family_id");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getFamilyId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// Medias are written only when the codec runs as server. Otherwise they are dropped even
		// when set.
		if(codecConfiguration.isServer() && pIn.getMedias() != null) {
			pCommandHandler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), pIn.getMedias(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// The getter is getFamilyMembers but the wire name is "members", and the error message
		// follows the wire name.
		if(pIn.getFamilyMembers() == null) throw new FizApiCodecException("property members is null");
		pCommandHandler.startObjectProperty("members");
		// An empty set is not null, so it is still written.
		encodeOneParam(GenerifiedClass.get(Set.class, null, null,
				new GenerifiedClass[]{GenerifiedClass.get(IFamilyMember.class, "E", null, null)}), pIn.getFamilyMembers(),
				pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getMetaId() != null) {
			pCommandHandler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getMetaId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getName() == null) throw new FizApiCodecException("property name is null");
		pCommandHandler.startObjectProperty("name");
		// The name is the only family property passed 380 as the last argument instead of -1.
		encodeOneParam(GenerifiedClass.get(String.class), pIn.getName(), pCommandHandler, false, false, 380);
		pCommandHandler.endObjectProperty();

		if(pIn.isPictureDefault() != null) {
			pCommandHandler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.isPictureDefault(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getPictureUri() != null) {
			pCommandHandler.startObjectProperty("pictureUri");
			encodeOneParam(GenerifiedClass.get(URI.class), pIn.getPictureUri(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}
	}

	/**
	 * Writes a family member's properties, in alphabetical order of wire name. account, familyId
	 * and right are required; the rest are skipped when null.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> pGc, IFamilyMember pIn, IStreamableCommandHandler pCommandHandler) throws IOException, FizApiCodecException {
		if(pIn.getAccount() == null) throw new FizApiCodecException("property account is null");
		pCommandHandler.startObjectProperty("account");
		encodeOneParam(GenerifiedClass.get(IAccount.class), pIn.getAccount(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getCustomFamilyRole() != null) {
			// The wire name "customRole" comes from getCustomFamilyRole. Renaming either side
			// changes the output.
			pCommandHandler.startObjectProperty("customRole");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getCustomFamilyRole(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getFamilyId() == null) throw new FizApiCodecException("property familyId is null");
		pCommandHandler.startObjectProperty("familyId");
		// familyId here is a MetaId, not the Long written as family_id by the family encoder.
		encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getFamilyId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getIsFirstFamily() != null) {
			pCommandHandler.startObjectProperty("isFirstFamily");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.getIsFirstFamily(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getJoinDate() != null) {
			pCommandHandler.startObjectProperty("joinDate");
			encodeOneParam(GenerifiedClass.get(Date.class), pIn.getJoinDate(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getLastLoginDate() != null) {
			pCommandHandler.startObjectProperty("lastLoginDate");
			encodeOneParam(GenerifiedClass.get(Date.class), pIn.getLastLoginDate(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getMetaId() != null) {
			pCommandHandler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getMetaId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// The wire name "right" comes from getAdminRight, and the error message names the wire
		// property.
		if(pIn.getAdminRight() == null) throw new FizApiCodecException("property right is null");
		pCommandHandler.startObjectProperty("right");
		encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), pIn.getAdminRight(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// role is optional for a member but required in both invitation encoders.
		if(pIn.getFamilyRole() != null) {
			pCommandHandler.startObjectProperty("role");
			encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), pIn.getFamilyRole(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}
	}

	/**
	 * Writes the same properties as the IInvitation overload, in the same order and with the same
	 * required set. A change to one has to be made to the other for both to produce the same
	 * output.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> pGc, InvitationBean pIn, IStreamableCommandHandler pCommandHandler) throws IOException, FizApiCodecException {
		// accountId is required here but optional in the profile encoder.
		if(pIn.getAccountId() == null) throw new FizApiCodecException("property accountId is null");
		pCommandHandler.startObjectProperty("accountId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getAccountId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getCreationdate() == null) throw new FizApiCodecException("property creationdate is null");
		pCommandHandler.startObjectProperty("creationdate");
		encodeOneParam(GenerifiedClass.get(Date.class), pIn.getCreationdate(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getCustomFamilyRole() != null) {
			pCommandHandler.startObjectProperty("customRole");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getCustomFamilyRole(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getEditable() != null) {
			pCommandHandler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.getEditable(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getFamilyId() == null) throw new FizApiCodecException("property familyId is null");
		pCommandHandler.startObjectProperty("familyId");
		encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getFamilyId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getFirstname() != null) {
			pCommandHandler.startObjectProperty("firstname");
			// firstname passes 45 as the last argument, the same value the profile passes for
			// firstName and lastName.
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getFirstname(), pCommandHandler, false, false, 45);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getInvitationStatus() == null) throw new FizApiCodecException("property invitationStatus is null");
		pCommandHandler.startObjectProperty("invitationStatus");
		encodeOneParam(GenerifiedClass.get(InvitationStatusEnum.class), pIn.getInvitationStatus(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// Same server-only rule for medias as in the family encoder.
		if(codecConfiguration.isServer() && pIn.getMedias() != null) {
			pCommandHandler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), pIn.getMedias(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getMetaId() != null) {
			pCommandHandler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getMetaId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getOriginalSms() != null) {
			pCommandHandler.startObjectProperty("originalSms");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getOriginalSms(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// ownerId is required here but optional in the profile encoder.
		if(pIn.getOwnerId() == null) throw new FizApiCodecException("property ownerId is null");
		pCommandHandler.startObjectProperty("ownerId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getOwnerId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.isPictureDefault() != null) {
			pCommandHandler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.isPictureDefault(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getPictureURIs() != null) {
			pCommandHandler.startObjectProperty("pictureURIs");
			encodeOneParam(GenerifiedClass.get(URI[].class), pIn.getPictureURIs(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// reminderSet is a primitive boolean, so it is always written, as false when unset, and
		// needs no null check.
		pCommandHandler.startObjectProperty("reminderSet");
		encodeOneParam(GenerifiedClass.get(boolean.class), pIn.isReminderSet(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// The check reads getAdminRights, while the message names the wire property "right".
		if(pIn.getAdminRights() == null) throw new FizApiCodecException("property right is null");
		pCommandHandler.startObjectProperty("right");
		encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), pIn.getAdminRights(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getFamilyRole() == null) throw new FizApiCodecException("property role is null");
		pCommandHandler.startObjectProperty("role");
		encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), pIn.getFamilyRole(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// token is optional, yet tokenId below is required, so an invitation without a token
		// object still needs its id.
		if(pIn.getToken() != null) {
			pCommandHandler.startObjectProperty("token");
			encodeOneParam(GenerifiedClass.get(IToken.class), pIn.getToken(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getTokenId() == null) throw new FizApiCodecException("property tokenId is null");
		pCommandHandler.startObjectProperty("tokenId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getTokenId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();
	}

	/**
	 * The required properties are accountId, creationdate, familyId, invitationStatus, ownerId,
	 * right, role and tokenId. Each getter is read once for the check and again for the value, so
	 * it must return the same value both times.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> pGc, IInvitation pIn, IStreamableCommandHandler pCommandHandler) throws IOException, FizApiCodecException {
		if(pIn.getAccountId() == null) throw new FizApiCodecException("property accountId is null");
		pCommandHandler.startObjectProperty("accountId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getAccountId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getCreationdate() == null) throw new FizApiCodecException("property creationdate is null");
		pCommandHandler.startObjectProperty("creationdate");
		encodeOneParam(GenerifiedClass.get(Date.class), pIn.getCreationdate(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getCustomFamilyRole() != null) {
			pCommandHandler.startObjectProperty("customRole");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getCustomFamilyRole(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getEditable() != null) {
			pCommandHandler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.getEditable(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getFamilyId() == null) throw new FizApiCodecException("property familyId is null");
		pCommandHandler.startObjectProperty("familyId");
		encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getFamilyId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getFirstname() != null) {
			pCommandHandler.startObjectProperty("firstname");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getFirstname(), pCommandHandler, false, false, 45);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getInvitationStatus() == null) throw new FizApiCodecException("property invitationStatus is null");
		pCommandHandler.startObjectProperty("invitationStatus");
		encodeOneParam(GenerifiedClass.get(InvitationStatusEnum.class), pIn.getInvitationStatus(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// Medias are written only when the codec runs as server, as in the other encoders.
		if(codecConfiguration.isServer() && pIn.getMedias() != null) {
			pCommandHandler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), pIn.getMedias(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getMetaId() != null) {
			pCommandHandler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getMetaId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getOriginalSms() != null) {
			pCommandHandler.startObjectProperty("originalSms");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getOriginalSms(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getOwnerId() == null) throw new FizApiCodecException("property ownerId is null");
		pCommandHandler.startObjectProperty("ownerId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getOwnerId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.isPictureDefault() != null) {
			pCommandHandler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.isPictureDefault(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getPictureURIs() != null) {
			pCommandHandler.startObjectProperty("pictureURIs");
			encodeOneParam(GenerifiedClass.get(URI[].class), pIn.getPictureURIs(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// Always written, as in the InvitationBean overload.
		pCommandHandler.startObjectProperty("reminderSet");
		encodeOneParam(GenerifiedClass.get(boolean.class), pIn.isReminderSet(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getAdminRights() == null) throw new FizApiCodecException("property right is null");
		pCommandHandler.startObjectProperty("right");
		encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), pIn.getAdminRights(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getFamilyRole() == null) throw new FizApiCodecException("property role is null");
		pCommandHandler.startObjectProperty("role");
		encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), pIn.getFamilyRole(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getToken() != null) {
			pCommandHandler.startObjectProperty("token");
			encodeOneParam(GenerifiedClass.get(IToken.class), pIn.getToken(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getTokenId() == null) throw new FizApiCodecException("property tokenId is null");
		pCommandHandler.startObjectProperty("tokenId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getTokenId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();
	}

	/**
	 * Every profile property is optional, so these checks never throw, and a profile with all
	 * fields null writes no properties at all. The order is alphabetical by wire name, which puts
	 * pictureURI before pictureURIs.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> pGc, ProfileBean pIn, IStreamableCommandHandler pCommandHandler) throws IOException, FizApiCodecException {
		if(pIn.getAccountId() != null) {
			pCommandHandler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), pIn.getAccountId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getAddresses() != null) {
			pCommandHandler.startObjectProperty("addresses");
			// Addresses are encoded as a Set of IAddress. An empty set is still written because
			// only null is skipped.
			encodeOneParam(GenerifiedClass.get(Set.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), pIn.getAddresses(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getBirthDate() != null) {
			pCommandHandler.startObjectProperty("birthDate");
			encodeOneParam(GenerifiedClass.get(Date.class), pIn.getBirthDate(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getColor() != null) {
			pCommandHandler.startObjectProperty("color");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getColor(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getDevices() != null) {
			pCommandHandler.startObjectProperty("devices");
			encodeOneParam(GenerifiedClass.get(Set.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), pIn.getDevices(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getFirstName() != null) {
			pCommandHandler.startObjectProperty("firstName");
			// firstName and lastName pass 45 as the last argument, while the other strings here
			// pass -1.
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getFirstName(), pCommandHandler, false, false, 45);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getGender() != null) {
			pCommandHandler.startObjectProperty("gender");
			encodeOneParam(GenerifiedClass.get(GenderEnum.class), pIn.getGender(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getIsAccountDeleted() != null) {
			pCommandHandler.startObjectProperty("isAccountDeleted");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.getIsAccountDeleted(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getLastName() != null) {
			pCommandHandler.startObjectProperty("lastName");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getLastName(), pCommandHandler, false, false, 45);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getLocale() != null) {
			pCommandHandler.startObjectProperty("locale");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getLocale(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// Medias are written only when the codec runs as server, even for a profile that holds
		// them.
		if(codecConfiguration.isServer() && pIn.getMedias() != null) {
			pCommandHandler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), pIn.getMedias(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getMetaId() != null) {
			pCommandHandler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getMetaId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getOwnerId() != null) {
			pCommandHandler.startObjectProperty("ownerId");
			encodeOneParam(GenerifiedClass.get(Long.class), pIn.getOwnerId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.isPictureDefault() != null) {
			pCommandHandler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.isPictureDefault(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// pictureURI holds a single URI and pictureURIs an array, and both are written when both
		// are set.
		if(pIn.getPictureURI() != null) {
			pCommandHandler.startObjectProperty("pictureURI");
			encodeOneParam(GenerifiedClass.get(URI.class), pIn.getPictureURI(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getPictureURIs() != null) {
			pCommandHandler.startObjectProperty("pictureURIs");
			encodeOneParam(GenerifiedClass.get(URI[].class), pIn.getPictureURIs(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// The time zone is passed as a TimeZone object and left to encodeOneParam to encode.
		if(pIn.getTimeZone() != null) {
			pCommandHandler.startObjectProperty("timeZone");
			encodeOneParam(GenerifiedClass.get(TimeZone.class), pIn.getTimeZone(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}
	}
}
