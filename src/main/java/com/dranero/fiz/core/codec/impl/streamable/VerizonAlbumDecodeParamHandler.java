/*
 * Builds an album bean from streamed parse events. startObject creates the bean, and
 * startObjectProperty maps each of the four known keys to the class its value must be decoded as
 * and remembers the key. endObjectProperty writes currentValue through the setter for that key,
 * and endObject passes the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.verizon.VerizonAlbum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;

class VerizonAlbumDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled; only the non-dynamic startObject path creates it.
	 */
	VerizonAlbum baseBean;

	VerizonAlbumDecodeParamHandler(AbstractStreamableGeneratedEngine generatedEngine,
			StackAndStreamableCommandDelegate commandDelegate, GenerifiedClass<?> wantedClass,
			boolean isDynamic, boolean acceptNullParser, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(generatedEngine, commandDelegate, wantedClass, isDynamic, acceptNullParser, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classID) throws IOException, FizApiCodecException {
		// In dynamic mode the received classID goes to the base implementation instead.
		if (!isDynamic) {
			baseBean = new VerizonAlbum();
		} else {
			super.startObject(classID);
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Example: key "count" returns Integer.class, so the value arrives as an Integer and
		// endObjectProperty casts it back before setCount. Unknown or differently cased keys are
		// skipped.
		if ("count".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("name".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("pictureUri".equals(key)) {
			currentKey = key;
			return URI.class;
		}
		if ("uid".equals(key)) {
			currentKey = key;
			return String.class;
		}
		// Unknown property
		return skipProperty();	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("count".equals(currentKey)) {
			baseBean.setCount((Integer) currentValue);
		} else if ("name".equals(currentKey)) {
			baseBean.setName((String) currentValue);
		} else if ("pictureUri".equals(currentKey)) {
			baseBean.setPictureUri((URI) currentValue);
		} else if ("uid".equals(currentKey)) {
			baseBean.setUid((String) currentValue);
		} else {
			// Reaching here means currentKey is none of count, name, pictureUri or uid.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
