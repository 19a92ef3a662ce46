/*
 * Writes an IExtendedFamily into a ByteBuffer and reads it back. The bean is written as one
 * presence byte followed by its fields in a fixed order. Scalar fields go through primitive codecs
 * inherited from ABeanSerializer. Lists, the set, the map and the AccountStateBean are handed to
 * mainSerializer, together with a GenerifiedClass that names their element types. No field names
 * or tags are written, so serialize and deserialize must visit the fields in exactly the same
 * order, and any field added, removed or moved has to change in both methods.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Set;

class IExtendedFamilyBeanSerializer extends ABeanSerializer<IExtendedFamily> {
	
	/**
	 * The base class receives mainSerializer, and its mainSerializer field is then used for every
	 * nested collection and for the state bean.
	 */
	IExtendedFamilyBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends IExtendedFamily> clazz, IExtendedFamily value, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// A null bean is encoded as a single 0x00 byte with nothing after it, which is the first
		// thing deserialize checks.
		if(value == null) {
			buffer.put((byte) 0x00);
			return;
		}
		 // A present bean gets a 0x01 marker, and its fields follow immediately with no length or
		 // count prefix.
		 buffer.put((byte) 0x01);
		final com.dranero.fiz.api.account.IExtendedFamily bean_0 = value;
		// SERIALIZE coverDefault of type Boolean 
		final Boolean coverDefault = bean_0.isCoverDefault();
		// coverDefault is written first, and deserialize reads it first as well; each codec call
		// here consumes the matching slot on read.
		primitiveBooleanCodec.setToBuffer(buffer, coverDefault);
		// SERIALIZE coverMedias of type List 
		final List<? extends IMedia> coverMedias = bean_0.getCoverMedias(); 
		// The GenerifiedClass describes a List whose type variable E is bound to IMedia, so
		// mainSerializer knows how to encode each element.
		mainSerializer.serialize(GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}),coverMedias,buffer,false);
		// SERIALIZE coverUri of type URI 
		final URI coverUri = bean_0.getCoverUri();
		primitiveURICodec.setToBuffer(buffer, coverUri);
		// SERIALIZE deletedProfiles of type Map 
		final Map<Long,? extends IProfile> deletedProfiles = bean_0.getDeletedProfiles(); 
		// The map's key type K is Long and its value type V is IProfile, and both are passed so
		// that each entry can be encoded.
		mainSerializer.serialize(GenerifiedClass.get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(Long.class,"K",null,null),GenerifiedClass.get(IProfile.class,"V",null,null)}),deletedProfiles,buffer,false);
		// SERIALIZE family_id of type Long 
		final Long familyId = bean_0.getFamilyId();
		// The property is named family_id here but is read through getFamilyId, and deserialize
		// uses the same position for it.
		primitiveLongCodec.setToBuffer(buffer, familyId);
		// SERIALIZE invitations of type List 
		final List<? extends IInvitation> invitations = bean_0.getInvitations(); 
		mainSerializer.serialize(GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IInvitation.class,"E",null,null)}),invitations,buffer,false);
		// SERIALIZE isFirstFamily of type Boolean 
		final Boolean isFirstFamily = bean_0.getIsFirstFamily();
		primitiveBooleanCodec.setToBuffer(buffer, isFirstFamily);
		// SERIALIZE medias of type List 
		final List<? extends IMedia> medias = bean_0.getMedias(); 
		mainSerializer.serialize(GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}),medias,buffer,false);
		// SERIALIZE members of type Set 
		final Set<? extends IExtendedFamilyMember> members = bean_0.getExtendedFamilyMembers(); 
		// members is stored through getExtendedFamilyMembers and described as a Set of
		// IExtendedFamilyMember.
		mainSerializer.serialize(GenerifiedClass.get(Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IExtendedFamilyMember.class,"E",null,null)}),members,buffer,false);
		// SERIALIZE metaId of type MetaId 
		final MetaId metaId = bean_0.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buffer, metaId);
		// SERIALIZE name of type String 
		final String name = bean_0.getName();
		primitiveStringCodec.setToBuffer(buffer, name);
		// SERIALIZE pictureDefault of type Boolean 
		final Boolean pictureDefault = bean_0.isPictureDefault();
		primitiveBooleanCodec.setToBuffer(buffer, pictureDefault);
		// SERIALIZE pictureUri of type URI 
		final URI pictureUri = bean_0.getPictureUri();
		primitiveURICodec.setToBuffer(buffer, pictureUri);
		// SERIALIZE state of type AccountStateBean 
		final AccountStateBean state = bean_0.getState(); 
		// AccountStateBean has no type parameters, so the single-argument GenerifiedClass.get form
		// is enough.
		mainSerializer.serialize(GenerifiedClass.get(AccountStateBean.class),state,buffer,false);
		// SERIALIZE wallCounter of type Integer 
		final Integer wallCounter = bean_0.getWallCounter();
		// wallCounter is the last field written, and it must stay the last field read in
		// deserialize.
		primitiveIntegerCodec.setToBuffer(buffer, wallCounter);
	}

	@Override
	public IExtendedFamily deserialize(GenerifiedClass<? extends IExtendedFamily> clazz, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Only the exact byte 0x00 means null. Any other marker value, for example 0x01, falls
		// through, and the fields are then read.
		if (buffer.get() == (byte) 0x00) {
			return null;
		}
		// The concrete bean is created by the configured object factory, which looks it up by the
		// interface name string, so the implementation class depends on the factory's mapping.
		IExtendedFamily bean_I = (IExtendedFamily)(mainSerializer.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.account.IExtendedFamily"));
		// Reads follow the serialize order exactly. If one codec reads too few or too many bytes,
		// every later field is shifted.
		Boolean coverDefault_II = primitiveBooleanCodec.getFromBuffer(buffer);
		// #H coverDefault
		bean_I.setCoverDefault(coverDefault_II);
		
		// The raw List comes back from mainSerializer built from the same IMedia element
		// description used when writing.
		List coverMedias_III = mainSerializer.deserialize(GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}),buffer,false);
		// #H coverMedias
		bean_I.setCoverMedias(coverMedias_III);
		
		URI coverUri_IV = primitiveURICodec.getFromBuffer(buffer);
		// #H coverUri
		bean_I.setCoverUri(coverUri_IV);
		
		// The map is decoded with the same Long key and IProfile value description that serialize
		// used.
		Map deletedProfiles_V = mainSerializer.deserialize(GenerifiedClass.get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(Long.class,"K",null,null),GenerifiedClass.get(IProfile.class,"V",null,null)}),buffer,false);
		// #H deletedProfiles
		bean_I.setDeletedProfiles(deletedProfiles_V);
		
		Long family_id_VI = primitiveLongCodec.getFromBuffer(buffer);
		// #H family_id
		bean_I.setFamilyId(family_id_VI);
		
		List invitations_VII = mainSerializer.deserialize(GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IInvitation.class,"E",null,null)}),buffer,false);
		// #H invitations
		bean_I.setInvitations(invitations_VII);
		
		Boolean isFirstFamily_VIII = primitiveBooleanCodec.getFromBuffer(buffer);
		// #H isFirstFamily
		bean_I.setIsFirstFamily(isFirstFamily_VIII);
		
		List medias_IX = mainSerializer.deserialize(GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}),buffer,false);
		// #H medias
		bean_I.setMedias(medias_IX);
		
		Set members_X = mainSerializer.deserialize(GenerifiedClass.get(Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IExtendedFamilyMember.class,"E",null,null)}),buffer,false);
		// #H members
		bean_I.setExtendedFamilyMembers(members_X);
		
		MetaId metaId_XI = primitiveMetaIdCodec.getFromBuffer(buffer);
		// #H metaId
		bean_I.setMetaId(metaId_XI);
		
		String name_XII = primitiveStringCodec.getFromBuffer(buffer);
		// #H name
		bean_I.setName(name_XII);
		
		Boolean pictureDefault_XIII = primitiveBooleanCodec.getFromBuffer(buffer);
		// #H pictureDefault
		bean_I.setPictureDefault(pictureDefault_XIII);
		
		URI pictureUri_XIV = primitiveURICodec.getFromBuffer(buffer);
		// #H pictureUri
		bean_I.setPictureUri(pictureUri_XIV);
		
		// The state bean is read in fifteenth position, matching its slot in serialize.
		AccountStateBean state_XV = mainSerializer.deserialize(GenerifiedClass.get(AccountStateBean.class),buffer,false);
		// #H state
		bean_I.setState(state_XV);
		
		Integer wallCounter_XVI = primitiveIntegerCodec.getFromBuffer(buffer);
		// #H wallCounter
		bean_I.setWallCounter(wallCounter_XVI);
		
		return bean_I;
	}

	@Override
	public Integer getFizClassId() {
		// This literal is the class id this serializer reports for the bean type.
		return 90767234;
	}
}
