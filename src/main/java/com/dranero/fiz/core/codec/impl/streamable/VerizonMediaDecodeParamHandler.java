/*
 * Rebuilds a media bean from a stream of parse events. startObject creates an empty bean, and
 * startObjectProperty tells the caller which class to decode the next value as and stores the key
 * in the shared currentKey. endObjectProperty moves the decoded currentValue into the bean with
 * the matching setter, and endObject hands the finished bean to resultConsumer. The key and value
 * fields are shared with the base class, so each property's start and end calls must pair up in
 * order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.verizon.VerizonMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Date;

class VerizonMediaDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled; created only by the non-dynamic path of startObject.
	 */
	VerizonMedia baseBean;

	VerizonMediaDecodeParamHandler(AbstractStreamableGeneratedEngine generatedEngine,
			StackAndStreamableCommandDelegate commandDelegate, GenerifiedClass<?> wantedClass,
			boolean isDynamic, boolean acceptNullParser, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(generatedEngine, commandDelegate, wantedClass, isDynamic, acceptNullParser, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classID) throws IOException, FizApiCodecException {
		// A fresh bean for each object, so properties from a previous object are not carried over.
		if (!isDynamic) {
			baseBean = new VerizonMedia();
		} else {
			super.startObject(classID);
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Ten keys are recognised, matched case-sensitively. Several share a type: albumUid, id,
		// mimeType and name all return String.class, while dataSize returns Long.class and
		// timelineDate returns Date.class.
		if ("albumUid".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("dataSize".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		if ("id".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("mimeType".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("name".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("pictureUri".equals(key)) {
			currentKey = key;
			return URI.class;
		}
		if ("resolutionX".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("resolutionY".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("timelineDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		if ("uri".equals(key)) {
			currentKey = key;
			return URI.class;
		}
		// Unknown property
		return skipProperty();	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Each cast mirrors the class returned for that key; a mismatched value throws
		// ClassCastException, and a null value sets the property to null.
		if ("albumUid".equals(currentKey)) {
			baseBean.setAlbumUid((String) currentValue);
		} else if ("dataSize".equals(currentKey)) {
			baseBean.setDataSize((Long) currentValue);
		} else if ("id".equals(currentKey)) {
			baseBean.setId((String) currentValue);
		} else if ("mimeType".equals(currentKey)) {
			baseBean.setMimeType((String) currentValue);
		} else if ("name".equals(currentKey)) {
			baseBean.setName((String) currentValue);
		} else if ("pictureUri".equals(currentKey)) {
			baseBean.setPictureUri((URI) currentValue);
		} else if ("resolutionX".equals(currentKey)) {
			baseBean.setResolutionX((Integer) currentValue);
		} else if ("resolutionY".equals(currentKey)) {
			baseBean.setResolutionY((Integer) currentValue);
		} else if ("timelineDate".equals(currentKey)) {
			baseBean.setTimelineDate((Date) currentValue);
		} else if ("uri".equals(currentKey)) {
			baseBean.setUri((URI) currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The bean is both stored in currentValue and delivered; the method returns false exactly
		// when shallStopParsingWhenComplete is set.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
