package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.ExtendedFamilyMemberBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyBean;
import com.dranero.fiz.api.account.FamilyMemberBean;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Encodes bean properties one by one through an IStreamableCommandHandler, with one overload per
 * bean type. Within each overload, properties are written in ASCII order of their wire names, not
 * getter names, and a new property should keep that order. Each property is bracketed by
 * startObjectProperty and endObjectProperty, so every start needs its matching end.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

    /**
     * Optional properties are skipped when their getter returns null, so they are absent rather
     * than written as null. Required ones throw FizApiCodecException instead. Because the handler
     * is written to as the method goes, a throw leaves the properties before it already emitted.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, ExtendedFamilyMemberBean bean, IStreamableCommandHandler cfg) throws IOException, FizApiCodecException {
        // Passed as the length limit wherever a property has no coded maximum. Only the name
        // fields below pass a real limit.
        final int __maxLength = -1;
        // The wire name "account" comes from getNullAccount, and here it is optional. In the
        // FamilyMemberBean overload the same wire name is required.
        if (bean.getNullAccount() != null) {
            cfg.startObjectProperty("account");
            encodeOneParam(GenerifiedClass.get(IAccount.class), bean.getNullAccount(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getAccountId() != null) {
            cfg.startObjectProperty("accountId");
            encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getAddresses() != null) {
            cfg.startObjectProperty("addresses");
            // "E" is the element type variable of Set<E>, so the set's elements are described as
            // IAddress. The List and other Set descriptors below follow the same pattern.
            encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), bean.getAddresses(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getBirthDate() != null) {
            cfg.startObjectProperty("birthDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getBirthDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getColor() != null) {
            cfg.startObjectProperty("color");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getColor(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getCreationDate() != null) {
            cfg.startObjectProperty("creationDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getCustomFamilyRole() != null) {
            cfg.startObjectProperty("customRole");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getCustomFamilyRole(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // A primitive boolean cannot be null, so "deleted" is always written. The same holds for
        // termsChecked, termsOrangeFamilyPlaceChecked and termsSprintChecked.
        cfg.startObjectProperty("deleted");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.isDeleted(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getDevices() != null) {
            cfg.startObjectProperty("devices");
            encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), bean.getDevices(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // This sorts before "familyId" because uppercase 'W' is lower than lowercase 'a' in ASCII.
        if (bean.isFWPremiumMemberSubscriber() != null) {
            cfg.startObjectProperty("fWPremiumMemberSubscriber");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isFWPremiumMemberSubscriber(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Required: a null family id aborts encoding before the property is opened, so no
        // half-written property is left in the handler.
        final MetaId familyId = bean.getFamilyId();
        if (familyId == null) throw new FizApiCodecException("property familyId is null");
        cfg.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getFirstName() != null) {
            // firstName and lastName are encoded with a limit of 45. Every other string in this
            // overload uses the -1 no-limit value.
            final int coded_max_length = 45;
            cfg.startObjectProperty("firstName");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getFirstName(), cfg, false, false, coded_max_length);
            cfg.endObjectProperty();
        }
        if (bean.getGender() != null) {
            cfg.startObjectProperty("gender");
            encodeOneParam(GenerifiedClass.get(GenderEnum.class), bean.getGender(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Only null is rejected. An empty identifier set is still written as a property.
        final Set<IAccountIdentifier> identifiers = bean.getAccountIdentifiers();
        if (identifiers == null) throw new FizApiCodecException("property identifiers is null");
        cfg.startObjectProperty("identifiers");
        encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}), bean.getAccountIdentifiers(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getIsAccountDeleted() != null) {
            cfg.startObjectProperty("isAccountDeleted");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsAccountDeleted(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getIsFirstFamily() != null) {
            cfg.startObjectProperty("isFirstFamily");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsFirstFamily(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // The wire name is all lowercase, unlike the getter and the neighbouring
        // "isAccountDeleted" and "isFirstFamily". It still sorts after them because 'l' comes
        // after the uppercase letters.
        if (bean.isLoggedAccount() == null) throw new FizApiCodecException("property isloggedaccount is null");
        cfg.startObjectProperty("isloggedaccount");
        encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isLoggedAccount(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getJoinDate() != null) {
            cfg.startObjectProperty("joinDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getJoinDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getLastLoginDate() != null) {
            cfg.startObjectProperty("lastLoginDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getLastLoginDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getLastName() != null) {
            final int coded_max_length = 45;
            cfg.startObjectProperty("lastName");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getLastName(), cfg, false, false, coded_max_length);
            cfg.endObjectProperty();
        }
        if (bean.getLocale() != null) {
            cfg.startObjectProperty("locale");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getLocale(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getCurrentLocation() != null) {
            cfg.startObjectProperty("location");
            encodeOneParam(GenerifiedClass.get(ILocation.class), bean.getCurrentLocation(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Medias are written only when the codec is configured as server; otherwise the property
        // is left out even if the bean has medias. The FamilyBean overload applies the same rule.
        if (codecConfiguration.isServer() && bean.getMedias() != null) {
            cfg.startObjectProperty("medias");
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), bean.getMedias(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getMetaId() != null) {
            cfg.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Required for this bean. Encoded without a length limit, unlike the family name in the
        // FamilyBean overload.
        final String name = bean.getName();
        if (name == null) throw new FizApiCodecException("property name is null");
        cfg.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getOwnerId() != null) {
            cfg.startObjectProperty("ownerId");
            encodeOneParam(GenerifiedClass.get(Long.class), bean.getOwnerId(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.isPanicButtonActivated() != null) {
            cfg.startObjectProperty("panicButtonActivated");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isPanicButtonActivated(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.isPictureDefault() != null) {
            cfg.startObjectProperty("pictureDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isPictureDefault(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getPictureURI() != null) {
            cfg.startObjectProperty("pictureURI");
            encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureURI(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getPictureURIs() != null) {
            cfg.startObjectProperty("pictureURIs");
            encodeOneParam(GenerifiedClass.get(URI[].class), bean.getPictureURIs(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Required: the admin right must be set. The family role that follows is optional.
        final FamilyAdminRightEnum right = bean.getAdminRight();
        if (right == null) throw new FizApiCodecException("property right is null");
        cfg.startObjectProperty("right");
        encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), bean.getAdminRight(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getFamilyRole() != null) {
            cfg.startObjectProperty("role");
            encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), bean.getFamilyRole(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        cfg.startObjectProperty("termsChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getTermsChecked(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getTermsHtcChecked() != null) {
            cfg.startObjectProperty("termsHtcChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getTermsHtcChecked(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        cfg.startObjectProperty("termsOrangeFamilyPlaceChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getTermsOrangeFamilyPlaceChecked(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getTermsProximusFamilyChecked() != null) {
            cfg.startObjectProperty("termsProximusFamilyChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getTermsProximusFamilyChecked(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        cfg.startObjectProperty("termsSprintChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getTermsSprintChecked(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getTimeZone() != null) {
            cfg.startObjectProperty("timeZone");
            encodeOneParam(GenerifiedClass.get(TimeZone.class), bean.getTimeZone(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
    }

    /**
     * Family encoding. Only family_id, members and name are required; everything else is written
     * only when non-null.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, FamilyBean bean, IStreamableCommandHandler cfg) throws IOException, FizApiCodecException {
        final int __maxLength = -1;
        if (bean.isCoverDefault() != null) {
            cfg.startObjectProperty("coverDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isCoverDefault(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getCoverMedias() != null) {
            cfg.startObjectProperty("coverMedias");
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), bean.getCoverMedias(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getCoverUri() != null) {
            cfg.startObjectProperty("coverUri");
            encodeOneParam(GenerifiedClass.get(URI.class), bean.getCoverUri(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Here the family id is a Long under the wire name "family_id". The member overloads carry
        // it as a MetaId under "familyId".
        final Long family_id = bean.getFamilyId();
        if (family_id == null) throw new FizApiCodecException("property family_id is null");
        cfg.startObjectProperty("family_id");
        encodeOneParam(GenerifiedClass.get(Long.class), bean.getFamilyId(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (codecConfiguration.isServer() && bean.getMedias() != null) {
            cfg.startObjectProperty("medias");
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), bean.getMedias(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // An empty member set is still written; only null aborts encoding.
        final Set<IFamilyMember> members = bean.getFamilyMembers();
        if (members == null) throw new FizApiCodecException("property members is null");
        cfg.startObjectProperty("members");
        encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IFamilyMember.class, "E", null, null)}), bean.getFamilyMembers(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getMetaId() != null) {
            cfg.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        final String name = bean.getName();
        if (name == null) throw new FizApiCodecException("property name is null");
        cfg.startObjectProperty("name");
        // The family name is limited to 380 here, passed inline rather than through a local as the
        // member name limits are.
        encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), cfg, false, false, 380);
        cfg.endObjectProperty();
        if (bean.isPictureDefault() != null) {
            cfg.startObjectProperty("pictureDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isPictureDefault(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // The wire name is spelled "pictureUri", while ExtendedFamilyMemberBean writes
        // "pictureURI". The two casings are separate property names.
        if (bean.getPictureUri() != null) {
            cfg.startObjectProperty("pictureUri");
            encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUri(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
    }

    /**
     * Plain member encoding. account, familyId and right are required; customRole, isFirstFamily,
     * the dates, metaId and role are optional.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, FamilyMemberBean bean, IStreamableCommandHandler cfg) throws IOException, FizApiCodecException {
        final int __maxLength = -1;
        // Unlike ExtendedFamilyMemberBean, where "account" may be omitted, a member without an
        // account cannot be encoded.
        final IAccount account = bean.getAccount();
        if (account == null) throw new FizApiCodecException("property account is null");
        cfg.startObjectProperty("account");
        encodeOneParam(GenerifiedClass.get(IAccount.class), bean.getAccount(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getCustomFamilyRole() != null) {
            cfg.startObjectProperty("customRole");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getCustomFamilyRole(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        final MetaId familyId = bean.getFamilyId();
        if (familyId == null) throw new FizApiCodecException("property familyId is null");
        cfg.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getIsFirstFamily() != null) {
            cfg.startObjectProperty("isFirstFamily");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsFirstFamily(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getJoinDate() != null) {
            cfg.startObjectProperty("joinDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getJoinDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getLastLoginDate() != null) {
            cfg.startObjectProperty("lastLoginDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getLastLoginDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getMetaId() != null) {
            cfg.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        final FamilyAdminRightEnum right = bean.getAdminRight();
        if (right == null) throw new FizApiCodecException("property right is null");
        cfg.startObjectProperty("right");
        encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), bean.getAdminRight(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getFamilyRole() != null) {
            cfg.startObjectProperty("role");
            encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), bean.getFamilyRole(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
    }
}
