package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/**
 * Decodes an {@link IReminder} bean property by property.
 */
class IReminderDecodeParamHandler extends BaseDecodeParamHandler {

   	/** The base java bean class */
	IReminder baseBean;
	
	/** constructor */
	IReminderDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass< ?> classe, boolean isDynamic, boolean skipMe, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, classe, isDynamic, skipMe, resultConsumer, shallStopParsingWhenComplete);
	}
	
	/**
	 * Seek the property from the known keys of the bean and return its type, or skip it when unknown
	 */
	@Override
	public Class< ?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		  // Each known key is kept in currentKey so endObjectProperty knows which setter to call,
		  // and the returned class tells the decoder what type to read for the value.
		  if ("localId".equals(key)) {
			this.currentKey = key;
			return Integer.class;
		}
		else if ("reminderType".equals(key)) {
			this.currentKey = key;
			return ReminderTypeEnum.class;
		}
		else if ("reminderUnit".equals(key)) {
			this.currentKey = key;
			return ReminderUnitEnum.class;
		}
		else if ("reminderValue".equals(key)) {
			this.currentKey = key;
			return Integer.class;
		}
		else {
			// Keys not listed here are never stored in currentKey; they are handed to skipProperty
			// instead.
			return skipProperty();
		}
	}

	/**
	 * When the property was decoded, set the value into the current bean
	 */
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
	  // The casts below must match the classes returned by startObjectProperty for the same key
	  // (Integer for localId and reminderValue, the enums otherwise), or a ClassCastException is
	  // thrown.
	  if ("localId".equals(currentKey)) {
		baseBean.setLocalId((Integer) currentValue);
	}
	else if ("reminderType".equals(currentKey)) {
		baseBean.setReminderType((ReminderTypeEnum) currentValue);
	}
	else if ("reminderUnit".equals(currentKey)) {
		baseBean.setReminderUnit((ReminderUnitEnum) currentValue);
	}
	else if ("reminderValue".equals(currentKey)) {
		baseBean.setReminderValue((Integer) currentValue);
	}
	else {
		// Reached only when currentKey holds none of the four keys accepted by
		// startObjectProperty.
		throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
	}
		return true;
	}
	
    /**
     * When the object is decoded, pass it to the {@link IConsumer}; parsing goes on unless it shall stop when complete.
     */
    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        // The finished bean becomes currentValue as well as being passed to the consumer.
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // Returning false asks the parser to stop once this object is complete.
        return !shallStopParsingWhenComplete;
    }
    
    /**
     * In dynamic mode, delegates to the parent handler; otherwise creates a fresh bean.
     */
    @Override
    public void startObject(Integer size) throws IOException, FizApiCodecException {
        if (isDynamic) {
        	super.startObject(size);
        }
        else {
            // A new ReminderBean for each object, so properties of a previously decoded reminder
            // never carry over into the next one.
            baseBean = new ReminderBean();
        }
    }

}
