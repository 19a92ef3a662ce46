/*
 * Decodes an account object, fed as a stream of property events, into an AccountBean and passes it
 * to the result consumer. startObject creates the bean when the handler is not dynamic. Each key
 * goes through startObjectProperty, which records it and names the value type, and then
 * endObjectProperty, which applies currentValue through the matching setter. endObject hands the
 * bean on. The identifiers property is a set: a generic handler pushed on the decoder stack
 * decodes it, and its consumer stores the finished set back in currentValue.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountBean;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.Set;

class AccountBeanDecodeParamHandler
    extends BaseDecodeParamHandler {

    /**
     * The base java bean wrapped.
     * 
     */
    AccountBean baseBean;

    /**
     * Constructor.
     * 
     * @param theEngine
     *            The engine.
     * @param theDecoderStack
     *            The decoder stack.
     * @param theGc
     *            The generified class.
     * @param isTheDynamic
     *            Is the base decoder for a dynamic value.
     * @param isTheRoot
     *            Is the the root decoder.
     * @param theResultConsumer
     *            The object in which the value is set.
     * @param theShallStopParsingWhenComplete
     *            Whether parsing stops once the object is complete.
     */
    AccountBeanDecodeParamHandler(AbstractStreamableGeneratedEngine theEngine, StackAndStreamableCommandDelegate theDecoderStack,
                                  GenerifiedClass< ? > theGc, boolean isTheDynamic, boolean isTheRoot, IConsumer< Object > theResultConsumer,
                                  boolean theShallStopParsingWhenComplete) {
        super(theEngine, theDecoderStack, theGc, isTheDynamic, isTheRoot, theResultConsumer,
            theShallStopParsingWhenComplete);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void startObject(Integer theClassId)
                                               throws IOException,
                                               FizApiCodecException {
        if (isDynamic) {
            super.startObject(theClassId);
        } else {
            baseBean = new AccountBean();
        }
    }

    @Override
    public Class< ? > startObjectProperty(String key)
                                                     throws IOException,
                                                     FizApiCodecException {
        // Scalar keys save the key and return the value type. For example, "deleted" returns
        // Boolean.class, and endObjectProperty casts currentValue to Boolean for setDeleted.
        if ("accountId".equals(key)) {
            currentKey = key;
            return Long.class;
        }

        if ("creationDate".equals(key)) {
            currentKey = key;
            return Date.class;
        }

        if ("deleted".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }

        // The wire key "identifiers" maps to setAccountIdentifiers, so a rename must touch both
        // this check and endObjectProperty.
        if ("identifiers".equals(key)) {
            currentKey = key;

            // Called when the set is decoded. It keeps the set in currentValue for
            // endObjectProperty and pops the stack, pairing with the push below.
            IConsumer consumer = new IConsumer< Object >() {

                @Override
                public void accept(Object theArgument) {
                    currentValue = theArgument;
                    decoderStack.pop();
                }
            };

            // A plain BaseDecodeParamHandler decodes the set. It is guided by a GenerifiedClass of
            // Set whose element type, labelled "E", is IAccountIdentifier.
            BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] {GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}), false, false, consumer, false);
            decoderStack.push(handler);
            // Null signals that the pushed handler, not a scalar type, will read this value.
            return null;
        }

        if ("lastLoginDate".equals(key)) {
            currentKey = key;
            return Date.class;
        }

        if ("name".equals(key)) {
            currentKey = key;
            return String.class;
        }

        if ("termsChecked".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }

        if ("termsHtcChecked".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }

        if ("termsOrangeFamilyPlaceChecked".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }

        if ("termsProximusFamilyChecked".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }

        if ("termsSprintChecked".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }

        // Any other key is passed to skipProperty.
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty()
                                      throws IOException,
                                      FizApiCodecException {
        // Dispatches on the saved key, so each cast must agree with the type returned by
        // startObjectProperty. An unlisted key throws FizApiCodecException.
        if ("accountId".equals(currentKey)) {
            baseBean.setAccountId((Long) currentValue);
        } else if ("creationDate".equals(currentKey)) {
            baseBean.setCreationDate((Date) currentValue);
        } else if ("deleted".equals(currentKey)) {
            baseBean.setDeleted((Boolean) currentValue);
        } else if ("identifiers".equals(currentKey)) {
            // Unchecked cast: the element type is not verified here.
            baseBean.setAccountIdentifiers((Set< IAccountIdentifier >) currentValue);
        } else if ("lastLoginDate".equals(currentKey)) {
            baseBean.setLastLoginDate((Date) currentValue);
        } else if ("name".equals(currentKey)) {
            baseBean.setName((String) currentValue);
        } else if ("termsChecked".equals(currentKey)) {
            baseBean.setTermsChecked((Boolean) currentValue);
        } else if ("termsHtcChecked".equals(currentKey)) {
            baseBean.setTermsHtcChecked((Boolean) currentValue);
        } else if ("termsOrangeFamilyPlaceChecked".equals(currentKey)) {
            baseBean.setTermsOrangeFamilyPlaceChecked((Boolean) currentValue);
        } else if ("termsProximusFamilyChecked".equals(currentKey)) {
            baseBean.setTermsProximusFamilyChecked((Boolean) currentValue);
        } else if ("termsSprintChecked".equals(currentKey)) {
            baseBean.setTermsSprintChecked((Boolean) currentValue);
        } else {
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    @Override
    public boolean endObject()
                              throws IOException,
                              FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // Returns false only when the handler was built to stop parsing once this object
        // completes.
        return !shallStopParsingWhenComplete;
    }
}
