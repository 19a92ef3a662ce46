/*
 * Writes a StripeBean to a ByteBuffer and reads it back. The layout is a presence byte, 0 for null
 * and 1 otherwise, followed by checkoutSessionId, customerId, intentId and subscriptionId through
 * the string codec. deserialize reads the fields in exactly the order serialize writes them, so
 * both must change together or buffers will be misread.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.stripe.StripeBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class StripeBeanBeanSerializer extends ABeanSerializer<StripeBean> {
	StripeBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends StripeBean> gc, StripeBean t, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		// A null bean takes one byte and no fields, so deserialize stops after reading it.
		if (t == null) {
			byteBuffer.put((byte) 0);
			return;
		}
		byteBuffer.put((byte) 1);
		
		// Field order is the buffer layout.
		String fcheckoutSessionId = t.getCheckoutSessionId();
		primitiveStringCodec.setToBuffer(byteBuffer, fcheckoutSessionId);

		String fcustomerId = t.getCustomerId();
		primitiveStringCodec.setToBuffer(byteBuffer, fcustomerId);

		String fintentId = t.getIntentId();
		primitiveStringCodec.setToBuffer(byteBuffer, fintentId);

		String fsubscriptionId = t.getSubscriptionId();
		primitiveStringCodec.setToBuffer(byteBuffer, fsubscriptionId);

	}

	@Override
	public StripeBean deserialize(GenerifiedClass<? extends StripeBean> gc, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		// Any byte other than 0 counts as a present bean.
		if (byteBuffer.get() == 0) {
			return null;
		}
		StripeBean t = new StripeBean();

		t.setCheckoutSessionId(primitiveStringCodec.getFromBuffer(byteBuffer));

		t.setCustomerId(primitiveStringCodec.getFromBuffer(byteBuffer));

		t.setIntentId(primitiveStringCodec.getFromBuffer(byteBuffer));

		t.setSubscriptionId(primitiveStringCodec.getFromBuffer(byteBuffer));

		return t;
	}

	@Override
	public Integer getFizClassId() {
		return 1631119258;
	}
}
