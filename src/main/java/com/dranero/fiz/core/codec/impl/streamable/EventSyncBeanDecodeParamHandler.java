package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.EventSyncBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Streaming decoder for EventSyncBean. startObjectProperty records the key and returns the type to
 * parse. endObjectProperty then stores currentValue into baseBean under that key.
 */
class EventSyncBeanDecodeParamHandler extends BaseDecodeParamHandler {

    EventSyncBean baseBean;

    /**
     * @param engine
     * @param decoderStack
     * @param isDynamic
     * @param isAPrimitive
     * @param resultConsumer
     * @param shallStopParsingWhenComplete Some decoded object are arrays/beans ot maps. We have to stop parse them at the end of the process. We can be in a context where we don't want to stop it (when the object is embede in an other object for exemple). In this case, we say that we don't want to stop the parsing when we reach the end
     */
    EventSyncBeanDecodeParamHandler(final AbstractStreamableGeneratedEngine engine, final StackAndStreamableCommandDelegate decoderStack, final GenerifiedClass<?> gc, final boolean isDynamic, final boolean isAPrimitive, final IConsumer<Object> resultConsumer, final boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, gc, isDynamic, isAPrimitive, resultConsumer, shallStopParsingWhenComplete);
    }
    
    @Override
    public void startObject(Integer classId) throws IOException, FizApiCodecException {
      // In dynamic mode the base class handles the object and baseBean is not created here.
      if (isDynamic) { 
	super.startObject(classId);
      } else {
	  baseBean = new EventSyncBean();
      }
    }
   
    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
	    if ("calendarId".equals(key)) {
        currentKey = key;    	
	      return MetaId.class;
	    }
	    if ("date".equals(key)) {
        currentKey = key;    	
	      return Date.class;
	    }
	    if ("deletedIds".equals(key)) {
        // List properties get a nested list decoder pushed on the stack. Its consumer stores the
        // finished list in this handler's currentValue and pops itself, so endObjectProperty finds
        // the list under this key.
        currentKey = key;    	
      // We create a consumer that will be used by the List decoder to acknowledge the creation of an object
      IConsumer consumer = new IConsumer<Object>() {
          public void accept(final Object currentValue) {
              EventSyncBeanDecodeParamHandler.this.currentValue = currentValue;
              decoderStack.pop();
          }
      };
      // We create the list decoder
      BaseDecodeParamHandler decoder = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)) , false, false, consumer, false); 
      // We stack this new decoder 
      decoderStack.push(decoder);
    	  // Returns null instead of a type because the pushed decoder reads the value.
    	  return null;
          }
	    if ("isSync".equals(key)) {
        currentKey = key;    	
	      return Boolean.class;
	    }
	    if ("syncToken".equals(key)) {
        currentKey = key;    	
	      return String.class;
	    }
	    if ("updatedCreated".equals(key)) {
        currentKey = key;    	
      // We create a consumer that will be used by the List decoder to acknowledge the creation of an object
      IConsumer consumer = new IConsumer<Object>() {
          public void accept(final Object currentValue) {
              EventSyncBeanDecodeParamHandler.this.currentValue = currentValue;
              decoderStack.pop();
          }
      };
      // We create the list decoder
      BaseDecodeParamHandler decoder = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IEvent.class, "E", null, null)) , false, false, consumer, false); 
      // We stack this new decoder 
      decoderStack.push(decoder);
    	  return null;
          }
    
    	// Keys not matched above go to skipProperty and do not update currentKey.
    	return skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
	    if ("calendarId".equals(currentKey)) {
	      baseBean.setCalendarId((MetaId)currentValue);
      } else 
	    if ("date".equals(currentKey)) {
	      baseBean.setDate((Date)currentValue);
      } else 
	    if ("deletedIds".equals(currentKey)) {
	      baseBean.setDeletedIds((List<MetaId>)currentValue);
      } else 
	    if ("isSync".equals(currentKey)) {
	      baseBean.setIsSync((Boolean)currentValue);
      } else 
	    if ("syncToken".equals(currentKey)) {
	      baseBean.setSyncToken((String)currentValue);
      } else 
	    if ("updatedCreated".equals(currentKey)) {
	      baseBean.setUpdatedCreated((List<IEvent>)currentValue);
      } else {
        // A key matching none of the six properties fails the decode instead of being ignored.
        throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
      }
      return true;
    }
    
    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
      currentValue = baseBean;
      resultConsumer.accept(currentValue);
      // Returns true, so parsing goes on, only when this bean is embedded and
      // shallStopParsingWhenComplete is false.
      return !shallStopParsingWhenComplete;
    }
}
