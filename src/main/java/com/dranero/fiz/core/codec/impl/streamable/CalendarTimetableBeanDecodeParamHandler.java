/*
 * Decodes a streamed CalendarTimetableBean one property at a time, driven by calls from the
 * decoder stack. startObject creates the bean. Each startObjectProperty records the key and then
 * either returns the class the value should be decoded as, or pushes a nested handler for list,
 * set or bean values that later writes its result back into currentValue. endObjectProperty copies
 * currentValue into the bean under the recorded key, and endObject hands the finished bean to
 * resultConsumer. The inherited currentKey and currentValue fields carry state between these
 * calls, so each property is started before it is ended.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class CalendarTimetableBeanDecodeParamHandler extends com.dranero.fiz.core.codec.impl.streamable.BaseDecodeParamHandler {
    
    /**
     * Bean being filled. It is created only in the non-dynamic branch of startObject and is read
     * by endObjectProperty and endObject.
     */
    com.dranero.fiz.api.event.CalendarTimetableBean baseBean;

    /**
     * Every argument is passed unchanged to BaseDecodeParamHandler; this class adds only the
     * per-property handling.
     */
    CalendarTimetableBeanDecodeParamHandler(
            AbstractStreamableGeneratedEngine engine,
            StackAndStreamableCommandDelegate decoderStack,
            GenerifiedClass<?> beanClass,
            boolean parentArray,
            boolean parentMapKey,
            IConsumer<Object> resultConsumer,
            boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, beanClass, parentArray, parentMapKey, resultConsumer, shallStopParsingWhenComplete);
    }

    @Override
    public void startObject(Integer incomingBeanTypeId) throws IOException, FizApiCodecException {
        // In dynamic mode the base class handles the start, including the incoming type id, and
        // baseBean is not created here. Otherwise the id is not used and a new empty bean is made.
        if (isDynamic) {
            super.startObject(incomingBeanTypeId);
        } else {
            this.baseBean = new com.dranero.fiz.api.event.CalendarTimetableBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // Scalar properties record the key and return the Java class of the expected value; the
        // decoded value arrives later in currentValue and is applied in endObjectProperty.
        if ("activated".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("calendars".equals(key)) {
            this.currentKey = key;
            // The nested handler stores the decoded value and removes itself from the stack
            IConsumer<Object> consumerFromArray = new IConsumer<Object>() {
				@Override
				public void accept(Object decodedValue) {
					CalendarTimetableBeanDecodeParamHandler.this.currentValue = decodedValue;
		            CalendarTimetableBeanDecodeParamHandler.this.decoderStack.pop();
				}};
            // The target type is List with element type CalendarBean bound to variable E, so
            // elements are decoded as CalendarBean. parentArray, parentMapKey and
            // shallStopParsingWhenComplete are all passed as false.
            BaseDecodeParamHandler handlerFromArray = new BaseDecodeParamHandler(engine, decoderStack, 
            		GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.event.CalendarBean.class, "E", null, null)}), false, false, consumerFromArray, false);
            decoderStack.push(handlerFromArray);
            // Returning null instead of a class leaves decoding of this value to the handler just
            // pushed.
            return null;
        }
        if ("color".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("familyId".equals(key)) {
            this.currentKey = key;
            return com.dranero.fiz.api.common.MetaId.class;
        }
        if ("location".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("metaId".equals(key)) {
            this.currentKey = key;
            return com.dranero.fiz.api.common.MetaId.class;
        }
        if ("mine".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("name".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("rights".equals(key)) {
            this.currentKey = key;
            IConsumer<Object> consumerFromArray = new IConsumer<Object>() {
				@Override
				public void accept(Object decodedValue) {
					CalendarTimetableBeanDecodeParamHandler.this.currentValue = decodedValue;
		            CalendarTimetableBeanDecodeParamHandler.this.decoderStack.pop();
				}};
            // rights is a single FizRightBean decoded by its own generated handler, but it uses
            // the same push, consume and pop pattern as the collections.
            FizRightBeanDecodeParamHandler handlerFromArray = new FizRightBeanDecodeParamHandler(engine, decoderStack, 
            		GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), false, false, consumerFromArray, false);
            decoderStack.push(handlerFromArray);
            return null;
        }
        if ("shared".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("sharedByAccountId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        if ("sharedMemberIds".equals(key)) {
            this.currentKey = key;
            IConsumer<Object> consumerFromArray = new IConsumer<Object>() {
				@Override
				public void accept(Object decodedValue) {
					CalendarTimetableBeanDecodeParamHandler.this.currentValue = decodedValue;
		            CalendarTimetableBeanDecodeParamHandler.this.decoderStack.pop();
				}};
            // Same pattern as calendars, with Long elements inside a Set.
            BaseDecodeParamHandler handlerFromArray = new BaseDecodeParamHandler(engine, decoderStack, 
            		GenerifiedClass.get(java.util.Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), false, false, consumerFromArray, false);
            decoderStack.push(handlerFromArray);
            return null;
        }
        if ("sharedToAll".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("subtitle".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("timetable".equals(key)) {
            this.currentKey = key;
            IConsumer<Object> consumerFromArray = new IConsumer<Object>() {
				@Override
				public void accept(Object decodedValue) {
					CalendarTimetableBeanDecodeParamHandler.this.currentValue = decodedValue;
		            CalendarTimetableBeanDecodeParamHandler.this.decoderStack.pop();
				}};
            // timetable is handed to the generated TimetableBean handler in the same way.
            TimetableBeanDecodeParamHandler handlerFromArray = new TimetableBeanDecodeParamHandler(engine, decoderStack, 
            		GenerifiedClass.get(com.dranero.fiz.api.event.TimetableBean.class), false, false, consumerFromArray, false);
            decoderStack.push(handlerFromArray);
            return null;
        }
        // Any other key goes to skipProperty and its result is returned as is; currentKey is not
        // updated for it.
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        // Dispatches on the key recorded by the latest startObjectProperty and casts currentValue
        // to the setter's type. For example, for "sharedByAccountId" the caller was told
        // Long.class, and here that Long is passed to setSharedByAccountId.
        if ("activated".equals(this.currentKey)) {
        	baseBean.setActivated((java.lang.Boolean) this.currentValue);
        } else if ("calendars".equals(this.currentKey)) {
        	baseBean.setCalendars((java.util.List<com.dranero.fiz.api.event.CalendarBean>) this.currentValue);
        } else if ("color".equals(this.currentKey)) {
        	baseBean.setColor((java.lang.String) this.currentValue);
        } else if ("familyId".equals(this.currentKey)) {
        	baseBean.setFamilyId((com.dranero.fiz.api.common.MetaId) this.currentValue);
        } else if ("location".equals(this.currentKey)) {
        	baseBean.setLocation((java.lang.String) this.currentValue);
        } else if ("metaId".equals(this.currentKey)) {
        	baseBean.setMetaId((com.dranero.fiz.api.common.MetaId) this.currentValue);
        } else if ("mine".equals(this.currentKey)) {
        	baseBean.setMine((java.lang.Boolean) this.currentValue);
        } else if ("name".equals(this.currentKey)) {
        	baseBean.setName((java.lang.String) this.currentValue);
        } else if ("rights".equals(this.currentKey)) {
        	baseBean.setRights((com.dranero.fiz.api.common.FizRightBean) this.currentValue);
        } else if ("shared".equals(this.currentKey)) {
        	baseBean.setShared((java.lang.Boolean) this.currentValue);
        } else if ("sharedByAccountId".equals(this.currentKey)) {
        	baseBean.setSharedByAccountId((java.lang.Long) this.currentValue);
        } else if ("sharedMemberIds".equals(this.currentKey)) {
        	baseBean.setSharedMemberIds((java.util.Set<java.lang.Long>) this.currentValue);
        } else if ("sharedToAll".equals(this.currentKey)) {
        	baseBean.setSharedToAll((java.lang.Boolean) this.currentValue);
        } else if ("subtitle".equals(this.currentKey)) {
        	baseBean.setSubtitle((java.lang.String) this.currentValue);
        } else if ("timetable".equals(this.currentKey)) {
        	baseBean.setTimetable((com.dranero.fiz.api.event.TimetableBean) this.currentValue);
        } else {
            // A current key without a matching branch is reported as a codec error.
            throw new FizApiCodecException("The "+this.currentKey+" key is unknown in the bean " );
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
    	// The finished bean is stored in currentValue as well as being passed to resultConsumer.
    	this.currentValue = baseBean;
    	this.resultConsumer.accept(this.currentValue);
    	// Returns false only when this handler was built with shallStopParsingWhenComplete; the
    	// nested handlers created above pass false.
    	return this.shallStopParsingWhenComplete ? false : true;
    }
}
