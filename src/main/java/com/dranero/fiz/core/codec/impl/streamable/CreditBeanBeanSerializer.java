/*
 * Converts a CreditBean to and from a ByteBuffer as a presence byte followed by its fields in a
 * fixed order, starting with ownerId and ending with value. Enum-typed fields are written as their
 * toString text and read back through valueOf, with null mapping to null in both directions.
 * familyIds goes through the main serializer as a Set of Long, and every other field uses the
 * inherited primitive codecs. serialize and deserialize must stay in step field by field, because
 * the reader consumes the buffer positionally. Adding, removing or reordering a field on only one
 * side shifts every field after it.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.CreditAutoRenewType;
import com.dranero.fiz.api.billing.CreditBean;
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditStatusDetailEnum;
import com.dranero.fiz.api.billing.CreditStatusEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Set;

class CreditBeanBeanSerializer extends ABeanSerializer<CreditBean> {

	CreditBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends CreditBean> genClass, CreditBean obj, ByteBuffer destBuffer) throws IOException, FizApiCodecException {
		// A null bean is written as a single 0 byte, and a present bean is written as 1 followed
		// by its fields.
		if (obj == null) {
			destBuffer.put((byte) 0);
			return;
		}
		destBuffer.put((byte) 1);
		// ownerId
		Long ownerId = obj.getOwnerId();
		// ownerId is written first, ahead of the alphabetical order the remaining fields follow,
		// and deserialize reads it first as well.
		primitiveLongCodec.setToBuffer(destBuffer, ownerId);
		// autoRenewType
		CreditAutoRenewType autoRenewType = obj.getAutoRenewType();
		// An enum is written as its toString text, or as a null string when absent, which reads
		// back as a null field.
		String autoRenewTypeStr = autoRenewType == null ? null : autoRenewType.toString();
		primitiveStringCodec.setToBuffer(destBuffer, autoRenewTypeStr);
		// creationDate
		java.util.Date creationDate = obj.getCreationDate();
		primitiveDateCodec.setToBuffer(destBuffer, creationDate);
		// creditStatus
		CreditStatusEnum creditStatus = obj.getCreditStatus();
		String creditStatusStr = creditStatus == null ? null : creditStatus.toString();
		primitiveStringCodec.setToBuffer(destBuffer, creditStatusStr);
		// creditStatusDetail
		CreditStatusDetailEnum creditStatusDetail = obj.getCreditStatusDetail();
		String creditStatusDetailStr = creditStatusDetail == null ? null : creditStatusDetail.toString();
		primitiveStringCodec.setToBuffer(destBuffer, creditStatusDetailStr);
		// creditType
		CreditTypeEnum creditType = obj.getCreditType();
		String creditTypeStr = creditType == null ? null : creditType.toString();
		primitiveStringCodec.setToBuffer(destBuffer, creditTypeStr);
		// endDate
		java.util.Date endDate = obj.getEndDate();
		primitiveDateCodec.setToBuffer(destBuffer, endDate);
		// familyId
		Long familyId = obj.getFamilyId();
		primitiveLongCodec.setToBuffer(destBuffer, familyId);
		// familyIds
		java.util.Set<Long> familyIds = obj.getFamilyIds();
		// The set is written together with its element type, Long, so the main serializer can
		// encode each member.
		mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(Long.class, "E", null, null)), familyIds, destBuffer, false);
		// metaId
		MetaId metaId = obj.getMetaId();
		// The MetaId goes through its own primitive codec rather than the main serializer.
		primitiveMetaIdCodec.setToBuffer(destBuffer, metaId);
		// paymentDate
		java.util.Date paymentDate = obj.getPaymentDate();
		primitiveDateCodec.setToBuffer(destBuffer, paymentDate);
		// paymentKey
		String paymentKey = obj.getPaymentKey();
		primitiveStringCodec.setToBuffer(destBuffer, paymentKey);
		// paymentReceipt
		String paymentReceipt = obj.getPaymentReceipt();
		primitiveStringCodec.setToBuffer(destBuffer, paymentReceipt);
		// paymentSKU
		String paymentSKU = obj.getPaymentSKU();
		primitiveStringCodec.setToBuffer(destBuffer, paymentSKU);
		// paymentStatus
		Integer paymentStatus = obj.getPaymentStatus();
		// paymentStatus uses the integer codec, unlike the Long-typed ownerId, familyId and value.
		primitiveIntegerCodec.setToBuffer(destBuffer, paymentStatus);
		// paymentType
		CreditPaymentTypeEnum paymentType = obj.getPaymentType();
		String paymentTypeStr = paymentType == null ? null : paymentType.toString();
		primitiveStringCodec.setToBuffer(destBuffer, paymentTypeStr);
		// paymentValue
		String paymentValue = obj.getPaymentValue();
		primitiveStringCodec.setToBuffer(destBuffer, paymentValue);
		// periodType
		CreditTypeOfPeriodEnum periodType = obj.getPeriodType();
		String periodTypeStr = periodType == null ? null : periodType.toString();
		primitiveStringCodec.setToBuffer(destBuffer, periodTypeStr);
		// startDate
		java.util.Date startDate = obj.getStartDate();
		primitiveDateCodec.setToBuffer(destBuffer, startDate);
		// text
		String text = obj.getText();
		primitiveStringCodec.setToBuffer(destBuffer, text);
		// value
		Long value = obj.getValue();
		primitiveLongCodec.setToBuffer(destBuffer, value);
	}

	@Override
	public CreditBean deserialize(GenerifiedClass<? extends CreditBean> genClass, ByteBuffer srcBuffer) throws IOException, FizApiCodecException {
		// Only a 0 marker means null; any other byte is read as a present bean.
		byte isNotnullMarker = srcBuffer.get();
		if (isNotnullMarker == 0) {
			return null;
		}
		final CreditBean obj = new CreditBean();
		// ownerId
		Long ownerId = primitiveLongCodec.getFromBuffer(srcBuffer);
		obj.setOwnerId(ownerId);
		// autoRenewType
		String autoRenewTypeStr = primitiveStringCodec.getFromBuffer(srcBuffer);
		// valueOf turns the text back into a constant. Text that names no constant makes valueOf
		// throw IllegalArgumentException, while a null string leaves the field null.
		CreditAutoRenewType autoRenewType = autoRenewTypeStr == null ? null : CreditAutoRenewType.valueOf(autoRenewTypeStr);
		obj.setAutoRenewType(autoRenewType);
		// creationDate
		java.util.Date creationDate = primitiveDateCodec.getFromBuffer(srcBuffer);
		obj.setCreationDate(creationDate);
		// creditStatus
		String creditStatusStr = primitiveStringCodec.getFromBuffer(srcBuffer);
		CreditStatusEnum creditStatus = creditStatusStr == null ? null : CreditStatusEnum.valueOf(creditStatusStr);
		obj.setCreditStatus(creditStatus);
		// creditStatusDetail
		String creditStatusDetailStr = primitiveStringCodec.getFromBuffer(srcBuffer);
		CreditStatusDetailEnum creditStatusDetail = creditStatusDetailStr == null ? null : CreditStatusDetailEnum.valueOf(creditStatusDetailStr);
		obj.setCreditStatusDetail(creditStatusDetail);
		// creditType
		String creditTypeStr = primitiveStringCodec.getFromBuffer(srcBuffer);
		CreditTypeEnum creditType = creditTypeStr == null ? null : CreditTypeEnum.valueOf(creditTypeStr);
		obj.setCreditType(creditType);
		// endDate
		java.util.Date endDate = primitiveDateCodec.getFromBuffer(srcBuffer);
		obj.setEndDate(endDate);
		// familyId
		Long familyId = primitiveLongCodec.getFromBuffer(srcBuffer);
		obj.setFamilyId(familyId);
		// familyIds
		java.util.Set<Long> familyIds = mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(Long.class, "E", null, null)), srcBuffer, false);
		obj.setFamilyIds(familyIds);
		// metaId
		MetaId metaId = primitiveMetaIdCodec.getFromBuffer(srcBuffer);
		obj.setMetaId(metaId);
		// paymentDate
		java.util.Date paymentDate = primitiveDateCodec.getFromBuffer(srcBuffer);
		obj.setPaymentDate(paymentDate);
		// paymentKey
		String paymentKey = primitiveStringCodec.getFromBuffer(srcBuffer);
		obj.setPaymentKey(paymentKey);
		// paymentReceipt
		String paymentReceipt = primitiveStringCodec.getFromBuffer(srcBuffer);
		obj.setPaymentReceipt(paymentReceipt);
		// paymentSKU
		String paymentSKU = primitiveStringCodec.getFromBuffer(srcBuffer);
		obj.setPaymentSKU(paymentSKU);
		// paymentStatus
		Integer paymentStatus = primitiveIntegerCodec.getFromBuffer(srcBuffer);
		obj.setPaymentStatus(paymentStatus);
		// paymentType
		String paymentTypeStr = primitiveStringCodec.getFromBuffer(srcBuffer);
		// Like the other enum fields, paymentType depends on its written text matching a constant
		// name that valueOf accepts.
		CreditPaymentTypeEnum paymentType = paymentTypeStr == null ? null : CreditPaymentTypeEnum.valueOf(paymentTypeStr);
		obj.setPaymentType(paymentType);
		// paymentValue
		String paymentValue = primitiveStringCodec.getFromBuffer(srcBuffer);
		obj.setPaymentValue(paymentValue);
		// periodType
		String periodTypeStr = primitiveStringCodec.getFromBuffer(srcBuffer);
		CreditTypeOfPeriodEnum periodType = periodTypeStr == null ? null : CreditTypeOfPeriodEnum.valueOf(periodTypeStr);
		obj.setPeriodType(periodType);
		// startDate
		java.util.Date startDate = primitiveDateCodec.getFromBuffer(srcBuffer);
		obj.setStartDate(startDate);
		// text
		String text = primitiveStringCodec.getFromBuffer(srcBuffer);
		obj.setText(text);
		// value
		Long value = primitiveLongCodec.getFromBuffer(srcBuffer);
		obj.setValue(value);
		return obj;
	}

	@Override
	public Integer getFizClassId() {
		// Returns the fixed class id this serializer reports for CreditBean.
		return 1830745997;
	}

}
