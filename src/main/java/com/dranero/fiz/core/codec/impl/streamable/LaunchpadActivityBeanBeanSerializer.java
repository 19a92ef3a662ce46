/*
 * Writes a LaunchpadActivityBean into a ByteBuffer as a presence byte followed by its eleven
 * properties, and reads it back in the same fixed order. serialize and deserialize share no state
 * and agree only by position, because no property names are passed to the codecs. Each property
 * goes through one of the inherited primitive codecs. The three enum properties travel through the
 * string codec, and deserialize turns them back into constants with Enum.valueOf.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.launchpad.CallToActionIconEnum;
import com.dranero.fiz.api.launchpad.CallToActionTypeEnum;
import com.dranero.fiz.api.launchpad.LaunchpadActivityBean;
import com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;

/**
 * Positional codec for LaunchpadActivityBean. The primitive codecs it calls are not declared here,
 * and the constructor only hands the main serializer to ABeanSerializer.
 */
class LaunchpadActivityBeanBeanSerializer extends ABeanSerializer<LaunchpadActivityBean> {

	LaunchpadActivityBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends LaunchpadActivityBean> generifiedClass, LaunchpadActivityBean objectToSerialize, ByteBuffer outputBuffer) throws IOException, FizApiCodecException {
		// A null bean costs one byte, 0, and nothing else. Any other bean gets a 1 before its
		// properties, which is the marker deserialize checks first.
		if (objectToSerialize == null) {
			outputBuffer.put((byte) 0);
			return;
		} else {
			outputBuffer.put((byte) 1);
		}
		// Enum properties are stored as strings. A null enum stays null; otherwise String.valueOf
		// gives the constant's toString form, which deserialize later feeds to Enum.valueOf.
		CallToActionTypeEnum calltoactiontypeenum_action = objectToSerialize.getAction();
		String string_action;
		if (calltoactiontypeenum_action == null) {
			string_action = null;
		} else {
			string_action = String.valueOf(calltoactiontypeenum_action);
		}

		// Properties are written in alphabetical order of name, from action to title, and
		// deserialize reads them in exactly this sequence. Adding or moving one needs the same
		// change in both methods, or every later field is read from the wrong bytes.
		primitiveStringCodec.setToBuffer(outputBuffer, string_action);

		String string_actionBackgroundColor = objectToSerialize.getActionBackgroundColor();

		primitiveStringCodec.setToBuffer(outputBuffer, string_actionBackgroundColor);

		CallToActionIconEnum calltoactioniconenum_actionIcon = objectToSerialize.getActionIcon();
		String string_actionIcon;
		if (calltoactioniconenum_actionIcon == null) {
			string_actionIcon = null;
		} else {
			string_actionIcon = String.valueOf(calltoactioniconenum_actionIcon);
		}

		primitiveStringCodec.setToBuffer(outputBuffer, string_actionIcon);

		MetaId metaid_actionMetaId = objectToSerialize.getActionMetaId();

		primitiveMetaIdCodec.setToBuffer(outputBuffer, metaid_actionMetaId);

		String string_actionText = objectToSerialize.getActionText();

		primitiveStringCodec.setToBuffer(outputBuffer, string_actionText);

		String string_color = objectToSerialize.getColor();

		primitiveStringCodec.setToBuffer(outputBuffer, string_color);

		URI uri_cover = objectToSerialize.getCover();

		primitiveURICodec.setToBuffer(outputBuffer, uri_cover);

		// darkenCover is a Boolean object, so a null value reaches the codec as null rather than
		// being unboxed here.
		Boolean boolean_darkenCover = objectToSerialize.isDarkenCover();

		primitiveBooleanCodec.setToBuffer(outputBuffer, boolean_darkenCover);

		ScreenSeenKeyEnum screenseenkeyenum_screenSeenKeyEnum = objectToSerialize.getScreenSeenKeyEnum();
		String string_screenSeenKeyEnum;
		if (screenseenkeyenum_screenSeenKeyEnum == null) {
			string_screenSeenKeyEnum = null;
		} else {
			string_screenSeenKeyEnum = String.valueOf(screenseenkeyenum_screenSeenKeyEnum);
		}

		primitiveStringCodec.setToBuffer(outputBuffer, string_screenSeenKeyEnum);

		String string_text = objectToSerialize.getText();

		primitiveStringCodec.setToBuffer(outputBuffer, string_text);

		String string_title = objectToSerialize.getTitle();

		primitiveStringCodec.setToBuffer(outputBuffer, string_title);

	}

	@Override
	public LaunchpadActivityBean deserialize(GenerifiedClass<? extends LaunchpadActivityBean> generifiedClass, ByteBuffer inputBuffer) throws IOException, FizApiCodecException {
		// Reads the presence byte written by serialize. 0 gives null, and any other value, not
		// only 1, means a bean follows.
		if (inputBuffer.get() == 0) {
			return null;
		}
		LaunchpadActivityBean deserObject = new LaunchpadActivityBean();
		String calltoactiontypeenum_action = primitiveStringCodec.getFromBuffer(inputBuffer);
		// A null string means the enum was null. Any other string must exactly match a constant
		// name, or Enum.valueOf throws IllegalArgumentException and the remaining properties are
		// not read.
		deserObject.setAction(calltoactiontypeenum_action == null ? null : Enum.valueOf(CallToActionTypeEnum.class, calltoactiontypeenum_action));
		deserObject.setActionBackgroundColor(primitiveStringCodec.getFromBuffer(inputBuffer));
		String calltoactioniconenum_actionIcon = primitiveStringCodec.getFromBuffer(inputBuffer);
		deserObject.setActionIcon(calltoactioniconenum_actionIcon == null ? null : Enum.valueOf(CallToActionIconEnum.class, calltoactioniconenum_actionIcon));
		deserObject.setActionMetaId(primitiveMetaIdCodec.getFromBuffer(inputBuffer));
		deserObject.setActionText(primitiveStringCodec.getFromBuffer(inputBuffer));
		deserObject.setColor(primitiveStringCodec.getFromBuffer(inputBuffer));
		deserObject.setCover(primitiveURICodec.getFromBuffer(inputBuffer));
		deserObject.setDarkenCover(primitiveBooleanCodec.getFromBuffer(inputBuffer));
		String screenseenkeyenum_screenSeenKeyEnum = primitiveStringCodec.getFromBuffer(inputBuffer);
		// Same rule as for action: for example, a string naming no ScreenSeenKeyEnum constant
		// stops the read here with IllegalArgumentException.
		deserObject.setScreenSeenKeyEnum(screenseenkeyenum_screenSeenKeyEnum == null ? null : Enum.valueOf(ScreenSeenKeyEnum.class, screenseenkeyenum_screenSeenKeyEnum));
		deserObject.setText(primitiveStringCodec.getFromBuffer(inputBuffer));
		deserObject.setTitle(primitiveStringCodec.getFromBuffer(inputBuffer));

		return deserObject;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id returned on every call. Neither serialize nor deserialize writes or reads it in
		// the buffer.
		return 1107530534;
	}

}
