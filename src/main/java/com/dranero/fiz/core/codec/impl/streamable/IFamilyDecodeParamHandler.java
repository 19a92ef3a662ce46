/*
 * Decodes a streamed family object into a FamilyBean, one property at a time, as a handler on the
 * decoder stack. startObject creates the bean. For each key, startObjectProperty records
 * currentKey and then either returns the class expected for a scalar value or pushes a child
 * handler. Child handlers are used for the two media lists and the member set; each child's
 * callback stores the decoded collection in currentValue and pops the child. endObjectProperty
 * copies currentValue into the bean under currentKey, and endObject passes the finished bean to
 * resultConsumer. Two wire keys differ from their setters: family_id feeds setFamilyId and members
 * feeds setFamilyMembers.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyBean;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Set;

class IFamilyDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * Bean being filled. It is created by startObject in the non-dynamic case and then read by
     * every branch of endObjectProperty and by endObject, so startObject has to run before any
     * property ends.
     */
    IFamily baseBean;

    IFamilyDecodeParamHandler(
            AbstractStreamableGeneratedEngine engine,
            StackAndStreamableCommandDelegate decoderStack,
            GenerifiedClass<?> aboutClass,
            boolean isTop,
            boolean isDynamic,
            IConsumer<Object> resultConsumer,
            boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, aboutClass, isTop, isDynamic, resultConsumer, shallStopParsingWhenComplete);
    }

    public void startObject(final Integer newFizClassId) throws IOException, FizApiCodecException {
        // In dynamic mode the inherited startObject handles the incoming class id; otherwise a
        // new, empty FamilyBean is made here for the properties that follow.
        if (isDynamic) {
            super.startObject(newFizClassId);
        } else {
            baseBean = new FamilyBean();
        }
    }

    public Class<?> startObjectProperty(String newKey) throws IOException, FizApiCodecException {
        if ("coverDefault".equals(newKey)) {
            // currentKey is stored now because endObjectProperty chooses the setter from it once
            // the value has been read.
            currentKey = newKey;
            // on doit avoir un boolean ici !
            return Boolean.class;
        } else if ("coverMedias".equals(newKey)) {
            currentKey = newKey;
            @SuppressWarnings({
                "unchecked",
                "rawtypes"
            })
            IConsumer<Object> callbackNO = new IConsumer<Object>() {
                @Override
                public void accept(Object value) {
                    @SuppressWarnings("unchecked")
                    IFamilyDecodeParamHandler outerThis = (IFamilyDecodeParamHandler) IFamilyDecodeParamHandler.this;
                    outerThis.currentValue = value;
                    // need to remove ourselves from the stack now !
                    outerThis.decoderStack.pop();
                }
            };
            // The child handler is described as a List whose element type variable E is bound to
            // IMedia. It is neither top-level nor dynamic, reports through callbackNO and is built
            // with false for the stop flag.
            BaseDecodeParamHandler paramHandlerNO = new BaseDecodeParamHandler(engine, decoderStack,
                    GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] {
                        GenerifiedClass.get(IMedia.class, "E", null, null)
                    }), false, false, callbackNO, false);
            // Pushing before returning lets the child receive the list's events. Null is returned
            // instead of a class because the child handler, not this one, produces the value.
            decoderStack.push(paramHandlerNO);
            return null;
        } else if ("coverUri".equals(newKey)) {
            currentKey = newKey;
            return URI.class;
        } else if ("family_id".equals(newKey)) {
            currentKey = newKey;
            return java.lang.Long.class;
        } else if ("medias".equals(newKey)) {
            currentKey = newKey;
            @SuppressWarnings({
                "unchecked",
                "rawtypes"
            })
            IConsumer<Object> callbackNO = new IConsumer<Object>() {
                @Override
                public void accept(Object value) {
                    @SuppressWarnings("unchecked")
                    IFamilyDecodeParamHandler outerThis = (IFamilyDecodeParamHandler) IFamilyDecodeParamHandler.this;
                    outerThis.currentValue = value;
                    // need to remove ourselves from the stack now !
                    outerThis.decoderStack.pop();
                }
            };
            BaseDecodeParamHandler paramHandlerNO = new BaseDecodeParamHandler(engine, decoderStack,
                    GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] {
                        GenerifiedClass.get(IMedia.class, "E", null, null)
                    }), false, false, callbackNO, false);
            decoderStack.push(paramHandlerNO);
            return null;
        } else if ("members".equals(newKey)) {
            currentKey = newKey;
            @SuppressWarnings({
                "unchecked",
                "rawtypes"
            })
            IConsumer<Object> callbackNO = new IConsumer<Object>() {
                @Override
                public void accept(Object value) {
                    @SuppressWarnings("unchecked")
                    IFamilyDecodeParamHandler outerThis = (IFamilyDecodeParamHandler) IFamilyDecodeParamHandler.this;
                    outerThis.currentValue = value;
                    // need to remove ourselves from the stack now !
                    outerThis.decoderStack.pop();
                }
            };
            // Same pattern as the media lists, but the collection is described as a Set of
            // IFamilyMember, matching the Set cast and setFamilyMembers in endObjectProperty.
            BaseDecodeParamHandler paramHandlerNO = new BaseDecodeParamHandler(engine, decoderStack,
                    GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] {
                        GenerifiedClass.get(IFamilyMember.class, "E", null, null)
                    }), false, false, callbackNO, false);
            decoderStack.push(paramHandlerNO);
            return null;
        } else if ("metaId".equals(newKey)) {
            currentKey = newKey;
            return MetaId.class;
        } else if ("name".equals(newKey)) {
            currentKey = newKey;
            return String.class;
        } else if ("pictureDefault".equals(newKey)) {
            currentKey = newKey;
            // on doit avoir un boolean ici !
            return Boolean.class;
        } else if ("pictureUri".equals(newKey)) {
            currentKey = newKey;
            return URI.class;
        } else {
            // Keys not listed above are handed to the inherited skipProperty, and its result is
            // returned.
            return skipProperty();
        }
    }

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        if ("coverDefault".equals(currentKey)) {
            baseBean.setCoverDefault((Boolean) currentValue);
        } else if ("coverMedias".equals(currentKey)) {
            baseBean.setCoverMedias((List) currentValue);
        } else if ("coverUri".equals(currentKey)) {
            baseBean.setCoverUri((URI) currentValue);
        } else if ("family_id".equals(currentKey)) {
            baseBean.setFamilyId((java.lang.Long) currentValue);
        } else if ("medias".equals(currentKey)) {
            baseBean.setMedias((List) currentValue);
        } else if ("members".equals(currentKey)) {
            baseBean.setFamilyMembers((Set) currentValue);
        } else if ("metaId".equals(currentKey)) {
            baseBean.setMetaId((MetaId) currentValue);
        } else if ("name".equals(currentKey)) {
            // The name is passed to the string codec's validate method, with the fixed argument
            // 380, before it is stored; if that check throws, setName is never reached.
            engine.getCodecConfiguration().getObjectFactory()
                    .get(StringPrimitiveCodec.class)
                    .validate((String) currentValue, 380);
            baseBean.setName((String) currentValue);
        } else if ("pictureDefault".equals(currentKey)) {
            baseBean.setPictureDefault((Boolean) currentValue);
        } else if ("pictureUri".equals(currentKey)) {
            baseBean.setPictureUri((URI) currentValue);
        } else {
            // A key outside the list above ends here as a FizApiCodecException that names the key.
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    /**
     * Publishes the bean through currentValue and resultConsumer, then returns the inverse of
     * shallStopParsingWhenComplete: a handler built with true returns false here, and one built
     * with false returns true.
     */
    public boolean endObject() throws IOException, FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        return !shallStopParsingWhenComplete;
    }
}
