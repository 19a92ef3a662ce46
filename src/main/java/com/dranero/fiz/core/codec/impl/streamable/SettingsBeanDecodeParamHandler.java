/*
 * Builds a SettingsBean from streamed property events as one of the per-bean handlers built on
 * BaseDecodeParamHandler. startObject creates the bean, and startObjectProperty records which
 * field is open and returns the Java type its value should be decoded to. endObjectProperty stores
 * the value held in currentValue through the matching setter, and endObject passes the finished
 * bean to the result consumer. currentKey and currentValue are shared across these calls, so each
 * field relies on the order startObjectProperty, then its value, then endObjectProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.settings.MailNotificationTypeEnum;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/**
 * @see com.dranero.fiz.core.codec.impl.streamable.AbstractStreamableGeneratedEngine
 * @fizClassId 20853837
 */
class SettingsBeanDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * The bean being filled; a new instance replaces it at every non-dynamic startObject.
     */
    SettingsBean baseBean;

    SettingsBeanDecodeParamHandler(AbstractStreamableGeneratedEngine rootEngine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> generifiedClassToDecode, boolean isDynamicResult, boolean shouldStopWhenCompleted, IConsumer<Object> paramConsumer, boolean shouldStopWhenMetaClassDoesntMatch) {
        super(rootEngine, delegate, generifiedClassToDecode, isDynamicResult, shouldStopWhenCompleted, paramConsumer, shouldStopWhenMetaClassDoesntMatch);
    }

    @Override
    public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
        // When isDynamic is set, the base class handles the object start and no bean is created
        // here.
        if(isDynamic) {
            super.startObject(fizClassId);    
        } else {
            baseBean = new SettingsBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        if ("accountId".equals(key)) {
            currentKey = key;
            return Long.class;
        }
        if ("amyNidp".equals(key)) {
            currentKey = key;
            return String.class;
        }
        if ("familyId".equals(key)) {
            currentKey = key;
            return MetaId.class;
        }
        if ("geoTrackingHistory".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        if ("metaId".equals(key)) {
            currentKey = key;
            return MetaId.class;
        }
        if ("pushByEmail".equals(key)) {
            currentKey = key;
            return MailNotificationTypeEnum.class;
        }
        if ("pushForBestMoment".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        if ("pushForCheckin".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        if ("pushForComment".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        if ("pushForEvent".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        if ("pushForMessage".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        if ("pushForPicture".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        if ("pushForPictures".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        if ("pushForStatus".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        if ("pushForTask".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        if ("pushGlobal".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        if ("reminderNotificationEnabled".equals(key)) {
            currentKey = key;
            return Boolean.class;
        }
        // Any other key goes to skipProperty, and currentKey is left unchanged.
        return skipProperty();
    }

    /**
     * Dispatches on the currentKey set by startObjectProperty; a null currentValue sets the field
     * to null, and a key not listed here throws FizApiCodecException.
     */
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        if ("accountId".equals(currentKey)) {
            baseBean.setAccountId((Long) currentValue);
        } else if ("amyNidp".equals(currentKey)) {
            baseBean.setAmyNidp((String) currentValue);
        } else if ("familyId".equals(currentKey)) {
            baseBean.setFamilyId((MetaId) currentValue);
        } else if ("geoTrackingHistory".equals(currentKey)) {
            baseBean.setGeoTrackingHistory((Boolean) currentValue);
        } else if ("metaId".equals(currentKey)) {
            baseBean.setMetaId((MetaId) currentValue);
        } else if ("pushByEmail".equals(currentKey)) {
            baseBean.setPushByEmail((MailNotificationTypeEnum) currentValue);
        } else if ("pushForBestMoment".equals(currentKey)) {
            baseBean.setPushForBestMoment((Boolean) currentValue);
        } else if ("pushForCheckin".equals(currentKey)) {
            baseBean.setPushForCheckin((Boolean) currentValue);
        } else if ("pushForComment".equals(currentKey)) {
            baseBean.setPushForComment((Boolean) currentValue);
        } else if ("pushForEvent".equals(currentKey)) {
            baseBean.setPushForEvent((Boolean) currentValue);
        } else if ("pushForMessage".equals(currentKey)) {
            baseBean.setPushForMessage((Boolean) currentValue);
        } else if ("pushForPicture".equals(currentKey)) {
            baseBean.setPushForPicture((Boolean) currentValue);
        } else if ("pushForPictures".equals(currentKey)) {
            baseBean.setPushForPictures((Boolean) currentValue);
        } else if ("pushForStatus".equals(currentKey)) {
            baseBean.setPushForStatus((Boolean) currentValue);
        } else if ("pushForTask".equals(currentKey)) {
            baseBean.setPushForTask((Boolean) currentValue);
        } else if ("pushGlobal".equals(currentKey)) {
            baseBean.setPushGlobal((Boolean) currentValue);
        } else if ("reminderNotificationEnabled".equals(currentKey)) {
            baseBean.setReminderNotificationEnabled((Boolean) currentValue);
        }  else {
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean " + "");
        }
        return true;
    }

    /**
     * The finished bean becomes currentValue and goes to resultConsumer; the return value is the
     * negation of shallStopParsingWhenComplete, so it is false exactly when that flag is set.
     */
    public boolean endObject() throws IOException, FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        return !shallStopParsingWhenComplete;
    }

}
