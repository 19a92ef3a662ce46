/*
 * Writes a SubscriptionTicketBean as a presence byte, then its accountState through the main
 * serializer, then receiptValid through the boolean codec, and reads it back in the same order.
 * The nested bean is delegated, so its layout is defined by the serializer the main serializer
 * picks for AccountStateBean.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.billing.SubscriptionTicketBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class SubscriptionTicketBeanBeanSerializer extends ABeanSerializer<SubscriptionTicketBean> {
	SubscriptionTicketBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends SubscriptionTicketBean> gc, SubscriptionTicketBean t, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		if (t == null) {
			byteBuffer.put((byte) 0);
			return;
		}
		byteBuffer.put((byte) 1);
		
		AccountStateBean faccountState = t.getAccountState();
		// The nested bean goes first, so deserialize must read it before the boolean.
		mainSerializer.serialize(GenerifiedClass.get(AccountStateBean.class), faccountState, byteBuffer, false);

		// Boxed Boolean, so the codec receives whatever the getter returns, null included.
		Boolean freceiptValid = t.isReceiptValid();

		primitiveBooleanCodec.setToBuffer(byteBuffer, freceiptValid);


	}

	@Override
	public SubscriptionTicketBean deserialize(GenerifiedClass<? extends SubscriptionTicketBean> gc, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		// 0 means the ticket itself was null, and nothing else follows in that case.
		if (byteBuffer.get() == 0) {
			return null;
		}
		SubscriptionTicketBean t = new SubscriptionTicketBean();

		t.setAccountState((AccountStateBean) mainSerializer.deserialize(GenerifiedClass.get(AccountStateBean.class), byteBuffer, false));

		Boolean freceiptValid = primitiveBooleanCodec.getFromBuffer(byteBuffer);

		t.setReceiptValid(freceiptValid);


		return t;
	}

	@Override
	public Integer getFizClassId() {
		return 1784131088;
	}
}
