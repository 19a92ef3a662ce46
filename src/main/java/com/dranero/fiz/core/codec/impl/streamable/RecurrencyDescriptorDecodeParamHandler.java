/*
 * Builds a RecurrencyDescriptor from a stream of parse events. It follows the same start/end
 * callback protocol as the other bean handlers, sharing currentKey and currentValue between the
 * start and end of each property. Scalar and enum fields return the class to read. The three
 * sorted-set fields push a nested decoder onto the shared decoder stack, and that decoder returns
 * its result through a callback. Stream keys do not always match bean properties:
 * "recurrencyEndDate" and "recurrencyInterval" are stored through setEndDate and setInterval.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.SortedSet;

/**
 * Handler to convert a RecurrencyDescriptor
 */
class RecurrencyDescriptorDecodeParamHandler extends BaseDecodeParamHandler {
	/** The bean that is currently converted */
	RecurrencyDescriptor baseBean;

	RecurrencyDescriptorDecodeParamHandler(AbstractStreamableGeneratedEngine pEngine, StackAndStreamableCommandDelegate pParsingDelegate, GenerifiedClass<?> pClazz, boolean pIsDynamic, boolean pCanReturnNull, IConsumer<Object> pResultConsumer, boolean pShallStopParsingWhenComplete) {
		super(pEngine, pParsingDelegate, pClazz, pIsDynamic, pCanReturnNull, pResultConsumer, pShallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer pObjectId) throws IOException, FizApiCodecException {
		if (isDynamic) { //if we are in the dynamic case we can reuse the generic implementation
			super.startObject(pObjectId);
		} else {
			// A new descriptor is created for each object, so values from an earlier object are
			// not carried over.
			baseBean = new RecurrencyDescriptor();
		}
	}

	@Override
	public Class<?> startObjectProperty(String pKey) throws IOException, FizApiCodecException {
		//For each key we analyse our decoding plan
		if ("byDay".equals(pKey)) {
			currentKey = pKey;
			return String.class;
		}
		if ("endOccurence".equals(pKey)) {
			currentKey = pKey;
			return Integer.class;
		}
		if ("exdate".equals(pKey)) {
			currentKey = pKey;
			// The callback stores the decoded set in currentValue and pops the sub-handler. This
			// returns control here before endObjectProperty reads the value.
			IConsumer<Object> subRes = new IConsumer<Object>() {

				@Override
				public void accept(Object pV) {
					currentValue = pV;
					decoderStack.pop();
				}
			};

			// The sub-handler decodes a SortedSet with Date elements, is non-dynamic, disallows
			// null and does not stop parsing when done.
			BaseDecodeParamHandler subHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, (String) null, null, GenerifiedClass.get(Date.class, "E", null, null)), false, false, subRes, false);
			decoderStack.push(subHandler);
			// No scalar type is returned because the pushed sub-handler decodes the value.
			return null;
		}
		if ("rdate".equals(pKey)) {
			currentKey = pKey;
			IConsumer<Object> subRes = new IConsumer<Object>() {

				@Override
				public void accept(Object pV) {
					currentValue = pV;
					decoderStack.pop();
				}
			};

			BaseDecodeParamHandler subHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, (String) null, null, GenerifiedClass.get(Date.class, "E", null, null)), false, false, subRes, false);
			decoderStack.push(subHandler);
			return null;
		}
		if ("recurrency".equals(pKey)) {
			currentKey = pKey;
			// The enum class is returned so the value can be read as a RecurrencyEnum constant.
			return RecurrencyEnum.class;
		}
		if ("recurrencyDeletedOccurence".equals(pKey)) {
			currentKey = pKey;
			IConsumer<Object> subRes = new IConsumer<Object>() {

				@Override
				public void accept(Object pV) {
					currentValue = pV;
					decoderStack.pop();
				}
			};

			// This set holds Integer elements, unlike the two Date sets above.
			BaseDecodeParamHandler subHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, (String) null, null, GenerifiedClass.get(Integer.class, "E", null, null)), false, false, subRes, false);
			decoderStack.push(subHandler);
			return null;
		}
		if ("recurrencyEndDate".equals(pKey)) {
			currentKey = pKey;
			// The key "recurrencyEndDate" is read as a Date and later stored through setEndDate.
			return Date.class;
		}
		if ("recurrencyInterval".equals(pKey)) {
			currentKey = pKey;
			// The key "recurrencyInterval" is read as an Integer and later stored through
			// setInterval.
			return Integer.class;
		}
		if ("rrule".equals(pKey)) {
			currentKey = pKey;
			return String.class;
		}
		// Keys other than the nine above are handed to skipProperty, and its result is returned as
		// is.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Dispatches on the key saved by startObjectProperty. Scalar casts throw
		// ClassCastException on a mismatched value, while the SortedSet casts are unchecked.
		if ("byDay".equals(currentKey)) {
			baseBean.setByDay((String) currentValue);
		} else if ("endOccurence".equals(currentKey)) {
			baseBean.setEndOccurence((Integer) currentValue);
		} else if ("exdate".equals(currentKey)) {
			baseBean.setExdate((SortedSet<Date>) currentValue);
		} else if ("rdate".equals(currentKey)) {
			baseBean.setRdate((SortedSet<Date>) currentValue);
		} else if ("recurrency".equals(currentKey)) {
			baseBean.setRecurrency((RecurrencyEnum) currentValue);
		} else if ("recurrencyDeletedOccurence".equals(currentKey)) {
			baseBean.setRecurrencyDeletedOccurence((SortedSet<Integer>) currentValue);
		} else if ("recurrencyEndDate".equals(currentKey)) {
			// The stream key differs from the bean property here, so renaming either side requires
			// updating this mapping and startObjectProperty together.
			baseBean.setEndDate((Date) currentValue);
		} else if ("recurrencyInterval".equals(currentKey)) {
			baseBean.setInterval((Integer) currentValue);
		} else if ("rrule".equals(currentKey)) {
			baseBean.setRrule((String) currentValue);
		} else {
			// Any key outside the nine handled ones aborts decoding with an exception naming it.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		//at the last point we come back to the handler above us
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false only when the handler was built to stop parsing once this object is
		// complete.
		return !shallStopParsingWhenComplete;
	}
}
