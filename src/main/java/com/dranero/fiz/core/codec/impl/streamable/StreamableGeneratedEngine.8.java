package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Writes the properties of account and family beans through an IStreamableCommandHandler. There is
 * one overload per interface, picked by the static type of the bean argument. Within each method,
 * properties are emitted in ASCII order of their wire key, so "fWPremiumMemberSubscriber" comes
 * before "familyId". A new property should be placed by its key, not by its getter name.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {
    public void encodeBeanProperties(GenerifiedClass<?> gc, IExtendedFamilyMember iface,
            IStreamableCommandHandler handler)
        throws IOException, FizApiCodecException {
        // -- account --
        if (iface.getNullAccount() != null) {
            // The wire key is "account" even though the getter is getNullAccount. The key, not the
            // getter name, is what appears on the wire. The account is written as a nested object
            // inside this property.
            handler.startObjectProperty("account");
            encodeOneParam(GenerifiedClass.get(IAccount.class), iface.getNullAccount(), handler,
                    false, false, -1);
            handler.endObjectProperty();
        }

        // -- accountId --
        if (iface.getAccountId() != null) {
            handler.startObjectProperty("accountId");
            encodeOneParam(GenerifiedClass.get(Long.class), iface.getAccountId(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- addresses --
        if (iface.getAddresses() != null) {
            handler.startObjectProperty("addresses");
            // "E" names the element type parameter declared by java.util.Set. Lists use "E" and
            // maps use "K" and "V", matching the parameters those interfaces declare.
            encodeOneParam(GenerifiedClass.get(Set.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), iface.getAddresses(),
                    handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- birthDate --
        if (iface.getBirthDate() != null) {
            handler.startObjectProperty("birthDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getBirthDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- color --
        if (iface.getColor() != null) {
            handler.startObjectProperty("color");
            encodeOneParam(GenerifiedClass.get(String.class), iface.getColor(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- creationDate --
        if (iface.getCreationDate() != null) {
            handler.startObjectProperty("creationDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getCreationDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- custom role --
        if (iface.getCustomFamilyRole() != null) {
            // The wire key is "customRole", taken from getCustomFamilyRole.
            handler.startObjectProperty("customRole");
            encodeOneParam(GenerifiedClass.get(String.class), iface.getCustomFamilyRole(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- deleted --
        handler.startObjectProperty("deleted");
        // This property is encoded as a primitive boolean and has no null check, so it is written
        // on every call and false is sent explicitly rather than omitted. The same holds for
        // termsChecked, termsOrangeFamilyPlaceChecked and termsSprintChecked.
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.isDeleted(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- devices --
        if (iface.getDevices() != null) {
            handler.startObjectProperty("devices");
            encodeOneParam(GenerifiedClass.get(Set.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), iface.getDevices(),
                    handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- fWPremiumMemberSubscriber --
        if (iface.isFWPremiumMemberSubscriber() != null) {
            handler.startObjectProperty("fWPremiumMemberSubscriber");
            // This is a boxed Boolean, so null means absent and the key is omitted. A null here is
            // never sent as false.
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isFWPremiumMemberSubscriber(), handler, false,
                false, -1);
            handler.endObjectProperty();
        }

        // -- familyId --
        if (iface.getFamilyId() == null) {
            // A required property that is null aborts the whole bean with FizApiCodecException.
            // The properties before it have already been written to the handler, so the caller is
            // left with a partial object and should discard it rather than continue.
            throw new FizApiCodecException("property familyId is null");
        }
        // For a member, familyId is a MetaId under the key "familyId". The family overload writes
        // a Long under "family_id", so the two keys and types do not match.
        handler.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(MetaId.class), iface.getFamilyId(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- firstName --
        if (iface.getFirstName() != null) {
            handler.startObjectProperty("firstName");
            // The first name passes 45 as the last argument, the same value lastName passes below.
            encodeOneParam(GenerifiedClass.get(String.class), iface.getFirstName(), handler, false, false, 45);
            handler.endObjectProperty();
        }

        // -- gender --
        if (iface.getGender() != null) {
            handler.startObjectProperty("gender");
            encodeOneParam(GenerifiedClass.get(GenderEnum.class), iface.getGender(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- accountIdentifiers --
        if (iface.getAccountIdentifiers() == null) {
            throw new FizApiCodecException("property identifiers is null");
        }
        // The key is "identifiers" for getAccountIdentifiers, and the null message uses the key
        // too. The IAccount overload writes the same key under the same required rule. An empty
        // set is written, but null throws.
        handler.startObjectProperty("identifiers");
        encodeOneParam(GenerifiedClass.get(Set.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}),
                iface.getAccountIdentifiers(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- isAccountDeleted --
        if (iface.getIsAccountDeleted() != null) {
            handler.startObjectProperty("isAccountDeleted");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getIsAccountDeleted(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- isFirstFamily --
        if (iface.getIsFirstFamily() != null) {
            handler.startObjectProperty("isFirstFamily");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getIsFirstFamily(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- isLoggedAccount --
        if (iface.isLoggedAccount() == null) {
            throw new FizApiCodecException("property isloggedaccount is null");
        }
        // This key is all lowercase, unlike the camelCase keys around it, and changing its case
        // changes the wire name. It is required: null throws even though the type is a boxed
        // Boolean.
        handler.startObjectProperty("isloggedaccount");
        encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isLoggedAccount(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- joinDate --
        if (iface.getJoinDate() != null) {
            handler.startObjectProperty("joinDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getJoinDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- lastLoginDate --
        if (iface.getLastLoginDate() != null) {
            handler.startObjectProperty("lastLoginDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getLastLoginDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- lastName --
        if (iface.getLastName() != null) {
            handler.startObjectProperty("lastName");
            encodeOneParam(GenerifiedClass.get(String.class), iface.getLastName(), handler, false, false, 45);
            handler.endObjectProperty();
        }

        // -- locale --
        if (iface.getLocale() != null) {
            handler.startObjectProperty("locale");
            encodeOneParam(GenerifiedClass.get(String.class), iface.getLocale(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- location --
        if (iface.getCurrentLocation() != null) {
            // The wire key is "location", taken from getCurrentLocation.
            handler.startObjectProperty("location");
            encodeOneParam(GenerifiedClass.get(ILocation.class), iface.getCurrentLocation(), handler, false, false,
                -1);
            handler.endObjectProperty();
        }

        // Medias are written only when the codec runs as server. On a client they are left out
        // even when the list is non-null, so client output never carries a "medias" key.
        if (codecConfiguration.isServer()) {
            // -- medias (encode only on server) --
            if (iface.getMedias() != null) {
                handler.startObjectProperty("medias");
                encodeOneParam(GenerifiedClass.get(List.class, null, null,
                            new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), iface.getMedias(),
                        handler, false, false, -1);
                handler.endObjectProperty();
            }
        }

        // -- metaId --
        if (iface.getMetaId() != null) {
            handler.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), iface.getMetaId(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- name --
        if (iface.getName() == null) {
            throw new FizApiCodecException("property name is null");
        }
        handler.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(String.class), iface.getName(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- ownerId --
        if (iface.getOwnerId() != null) {
            handler.startObjectProperty("ownerId");
            encodeOneParam(GenerifiedClass.get(Long.class), iface.getOwnerId(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- Panic Button Activated --
        if (iface.isPanicButtonActivated() != null) {
            handler.startObjectProperty("panicButtonActivated");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isPanicButtonActivated(), handler, false, false,
                    -1);
            handler.endObjectProperty();
        }

        // -- pictureDefault --
        if (iface.isPictureDefault() != null) {
            handler.startObjectProperty("pictureDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isPictureDefault(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- pictureURI --
        if (iface.getPictureURI() != null) {
            handler.startObjectProperty("pictureURI");
            // A single pictureURI and the pictureURIs array are separate optional keys, and each
            // is written independently of the other.
            encodeOneParam(GenerifiedClass.get(URI.class), iface.getPictureURI(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- pictureURIs --
        if (iface.getPictureURIs() != null) {
            handler.startObjectProperty("pictureURIs");
            // This is described as the array type URI[], not as a collection, so no element type
            // parameter is given.
            encodeOneParam(GenerifiedClass.get(URI[].class), iface.getPictureURIs(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- right --
        if (iface.getAdminRight() == null) {
            throw new FizApiCodecException("property right is null");
        }
        // The wire key is "right", taken from getAdminRight. Unlike "role" below, it is required.
        handler.startObjectProperty("right");
        encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), iface.getAdminRight(), handler, false, false,
            -1);
        handler.endObjectProperty();

        // -- role --
        if (iface.getFamilyRole() != null) {
            // The wire key is "role", taken from getFamilyRole. It is optional, unlike "right"
            // above.
            handler.startObjectProperty("role");
            encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), iface.getFamilyRole(), handler, false, false,
                -1);
            handler.endObjectProperty();
        }

        // -- TermsChecked --
        handler.startObjectProperty("termsChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsChecked(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- TermsHtcChecked --
        if (iface.getTermsHtcChecked() != null) {
            handler.startObjectProperty("termsHtcChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getTermsHtcChecked(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- Terms Orange Family Place Checked --
        handler.startObjectProperty("termsOrangeFamilyPlaceChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsOrangeFamilyPlaceChecked(), handler, false,
            false, -1);
        handler.endObjectProperty();

        // -- Terms Proximus Family Checked --
        if (iface.getTermsProximusFamilyChecked() != null) {
            handler.startObjectProperty("termsProximusFamilyChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getTermsProximusFamilyChecked(), handler, false,
                false, -1);
            handler.endObjectProperty();
        }

        // -- TermsSprint Checked --
        handler.startObjectProperty("termsSprintChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsSprintChecked(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- timeZone --
        if (iface.getTimeZone() != null) {
            handler.startObjectProperty("timeZone");
            encodeOneParam(GenerifiedClass.get(TimeZone.class), iface.getTimeZone(), handler, false, false, -1);
            handler.endObjectProperty();
        }

    }

    /**
     * In this overload, accountId, identifiers and name are required. The terms flags encoded as
     * primitive boolean are always written, and the boxed ones are omitted when null.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, IAccount iface, IStreamableCommandHandler handler)
        throws IOException, FizApiCodecException {
        // -- accountId --
        if (iface.getAccountId() == null) {
            // A null accountId throws before anything is written, so no partial object is left.
            throw new FizApiCodecException("property accountId is null");
        }
        handler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(Long.class), iface.getAccountId(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- creationDate --
        if (iface.getCreationDate() != null) {
            handler.startObjectProperty("creationDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getCreationDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- deleted --
        handler.startObjectProperty("deleted");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.isDeleted(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- accountIdentifiers --
        if (iface.getAccountIdentifiers() == null) {
            throw new FizApiCodecException("property identifiers is null");
        }
        handler.startObjectProperty("identifiers");
        encodeOneParam(GenerifiedClass.get(Set.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}),
                iface.getAccountIdentifiers(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- lastLoginDate --
        if (iface.getLastLoginDate() != null) {
            handler.startObjectProperty("lastLoginDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getLastLoginDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- name --
        if (iface.getName() == null) {
            throw new FizApiCodecException("property name is null");
        }
        handler.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(String.class), iface.getName(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- TermsChecked --
        handler.startObjectProperty("termsChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsChecked(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- TermsHtcChecked --
        if (iface.getTermsHtcChecked() != null) {
            handler.startObjectProperty("termsHtcChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getTermsHtcChecked(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- Terms Orange Family Place Checked --
        handler.startObjectProperty("termsOrangeFamilyPlaceChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsOrangeFamilyPlaceChecked(), handler, false,
            false, -1);
        handler.endObjectProperty();

        // -- Terms Proximus Family Checked --
        if (iface.getTermsProximusFamilyChecked() != null) {
            handler.startObjectProperty("termsProximusFamilyChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getTermsProximusFamilyChecked(), handler, false,
                false, -1);
            handler.endObjectProperty();
        }

        // -- TermsSprint Checked --
        handler.startObjectProperty("termsSprintChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsSprintChecked(), handler, false, false, -1);
        handler.endObjectProperty();

    }

    /**
     * In this overload, deletedProfiles, family_id, invitations, members and name are required.
     * All other properties are skipped when null, and medias is also skipped outside server mode.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, IExtendedFamily iface, IStreamableCommandHandler handler)
        throws IOException, FizApiCodecException {
        // -- coverDefault --
        if (iface.isCoverDefault() != null) {
            handler.startObjectProperty("coverDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isCoverDefault(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- coverMedias --
        if (iface.getCoverMedias() != null) {
            handler.startObjectProperty("coverMedias");
            encodeOneParam(GenerifiedClass.get(List.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), iface.getCoverMedias(),
                    handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- coverUri --
        if (iface.getCoverUri() != null) {
            handler.startObjectProperty("coverUri");
            encodeOneParam(GenerifiedClass.get(URI.class), iface.getCoverUri(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- deletedProfiles --
        if (iface.getDeletedProfiles() == null) {
            throw new FizApiCodecException("property deletedProfiles is null");
        }
        handler.startObjectProperty("deletedProfiles");
        // This is a Map from Long keys to IProfile values. It is required, so an empty map is
        // written but null throws.
        encodeOneParam(GenerifiedClass.get(Map.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null),
                    GenerifiedClass.get(IProfile.class, "V", null, null)}), iface.getDeletedProfiles(), handler, false,
                false, -1);
        handler.endObjectProperty();

        // -- family_id --
        if (iface.getFamilyId() == null) {
            throw new FizApiCodecException("property family_id is null");
        }
        // For a family, the id is a Long under the snake_case key "family_id". It is distinct from
        // the member's MetaId under "familyId".
        handler.startObjectProperty("family_id");
        encodeOneParam(GenerifiedClass.get(Long.class), iface.getFamilyId(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- invitations --
        if (iface.getInvitations() == null) {
            throw new FizApiCodecException("property invitations is null");
        }
        // Invitations are required. An empty list is encoded, but null throws before the key is
        // started.
        handler.startObjectProperty("invitations");
        encodeOneParam(GenerifiedClass.get(List.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(IInvitation.class, "E", null, null)}),
                iface.getInvitations(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- isFirstFamily --
        if (iface.getIsFirstFamily() != null) {
            handler.startObjectProperty("isFirstFamily");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getIsFirstFamily(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        if (codecConfiguration.isServer()) {
            // -- medias (encode only on server) --
            if (iface.getMedias() != null) {
                handler.startObjectProperty("medias");
                encodeOneParam(GenerifiedClass.get(List.class, null, null,
                            new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), iface.getMedias(),
                        handler, false, false, -1);
                handler.endObjectProperty();
            }
        }

        // -- members --
        if (iface.getExtendedFamilyMembers() == null) {
            throw new FizApiCodecException("property members is null");
        }
        // The key is "members", taken from getExtendedFamilyMembers. Each element is encoded as an
        // IExtendedFamilyMember nested in the family. The set is required.
        handler.startObjectProperty("members");
        encodeOneParam(GenerifiedClass.get(Set.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(IExtendedFamilyMember.class, "E", null, null)}),
                iface.getExtendedFamilyMembers(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- metaId --
        if (iface.getMetaId() != null) {
            handler.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), iface.getMetaId(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- name --
        if (iface.getName() == null) {
            throw new FizApiCodecException("property name is null");
        }
        handler.startObjectProperty("name");
        // The family name passes 380 as the last argument, where most other properties pass -1.
        encodeOneParam(GenerifiedClass.get(String.class), iface.getName(), handler, false, false, 380);
        handler.endObjectProperty();

        // -- pictureDefault --
        if (iface.isPictureDefault() != null) {
            handler.startObjectProperty("pictureDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isPictureDefault(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- pictureUri --
        if (iface.getPictureUri() != null) {
            handler.startObjectProperty("pictureUri");
            encodeOneParam(GenerifiedClass.get(URI.class), iface.getPictureUri(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- state --
        if (iface.getState() != null) {
            handler.startObjectProperty("state");
            // The state is encoded as an AccountStateBean nested object and is omitted when null.
            encodeOneParam(GenerifiedClass.get(AccountStateBean.class), iface.getState(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- wallCounter --
        if (iface.getWallCounter() != null) {
            handler.startObjectProperty("wallCounter");
            // wallCounter is a boxed Integer, so null is omitted rather than written as zero.
            encodeOneParam(GenerifiedClass.get(Integer.class), iface.getWallCounter(), handler, false, false, -1);
            handler.endObjectProperty();
        }

    }

}
