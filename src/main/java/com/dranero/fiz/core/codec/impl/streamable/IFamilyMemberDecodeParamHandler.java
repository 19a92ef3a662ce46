/*
 * Decodes a streamed family member into a FamilyMemberBean, using the same handler protocol as the
 * family decoder. startObject creates the bean, and startObjectProperty records the key and either
 * returns the expected value class or pushes a child handler. endObjectProperty copies
 * currentValue into the bean, and endObject hands the bean to resultConsumer. Only account needs a
 * child, an IAccountDecodeParamHandler; the enums and dates are announced as plain classes. Three
 * wire keys differ from their setters: customRole, right and role feed setCustomFamilyRole,
 * setAdminRight and setFamilyRole.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyMemberBean;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

class IFamilyMemberDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * Bean under construction. It exists only after a non-dynamic startObject and is filled by
     * endObjectProperty.
     */
    IFamilyMember baseBean;

    IFamilyMemberDecodeParamHandler(
            AbstractStreamableGeneratedEngine engine,
            StackAndStreamableCommandDelegate decoderStack,
            GenerifiedClass<?> aboutClass,
            boolean isTop,
            boolean isDynamic,
            IConsumer<Object> resultConsumer,
            boolean shallStopParsingWhenComplete)
    {
        super(engine, decoderStack, aboutClass, isTop, isDynamic, resultConsumer, shallStopParsingWhenComplete);
    }

    public void startObject(final Integer newFizClassId)
            throws IOException, FizApiCodecException
    {
        // Dynamic handlers defer to the inherited startObject with the class id; static ones start
        // from an empty FamilyMemberBean.
        if (isDynamic) {
            super.startObject(newFizClassId);
        } else {
            baseBean = new FamilyMemberBean();
        }
    }

    public Class<?> startObjectProperty(String newKey)
            throws IOException, FizApiCodecException
    {
        if ("account".equals(newKey)) {
            currentKey = newKey;
            @SuppressWarnings("rawtypes")
            IConsumer<Object> callbackNO = new IConsumer<Object>() {
                @Override
                public void accept(Object value) {
                    @SuppressWarnings("unchecked")
                    IFamilyMemberDecodeParamHandler outerThis = (IFamilyMemberDecodeParamHandler) IFamilyMemberDecodeParamHandler.this;
                    outerThis.currentValue = value;
                    // need to remove ourselves from the stack now !
                    outerThis.decoderStack.pop();
                }
            };
            // Dedicated account decoder that is not top-level and not dynamic and reports through
            // callbackNO. Pushing it and returning null leaves the account value to that handler.
            IAccountDecodeParamHandler paramHandlerNO = new IAccountDecodeParamHandler(
                    engine,
                    decoderStack,
                    GenerifiedClass.get(IAccount.class),
                    false,
                    false,
                    callbackNO,
                    false);
            decoderStack.push(paramHandlerNO);
            return null;
        } else if ("customRole".equals(newKey)) {
            currentKey = newKey;
            return String.class;
        } else if ("familyId".equals(newKey)) {
            currentKey = newKey;
            return MetaId.class;
        } else if ("isFirstFamily".equals(newKey)) {
            currentKey = newKey;
            // on doit avoir un boolean ici !
            return Boolean.class;
        } else if ("joinDate".equals(newKey)) {
            currentKey = newKey;
            return Date.class;
        } else if ("lastLoginDate".equals(newKey)) {
            currentKey = newKey;
            return Date.class;
        } else if ("metaId".equals(newKey)) {
            currentKey = newKey;
            return MetaId.class;
        } else if ("right".equals(newKey)) {
            currentKey = newKey;
            // The enum class itself is returned, because the cast in endObjectProperty expects the
            // decoded value to already be a FamilyAdminRightEnum; the role key below works the
            // same way with FamilyRoleTypeEnum.
            return FamilyAdminRightEnum.class;
        } else if ("role".equals(newKey)) {
            currentKey = newKey;
            return FamilyRoleTypeEnum.class;
        } else {
            // Any other key is handed to the inherited skipProperty.
            return skipProperty();
        }
    }

    /**
     * Sets the bean field chosen by currentKey from currentValue. Each cast has to match the class
     * that startObjectProperty returned for that key, for example Date for joinDate, or a
     * ClassCastException results.
     */
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        if ("account".equals(currentKey)) {
            baseBean.setAccount((IAccount) currentValue);
        } else if ("customRole".equals(currentKey)) {
            baseBean.setCustomFamilyRole((String) currentValue);
        } else if ("familyId".equals(currentKey)) {
            baseBean.setFamilyId((MetaId) currentValue);
        } else if ("isFirstFamily".equals(currentKey)) {
            baseBean.setIsFirstFamily((Boolean) currentValue);
        } else if ("joinDate".equals(currentKey)) {
            baseBean.setJoinDate((Date) currentValue);
        } else if ("lastLoginDate".equals(currentKey)) {
            baseBean.setLastLoginDate((Date) currentValue);
        } else if ("metaId".equals(currentKey)) {
            baseBean.setMetaId((MetaId) currentValue);
        } else if ("right".equals(currentKey)) {
            baseBean.setAdminRight((FamilyAdminRightEnum) currentValue);
        } else if ("role".equals(currentKey)) {
            baseBean.setFamilyRole((FamilyRoleTypeEnum) currentValue);
        } else {
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    /**
     * Exposes the finished bean through currentValue and resultConsumer. The return value is true
     * unless the handler was built to stop parsing when complete.
     */
    public boolean endObject() throws IOException, FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        return !shallStopParsingWhenComplete;
    }
}
