/*
 * Turns an ExtendedFamilyMemberBean into bytes in a ByteBuffer and back again, field by field in
 * one fixed order. The stream opens with a presence byte, then holds each property with no name or
 * tag. Longs, dates, strings, booleans, MetaIds, URIs and time zones use the inherited primitive
 * codecs. Nested objects, sets, lists and the URI array are passed to the main serializer with a
 * GenerifiedClass that gives the container and element type. Enums travel as their string form.
 * serialize and deserialize must list the properties in the same sequence, or every later field is
 * read from the wrong bytes.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.ExtendedFamilyMemberBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Owns no state of its own; the codecs and the main serializer it uses come from ABeanSerializer
 * through the constructor argument.
 */
class ExtendedFamilyMemberBeanBeanSerializer extends ABeanSerializer<ExtendedFamilyMemberBean> {

    ExtendedFamilyMemberBeanBeanSerializer(final AGeneratedSerializer serializer) {
	super(serializer);
    }

    @Override
    public Integer getFizClassId() {
	// The same constant is returned on every call, so it stays fixed for this bean type.
	return 1195942137;
    }

    @Override
    public void serialize(final GenerifiedClass<? extends ExtendedFamilyMemberBean> gc, final ExtendedFamilyMemberBean bean, final ByteBuffer buffer) throws IOException, FizApiCodecException {
	// The marker byte lets one bean field hold null: 0 alone stands for null, and 1 means the
	// properties below follow.
	if (bean == null) {
	    buffer.put((byte) 0);
	    return;
	} else {
	    buffer.put((byte) 1);
	}
	// The account goes through the main serializer typed only as IAccount, so the work of encoding
	// the object is handed to it.
	IAccount nullAccount = bean.getNullAccount();
	this.mainSerializer.serialize(GenerifiedClass.get(IAccount.class), nullAccount, buffer, false);
	Long accountId = bean.getAccountId();
	primitiveLongCodec.setToBuffer(buffer, accountId);
	Set<IAddress> addresses = bean.getAddresses();
	// Sets are described by container class plus element type, here IAddress, so the main
	// serializer can encode each member; devices and account identifiers below follow the same
	// pattern.
	this.mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAddress.class, "E", null, null)), addresses, buffer, false);
	Date birthDate = bean.getBirthDate();
	primitiveDateCodec.setToBuffer(buffer, birthDate);
	String color = bean.getColor();
	primitiveStringCodec.setToBuffer(buffer, color);
	Date creationDate = bean.getCreationDate();
	primitiveDateCodec.setToBuffer(buffer, creationDate);
	String customFamilyRole = bean.getCustomFamilyRole();
	primitiveStringCodec.setToBuffer(buffer, customFamilyRole);
	// This getter uses the is prefix, unlike most of its neighbours, but its value is written with
	// the same boolean codec.
	Boolean deleted = bean.isDeleted();
	primitiveBooleanCodec.setToBuffer(buffer, deleted);
	Set<IDevice> devices = bean.getDevices();
	this.mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IDevice.class, "E", null, null)), devices, buffer, false);
	Boolean FWPremiumMemberSubscriber = bean.isFWPremiumMemberSubscriber();
	primitiveBooleanCodec.setToBuffer(buffer, FWPremiumMemberSubscriber);
	MetaId familyId = bean.getFamilyId();
	primitiveMetaIdCodec.setToBuffer(buffer, familyId);
	String firstName = bean.getFirstName();
	primitiveStringCodec.setToBuffer(buffer, firstName);
	GenderEnum gender = bean.getGender();
	// Enums are stored by their toString text, and null becomes a null string; deserialize turns
	// the text back with Enum.valueOf, so the two only match while toString returns the constant
	// name.
	String genderEnumValue = gender == null? null : gender.toString();
	primitiveStringCodec.setToBuffer(buffer, genderEnumValue); 
	Set<IAccountIdentifier> accountIdentifiers = bean.getAccountIdentifiers();
	this.mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)), accountIdentifiers, buffer, false);
	Boolean isAccountDeleted = bean.getIsAccountDeleted();
	primitiveBooleanCodec.setToBuffer(buffer, isAccountDeleted);
	Boolean isFirstFamily = bean.getIsFirstFamily();
	primitiveBooleanCodec.setToBuffer(buffer, isFirstFamily);
	Boolean loggedAccount = bean.isLoggedAccount();
	primitiveBooleanCodec.setToBuffer(buffer, loggedAccount);
	Date joinDate = bean.getJoinDate();
	primitiveDateCodec.setToBuffer(buffer, joinDate);
	Date lastLoginDate = bean.getLastLoginDate();
	primitiveDateCodec.setToBuffer(buffer, lastLoginDate);
	String lastName = bean.getLastName();
	primitiveStringCodec.setToBuffer(buffer, lastName);
	String locale = bean.getLocale();
	primitiveStringCodec.setToBuffer(buffer, locale);
	ILocation currentLocation = bean.getCurrentLocation();
	this.mainSerializer.serialize(GenerifiedClass.get(ILocation.class), currentLocation, buffer, false);
	List<? extends IMedia> medias = bean.getMedias();
	// The bean's list is typed with a wildcard of IMedia, but it is described to the main
	// serializer as a List of IMedia, and the same description is used when reading.
	this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), medias, buffer, false);
	MetaId metaId = bean.getMetaId();
	primitiveMetaIdCodec.setToBuffer(buffer, metaId);
	String name = bean.getName();
	primitiveStringCodec.setToBuffer(buffer, name);
	Long ownerId = bean.getOwnerId();
	primitiveLongCodec.setToBuffer(buffer, ownerId);
	Boolean panicButtonActivated = bean.isPanicButtonActivated();
	primitiveBooleanCodec.setToBuffer(buffer, panicButtonActivated);
	Boolean pictureDefault = bean.isPictureDefault();
	primitiveBooleanCodec.setToBuffer(buffer, pictureDefault);
	URI pictureURI = bean.getPictureURI();
	primitiveURICodec.setToBuffer(buffer, pictureURI);
	URI[] pictureURIs = bean.getPictureURIs();
	// The picture URI array is passed as the URI[] class itself, with no separate element
	// description.
	this.mainSerializer.serialize(GenerifiedClass.get(URI[].class), pictureURIs, buffer, false);
	FamilyAdminRightEnum adminRight = bean.getAdminRight();
	String adminRightEnumValue = adminRight == null? null : adminRight.toString();
	primitiveStringCodec.setToBuffer(buffer, adminRightEnumValue); 
	FamilyRoleTypeEnum familyRole = bean.getFamilyRole();
	String familyRoleEnumValue = familyRole == null? null : familyRole.toString();
	primitiveStringCodec.setToBuffer(buffer, familyRoleEnumValue); 
	Boolean termsChecked = bean.getTermsChecked();
	primitiveBooleanCodec.setToBuffer(buffer, termsChecked);
	Boolean termsHtcChecked = bean.getTermsHtcChecked();
	primitiveBooleanCodec.setToBuffer(buffer, termsHtcChecked);
	Boolean termsOrangeFamilyPlaceChecked = bean.getTermsOrangeFamilyPlaceChecked();
	primitiveBooleanCodec.setToBuffer(buffer, termsOrangeFamilyPlaceChecked);
	Boolean termsProximusFamilyChecked = bean.getTermsProximusFamilyChecked();
	primitiveBooleanCodec.setToBuffer(buffer, termsProximusFamilyChecked);
	Boolean termsSprintChecked = bean.getTermsSprintChecked();
	primitiveBooleanCodec.setToBuffer(buffer, termsSprintChecked);
	TimeZone timeZone = bean.getTimeZone();
	// The time zone is the last field, so the bean's bytes end after its codec output and the next
	// item in the buffer follows right after.
	primitiveTimeZoneCodec.setToBuffer(buffer, timeZone);
    }
    
    @Override
    public ExtendedFamilyMemberBean deserialize(final GenerifiedClass<? extends ExtendedFamilyMemberBean> gc, final ByteBuffer buffer) throws IOException, FizApiCodecException {
	// This reads the marker byte from serialize; 0 returns null at once, leaving the buffer at the
	// first byte after the marker.
	byte firstByte = buffer.get();
	if (firstByte == 0) {
	    return null;
	}
	ExtendedFamilyMemberBean bean = new ExtendedFamilyMemberBean();
	// Every setter below consumes the next field in exactly the order serialize wrote it; for
	// example, accountId is read only after the account object's bytes are fully consumed.
	bean.setNullAccount(this.mainSerializer.deserialize(GenerifiedClass.get(IAccount.class), buffer, false));
	bean.setAccountId(primitiveLongCodec.getFromBuffer(buffer));
	bean.setAddresses(this.mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAddress.class, "E", null, null)), buffer, false));
	bean.setBirthDate(primitiveDateCodec.getFromBuffer(buffer));
	bean.setColor(primitiveStringCodec.getFromBuffer(buffer));
	bean.setCreationDate(primitiveDateCodec.getFromBuffer(buffer));
	bean.setCustomFamilyRole(primitiveStringCodec.getFromBuffer(buffer));
	// Some boolean fields are unboxed with booleanValue before the setter and others are passed as
	// Boolean, following each setter as called here.
	bean.setDeleted(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
	bean.setDevices(this.mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IDevice.class, "E", null, null)), buffer, false));
	bean.setFWPremiumMemberSubscriber(primitiveBooleanCodec.getFromBuffer(buffer));
	bean.setFamilyId(primitiveMetaIdCodec.getFromBuffer(buffer)); 
	bean.setFirstName(primitiveStringCodec.getFromBuffer(buffer));
	// The gender text is read as a string first; Enum.valueOf throws IllegalArgumentException for
	// text that is not a GenderEnum constant name.
	String genderStr = primitiveStringCodec.getFromBuffer(buffer);
	bean.setGender(genderStr == null ? null : Enum.valueOf(GenderEnum.class, genderStr));	    
	bean.setAccountIdentifiers(this.mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)), buffer, false));
	bean.setIsAccountDeleted(primitiveBooleanCodec.getFromBuffer(buffer));
	bean.setIsFirstFamily(primitiveBooleanCodec.getFromBuffer(buffer));
	bean.setLoggedAccount(primitiveBooleanCodec.getFromBuffer(buffer));
	bean.setJoinDate(primitiveDateCodec.getFromBuffer(buffer));
	bean.setLastLoginDate(primitiveDateCodec.getFromBuffer(buffer));
	bean.setLastName(primitiveStringCodec.getFromBuffer(buffer));
	bean.setLocale(primitiveStringCodec.getFromBuffer(buffer));
	bean.setCurrentLocation(this.mainSerializer.deserialize(GenerifiedClass.get(ILocation.class), buffer, false));
	bean.setMedias(this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), buffer, false));
	bean.setMetaId(primitiveMetaIdCodec.getFromBuffer(buffer)); 
	bean.setName(primitiveStringCodec.getFromBuffer(buffer));
	bean.setOwnerId(primitiveLongCodec.getFromBuffer(buffer));
	bean.setPanicButtonActivated(primitiveBooleanCodec.getFromBuffer(buffer));
	bean.setPictureDefault(primitiveBooleanCodec.getFromBuffer(buffer));
	bean.setPictureURI(primitiveURICodec.getFromBuffer(buffer)); 
	// This uses the same URI[] description that serialize used, so the main serializer reads the
	// array back in the same format.
	bean.setPictureURIs(this.mainSerializer.deserialize(GenerifiedClass.get(URI[].class), buffer, false));
	String adminRightStr = primitiveStringCodec.getFromBuffer(buffer);
	// Admin right and family role are read just like gender: a null string gives a null enum, and
	// any other text must name a constant.
	bean.setAdminRight(adminRightStr == null ? null : Enum.valueOf(FamilyAdminRightEnum.class, adminRightStr));	    
	String familyRoleStr = primitiveStringCodec.getFromBuffer(buffer);
	bean.setFamilyRole(familyRoleStr == null ? null : Enum.valueOf(FamilyRoleTypeEnum.class, familyRoleStr));	    
	bean.setTermsChecked(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
	bean.setTermsHtcChecked(primitiveBooleanCodec.getFromBuffer(buffer));
	bean.setTermsOrangeFamilyPlaceChecked(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
	bean.setTermsProximusFamilyChecked(primitiveBooleanCodec.getFromBuffer(buffer));
	bean.setTermsSprintChecked(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
	// The time zone is read last, matching the write order, and leaves the buffer positioned just
	// past this bean.
	bean.setTimeZone(primitiveTimeZoneCodec.getFromBuffer(buffer)); 

	return bean;
    }


}
