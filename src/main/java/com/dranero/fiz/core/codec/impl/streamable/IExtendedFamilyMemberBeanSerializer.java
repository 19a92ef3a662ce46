/*
 * Encodes an IExtendedFamilyMember into a ByteBuffer and decodes it back into an
 * ExtendedFamilyMemberBean, field by field, in one fixed order. Scalar properties go through the
 * primitive codecs inherited from ABeanSerializer. Nested beans, sets, lists and the URI array go
 * through the shared main serializer, described by a GenerifiedClass. Enums travel as strings.
 * serialize and deserialize share no state, so the byte layout is the only contract between them,
 * and each field must sit at the same position on both sides.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.ExtendedFamilyMemberBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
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
 * Handles one interface type for the main serializer. Any field added, removed or moved in
 * serialize must be changed the same way in deserialize, or every field after it is read from the
 * wrong bytes.
 */
class IExtendedFamilyMemberBeanSerializer extends ABeanSerializer<IExtendedFamilyMember> {

  /**
   * New IExtendedFamilyMemberBeanSerializer
   *
   * @param _mainSerializer serializer used for nested beans and collections
   */
  IExtendedFamilyMemberBeanSerializer(AGeneratedSerializer _mainSerializer) {
    // Stores the main serializer in the inherited mainSerializer field, which both directions use
    // for every non-primitive field.
    super(_mainSerializer);
  }

  /**
   * The main serializer can use this fixed id to pick this class; changing it breaks matching with
   * data or peers that expect the current value.
   */
  public Integer getFizClassId() {
    return 1456840928;
  }

  /**
   * Writes a one-byte presence marker, then 37 fields in a fixed order that is neither
   * alphabetical nor grouped by type. For example, accountIdentifiers comes after gender, and the
   * terms flags come near the end. _gc is not read here, because the field list is fixed by this
   * class.
   */
  public void serialize(GenerifiedClass<? extends IExtendedFamilyMember> _gc, IExtendedFamilyMember _bean, ByteBuffer _out) throws IOException,
      FizApiCodecException {
    // A null bean costs exactly one byte (0), and no field bytes follow, so the reader must stop
    // after the marker.
    if (_bean == null) {
      _out.put((byte) 0);
      return;
    } else {
      _out.put((byte) 1);
    }

    // The nested account is the first field after the marker. It is delegated to the main
    // serializer, which encodes it with its own layout.
    IAccount naccount = _bean.getNullAccount();
    mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.account.IAccount.class), naccount, _out, false);

    Long _bean_accountId = _bean.getAccountId();
    primitiveLongCodec.setToBuffer(_out, _bean_accountId);

    // The GenerifiedClass passes Set with the element type IAddress bound to E, the type parameter
    // name of java.util.Set. The main serializer needs this to encode each element as an IAddress.
    Set<? extends IAddress> _bean_addresses = _bean.getAddresses();
      mainSerializer.serialize(
              GenerifiedClass.get(Set.class, null, null, 
                  GenerifiedClass.get(IAddress.class, "E", null, null)),
              _bean_addresses, _out, false);

    // Dates, strings, booleans, longs, MetaIds, URIs and time zones are written directly by the
    // matching inherited codec. Each codec call appends that codec's encoding at the buffer's
    // current position.
    Date _bean_birthDate = _bean.getBirthDate();
    primitiveDateCodec.setToBuffer(_out, _bean_birthDate);

    String _bean_color = _bean.getColor();
    primitiveStringCodec.setToBuffer(_out, _bean_color);

    Date _bean_creationDate = _bean.getCreationDate();
    primitiveDateCodec.setToBuffer(_out, _bean_creationDate);

    String _bean_customFamilyRole = _bean.getCustomFamilyRole();
    primitiveStringCodec.setToBuffer(_out, _bean_customFamilyRole);

    Boolean _bean_deleted = _bean.isDeleted();
    primitiveBooleanCodec.setToBuffer(_out, _bean_deleted);

    Set<? extends IDevice> _bean_devices = _bean.getDevices();
      mainSerializer.serialize(
              GenerifiedClass.get(Set.class, null, null, 
                  GenerifiedClass.get(IDevice.class, "E", null, null)),
              _bean_devices, _out, false);

    Boolean _bean_fwPremiumMemberSubscriber = _bean.isFWPremiumMemberSubscriber();
    primitiveBooleanCodec.setToBuffer(_out, _bean_fwPremiumMemberSubscriber);

    // familyId uses the MetaId codec. The later metaId field uses the same codec, and its position
    // alone tells the two apart.
    MetaId _bean_familyId = _bean.getFamilyId();
    primitiveMetaIdCodec.setToBuffer(_out, _bean_familyId);

    String _bean_firstName = _bean.getFirstName();
    primitiveStringCodec.setToBuffer(_out, _bean_firstName);

    // The enum is written as its toString text, or null when absent. Reading it back with valueOf
    // only works when toString returns the constant's declared name.
    GenderEnum _bean_gender = _bean.getGender();
    String _bean_gender_s = _bean_gender == null ? null : _bean_gender.toString();
    primitiveStringCodec.setToBuffer(_out, _bean_gender_s);

    // The declared type here is Set<IAccountIdentifier> without a wildcard, but it is encoded the
    // same way as the other sets, with the element type bound to E.
    Set<IAccountIdentifier> _bean_accountIdentifiers = _bean.getAccountIdentifiers();
      mainSerializer.serialize(
              GenerifiedClass.get(Set.class, null, null, 
                  GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)),
              _bean_accountIdentifiers, _out, false);

    Boolean _bean_isAccountDeleted = _bean.getIsAccountDeleted();
    primitiveBooleanCodec.setToBuffer(_out, _bean_isAccountDeleted);

    Boolean _bean_isFirstFamily = _bean.getIsFirstFamily();
    primitiveBooleanCodec.setToBuffer(_out, _bean_isFirstFamily);

    Boolean _bean_loggedAccount = _bean.isLoggedAccount();
    primitiveBooleanCodec.setToBuffer(_out, _bean_loggedAccount);

    Date _bean_joinDate = _bean.getJoinDate();
    primitiveDateCodec.setToBuffer(_out, _bean_joinDate);

    Date _bean_lastLoginDate = _bean.getLastLoginDate();
    primitiveDateCodec.setToBuffer(_out, _bean_lastLoginDate);

    String _bean_lastName = _bean.getLastName();
    primitiveStringCodec.setToBuffer(_out, _bean_lastName);

    String _bean_locale = _bean.getLocale();
    primitiveStringCodec.setToBuffer(_out, _bean_locale);

    // A single nested ILocation, delegated like the account field, with no element type parameter.
    ILocation _bean_currentLocation = _bean.getCurrentLocation();
    mainSerializer.serialize(GenerifiedClass.get(ILocation.class), _bean_currentLocation, _out, false);

    // Uses List rather than Set, so the main serializer encodes an ordered collection. The reader
    // must ask for List too.
    List<? extends IMedia> _bean_medias = _bean.getMedias();
      mainSerializer.serialize(
              GenerifiedClass.get(java.util.List.class, null, null, 
                  GenerifiedClass.get(IMedia.class, "E", null, null)),
              _bean_medias, _out, false);

    MetaId _bean_metaId = _bean.getMetaId();
    primitiveMetaIdCodec.setToBuffer(_out, _bean_metaId);

    String _bean_name = _bean.getName();
    primitiveStringCodec.setToBuffer(_out, _bean_name);

    Long _bean_ownerId = _bean.getOwnerId();
    primitiveLongCodec.setToBuffer(_out, _bean_ownerId);

    Boolean _bean_panicButtonActivated = _bean.isPanicButtonActivated();
    primitiveBooleanCodec.setToBuffer(_out, _bean_panicButtonActivated);

    Boolean _bean_pictureDefault = _bean.isPictureDefault();
    primitiveBooleanCodec.setToBuffer(_out, _bean_pictureDefault);

    URI _bean_pictureURI = _bean.getPictureURI();
    primitiveURICodec.setToBuffer(_out, _bean_pictureURI);

    // The URI array is described by the array class itself, and the main serializer handles it,
    // unlike the single pictureURI just before it, which uses the URI codec.
    URI[] _bean_pictureURIs = _bean.getPictureURIs();
    mainSerializer.serialize(GenerifiedClass.get(java.net.URI[].class), _bean_pictureURIs, _out, false);

    // Same string-for-enum encoding as gender. A null admin right is written as a null string.
    FamilyAdminRightEnum _bean_adminRight = _bean.getAdminRight();
    String _bean_adminRight_s = _bean_adminRight == null ? null : _bean_adminRight.toString();
    primitiveStringCodec.setToBuffer(_out, _bean_adminRight_s);

    FamilyRoleTypeEnum _bean_familyRole = _bean.getFamilyRole();
    String _bean_familyRole_s = _bean_familyRole == null ? null : _bean_familyRole.toString();
    primitiveStringCodec.setToBuffer(_out, _bean_familyRole_s);

    // Five terms flags follow in a row, all booleans. Swapping any two of them would not fail when
    // reading; the values would just land on the wrong properties, so their order needs extra
    // care.
    Boolean _bean_termsChecked = _bean.getTermsChecked();
    primitiveBooleanCodec.setToBuffer(_out, _bean_termsChecked);

    Boolean _bean_termsHtcChecked = _bean.getTermsHtcChecked();
    primitiveBooleanCodec.setToBuffer(_out, _bean_termsHtcChecked);

    Boolean _bean_termsOrangeFamilyPlaceChecked = _bean.getTermsOrangeFamilyPlaceChecked();
    primitiveBooleanCodec.setToBuffer(_out, _bean_termsOrangeFamilyPlaceChecked);

    Boolean _bean_termsProximusFamilyChecked = _bean.getTermsProximusFamilyChecked();
    primitiveBooleanCodec.setToBuffer(_out, _bean_termsProximusFamilyChecked);

    Boolean _bean_termsSprintChecked = _bean.getTermsSprintChecked();
    primitiveBooleanCodec.setToBuffer(_out, _bean_termsSprintChecked);

    // The time zone is the last field. The buffer position after this call marks the end of this
    // bean's bytes.
    TimeZone _bean_timeZone = _bean.getTimeZone();
    primitiveTimeZoneCodec.setToBuffer(_out, _bean_timeZone);

  }

  /**
   * Reads the marker, builds a fresh ExtendedFamilyMemberBean, and fills it through setters in
   * exactly the order serialize wrote the fields. Each value is read into a temporary, then set.
   * If a read throws, the partly filled bean is dropped and the exception propagates.
   */
  public IExtendedFamilyMember deserialize(GenerifiedClass<? extends IExtendedFamilyMember> _gc, ByteBuffer _input) throws IOException, FizApiCodecException {
    // Only 0 means null. Any other byte value, not just 1, is taken as present, and all field
    // reads follow.
    byte notNull = _input.get();
    if (notNull == 0) {
     return null;
    }

    // The result is always this concrete bean class, whatever implementation of the interface was
    // written. _gc does not influence which class is built.
    ExtendedFamilyMemberBean bean = new ExtendedFamilyMemberBean();
    IAccount tmp_accountdeserialize = null;
      // The cast relies on the main serializer returning an IAccount for this descriptor. Any
      // other type fails here with a ClassCastException.
      tmp_accountdeserialize = (IAccount)mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.account.IAccount.class), _input, false);
    bean.setNullAccount(tmp_accountdeserialize);

    Long tmp_accountIddeserialize = null;
      tmp_accountIddeserialize = primitiveLongCodec.getFromBuffer(_input);
    bean.setAccountId(tmp_accountIddeserialize);

    Set<IAddress> tmp_addressesdeserialize = null;
    // The unchecked cast trusts the descriptor. The set's elements are not checked here, so a
    // wrong element type would only surface when the set is later used.
    tmp_addressesdeserialize = (Set<IAddress>)mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAddress.class, "E", null, null)), _input, false);
    bean.setAddresses(tmp_addressesdeserialize);

    Date tmp_birthDatedeserialize = null;
      tmp_birthDatedeserialize = primitiveDateCodec.getFromBuffer(_input);
    bean.setBirthDate(tmp_birthDatedeserialize);

    String tmp_colordeserialize = null;
      tmp_colordeserialize = primitiveStringCodec.getFromBuffer(_input);
    bean.setColor(tmp_colordeserialize);

    Date tmp_creationDatedeserialize = null;
      tmp_creationDatedeserialize = primitiveDateCodec.getFromBuffer(_input);
    bean.setCreationDate(tmp_creationDatedeserialize);

    String tmp_customFamilyRoledeserialize = null;
      tmp_customFamilyRoledeserialize = primitiveStringCodec.getFromBuffer(_input);
    bean.setCustomFamilyRole(tmp_customFamilyRoledeserialize);

    Boolean tmp_deleteddeserialize = null;
      tmp_deleteddeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setDeleted(tmp_deleteddeserialize);

    // Mirrors the devices field of serialize, read with the same Set and IDevice descriptor so
    // that the same bytes are consumed.
    Set<IDevice> tmp_devicesdeserialize = null;
    tmp_devicesdeserialize = (Set<IDevice>)mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IDevice.class, "E", null, null)), _input, false);
    bean.setDevices(tmp_devicesdeserialize);

    Boolean tmp_FWPremiumMemberSubscriberdeserialize = null;
      tmp_FWPremiumMemberSubscriberdeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setFWPremiumMemberSubscriber(tmp_FWPremiumMemberSubscriberdeserialize);

    MetaId tmp_familyIddeserialize = null;
      tmp_familyIddeserialize = primitiveMetaIdCodec.getFromBuffer(_input);
    bean.setFamilyId(tmp_familyIddeserialize);

    String tmp_firstNamedeserialize = null;
      tmp_firstNamedeserialize = primitiveStringCodec.getFromBuffer(_input);
    bean.setFirstName(tmp_firstNamedeserialize);

    String tmp_genderdeserialize = null;
    GenderEnum tmp_genderdeserialize_s = null;
      tmp_genderdeserialize = primitiveStringCodec.getFromBuffer(_input);
    // A null string stays a null enum. A non-null string that names no GenderEnum constant makes
    // valueOf throw IllegalArgumentException, and the whole read fails.
    if (tmp_genderdeserialize != null) { tmp_genderdeserialize_s = GenderEnum.valueOf(tmp_genderdeserialize); }
    bean.setGender(tmp_genderdeserialize_s);

    Set<IAccountIdentifier> tmp_accountIdentifiersdeserialize = null;
    // Read after gender to match the write order, although accountIdentifiers sorts earlier by
    // name.
    tmp_accountIdentifiersdeserialize = (Set<IAccountIdentifier>)mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)), _input, false);
    bean.setAccountIdentifiers(tmp_accountIdentifiersdeserialize);

    Boolean tmp_isAccountDeleteddeserialize = null;
      tmp_isAccountDeleteddeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setIsAccountDeleted(tmp_isAccountDeleteddeserialize);

    Boolean tmp_isFirstFamilydeserialize = null;
      tmp_isFirstFamilydeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setIsFirstFamily(tmp_isFirstFamilydeserialize);

    Boolean tmp_loggedAccountdeserialize = null;
      tmp_loggedAccountdeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setLoggedAccount(tmp_loggedAccountdeserialize);

    Date tmp_joinDatedeserialize = null;
      tmp_joinDatedeserialize = primitiveDateCodec.getFromBuffer(_input);
    bean.setJoinDate(tmp_joinDatedeserialize);

    Date tmp_lastLoginDatedeserialize = null;
      tmp_lastLoginDatedeserialize = primitiveDateCodec.getFromBuffer(_input);
    bean.setLastLoginDate(tmp_lastLoginDatedeserialize);

    String tmp_lastNamedeserialize = null;
      tmp_lastNamedeserialize = primitiveStringCodec.getFromBuffer(_input);
    bean.setLastName(tmp_lastNamedeserialize);

    String tmp_localedeserialize = null;
      tmp_localedeserialize = primitiveStringCodec.getFromBuffer(_input);
    bean.setLocale(tmp_localedeserialize);

    // The nested location is read with the same single-type descriptor serialize used, so both
    // sides agree on its layout.
    ILocation tmp_currentLocationdeserialize = null;
      tmp_currentLocationdeserialize = (ILocation)mainSerializer.deserialize(GenerifiedClass.get(ILocation.class), _input, false);
    bean.setCurrentLocation(tmp_currentLocationdeserialize);

    List<IMedia> tmp_mediasdeserialize = null;
    // Must request List, not Set, matching the descriptor used when writing the medias field.
    tmp_mediasdeserialize = (List<IMedia>)mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), _input, false);
    bean.setMedias(tmp_mediasdeserialize);

    MetaId tmp_metaIddeserialize = null;
      tmp_metaIddeserialize = primitiveMetaIdCodec.getFromBuffer(_input);
    bean.setMetaId(tmp_metaIddeserialize);

    String tmp_namedeserialize = null;
      tmp_namedeserialize = primitiveStringCodec.getFromBuffer(_input);
    bean.setName(tmp_namedeserialize);

    Long tmp_ownerIddeserialize = null;
      tmp_ownerIddeserialize = primitiveLongCodec.getFromBuffer(_input);
    bean.setOwnerId(tmp_ownerIddeserialize);

    // The panic-button and picture-default flags, then pictureURI, are read in the order serialize
    // wrote them. Getting this wrong would silently swap values rather than fail.
    Boolean tmp_panicButtonActivateddeserialize = null;
      tmp_panicButtonActivateddeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setPanicButtonActivated(tmp_panicButtonActivateddeserialize);

    Boolean tmp_pictureDefaultdeserialize = null;
      tmp_pictureDefaultdeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setPictureDefault(tmp_pictureDefaultdeserialize);

    URI tmp_pictureUrideserialize = null;
      tmp_pictureUrideserialize = primitiveURICodec.getFromBuffer(_input);
    bean.setPictureURI(tmp_pictureUrideserialize);

    URI[] tmp_pictureURIsdeserialize = null;
      // Read through the main serializer with the URI array descriptor, matching serialize. A
      // result that is not a URI array fails the cast.
      tmp_pictureURIsdeserialize = (URI[])mainSerializer.deserialize(GenerifiedClass.get(java.net.URI[].class), _input, false);
    bean.setPictureURIs(tmp_pictureURIsdeserialize);

    String tmp_adminRightdeserialize = null;
    FamilyAdminRightEnum tmp_adminRightdeserialize_s = null;
      tmp_adminRightdeserialize = primitiveStringCodec.getFromBuffer(_input);
    // Same rule as gender: a null stays null, and an unknown name throws from valueOf.
    if (tmp_adminRightdeserialize != null) { tmp_adminRightdeserialize_s = FamilyAdminRightEnum.valueOf(tmp_adminRightdeserialize); }
    bean.setAdminRight(tmp_adminRightdeserialize_s);

    String tmp_familyRoledeserialize = null;
    FamilyRoleTypeEnum tmp_familyRoledeserialize_s = null;
      tmp_familyRoledeserialize = primitiveStringCodec.getFromBuffer(_input);
    // The last enum field follows the same null check and valueOf rule as adminRight and gender.
    if (tmp_familyRoledeserialize != null) { tmp_familyRoledeserialize_s = FamilyRoleTypeEnum.valueOf(tmp_familyRoledeserialize); }
    bean.setFamilyRole(tmp_familyRoledeserialize_s);

    Boolean tmp_termsCheckeddeserialize = null;
      tmp_termsCheckeddeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setTermsChecked(tmp_termsCheckeddeserialize);

    Boolean tmp_termsHtcCheckeddeserialize = null;
      tmp_termsHtcCheckeddeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setTermsHtcChecked(tmp_termsHtcCheckeddeserialize);

    Boolean tmp_termsOrangeFamilyPlaceCheckeddeserialize = null;
      tmp_termsOrangeFamilyPlaceCheckeddeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setTermsOrangeFamilyPlaceChecked(tmp_termsOrangeFamilyPlaceCheckeddeserialize);

    Boolean tmp_termsProximusFamilyCheckeddeserialize = null;
      tmp_termsProximusFamilyCheckeddeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setTermsProximusFamilyChecked(tmp_termsProximusFamilyCheckeddeserialize);

    // The final terms flag. Its position among the five must match the write order exactly, since
    // a wrong order raises no error.
    Boolean tmp_termsSprintCheckeddeserialize = null;
      tmp_termsSprintCheckeddeserialize = primitiveBooleanCodec.getFromBuffer(_input);
    bean.setTermsSprintChecked(tmp_termsSprintCheckeddeserialize);

    TimeZone tmp_timeZonedeserialize = null;
      // The final read. On success the buffer position sits just past this bean's bytes, ready for
      // whatever the caller decodes next.
      tmp_timeZonedeserialize = primitiveTimeZoneCodec.getFromBuffer(_input);
    bean.setTimeZone(tmp_timeZonedeserialize);

    // Returned through the interface type, so callers see an IExtendedFamilyMember whatever
    // concrete class was built.
    return (IExtendedFamilyMember)bean;
  }
}
