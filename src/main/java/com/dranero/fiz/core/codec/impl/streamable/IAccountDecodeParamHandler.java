/*
 * Decodes a streamed account object into an AccountBean, one property at a time, as a handler on a
 * shared decoder stack. startObject creates the bean, startObjectProperty records which key is
 * being read and returns the class its value should have, and endObjectProperty casts the value
 * left in currentValue and calls the matching setter. The identifiers set is decoded by a nested
 * handler pushed onto the stack, which hands its result back through currentValue and pops itself.
 * endObject passes the finished bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.Set;

class IAccountDecodeParamHandler extends BaseDecodeParamHandler {

	IAccount baseBean;

	
	IAccountDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate aDecoderStack, GenerifiedClass<?> aClass, boolean isDynamic, boolean requestIsStreamed, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, aDecoderStack, aClass, isDynamic, requestIsStreamed, resultConsumer, shallStopParsingWhenComplete);
	}

	/**
	 * In dynamic mode the base class handles the object and no AccountBean is created here;
	 * otherwise each object gets a fresh bean.
	 */
	public void startObject(Integer hash) throws IOException, FizApiCodecException {
    		if (isDynamic) {
    			super.startObject(hash);
    		} else {
    			baseBean = new AccountBean();
    		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Each known key stores currentKey so endObjectProperty can route the value later, and the
		// class returned is the one endObjectProperty casts currentValue to, so both chains must
		// list the same keys with matching types.
		if ("accountId".equals(key)) {
			this.currentKey = key;
			return Long.class;
		}
		else if ("creationDate".equals(key)) {
			this.currentKey = key;
			return Date.class;
		}
		else if ("deleted".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		else if ("identifiers".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				// When the nested handler finishes, its set lands in this handler's currentValue
				// and the nested handler is popped, leaving this handler on top again before
				// endObjectProperty reads the value.
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler codecStartListHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}), false, false, consumer, false);
			decoderStack.push(codecStartListHandler);
			
			return null;
		}
		else if ("lastLoginDate".equals(key)) {
			this.currentKey = key;
			return Date.class;
		}
		else if ("name".equals(key)) {
			this.currentKey = key;
			return String.class;
		}
		else if ("termsChecked".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		else if ("termsHtcChecked".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		else if ("termsOrangeFamilyPlaceChecked".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		else if ("termsProximusFamilyChecked".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		else if ("termsSprintChecked".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}
		// Keys not listed above fall through to skipProperty and never reach a setter here.
		return skipProperty();
	    }

		@Override
		public boolean endObjectProperty() throws IOException, FizApiCodecException {
			// A value of another type than the one returned for the key throws ClassCastException
			// here, while null is stored as null; wire keys need not match setter names, for
			// example identifiers feeds setAccountIdentifiers.
			if ("accountId".equals(currentKey)) {
				baseBean.setAccountId((Long) currentValue);
			}
			else if ("creationDate".equals(currentKey)) {
				baseBean.setCreationDate((Date) currentValue);
			}
			else if ("deleted".equals(currentKey)) {
				baseBean.setDeleted((Boolean) currentValue);
			}
			else if ("identifiers".equals(currentKey)) {
				baseBean.setAccountIdentifiers((Set) currentValue);
			}
			else if ("lastLoginDate".equals(currentKey)) {
				baseBean.setLastLoginDate((Date) currentValue);
			}
			else if ("name".equals(currentKey)) {
				baseBean.setName((String) currentValue);
			}
			else if ("termsChecked".equals(currentKey)) {
				baseBean.setTermsChecked((Boolean) currentValue);
			}
			else if ("termsHtcChecked".equals(currentKey)) {
				baseBean.setTermsHtcChecked((Boolean) currentValue);
			}
			else if ("termsOrangeFamilyPlaceChecked".equals(currentKey)) {
				baseBean.setTermsOrangeFamilyPlaceChecked((Boolean) currentValue);
			}
			else if ("termsProximusFamilyChecked".equals(currentKey)) {
				baseBean.setTermsProximusFamilyChecked((Boolean) currentValue);
			}
			else if ("termsSprintChecked".equals(currentKey)) {
				baseBean.setTermsSprintChecked((Boolean) currentValue);
			}
			else {
			    // Reached when currentKey names none of the known properties, which ends decoding
			    // of this bean.
			    throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
			}
			return true;
		}

		@Override
		public boolean endObject() throws IOException, FizApiCodecException {
			// The bean is also left in currentValue before going to resultConsumer; the returned
			// flag is false exactly when shallStopParsingWhenComplete is set.
			currentValue = baseBean;
			resultConsumer.accept(currentValue);
			return shallStopParsingWhenComplete ? false : true;
		}

}
