/*
 * Writes an IFamily to a ByteBuffer and rebuilds one from it as a FamilyBean. The format is a
 * presence byte followed by ten fields in one fixed order. Simple values go through the inherited
 * primitive codecs, and the media lists and member set go through mainSerializer. The deserialize
 * method reads fields back by position, so its order must match serialize field for field; moving
 * or adding a field on one side only shifts every later read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;

@SuppressWarnings("all")
class IFamilyBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.account.IFamily> {

	IFamilyBeanSerializer(AGeneratedSerializer s) {
		super(s);
	}

	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.account.IFamily> gc, com.dranero.fiz.api.account.IFamily ifamily, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// A null family is written as the single byte 0 and nothing else; any other family starts
		// with byte 1.
		if (ifamily == null) {
			buffer.put((byte)0);
			return;
		} else {
			buffer.put((byte)1);
		}
				
		// Call each bean getter and serialize its value in a fixed order
		
		java.lang.Boolean coverDefault = ifamily.isCoverDefault();
		primitiveBooleanCodec.setToBuffer(buffer, coverDefault);
		java.util.List<? extends com.dranero.fiz.api.media.IMedia> coverMedias = ifamily.getCoverMedias();
		// The element type is passed as IMedia under type variable "E"; the final false is the
		// same flag used for every collection in this class.
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), coverMedias, buffer, false);
		java.net.URI coverUri = ifamily.getCoverUri();
		primitiveURICodec.setToBuffer(buffer, coverUri);
		java.lang.Long familyId = ifamily.getFamilyId();
		primitiveLongCodec.setToBuffer(buffer, familyId);
		java.util.List<? extends com.dranero.fiz.api.media.IMedia> medias = ifamily.getMedias();
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), medias, buffer, false);
		// Uses Set rather than List, so the collection codec is given Set.class, and deserialize
		// reads it back with the same descriptor.
		java.util.Set<? extends com.dranero.fiz.api.account.IFamilyMember> familyMembers = ifamily.getFamilyMembers();
		mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IFamilyMember.class, "E", null, null)}), familyMembers, buffer, false);
		com.dranero.fiz.api.common.MetaId metaId = ifamily.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buffer, metaId);
		java.lang.String name = ifamily.getName();
		primitiveStringCodec.setToBuffer(buffer, name);
		java.lang.Boolean pictureDefault = ifamily.isPictureDefault();
		primitiveBooleanCodec.setToBuffer(buffer, pictureDefault);
		java.net.URI pictureUri = ifamily.getPictureUri();
		primitiveURICodec.setToBuffer(buffer, pictureUri);
	}
	
	public com.dranero.fiz.api.account.IFamily deserialize(GenerifiedClass<? extends com.dranero.fiz.api.account.IFamily> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Only 0 means null; any other presence byte counts as a present family, and all ten
		// fields are read.
		if (buffer.get() == (byte)0) {
			return null;
		}
		// The gc argument is not consulted, so the result is always a new FamilyBean filled
		// through its setters, whatever IFamily type was written.
		com.dranero.fiz.api.account.FamilyBean obj = new com.dranero.fiz.api.account.FamilyBean();
		java.lang.Boolean fcoverDefault = primitiveBooleanCodec.getFromBuffer(buffer);
		obj.setCoverDefault(fcoverDefault);
		java.util.List<? extends com.dranero.fiz.api.media.IMedia> fcoverMedias =  (java.util.List<? extends com.dranero.fiz.api.media.IMedia>) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), buffer, false);
		obj.setCoverMedias(fcoverMedias);
		java.net.URI fcoverUri = primitiveURICodec.getFromBuffer(buffer);
		obj.setCoverUri(fcoverUri);
		java.lang.Long ffamilyId = primitiveLongCodec.getFromBuffer(buffer);
		obj.setFamilyId(ffamilyId);
		java.util.List<? extends com.dranero.fiz.api.media.IMedia> fmedias =  (java.util.List<? extends com.dranero.fiz.api.media.IMedia>) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), buffer, false);
		obj.setMedias(fmedias);
		// The member set is cast unchecked; its runtime elements are whatever mainSerializer built
		// for the IFamilyMember descriptor.
		java.util.Set<com.dranero.fiz.api.account.IFamilyMember> ffamilyMembers =  (java.util.Set<com.dranero.fiz.api.account.IFamilyMember>) mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IFamilyMember.class, "E", null, null)}), buffer, false);
		obj.setFamilyMembers(ffamilyMembers);
		com.dranero.fiz.api.common.MetaId fmetaId = primitiveMetaIdCodec.getFromBuffer(buffer);
		obj.setMetaId(fmetaId);
		java.lang.String fname = primitiveStringCodec.getFromBuffer(buffer);
		obj.setName(fname);
		java.lang.Boolean fpictureDefault = primitiveBooleanCodec.getFromBuffer(buffer);
		obj.setPictureDefault(fpictureDefault);
		java.net.URI fpictureUri = primitiveURICodec.getFromBuffer(buffer);
		obj.setPictureUri(fpictureUri);
		return obj;
	}
	
	/**
	 * Returns a fixed constant identifier for this serializer; it is not derived from the fields.
	 */
	public Integer getFizClassId() {
		return -1834734323;
	}

}
