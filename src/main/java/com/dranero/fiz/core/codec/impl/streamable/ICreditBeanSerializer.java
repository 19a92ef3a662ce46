/*
 * Converts credit beans to and from a binary ByteBuffer form. A leading byte marks null (0) or
 * present (1). The fields then follow one after another in a fixed order, and deserialize must
 * read them in exactly the order serialize writes them. Enum fields travel as their string form
 * and are rebuilt by name. The familyIds set is handed to the main serializer, and every other
 * field goes to a primitive codec inherited from ABeanSerializer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.CreditAutoRenewType;
import com.dranero.fiz.api.billing.CreditBean;
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditStatusDetailEnum;
import com.dranero.fiz.api.billing.CreditStatusEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Set;

/**
 * Each serializer is bound to one main serializer at construction, and nested values such as the
 * family id set are delegated back to it.
 */
class ICreditBeanSerializer
	extends ABeanSerializer<ICredit> {
	
	ICreditBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@SuppressWarnings("unchecked")
	public void serialize(GenerifiedClass<? extends ICredit> clazz, ICredit object, ByteBuffer out) throws IOException, FizApiCodecException {
		// A null bean costs one byte. deserialize reads that same byte and returns null without
		// touching the rest of the buffer.
		if (object == null) {
			out.put((byte) 0);
			return;
		}
		// Any non-zero marker is read back as present, because deserialize only tests for 0.
		out.put((byte) 1);
		Long _ownerId = object.getOwnerId();
		primitiveLongCodec.setToBuffer(out, _ownerId);
		CreditAutoRenewType _autoRenewType = object.getAutoRenewType();
		// The enum is turned into a string by String.valueOf, which calls toString. The round trip
		// through Enum.valueOf only works while toString returns the constant's name, as Enum's
		// default does. Null stays null and goes through the string codec.
		String ____autoRenewType = _autoRenewType == null ? null : String.valueOf(_autoRenewType);
		primitiveStringCodec.setToBuffer(out, ____autoRenewType);
		Date _creationDate = object.getCreationDate();
		primitiveDateCodec.setToBuffer(out, _creationDate);
		CreditStatusEnum _creditStatus = object.getCreditStatus();
		String ____creditStatus = _creditStatus == null ? null : String.valueOf(_creditStatus);
		primitiveStringCodec.setToBuffer(out, ____creditStatus);
		CreditStatusDetailEnum _creditStatusDetail = object.getCreditStatusDetail();
		String ____creditStatusDetail = _creditStatusDetail == null ? null : String.valueOf(_creditStatusDetail);
		primitiveStringCodec.setToBuffer(out, ____creditStatusDetail);
		CreditTypeEnum _creditType = object.getCreditType();
		String ____creditType = _creditType == null ? null : String.valueOf(_creditType);
		primitiveStringCodec.setToBuffer(out, ____creditType);
		Date _endDate = object.getEndDate();
		primitiveDateCodec.setToBuffer(out, _endDate);
		Long _familyId = object.getFamilyId();
		primitiveLongCodec.setToBuffer(out, _familyId);
		Set<Long> _familyIds = object.getFamilyIds();
		AGeneratedSerializer _familyIds_subClass0 = mainSerializer;
		// The descriptor names Set with element type Long, bound to the variable "E". The same
		// descriptor must be used when reading, or the set's bytes will be misread.
		_familyIds_subClass0.serialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), _familyIds, out, false);
		MetaId _metaId = object.getMetaId();
		primitiveMetaIdCodec.setToBuffer(out, _metaId);
		Date _paymentDate = object.getPaymentDate();
		primitiveDateCodec.setToBuffer(out, _paymentDate);
		String _paymentKey = object.getPaymentKey();
		primitiveStringCodec.setToBuffer(out, _paymentKey);
		String _paymentReceipt = object.getPaymentReceipt();
		primitiveStringCodec.setToBuffer(out, _paymentReceipt);
		String _paymentSKU = object.getPaymentSKU();
		primitiveStringCodec.setToBuffer(out, _paymentSKU);
		Integer _paymentStatus = object.getPaymentStatus();
		primitiveIntegerCodec.setToBuffer(out, _paymentStatus);
		CreditPaymentTypeEnum _paymentType = object.getPaymentType();
		String ____paymentType = _paymentType == null ? null : String.valueOf(_paymentType);
		primitiveStringCodec.setToBuffer(out, ____paymentType);
		String _paymentValue = object.getPaymentValue();
		primitiveStringCodec.setToBuffer(out, _paymentValue);
		CreditTypeOfPeriodEnum _periodType = object.getPeriodType();
		String ____periodType = _periodType == null ? null : String.valueOf(_periodType);
		primitiveStringCodec.setToBuffer(out, ____periodType);
		Date _startDate = object.getStartDate();
		primitiveDateCodec.setToBuffer(out, _startDate);
		String _text = object.getText();
		primitiveStringCodec.setToBuffer(out, _text);
		Long _value = object.getValue();
		primitiveLongCodec.setToBuffer(out, _value);
	}
	
	/**
	 * clazz is not consulted. Whatever subtype is requested, a CreditBean is built.
	 */
	public ICredit deserialize(
		GenerifiedClass<? extends ICredit> clazz,
		ByteBuffer in) throws IOException, FizApiCodecException {
		// Reads the presence marker that serialize writes first. On a 0 no further bytes are read.
		byte objp = in.get();
		if (objp == 0) {
			return null;
		}

		// The setters are called in the same field order that serialize writes. Adding, removing
		// or moving a field in one method without the other shifts every later read.
		ICredit object =
			new CreditBean();

		Long _ownerId = primitiveLongCodec.getFromBuffer(in);
		object.setOwnerId(_ownerId);
		String ____autoRenewType = primitiveStringCodec.getFromBuffer(in);
		// Enum.valueOf throws IllegalArgumentException if the stored name is not a constant of
		// CreditAutoRenewType, for example after that constant has been renamed.
		CreditAutoRenewType _autoRenewType = ____autoRenewType == null ? null : java.lang.Enum.valueOf(CreditAutoRenewType.class, ____autoRenewType);
		object.setAutoRenewType(_autoRenewType);
		Date _creationDate = primitiveDateCodec.getFromBuffer(in);
		object.setCreationDate(_creationDate);
		String ____creditStatus = primitiveStringCodec.getFromBuffer(in);
		CreditStatusEnum _creditStatus = ____creditStatus == null ? null : java.lang.Enum.valueOf(CreditStatusEnum.class, ____creditStatus);
		object.setCreditStatus(_creditStatus);
		String ____creditStatusDetail = primitiveStringCodec.getFromBuffer(in);
		CreditStatusDetailEnum _creditStatusDetail = ____creditStatusDetail == null ? null : java.lang.Enum.valueOf(CreditStatusDetailEnum.class, ____creditStatusDetail);
		object.setCreditStatusDetail(_creditStatusDetail);
		String ____creditType = primitiveStringCodec.getFromBuffer(in);
		CreditTypeEnum _creditType = ____creditType == null ? null : java.lang.Enum.valueOf(CreditTypeEnum.class, ____creditType);
		object.setCreditType(_creditType);
		Date _endDate = primitiveDateCodec.getFromBuffer(in);
		object.setEndDate(_endDate);
		Long _familyId = primitiveLongCodec.getFromBuffer(in);
		object.setFamilyId(_familyId);
		// The set is read with the identical Set<Long> descriptor used on write. Because it sits
		// in the middle of the bean, a length mismatch here corrupts every following field.
		Set<Long> _familyIds = mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), in, false);
		object.setFamilyIds(_familyIds);
		MetaId _metaId = primitiveMetaIdCodec.getFromBuffer(in);
		object.setMetaId(_metaId);
		Date _paymentDate = primitiveDateCodec.getFromBuffer(in);
		object.setPaymentDate(_paymentDate);
		String _paymentKey = primitiveStringCodec.getFromBuffer(in);
		object.setPaymentKey(_paymentKey);
		String _paymentReceipt = primitiveStringCodec.getFromBuffer(in);
		object.setPaymentReceipt(_paymentReceipt);
		String _paymentSKU = primitiveStringCodec.getFromBuffer(in);
		object.setPaymentSKU(_paymentSKU);
		Integer _paymentStatus = primitiveIntegerCodec.getFromBuffer(in);
		object.setPaymentStatus(_paymentStatus);
		String ____paymentType = primitiveStringCodec.getFromBuffer(in);
		CreditPaymentTypeEnum _paymentType = ____paymentType == null ? null : java.lang.Enum.valueOf(CreditPaymentTypeEnum.class, ____paymentType);
		object.setPaymentType(_paymentType);
		String _paymentValue = primitiveStringCodec.getFromBuffer(in);
		object.setPaymentValue(_paymentValue);
		String ____periodType = primitiveStringCodec.getFromBuffer(in);
		CreditTypeOfPeriodEnum _periodType = ____periodType == null ? null : java.lang.Enum.valueOf(CreditTypeOfPeriodEnum.class, ____periodType);
		object.setPeriodType(_periodType);
		Date _startDate = primitiveDateCodec.getFromBuffer(in);
		object.setStartDate(_startDate);
		String _text = primitiveStringCodec.getFromBuffer(in);
		object.setText(_text);
		// The last field read, matching the last field written. The buffer position ends just past
		// this bean's bytes.
		Long _value = primitiveLongCodec.getFromBuffer(in);
		object.setValue(_value);
		return object;
	}

	/**
	 * A fixed identifier reported for this serializer. It has to stay stable for data already
	 * encoded with it.
	 */
	@Override
	public Integer getFizClassId() {
		return Integer.valueOf(-1905165150);
	}
}
