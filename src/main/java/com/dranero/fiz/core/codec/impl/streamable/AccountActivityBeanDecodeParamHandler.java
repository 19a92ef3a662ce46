/*
 * Decodes an account-activity object, fed as a stream of property events, into an
 * AccountActivityBean and passes it to the result consumer. startObject creates the bean unless
 * the handler is dynamic. Each key then goes through startObjectProperty, which records it, and
 * endObjectProperty, which copies currentValue into the matching setter. endObject delivers the
 * result. Three properties are nested objects: lastModifiedEvent, lastStatus and location. Each is
 * decoded by its own child handler pushed on the shared decoder stack, whose consumer writes the
 * result back into this handler's currentValue.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.wall.AccountActivityBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;

class AccountActivityBeanDecodeParamHandler
    extends BaseDecodeParamHandler {

    /**
     * The base java bean wrapped.
     * 
     */
    AccountActivityBean baseBean;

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
    AccountActivityBeanDecodeParamHandler(AbstractStreamableGeneratedEngine theEngine, StackAndStreamableCommandDelegate theDecoderStack,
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
            baseBean = new AccountActivityBean();
        }
    }

    @Override
    public Class< ? > startObjectProperty(String key)
                                                     throws IOException,
                                                     FizApiCodecException {
        // Scalar keys save themselves and return the expected value type. For example, "accountId"
        // returns Long.class, so endObjectProperty casts currentValue to Long.
        if ("accountId".equals(key)) {
            currentKey = key;
            return Long.class;
        }

        if ("displayName".equals(key)) {
            currentKey = key;
            return String.class;
        }

        if ("familyId".equals(key)) {
            currentKey = key;
            return MetaId.class;
        }

        if ("lastModifiedEvent".equals(key)) {
            currentKey = key;

            // Invoked once the event handler completes. It stores the decoded IEvent in
            // currentValue and pops the stack, matching the push below, so later events return to
            // this handler.
            IConsumer consumer = new IConsumer< Object >() {

                @Override
                public void accept(Object theArgument) {
                    currentValue = theArgument;
                    decoderStack.pop();
                }
            };

            // The child handler is built as neither dynamic nor root, and with
            // stopping-when-complete set to false.
            IEventDecodeParamHandler handler = new IEventDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IEvent.class), false, false, consumer, false);
            decoderStack.push(handler);
            return null;
        }

        if ("lastStatus".equals(key)) {
            currentKey = key;

            // Same pattern as lastModifiedEvent, but the result is an IWallMessage.
            IConsumer consumer = new IConsumer< Object >() {

                @Override
                public void accept(Object theArgument) {
                    currentValue = theArgument;
                    decoderStack.pop();
                }
            };

            IWallMessageDecodeParamHandler handler = new IWallMessageDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IWallMessage.class), false, false, consumer, false);
            decoderStack.push(handler);
            return null;
        }

        if ("location".equals(key)) {
            currentKey = key;

            // Same pattern again, with the result being an ILocation.
            IConsumer consumer = new IConsumer< Object >() {

                @Override
                public void accept(Object theArgument) {
                    currentValue = theArgument;
                    decoderStack.pop();
                }
            };

            ILocationDecodeParamHandler handler = new ILocationDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(ILocation.class), false, false, consumer, false);
            decoderStack.push(handler);
            // Null tells the caller the nested handler, not a scalar type, takes the value.
            return null;
        }

        if ("pictureUrl".equals(key)) {
            currentKey = key;
            return URI.class;
        }

        // Unlisted keys are delegated to skipProperty.
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty()
                                      throws IOException,
                                      FizApiCodecException {
        // The branch and cast follow the key saved in startObjectProperty. A mismatched type
        // throws ClassCastException, and an unlisted key throws FizApiCodecException.
        if ("accountId".equals(currentKey)) {
            baseBean.setAccountId((Long) currentValue);
        } else if ("displayName".equals(currentKey)) {
            baseBean.setDisplayName((String) currentValue);
        } else if ("familyId".equals(currentKey)) {
            baseBean.setFamilyId((MetaId) currentValue);
        } else if ("lastModifiedEvent".equals(currentKey)) {
            baseBean.setLastModifiedEvent((IEvent) currentValue);
        } else if ("lastStatus".equals(currentKey)) {
            baseBean.setLastStatus((IWallMessage) currentValue);
        } else if ("location".equals(currentKey)) {
            baseBean.setLocation((ILocation) currentValue);
        } else if ("pictureUrl".equals(currentKey)) {
            baseBean.setPictureUrl((URI) currentValue);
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
        // Returns false only when this handler was built to stop parsing on completion.
        return !shallStopParsingWhenComplete;
    }
}
