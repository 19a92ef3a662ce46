/*
 * Builds a CalendarGroupBean from a stream of parse events, with one handler per nesting level on
 * decoderStack. startObject creates the bean. startObjectProperty remembers the key and pushes a
 * child handler for it. The child's closure stores its decoded value in currentValue and pops the
 * child, and endObjectProperty then copies currentValue into the matching setter. endObject hands
 * the finished bean to resultConsumer. Because currentKey and currentValue are shared across these
 * calls, each property must be fully decoded before the next one starts.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.CalendarTimetableBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Collection;

class CalendarGroupBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * The bean being filled. It is created in startObject on the non-dynamic path and read by
	 * endObjectProperty and endObject.
	 */
	CalendarGroupBean baseBean;

	@SuppressWarnings("unchecked")
	CalendarGroupBeanDecodeParamHandler(
			AbstractStreamableGeneratedEngine engine,
			StackAndStreamableCommandDelegate decoderStack,
			GenerifiedClass<?> gc, boolean isStandalone, boolean isInner,
			IConsumer<Object> closure, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isStandalone, isInner, closure,
				shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fieldId)
			throws IOException, FizApiCodecException {
		// When isDynamic is set, object creation is left to the base handler and no
		// CalendarGroupBean is created here.
		if (isDynamic) {
			super.startObject(fieldId);
		} else {
			// A new bean per object, replacing any bean left from an earlier object.
			baseBean = new CalendarGroupBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException,
			FizApiCodecException {
		// Every known key follows the same pattern: store the key, build a closure that captures
		// the child's result, push the child handler, and return null.
		if ("families".equals(key)) {
			currentKey = key;
			@SuppressWarnings({"rawtypes", "unchecked"})
			IConsumer closure = new IConsumer<Object>() {
				@Override
				public void accept(Object collec) {
					// The value is saved before popping, so endObjectProperty finds it in
					// currentValue. Popping removes the child, so later events reach this handler
					// again.
					currentValue = collec;
					decoderStack.pop();
				}
			};
			// Collections are decoded by a plain BaseDecodeParamHandler given Collection with the
			// element class paired with E. The child is neither standalone nor inner, and its stop
			// flag is false, so finishing it does not end the parse.
			decoderStack.push(new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(
							Collection.class,
							null,
							null,
							new GenerifiedClass<?>[]{GenerifiedClass.get(
									CalendarBean.class, "E", null, null)}),
					false, false, closure, false));
			return null;
		} else if ("google".equals(key)) {
			currentKey = key;
			@SuppressWarnings({"rawtypes", "unchecked"})
			IConsumer closure = new IConsumer<Object>() {
				@Override
				public void accept(Object bean) {
					currentValue = bean;
					decoderStack.pop();
				}
			};
			// Single calendars use the dedicated CalendarBeanDecodeParamHandler. For example, for
			// key google that handler decodes the nested object, its closure sets currentValue to
			// the CalendarBean and pops, and endObjectProperty then calls setGoogle with it.
			decoderStack.push(new CalendarBeanDecodeParamHandler(engine,
					decoderStack, GenerifiedClass.get(CalendarBean.class),
					false, false, closure, false));
			return null;
		} else if ("googles".equals(key)) {
			currentKey = key;
			@SuppressWarnings({"rawtypes", "unchecked"})
			IConsumer closure = new IConsumer<Object>() {
				@Override
				public void accept(Object collec) {
					currentValue = collec;
					decoderStack.pop();
				}
			};
			decoderStack.push(new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(
							Collection.class,
							null,
							null,
							new GenerifiedClass<?>[]{GenerifiedClass.get(
									GoogleCredentialBean.class, "E", null, null)}),
					false, false, closure, false));
			return null;
		} else if ("mine".equals(key)) {
			currentKey = key;
			@SuppressWarnings({"rawtypes", "unchecked"})
			IConsumer closure = new IConsumer<Object>() {
				@Override
				public void accept(Object collec) {
					currentValue = collec;
					decoderStack.pop();
				}
			};
			decoderStack.push(new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(
							Collection.class,
							null,
							null,
							new GenerifiedClass<?>[]{GenerifiedClass.get(
									CalendarBean.class, "E", null, null)}),
					false, false, closure, false));
			return null;
		} else if ("outlook".equals(key)) {
			currentKey = key;
			@SuppressWarnings({"rawtypes", "unchecked"})
			IConsumer closure = new IConsumer<Object>() {
				@Override
				public void accept(Object bean) {
					currentValue = bean;
					decoderStack.pop();
				}
			};
			decoderStack.push(new CalendarBeanDecodeParamHandler(engine,
					decoderStack, GenerifiedClass.get(CalendarBean.class),
					false, false, closure, false));
			return null;
		} else if ("outlooks".equals(key)) {
			currentKey = key;
			@SuppressWarnings({"rawtypes", "unchecked"})
			IConsumer closure = new IConsumer<Object>() {
				@Override
				public void accept(Object collec) {
					currentValue = collec;
					decoderStack.pop();
				}
			};
			decoderStack.push(new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(
							Collection.class,
							null,
							null,
							new GenerifiedClass<?>[]{GenerifiedClass.get(
									OutlookCredentialBean.class, "E", null, null)}),
					false, false, closure, false));
			return null;
		} else if ("suggested".equals(key)) {
			currentKey = key;
			@SuppressWarnings({"rawtypes", "unchecked"})
			IConsumer closure = new IConsumer<Object>() {
				@Override
				public void accept(Object collec) {
					currentValue = collec;
					decoderStack.pop();
				}
			};
			decoderStack.push(new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(
							Collection.class,
							null,
							null,
							new GenerifiedClass<?>[]{GenerifiedClass.get(
									CalendarBean.class, "E", null, null)}),
					false, false, closure, false));
			return null;
		} else if ("timetables".equals(key)) {
			currentKey = key;
			@SuppressWarnings({"rawtypes", "unchecked"})
			IConsumer closure = new IConsumer<Object>() {
				@Override
				public void accept(Object collec) {
					currentValue = collec;
					decoderStack.pop();
				}
			};
			decoderStack.push(new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(
							Collection.class,
							null,
							null,
							new GenerifiedClass<?>[]{GenerifiedClass.get(
									CalendarTimetableBean.class, "E", null, null)}),
					false, false, closure, false));
			return null;
		}
		// A key not listed above is not stored in currentKey and gets no child handler;
		// skipProperty supplies the return value.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Dispatches on the key saved by startObjectProperty. The casts are unchecked and rely on
		// the child handler pushed for that same key.
		if ("families".equals(currentKey)) {
			baseBean.setFamilies((Collection) currentValue);
		} else if ("google".equals(currentKey)) {
			baseBean.setGoogle((CalendarBean) currentValue);
		} else if ("googles".equals(currentKey)) {
			baseBean.setGoogles((Collection) currentValue);
		} else if ("mine".equals(currentKey)) {
			baseBean.setMine((Collection) currentValue);
		} else if ("outlook".equals(currentKey)) {
			baseBean.setOutlook((CalendarBean) currentValue);
		} else if ("outlooks".equals(currentKey)) {
			baseBean.setOutlooks((Collection) currentValue);
		} else if ("suggested".equals(currentKey)) {
			baseBean.setSuggested((Collection) currentValue);
		} else if ("timetables".equals(currentKey)) {
			baseBean.setTimetables((Collection) currentValue);
		} else {
			// A key with no matching setter raises an error here rather than being ignored.
			throw new FizApiCodecException("The " + currentKey
					+ " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		// Passes the finished bean to the closure given at construction; currentValue also holds
		// it after this call.
		resultConsumer.accept(currentValue);
		// With shallStopParsingWhenComplete set this returns false. The children pushed in this
		// class are built with that flag false, so they return true.
		return !shallStopParsingWhenComplete;
	}

}
