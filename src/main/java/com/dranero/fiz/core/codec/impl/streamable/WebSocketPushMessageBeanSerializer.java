/*
 * Writes a WebSocketPushMessage into a ByteBuffer and reads it back. The layout is a presence
 * byte, the account id through the long codec, the nested PushMessageBean through mainSerializer,
 * then the type string. deserialize reads in the same order serialize writes, because the layout
 * has no field tags.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.WebSocketPushMessage;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class WebSocketPushMessageBeanSerializer extends ABeanSerializer<WebSocketPushMessage> {

	WebSocketPushMessageBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends WebSocketPushMessage> gc, WebSocketPushMessage webSocketPushMessage,
			ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		// A null message becomes the single byte 0; otherwise byte 1 precedes the fields.
		if (webSocketPushMessage == null) {
			byteBuffer.put((byte) 0);
			return;
		} else {
			byteBuffer.put((byte) 1);
		}


		Long accountId = webSocketPushMessage.getAccountId();
		primitiveLongCodec.setToBuffer(byteBuffer, accountId);


		PushMessageBean push = webSocketPushMessage.getPush();
		// The nested bean is delegated to mainSerializer with the fixed PushMessageBean type
		// rather than a primitive codec; the trailing false here must match the one passed in
		// deserialize so both sides agree on the nested layout.
		mainSerializer.serialize(  GenerifiedClass.get(PushMessageBean.class) , push, byteBuffer, false);


		String type = webSocketPushMessage.getType();
		primitiveStringCodec.setToBuffer(byteBuffer, type);


	}

	@Override
	public WebSocketPushMessage deserialize(GenerifiedClass<? extends WebSocketPushMessage> gc,
			ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		byte isNull = byteBuffer.get();
		// Only 0 means null; any other marker byte is read as a present message.
		if (isNull == 0) {
			return null;
		}
		WebSocketPushMessage result = new WebSocketPushMessage();

		Long accountId = primitiveLongCodec.getFromBuffer(byteBuffer);
		result.setAccountId(accountId);


		PushMessageBean push = mainSerializer.deserialize(GenerifiedClass.get(PushMessageBean.class), byteBuffer, false);
		result.setPush(push);


		String type = primitiveStringCodec.getFromBuffer(byteBuffer);
		result.setType(type);


		return result;
	}

	@Override
	public Integer getFizClassId() {
		return 1720010054;
	}

}
