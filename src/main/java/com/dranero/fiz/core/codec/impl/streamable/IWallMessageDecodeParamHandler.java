/*
 * Builds an IWallMessage from a stream of parse events: startObject, then startObjectProperty and
 * endObjectProperty for each key, then endObject. For a scalar key, startObjectProperty records
 * the key and returns the Java class the parser should decode the value as. For collections and
 * nested beans it pushes a child handler onto the shared decoder stack and returns null. The
 * child's consumer stores the child's result in currentValue and pops the child, so this handler
 * is on top again when endObjectProperty copies currentValue into the bean field named by
 * currentKey. endObject passes the finished bean to the result consumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.RefObjectActionEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.api.wall.WallMessageBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.FizJSONObject;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Keys and value types here are the same as the fields written by IWallMessageBeanSerializer, but
 * they arrive by name, so their order in the input does not matter.
 */
class IWallMessageDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Only the non-dynamic branch of startObject assigns this field, and endObject passes it on as
	 * the result.
	 */
	IWallMessage baseBean;

	/**
	 * All arguments go unchanged to BaseDecodeParamHandler, which keeps the stack, the result
	 * consumer and the stop flag used below.
	 */
	IWallMessageDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStackAndDelegate, GenerifiedClass<?> fizClass,
			boolean allowNull, boolean alwaysSetClassInfo, IConsumer<Object> resultConsumer, boolean isTopParser) {
		super(engine, decoderStackAndDelegate, fizClass, allowNull, alwaysSetClassInfo, resultConsumer, isTopParser);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		// In dynamic mode the base class handles object creation. Otherwise each call starts a
		// fresh bean and drops any earlier one.
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new WallMessageBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("accountId".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		if ("bestMoment".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("clientOpId".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("comments".equals(key)) {
			currentKey = key;
        	// The value must be stored before the pop, so the child's result is already in
        	// currentValue when control returns to this handler.
        	IConsumer<Object> csSet = new IConsumer<Object>() {
				
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// The child handler has allowNull false, alwaysSetClassInfo false and isTopParser
			// false. Its SortedSet-of-IComment type matches the one the binary serializer uses.
			BaseDecodeParamHandler setark = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[] {
                        GenerifiedClass.get(com.dranero.fiz.api.common.IComment.class, "E", null, null)}),
					false, false, csSet, false);
			this.decoderStack.push(setark);
			return null;
		}
		if ("creationDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		if ("editable".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("event".equals(key)) {
			currentKey = key;
        	IConsumer<Object> csIEvent = new IConsumer<Object>() {
				
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// event and place get their dedicated generated handlers, while collections use the
			// generic BaseDecodeParamHandler.
			IEventDecodeParamHandler setark = new IEventDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(com.dranero.fiz.api.event.IEvent.class), false, false, csIEvent, false);
			this.decoderStack.push(setark);
			return null;
		}
		if ("extra".equals(key)) {
			currentKey = key;
			return FizJSONObject.class;
		}
		if ("familyId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		if ("medias".equals(key)) {
			currentKey = key;
        	IConsumer<Object> csList = new IConsumer<Object>() {
				
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler setark = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] {
                        GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}),
					false, false, csList, false);
			this.decoderStack.push(setark);
			return null;
		}
		if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		if ("modifDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		if ("moodMap".equals(key)) {
			currentKey = key;
        	IConsumer<Object> csMap = new IConsumer<Object>() {
				
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// The generic handler gets the full two-level type: Long keys mapped to Sets of
			// MoodEnum.
			BaseDecodeParamHandler setark = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] {
                        GenerifiedClass.get(Long.class, "K", null, null),
                        GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] {
                        GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null) })
                    }),
					false, false, csMap, false);
			this.decoderStack.push(setark);
			return null;
		}
		if ("moodStarShortcut".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("nested".equals(key)) {
			currentKey = key;
        	IConsumer<Object> csIHasMetaId = new IConsumer<Object>() {
				
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// nested is the only child created with allowNull true, matching the binary
			// serializer's flag for this field.
			BaseDecodeParamHandler setark = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(com.dranero.fiz.api.common.IHasMetaId.class), true, false, csIHasMetaId, false);
			this.decoderStack.push(setark);
			return null;
		}
		if ("pictureURIs".equals(key)) {
			currentKey = key;
        	IConsumer<Object> csURIS = new IConsumer<Object>() {
				
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// The result comes back as a Collection, not an array; endObjectProperty converts it
			// to a URI array.
			BaseDecodeParamHandler setark = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(java.net.URI[].class), false, false, csURIS, false);
			this.decoderStack.push(setark);
			return null;
		}
		if ("place".equals(key)) {
			currentKey = key;
        	IConsumer<Object> csIPlace = new IConsumer<Object>() {
				
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			IPlaceDecodeParamHandler setark = new IPlaceDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(com.dranero.fiz.api.place.IPlace.class), false, false, csIPlace, false);
			this.decoderStack.push(setark);
			return null;
		}
		if ("postAccountId".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		// Here the parser is asked for the enum type directly, so currentValue is expected to
		// already be a RefObjectActionEnum rather than a string.
		if ("refAction".equals(key)) {
			currentKey = key;
			return RefObjectActionEnum.class;
		}
		if ("refId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		if ("refType".equals(key)) {
			currentKey = key;
			return RefObjectTypeEnum.class;
		}
		if ("rights".equals(key)) {
			currentKey = key;
        	IConsumer<Object> csFizRightBean = new IConsumer<Object>() {
				
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			FizRightBeanDecodeParamHandler setark = new FizRightBeanDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), false, false, csFizRightBean, false);
			this.decoderStack.push(setark);
			return null;
		}
		if ("sortingDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		if ("text".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("wallMessageId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		// Keys that match no branch are handed to skipProperty, and currentKey is left as it was.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Each setter casts currentValue to the field type, so a value of the wrong type raises
		// ClassCastException. pictureURIs is the one conversion: a Collection of two URIs, for
		// example, becomes a URI array of length 2 via toArray.
		if ("accountId".equals(currentKey)) {
			((IWallMessage) baseBean).setAccountId((Long) currentValue);
		} else if ("bestMoment".equals(currentKey)) {
			((IWallMessage) baseBean).setBestMoment((Boolean) currentValue);
		} else if ("clientOpId".equals(currentKey)) {
			((IWallMessage) baseBean).setClientOpId((String) currentValue);
		} else if ("comments".equals(currentKey)) {
			((IWallMessage) baseBean).setComments((SortedSet) currentValue);
		} else if ("creationDate".equals(currentKey)) {
			((IWallMessage) baseBean).setCreationDate((Date) currentValue);
		} else if ("editable".equals(currentKey)) {
			((IWallMessage) baseBean).setEditable((Boolean) currentValue);
		} else if ("event".equals(currentKey)) {
			((IWallMessage) baseBean).setEvent((IEvent) currentValue);
		} else if ("extra".equals(currentKey)) {
			((IWallMessage) baseBean).setExtraReferences((FizJSONObject) currentValue);
		} else if ("familyId".equals(currentKey)) {
			((IWallMessage) baseBean).setFamilyId((MetaId) currentValue);
		} else if ("medias".equals(currentKey)) {
			((IWallMessage) baseBean).setMedias((List) currentValue);
		} else if ("metaId".equals(currentKey)) {
			((IWallMessage) baseBean).setMetaId((MetaId) currentValue);
		} else if ("modifDate".equals(currentKey)) {
			((IWallMessage) baseBean).setModifDate((Date) currentValue);
		} else if ("moodMap".equals(currentKey)) {
			((IWallMessage) baseBean).setMoodMap((Map) currentValue);
		} else if ("moodStarShortcut".equals(currentKey)) {
			((IWallMessage) baseBean).setMoodStarShortcut((Boolean) currentValue);
		} else if ("nested".equals(currentKey)) {
			((IWallMessage) baseBean).setNested((IHasMetaId) currentValue);
		} else if ("pictureURIs".equals(currentKey)) {
			((IWallMessage) baseBean).setPictureURIs(((Collection<URI>) currentValue).toArray(new URI[0]));
		} else if ("place".equals(currentKey)) {
			((IWallMessage) baseBean).setPlace((IPlace) currentValue);
		} else if ("postAccountId".equals(currentKey)) {
			((IWallMessage) baseBean).setPostAccountId((Long) currentValue);
		} else if ("refAction".equals(currentKey)) {
			((IWallMessage) baseBean).setRefObjectAction((RefObjectActionEnum) currentValue);
		} else if ("refId".equals(currentKey)) {
			((IWallMessage) baseBean).setRefObjectId((MetaId) currentValue);
		} else if ("refType".equals(currentKey)) {
			((IWallMessage) baseBean).setRefObjectType((RefObjectTypeEnum) currentValue);
		} else if ("rights".equals(currentKey)) {
			((IWallMessage) baseBean).setRights((FizRightBean) currentValue);
		} else if ("sortingDate".equals(currentKey)) {
			((IWallMessage) baseBean).setSortingDate((Date) currentValue);
		} else if ("text".equals(currentKey)) {
			((IWallMessage) baseBean).setText((String) currentValue);
		} else if ("wallMessageId".equals(currentKey)) {
			((IWallMessage) baseBean).setWallMessageId((MetaId) currentValue);
		} else {
			// This is reached when currentKey names no known field; the exception message includes
			// the key.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		// Every recognised key returns true, so the caller is always told to continue.
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The bean is stored in currentValue before it goes to the consumer. When this handler is
		// a child, that consumer sets the parent's currentValue and pops this handler off the
		// stack.
		currentValue = baseBean;
		this.resultConsumer.accept(currentValue);
		// Returns false when the handler was set to stop parsing once its object is complete, and
		// true otherwise.
		return !shallStopParsingWhenComplete;			
	}
}
