/*
 * Writes a RecurrencyDescriptor to a ByteBuffer and reads it back. The fields follow a one-byte
 * presence marker as a fixed, unnamed sequence. Strings, integers and the end date go through the
 * primitive codecs, and the three sorted sets go through the main serializer. The enum travels as
 * a string. deserialize reads fields in exactly the order serialize writes them; since no field
 * names are stored, reordering or adding a field on one side only would misread every field after
 * it.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.SortedSet;

class RecurrencyDescriptorBeanSerializer extends ABeanSerializer<RecurrencyDescriptor> {

	RecurrencyDescriptorBeanSerializer(AGeneratedSerializer pSerializer) {
		super(pSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends RecurrencyDescriptor> pClazz, RecurrencyDescriptor pO, ByteBuffer pDest) throws IOException, FizApiCodecException {
		if (pO == null) { //all serializers must write this null/NOT-null identifier
			pDest.put((byte) 0);
			return;
		}
		// Marker 1 means a descriptor's fields follow.
		pDest.put((byte) 1);

		String _byDay = pO.getByDay();
		primitiveStringCodec.setToBuffer(pDest, _byDay);

		Integer _endOccurence = pO.getEndOccurence();
		primitiveIntegerCodec.setToBuffer(pDest, _endOccurence);

		SortedSet<Date> _exdate = pO.getExdate();
		// exdate and rdate use the same generic description, a SortedSet whose type parameter "E"
		// is Date.
		mainSerializer.serialize(GenerifiedClass.get(SortedSet.class, (String) null, null, GenerifiedClass.get(Date.class, "E", null, null)), _exdate, pDest, false);

		SortedSet<Date> _rdate = pO.getRdate();
		mainSerializer.serialize(GenerifiedClass.get(SortedSet.class, (String) null, null, GenerifiedClass.get(Date.class, "E", null, null)), _rdate, pDest, false);

		RecurrencyEnum _recurrency = pO.getRecurrency();
		// The enum is written as its String.valueOf text, with null kept as null. Reading it back
		// with Enum.valueOf works only while that text equals the constant name.
		String __recurrency = (_recurrency == null) ? null : String.valueOf(_recurrency);
		primitiveStringCodec.setToBuffer(pDest, __recurrency);

		SortedSet<Integer> _recurrencyDeletedOccurence = pO.getRecurrencyDeletedOccurence();
		// This set holds Integer elements, unlike the two Date sets before it.
		mainSerializer.serialize(GenerifiedClass.get(SortedSet.class, (String) null, null, GenerifiedClass.get(Integer.class, "E", null, null)), _recurrencyDeletedOccurence, pDest, false);

		Date _endDate = pO.getEndDate();
		// The end date comes after the deleted-occurrence set; deserialize must read it at the
		// same position.
		primitiveDateCodec.setToBuffer(pDest, _endDate);

		Integer _interval = pO.getInterval();
		primitiveIntegerCodec.setToBuffer(pDest, _interval);

		String _rrule = pO.getRrule();
		// rrule is the last field, so nothing follows it for this bean in the buffer.
		primitiveStringCodec.setToBuffer(pDest, _rrule);

	}

	@Override
	public RecurrencyDescriptor deserialize(GenerifiedClass<? extends RecurrencyDescriptor> pClazz, ByteBuffer pSrc) throws IOException, FizApiCodecException {
		// Any nonzero marker byte, not only 1, is taken to mean a descriptor is present.
		if (pSrc.get() == 0) { //null instance case: all serializers must read this null/NOT-null identifier
			return null;
		}
		RecurrencyDescriptor _res = new RecurrencyDescriptor();

		String _byDay = primitiveStringCodec.getFromBuffer(pSrc);
		_res.setByDay(_byDay);

		Integer _endOccurence = primitiveIntegerCodec.getFromBuffer(pSrc);
		_res.setEndOccurence(_endOccurence);

		SortedSet<Date> _exdate = mainSerializer.deserialize(GenerifiedClass.get(SortedSet.class, (String) null, null, GenerifiedClass.get(Date.class, "E", null, null)), pSrc, false);
		_res.setExdate(_exdate);

		SortedSet<Date> _rdate = mainSerializer.deserialize(GenerifiedClass.get(SortedSet.class, (String) null, null, GenerifiedClass.get(Date.class, "E", null, null)), pSrc, false);
		_res.setRdate(_rdate);

		String __recurrency = primitiveStringCodec.getFromBuffer(pSrc);
		// Enum.valueOf throws IllegalArgumentException if the stored text names no RecurrencyEnum
		// constant.
		RecurrencyEnum _recurrency = (__recurrency == null) ? null : Enum.valueOf(RecurrencyEnum.class, __recurrency);
		_res.setRecurrency(_recurrency);

		SortedSet<Integer> _recurrencyDeletedOccurence = mainSerializer.deserialize(GenerifiedClass.get(SortedSet.class, (String) null, null, GenerifiedClass.get(Integer.class, "E", null, null)), pSrc, false);
		_res.setRecurrencyDeletedOccurence(_recurrencyDeletedOccurence);

		Date _endDate = primitiveDateCodec.getFromBuffer(pSrc);
		_res.setEndDate(_endDate);

		Integer _interval = primitiveIntegerCodec.getFromBuffer(pSrc);
		_res.setInterval(_interval);

		String _rrule = primitiveStringCodec.getFromBuffer(pSrc);
		_res.setRrule(_rrule);

		// Fields absent from the stream are not possible here, since every field is read in
		// sequence; a value written as null is set as null.
		return _res;
	}

	@Override
	public Integer getFizClassId() {
		// A constant identifier reported for this serializer's bean type; it is not derived from
		// the fields.
		return 1881901842;
	}
}
