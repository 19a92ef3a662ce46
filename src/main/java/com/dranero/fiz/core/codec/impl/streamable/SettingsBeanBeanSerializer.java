/*
 * Writes a SettingsBean into a ByteBuffer and reads it back using a fixed binary layout: one
 * presence byte (0 for a null bean, 1 otherwise), then each field through the primitive codecs
 * inherited from ABeanSerializer. serialize and deserialize visit the fields in the same order
 * with the same codec type. That shared order is the whole format, because no field names or
 * lengths are written. Adding, removing or reordering a field must change both methods together,
 * or every later field is read from the wrong bytes.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.settings.MailNotificationTypeEnum;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class SettingsBeanBeanSerializer extends ABeanSerializer<SettingsBean> {
    SettingsBeanBeanSerializer(AGeneratedSerializer primitiveCodec) {
        super(primitiveCodec);
    }

    /**
     * The bean parameter is named user; a null bean writes only the 0 byte, so its encoding is one
     * byte long.
     */
    public void serialize(GenerifiedClass<? extends SettingsBean> generifiedClazz, SettingsBean user, ByteBuffer bb) throws IOException, FizApiCodecException {
        if (user == null) {
            bb.put((byte) 0);
            return;
        }
        bb.put((byte) 1);
        // serialize fields
        Long accountIdToEncode = user.getAccountId();
        primitiveLongCodec.setToBuffer(bb, accountIdToEncode);
        String amyNidpToEncode = user.getAmyNidp();
        primitiveStringCodec.setToBuffer(bb, amyNidpToEncode);
        MetaId familyIdToEncode = user.getFamilyId();
        primitiveMetaIdCodec.setToBuffer(bb, familyIdToEncode);
        Boolean geoTrackingHistoryToEncode = user.getGeoTrackingHistory();
        primitiveBooleanCodec.setToBuffer(bb, geoTrackingHistoryToEncode);
        MetaId metaIdToEncode = user.getMetaId();
        primitiveMetaIdCodec.setToBuffer(bb, metaIdToEncode);
        MailNotificationTypeEnum pushByEmailToEncode = user.getPushByEmail();
        // The enum travels as a string made by String.valueOf of the constant, and a null enum is
        // written as a null string, so the field's slot is still present.
        String pushByEmailToEncodeValue = pushByEmailToEncode == null ? null : String.valueOf(pushByEmailToEncode);
        primitiveStringCodec.setToBuffer(bb, pushByEmailToEncodeValue);
        Boolean pushForBestMomentToEncode = user.getPushForBestMoment();
        primitiveBooleanCodec.setToBuffer(bb, pushForBestMomentToEncode);
        Boolean pushForCheckinToEncode = user.getPushForCheckin();
        primitiveBooleanCodec.setToBuffer(bb, pushForCheckinToEncode);
        Boolean pushForCommentToEncode = user.getPushForComment();
        primitiveBooleanCodec.setToBuffer(bb, pushForCommentToEncode);
        Boolean pushForEventToEncode = user.getPushForEvent();
        primitiveBooleanCodec.setToBuffer(bb, pushForEventToEncode);
        Boolean pushForMessageToEncode = user.getPushForMessage();
        primitiveBooleanCodec.setToBuffer(bb, pushForMessageToEncode);
        Boolean pushForPictureToEncode = user.getPushForPicture();
        primitiveBooleanCodec.setToBuffer(bb, pushForPictureToEncode);
        Boolean pushForPicturesToEncode = user.getPushForPictures();
        primitiveBooleanCodec.setToBuffer(bb, pushForPicturesToEncode);
        Boolean pushForStatusToEncode = user.getPushForStatus();
        primitiveBooleanCodec.setToBuffer(bb, pushForStatusToEncode);
        Boolean pushForTaskToEncode = user.getPushForTask();
        primitiveBooleanCodec.setToBuffer(bb, pushForTaskToEncode);
        Boolean pushGlobalToEncode = user.getPushGlobal();
        primitiveBooleanCodec.setToBuffer(bb, pushGlobalToEncode);
        Boolean reminderNotificationEnabledToEncode = user.getReminderNotificationEnabled();
        primitiveBooleanCodec.setToBuffer(bb, reminderNotificationEnabledToEncode);
    }

    @Override
    public SettingsBean deserialize(GenerifiedClass<? extends SettingsBean> generifiedClazz, ByteBuffer bb) throws IOException, FizApiCodecException {
        byte currentByteToDecode;
        currentByteToDecode = bb.get();
        boolean noValue = currentByteToDecode == 0;
        if (noValue) {
            return null;
        }
        SettingsBean bean = new SettingsBean();
        bean.setAccountId(primitiveLongCodec.getFromBuffer(bb));
        bean.setAmyNidp(primitiveStringCodec.getFromBuffer(bb));
        bean.setFamilyId(primitiveMetaIdCodec.getFromBuffer(bb));
        bean.setGeoTrackingHistory(primitiveBooleanCodec.getFromBuffer(bb));
        bean.setMetaId(primitiveMetaIdCodec.getFromBuffer(bb));
        String pushByEmailCodecValue = primitiveStringCodec.getFromBuffer(bb);
        // Enum.valueOf turns the string back into a constant and throws IllegalArgumentException
        // when the string names no MailNotificationTypeEnum constant.
        bean.setPushByEmail(pushByEmailCodecValue == null ? null : Enum.valueOf(MailNotificationTypeEnum.class, pushByEmailCodecValue));
        bean.setPushForBestMoment(primitiveBooleanCodec.getFromBuffer(bb));
        bean.setPushForCheckin(primitiveBooleanCodec.getFromBuffer(bb));
        bean.setPushForComment(primitiveBooleanCodec.getFromBuffer(bb));
        bean.setPushForEvent(primitiveBooleanCodec.getFromBuffer(bb));
        bean.setPushForMessage(primitiveBooleanCodec.getFromBuffer(bb));
        bean.setPushForPicture(primitiveBooleanCodec.getFromBuffer(bb));
        bean.setPushForPictures(primitiveBooleanCodec.getFromBuffer(bb));
        bean.setPushForStatus(primitiveBooleanCodec.getFromBuffer(bb));
        bean.setPushForTask(primitiveBooleanCodec.getFromBuffer(bb));
        bean.setPushGlobal(primitiveBooleanCodec.getFromBuffer(bb));
        bean.setReminderNotificationEnabled(primitiveBooleanCodec.getFromBuffer(bb));
        return bean;
    }

    @Override
    public Integer getFizClassId() {
        return 20853837;
    }
}
