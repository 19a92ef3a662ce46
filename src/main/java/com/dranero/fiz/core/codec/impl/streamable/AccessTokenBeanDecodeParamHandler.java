/*
 * Decodes an access-token object, fed as a stream of property events, into an AccessTokenBean and
 * hands the finished bean to the result consumer. The calls are expected in order. startObject
 * creates the bean, unless the handler is dynamic, in which case the base class takes over. For
 * each key, startObjectProperty records the key and names the value type to decode, and
 * endObjectProperty copies currentValue into the matching setter. endObject delivers the bean. The
 * loginInfos property is the only nested object; a child handler pushed on the decoder stack
 * decodes it.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class AccessTokenBeanDecodeParamHandler
    extends BaseDecodeParamHandler {

    /**
     * The base java bean wrapped.
     * 
     */
    AccessTokenBean baseBean;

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
    AccessTokenBeanDecodeParamHandler(AbstractStreamableGeneratedEngine theEngine, StackAndStreamableCommandDelegate theDecoderStack,
                                      GenerifiedClass< ? > theGc, boolean isTheDynamic, boolean isTheRoot, IConsumer< Object > theResultConsumer,
                                      boolean theShallStopParsingWhenComplete) {
        super(theEngine, theDecoderStack, theGc, isTheDynamic, isTheRoot, theResultConsumer,
            theShallStopParsingWhenComplete);
    }

    @Override
    public void startObject(Integer theClassId)
                                               throws IOException,
                                               FizApiCodecException {
        if (isDynamic) {
            super.startObject(theClassId);
        } else {
            baseBean = new AccessTokenBean();
        }
    }

    @Override
    public Class< ? > startObjectProperty(String key)
                                                     throws IOException,
                                                     FizApiCodecException {
        // A scalar key saves itself and returns the type the caller should decode the value as.
        // For example, "expires_in" returns Integer.class, and endObjectProperty later casts
        // currentValue to Integer and calls setExpireIn. Wire names differ from setter names, so
        // this list and endObjectProperty must change together.
        if ("access_token".equals(key)) {
            currentKey = key;
            return String.class;
        }

        if ("accountId".equals(key)) {
            currentKey = key;
            return String.class;
        }

        if ("expires_in".equals(key)) {
            currentKey = key;
            return Integer.class;
        }

        if ("loginInfos".equals(key)) {
            currentKey = key;

            // Runs when the child handler finishes. It parks the decoded AccountLoginInfo in this
            // handler's currentValue for endObjectProperty, then pops the stack, pairing with the
            // push below.
            IConsumer consumer = new IConsumer< Object >() {

                @Override
                public void accept(Object theArgument) {
                    currentValue = theArgument;
                    decoderStack.pop();
                }
            };

            AccountLoginInfoDecodeParamHandler handler = new AccountLoginInfoDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(AccountLoginInfo.class), false, false, consumer, false);
            decoderStack.push(handler);
            // Null means no scalar type applies, because the pushed handler now receives the
            // nested object's events.
            return null;
        }

        if ("mac_algorithm".equals(key)) {
            currentKey = key;
            return String.class;
        }

        if ("mac_key".equals(key)) {
            currentKey = key;
            return String.class;
        }

        if ("token_type".equals(key)) {
            currentKey = key;
            return AccessTokenTypeEnum.class;
        }

        // Keys with no branch here are passed to skipProperty instead of being rejected.
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty()
                                      throws IOException,
                                      FizApiCodecException {
        // Dispatches on the key saved by startObjectProperty. Each cast must agree with the type
        // returned there, or a ClassCastException is thrown. A key with no branch raises
        // FizApiCodecException.
        if ("access_token".equals(currentKey)) {
            baseBean.setAccessToken((String) currentValue);
        } else if ("accountId".equals(currentKey)) {
            baseBean.setAccountId((String) currentValue);
        } else if ("expires_in".equals(currentKey)) {
            baseBean.setExpireIn((Integer) currentValue);
        } else if ("loginInfos".equals(currentKey)) {
            baseBean.setLoginInfos((AccountLoginInfo) currentValue);
        } else if ("mac_algorithm".equals(currentKey)) {
            baseBean.setMacAlgorithm((String) currentValue);
        } else if ("mac_key".equals(currentKey)) {
            baseBean.setMacKey((String) currentValue);
        } else if ("token_type".equals(currentKey)) {
            baseBean.setTokenType((AccessTokenTypeEnum) currentValue);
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
        // Returns false when the handler was built to stop once complete, otherwise true. The
        // nested handler above is built with that flag false.
        return !shallStopParsingWhenComplete;
    }
}
