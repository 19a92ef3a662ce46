/*
 * Writes an ICategory to a ByteBuffer and reads it back as a fixed sequence: a presence byte, then
 * eight attributes in alphabetical order of their property names. No keys are stored, so serialize
 * and deserialize must walk the fields in the same order with the same primitive codecs.
 * Reordering either side would shift every later field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.category.ICategory;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The primitive codecs and mainSerializer used below come from ABeanSerializer.
 */
class ICategoryBeanSerializer extends ABeanSerializer <ICategory> {

	ICategoryBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	/**
	 * A fixed identifier for this bean type that the codec can use to recognise ICategory.
	 */
	@Override
	public Integer getFizClassId() {
		return 418958713;
	}
	
	public void serialize(GenerifiedClass<? extends ICategory> generifiedClass, ICategory arg, ByteBuffer wrb)
			throws IOException, FizApiCodecException {
		// Writes the presence marker: 0 for null with nothing after it, 1 followed by all eight
		// attributes.
		if (arg == null){
			wrb.put((byte)0);
			return;
		}else{
			wrb.put((byte)1);
		}
		// now encode all attributes in their alphabetical order
			Long value1 = arg.getAccountId();
			primitiveLongCodec.setToBuffer(wrb, value1);
			Boolean value2 = arg.getEditable();
			primitiveBooleanCodec.setToBuffer(wrb, value2);
			MetaId value3 = arg.getFamilyId();
			primitiveMetaIdCodec.setToBuffer(wrb, value3);
			Boolean value4 = arg.getForContact();
			primitiveBooleanCodec.setToBuffer(wrb, value4);
			Boolean value5 = arg.getForEvent();
			primitiveBooleanCodec.setToBuffer(wrb, value5);
			Boolean value6 = arg.getForTask();
			primitiveBooleanCodec.setToBuffer(wrb, value6);
			String value7 = arg.getName();
			primitiveStringCodec.setToBuffer(wrb, value7);
			Boolean value8 = arg.isSystem();
			primitiveBooleanCodec.setToBuffer(wrb, value8);
	}
	public ICategory deserialize(GenerifiedClass<? extends ICategory> generifiedClass, ByteBuffer rb) throws IOException, FizApiCodecException {
		// A 0 marker means serialize wrote a null bean, so no attribute bytes follow.
		if (rb.get() == 0){
			return null;
		}
		// The bean instance comes from the configured object factory keyed by the interface name,
		// since ICategory itself cannot be instantiated.
		ICategory bean = (ICategory) mainSerializer.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.category.ICategory");
		// now decode all attributes in their alphabetical order
			Long value1 = primitiveLongCodec.getFromBuffer(rb);
			bean.setAccountId(value1);
			Boolean value2 = primitiveBooleanCodec.getFromBuffer(rb);
			bean.setEditable(value2);
			MetaId value3 = primitiveMetaIdCodec.getFromBuffer(rb);
			bean.setFamilyId(value3);
			// forContact, forEvent, forTask and system are unboxed to primitive boolean before
			// their setters, while editable is passed on as a Boolean.
			boolean value4 = primitiveBooleanCodec.getFromBuffer(rb).booleanValue();
			bean.setForContact(value4);
			boolean value5 = primitiveBooleanCodec.getFromBuffer(rb).booleanValue();
			bean.setForEvent(value5);
			boolean value6 = primitiveBooleanCodec.getFromBuffer(rb).booleanValue();
			bean.setForTask(value6);
			String value7 = primitiveStringCodec.getFromBuffer(rb);
			bean.setName(value7);
			boolean value8 = primitiveBooleanCodec.getFromBuffer(rb).booleanValue();
			bean.setSystem(value8);
		return bean;
	}

}
