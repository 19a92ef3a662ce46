/*
 * Builds an IExtendedFamily step by step from parse events: startObject, then startObjectProperty
 * and endObjectProperty for each key, then endObject. startObjectProperty stores the key in
 * currentKey. For scalar keys it returns the expected value class. For collections and the state
 * bean it pushes a sub-handler onto decoderStack, and that sub-handler's consumer stores the
 * result in currentValue and pops itself off the stack. endObjectProperty then uses currentKey to
 * choose the setter and casts currentValue into it. endObject gives the finished bean to
 * resultConsumer. currentKey and currentValue are shared state inherited from the base handler,
 * and baseBean must be created by startObject before any property is applied.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;

class IExtendedFamilyDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * All arguments are passed unchanged to BaseDecodeParamHandler, which keeps the engine, the
	 * stack, the flags and the result consumer for use below.
	 */
	IExtendedFamilyDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> clazz, boolean isDynamic, boolean isMandatory, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete ) {
		super(engine, decoderStack, clazz, isDynamic, isMandatory, resultConsumer, shallStopParsingWhenComplete);
	}

	/**
	 * baseBean stays null until startObject creates it in non-dynamic mode. Every setter call in
	 * endObjectProperty relies on that having happened.
	 */
	com.dranero.fiz.api.account.IExtendedFamily baseBean = null;

	@Override
	public void startObject(Integer code) throws IOException, FizApiCodecException {
		// In dynamic mode the base class handles the object start, and no bean is created by this
		// method.
		if (isDynamic) {
			super.startObject(code);
		} else {
			// must be the correct class
			baseBean = (IExtendedFamily) this.engine.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.account.IExtendedFamily");
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {

 		// Each recognised key is stored in currentKey, so that the later endObjectProperty call
 		// knows which setter to apply.
 		if ("coverDefault".equals(key)) {
 			currentKey = key;
 			return Boolean.class;
        } else if ("coverMedias".equals(key)) {
 			currentKey = key;
			// The consumer writes the sub-handler's result into this handler's currentValue and
			// pops the sub-handler, which returns control to this handler for the matching
			// endObjectProperty.
			IConsumer subConsumer = new IConsumer<Object>() {
				public void accept(Object t) {
					currentValue = t;
 					decoderStack.pop();
				}
			};
			// The flags follow the constructor's order: not dynamic, not mandatory, and
			// shallStopParsingWhenComplete false. The GenerifiedClass describes a List of IMedia.
			BaseDecodeParamHandler subHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}), false, false, subConsumer, false);
			decoderStack.push(subHandler);			
 			// null is returned in place of a class because the value arrives through the pushed
 			// sub-handler's consumer.
 			return null;
        } else if ("coverUri".equals(key)) {
 			currentKey = key;
 			return URI.class;
        } else if ("deletedProfiles".equals(key)) {
 			currentKey = key;
			IConsumer subConsumer = new IConsumer<Object>() {
				public void accept(Object t) {
					currentValue = t;
 					decoderStack.pop();
				}
			};
			// The map sub-handler is given Long for the K type and IProfile for the V type.
			BaseDecodeParamHandler subHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(Long.class,"K",null,null),GenerifiedClass.get(IProfile.class,"V",null,null)}), false, false, subConsumer, false);
			decoderStack.push(subHandler);			
 			return null;
        } else if ("family_id".equals(key)) {
 			currentKey = key;
 			return Long.class;
        } else if ("invitations".equals(key)) {
 			currentKey = key;
			IConsumer subConsumer = new IConsumer<Object>() {
				public void accept(Object t) {
					currentValue = t;
 					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler subHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IInvitation.class,"E",null,null)}), false, false, subConsumer, false);
			decoderStack.push(subHandler);			
 			return null;
        } else if ("isFirstFamily".equals(key)) {
 			currentKey = key;
 			return Boolean.class;
        } else if ("medias".equals(key)) {
 			currentKey = key;
			IConsumer subConsumer = new IConsumer<Object>() {
				public void accept(Object t) {
					currentValue = t;
 					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler subHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}), false, false, subConsumer, false);
			decoderStack.push(subHandler);			
 			return null;
        } else if ("members".equals(key)) {
 			currentKey = key;
			IConsumer subConsumer = new IConsumer<Object>() {
				public void accept(Object t) {
					currentValue = t;
 					decoderStack.pop();
				}
			};
			// members is decoded as a Set of IExtendedFamilyMember and later stored through
			// setExtendedFamilyMembers.
			BaseDecodeParamHandler subHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IExtendedFamilyMember.class,"E",null,null)}), false, false, subConsumer, false);
			decoderStack.push(subHandler);			
 			return null;
        } else if ("metaId".equals(key)) {
 			currentKey = key;
 			return MetaId.class;
        } else if ("name".equals(key)) {
 			currentKey = key;
 			return String.class;
        } else if ("pictureDefault".equals(key)) {
 			currentKey = key;
 			return Boolean.class;
        } else if ("pictureUri".equals(key)) {
 			currentKey = key;
 			return URI.class;
        } else if ("state".equals(key)) {
 			currentKey = key;
			IConsumer subConsumer = new IConsumer<Object>() {
				public void accept(Object t) {
					currentValue = t;
 					decoderStack.pop();
				}
			};
			// state uses its own AccountStateBeanDecodeParamHandler rather than the generic base
			// handler, so that bean's fields are decoded by name.
			BaseDecodeParamHandler subHandler = new AccountStateBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(AccountStateBean.class), false, false, subConsumer, false);
			decoderStack.push(subHandler);			
 			return null;
        } else if ("wallCounter".equals(key)) {
 			currentKey = key;
 			return Integer.class;
        } else {
        	// unknown property: skip it
	        return skipProperty();
        }   
	}
	
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// The dispatch matches the keys of startObjectProperty one for one, and the casts are
		// unchecked, so currentValue must already hold the type returned or built for that key.
		if ("coverDefault".equals(currentKey)) {
			// #H coverDefault
			// #J java.lang.Boolean
			baseBean.setCoverDefault((Boolean) currentValue);
		} else if ("coverMedias".equals(currentKey)) {
			// #H coverMedias
			// #J java.util.List
			baseBean.setCoverMedias((List<IMedia>) currentValue);
		} else if ("coverUri".equals(currentKey)) {
			// #H coverUri
			// #J java.net.URI
			baseBean.setCoverUri((URI) currentValue);
		} else if ("deletedProfiles".equals(currentKey)) {
			// #H deletedProfiles
			// #J java.util.Map
			baseBean.setDeletedProfiles((Map<Long,IProfile>) currentValue);
		} else if ("family_id".equals(currentKey)) {
			// #H family_id
			// #J java.lang.Long
			baseBean.setFamilyId((Long) currentValue);
		} else if ("invitations".equals(currentKey)) {
			// #H invitations
			// #J java.util.List
			baseBean.setInvitations((List<IInvitation>) currentValue);
		} else if ("isFirstFamily".equals(currentKey)) {
			// #H isFirstFamily
			// #J java.lang.Boolean
			baseBean.setIsFirstFamily((Boolean) currentValue);
		} else if ("medias".equals(currentKey)) {
			// #H medias
			// #J java.util.List
			baseBean.setMedias((List<IMedia>) currentValue);
		} else if ("members".equals(currentKey)) {
			// #H members
			// #J java.util.Set
			baseBean.setExtendedFamilyMembers((Set<IExtendedFamilyMember>) currentValue);
		} else if ("metaId".equals(currentKey)) {
			// #H metaId
			// #J com.dranero.fiz.api.common.MetaId
			baseBean.setMetaId((MetaId) currentValue);
		} else if ("name".equals(currentKey)) {
			// #H name
			// #J java.lang.String
			this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 380);
			// The name has already been checked by the string codec's validate with the value 380,
			// so setName only runs after that call returns.
			baseBean.setName((String) currentValue);
		} else if ("pictureDefault".equals(currentKey)) {
			// #H pictureDefault
			// #J java.lang.Boolean
			baseBean.setPictureDefault((Boolean) currentValue);
		} else if ("pictureUri".equals(currentKey)) {
			// #H pictureUri
			// #J java.net.URI
			baseBean.setPictureUri((URI) currentValue);
		} else if ("state".equals(currentKey)) {
			// #H state
			// #J com.dranero.fiz.api.account.AccountStateBean
			baseBean.setState((AccountStateBean) currentValue);
		} else if ("wallCounter".equals(currentKey)) {
			// #H wallCounter
			// #J java.lang.Integer
			baseBean.setWallCounter((Integer) currentValue);
		} else {
			// A currentKey that matches no branch, null included, is reported as an unknown key
			// instead of being ignored.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		// true is returned after every property that was applied.
		return true;
	}
	

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// currentValue is reused to hold the finished bean, and the same object is then passed to
		// resultConsumer.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// If shallStopParsingWhenComplete is true this returns false, and if it is false this
		// returns true.
		return !shallStopParsingWhenComplete;
	}
	
}
