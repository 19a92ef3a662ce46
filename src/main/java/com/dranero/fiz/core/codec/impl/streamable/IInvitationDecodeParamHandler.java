/*
 * Builds an invitation bean from a streaming, key-driven decoder, one named property at a time.
 * startObject creates the bean, unless the handler is dynamic, in which case the base class
 * handles it. startObjectProperty records the key and returns the Java type expected for simple
 * values. For the media list, the picture URIs and the token, it instead pushes a child handler
 * onto decoderStack. That child stores its result in currentValue and pops itself when done.
 * endObjectProperty then casts currentValue by the recorded key and calls the matching setter.
 * endObject passes the finished bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.IToken;
import com.dranero.fiz.api.account.InvitationBean;
import com.dranero.fiz.api.account.InvitationStatusEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * IInvitation streaming decoder handler
 * 
 */
class IInvitationDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * The bean under construction; it is created in startObject and filled in endObjectProperty,
     * so it must exist before any property ends.
     */
    IInvitation baseBean;

    /**
     * All arguments go to the base class; isDynamicRef later decides whether startObject builds an
     * InvitationBean here.
     */
    IInvitationDecodeParamHandler(AbstractStreamableGeneratedEngine engineRef, StackAndStreamableCommandDelegate delegateRef,
            GenerifiedClass<?> gc, boolean isDynamicRef, boolean isValueListSubTypeRef, IConsumer<Object> resultConsumerRef,
            boolean shallStopParsingWhenCompleteRef) {
        super(engineRef, delegateRef, gc, isDynamicRef, isValueListSubTypeRef, resultConsumerRef, shallStopParsingWhenCompleteRef);
    }

    /**
     * In dynamic mode creation is delegated to the base class, and baseBean is left as it was.
     */
    public void startObject(Integer typeId) throws IOException, FizApiCodecException {
        if (isDynamic) {
            super.startObject(typeId);
        } else {
            baseBean = new InvitationBean();
        }
    }

    /**
     * Each known key sets currentKey so that endObjectProperty knows which setter to call. A
     * non-null return is the type the value should be decoded as. A null return means a child
     * handler was pushed for a composite value. Unknown keys fall through to skipProperty().
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        if ("accountId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        } else if ("creationdate".equals(key)) {
            this.currentKey = key;
            return Date.class;
        } else if ("customRole".equals(key)) {
            this.currentKey = key;
            return String.class;
        } else if ("editable".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        } else if ("familyId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        } else if ("firstname".equals(key)) {
            this.currentKey = key;
            return String.class;
        } else if ("invitationStatus".equals(key)) {
            this.currentKey = key;
            return InvitationStatusEnum.class;
        } else if ("medias".equals(key)) {
            // The key is recorded before the child handler is pushed, so it is already set when
            // endObjectProperty runs after the child finishes.
            this.currentKey = key;
            // state switching
            IConsumer<Object> resultConsumerRef = new IConsumer<Object>() {
                public void accept(Object obj) {
                    // The child's decoded list becomes this handler's currentValue, and popping
                    // the stack returns control to this handler for endObjectProperty.
                    currentValue = obj;
                    decoderStack.pop();
                }
            };
            // The child is a generic handler for a List of IMedia, with the same "E" type variable
            // binding the binary serializer uses.
            BaseDecodeParamHandler handler =
                    new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null,
                            new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), false, false, resultConsumerRef, false);
            decoderStack.push(handler);
            // Null tells the caller that no simple type applies and that the pushed handler now
            // drives decoding.
            return null;
        } else if ("metaId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        } else if ("originalSms".equals(key)) {
            this.currentKey = key;
            return String.class;
        } else if ("ownerId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        } else if ("pictureDefault".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        } else if ("pictureURIs".equals(key)) {
            this.currentKey = key;
            // state switching
            IConsumer<Object> resultConsumerRef = new IConsumer<Object>() {
                public void accept(Object obj) {
                    currentValue = obj;
                    decoderStack.pop();
                }
            };
            // URI[] is decoded through a generic handler; its result arrives as a collection,
            // which endObjectProperty converts to an array.
            BaseDecodeParamHandler handler =
                    new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(URI[].class), false, false, resultConsumerRef, false);
            decoderStack.push(handler);
            return null;
        } else if ("reminderSet".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        } else if ("right".equals(key)) {
            this.currentKey = key;
            return FamilyAdminRightEnum.class;
        } else if ("role".equals(key)) {
            this.currentKey = key;
            return FamilyRoleTypeEnum.class;
        } else if ("token".equals(key)) {
            this.currentKey = key;
            // state switching
            IConsumer<Object> resultConsumerRef = new IConsumer<Object>() {
                public void accept(Object obj) {
                    currentValue = obj;
                    decoderStack.pop();
                }
            };
            // The token uses its own ITokenDecodeParamHandler, so the nested object is built field
            // by field the same way.
            BaseDecodeParamHandler handler =
                    new ITokenDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IToken.class), false, false, resultConsumerRef, false);
            decoderStack.push(handler);
            return null;
        } else if ("tokenId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        } else {
            // skipping unknown key
            return skipProperty();
        }
    }

    /**
     * Applies currentValue to baseBean by the key stored in startObjectProperty; a value of the
     * wrong runtime type fails the cast with ClassCastException.
     */
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        if ("accountId".equals(currentKey)) {
            baseBean.setAccountId((Long) currentValue);
        } else if ("creationdate".equals(currentKey)) {
            baseBean.setCreationdate((Date) currentValue);
        } else if ("customRole".equals(currentKey)) {
            baseBean.setCustomFamilyRole((String) currentValue);
        } else if ("editable".equals(currentKey)) {
            baseBean.setEditable((Boolean) currentValue);
        } else if ("familyId".equals(currentKey)) {
            baseBean.setFamilyId((MetaId) currentValue);
        } else if ("firstname".equals(currentKey)) {
            // validation: StringPrimitiveCodec
            engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 45);
            // Reached only when the StringPrimitiveCodec validate call just above returns without
            // throwing; only then is the first name stored.
            baseBean.setFirstname((String) currentValue);
        } else if ("invitationStatus".equals(currentKey)) {
            baseBean.setInvitationStatus((InvitationStatusEnum) currentValue);
        } else if ("medias".equals(currentKey)) {
            baseBean.setMedias((List) currentValue);
        } else if ("metaId".equals(currentKey)) {
            baseBean.setMetaId((MetaId) currentValue);
        } else if ("originalSms".equals(currentKey)) {
            baseBean.setOriginalSms((String) currentValue);
        } else if ("ownerId".equals(currentKey)) {
            baseBean.setOwnerId((Long) currentValue);
        } else if ("pictureDefault".equals(currentKey)) {
            baseBean.setPictureDefault((Boolean) currentValue);
        } else if ("pictureURIs".equals(currentKey)) {
            // The child handler delivers a Collection of URIs, copied here into a new URI[]; for
            // example, two decoded URIs become an array of length two.
            baseBean.setPictureURIs(((Collection<URI>) currentValue).toArray(new URI[0]));
        } else if ("reminderSet".equals(currentKey)) {
            baseBean.setReminderSet((Boolean) currentValue);
        } else if ("right".equals(currentKey)) {
            baseBean.setAdminRights((FamilyAdminRightEnum) currentValue);
        } else if ("role".equals(currentKey)) {
            baseBean.setFamilyRole((FamilyRoleTypeEnum) currentValue);
        } else if ("token".equals(currentKey)) {
            baseBean.setToken((IToken) currentValue);
        } else if ("tokenId".equals(currentKey)) {
            baseBean.setTokenId((Long) currentValue);
        } else {
            // A currentKey matched by no branch fails the whole decode with a FizApiCodecException
            // naming that key.
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        // Always true once a known property has been applied.
        return true;
    }

    /**
     * Publishes the bean upward; for a nested invitation, the parent's consumer receives it and
     * pops this handler.
     */
    public boolean endObject() throws IOException, FizApiCodecException {
        // inform upper level of the Bean
        currentValue = baseBean;
        this.resultConsumer.accept(currentValue);
        // Returns false when this handler was created to stop parsing once its object is complete,
        // and true otherwise.
        return !shallStopParsingWhenComplete;
    }
}
