/*
 * Builds a ForgotPasswordResponseBean from decoder callbacks. Unlike the flat handlers, its
 * infoSentTo key pushes a nested IProfileDecodeParamHandler onto decoderStack. That nested handler
 * delivers the profile back through a consumer, which stores it in this handler's currentValue and
 * pops the stack. endObjectProperty then copies the profile or the requestedIdentifier string into
 * the bean, and endObject passes the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.ForgotPasswordResponseBean;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class ForgotPasswordResponseBeanDecodeParamHandler extends BaseDecodeParamHandler{
		
	ForgotPasswordResponseBean baseBean;
		
	ForgotPasswordResponseBeanDecodeParamHandler(
			AbstractStreamableGeneratedEngine engine,
			StackAndStreamableCommandDelegate decoderStack,
			GenerifiedClass<?> gc, boolean isDynamic, boolean isNullable,
			IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
	}
		
	public void startObject(Integer classId) throws IOException,
			FizApiCodecException {
		if(isDynamic){
			super.startObject(classId);
		} else {
			baseBean = new ForgotPasswordResponseBean();
		}
	}
	public Class<?> startObjectProperty(String currentKey)
			throws IOException, FizApiCodecException {
		if("infoSentTo".equals(currentKey)){
			this.currentKey = currentKey;
			// The anonymous consumer writes into the outer handler's currentValue, not its own
			// parameter, so endObjectProperty can later read the profile. It also pops
			// decoderStack to remove the nested handler once the profile is delivered.
			IConsumer<?> infoSentToConsumer = new IConsumer<Object>() {
				
				@Override
				public void accept(Object currentValue) {
					ForgotPasswordResponseBeanDecodeParamHandler.this.currentValue = currentValue;
					decoderStack.pop();
				}
			};
			
			{ 
				// The nested handler is built with isDynamic, isNullable and
				// shallStopParsingWhenComplete all false, and IProfile as its type.
				IProfileDecodeParamHandler infoSentToDecoderStack = new IProfileDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IProfile.class), false, false, (IConsumer<Object>) infoSentToConsumer, false);
				decoderStack.push(infoSentToDecoderStack);
			}
			// Returns null here instead of a class, unlike the requestedIdentifier branch, after
			// pushing the nested handler.
			return null;
		} 
		else if("requestedIdentifier".equals(currentKey)){
			this.currentKey = currentKey;
			return String.class;
		} 
		else {
			
			return skipProperty();
		}
	}
	public boolean endObjectProperty() throws IOException,
			FizApiCodecException {
		if("infoSentTo".equals(currentKey)){
			// currentValue was set by the nested consumer above, so the cast to IProfile relies on
			// that handler having produced a profile.
			baseBean.setInfoSentTo((IProfile)currentValue);
		} 
		else if("requestedIdentifier".equals(currentKey)){
			baseBean.setRequestedIdentifier((String)currentValue);
		} 
		else {
			// A saved key that is neither known name raises FizApiCodecException.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}
	
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Inverts shallStopParsingWhenComplete as the result.
		return !shallStopParsingWhenComplete;
	}

}
