/*
 * Writes a promo push campaign to a ByteBuffer as a flat binary record, and reads it back. The
 * record is one presence byte followed by ten fields, each handled by a primitive codec inherited
 * from the base class. serialize and deserialize walk the same fields in the same fixed order, and
 * the stream carries no field names. Any reordering, insertion or removal on one side must
 * therefore be mirrored on the other. Enum fields are sent as strings and rebuilt with
 * Enum.valueOf. Decoding always produces a PromoPushCampaignBean, whichever IPromoPushCampaign
 * implementation was written.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.billing.IPromoPushCampaign;
import com.dranero.fiz.api.billing.PromoPushCampaignBean;
import com.dranero.fiz.api.push.PromoPushScreenTarget;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

class IPromoPushCampaignBeanSerializer extends ABeanSerializer<IPromoPushCampaign> {

    IPromoPushCampaignBeanSerializer(AGeneratedSerializer gen) {
        super(gen);
    }

    @Override
    public void serialize(GenerifiedClass<? extends IPromoPushCampaign> valueClass, IPromoPushCampaign bean, ByteBuffer out) throws IOException, FizApiCodecException {
        // A null bean is encoded as the single byte 0 with nothing after it, and a present bean
        // starts with the byte 1.
        if (bean == null) {
            out.put((byte) 0);
        } else {
            out.put((byte) 1);
            // From here on, the order of writes is the wire format: active, android, creationDate,
            // name, partnerType, pushPremiumFeatureHighlight, pushScreenTarget, pushText,
            // pushTitle, trackingName.
            Boolean active = bean.isActive();
            this.primitiveBooleanCodec.setToBuffer(out, active);
            Boolean android = bean.isAndroid();
            this.primitiveBooleanCodec.setToBuffer(out, android);
            Date creationDate = bean.getCreationDate();
            this.primitiveDateCodec.setToBuffer(out, creationDate);
            String name = bean.getName();
            this.primitiveStringCodec.setToBuffer(out, name);
            PartnerTypeEnum partnerType = bean.getPartnerType();
            // A null enum stays null and does not become the text "null". Otherwise its
            // String.valueOf text is written and deserialize later passes it to Enum.valueOf, so
            // the round trip holds only while that text is a constant name.
            String partnerType_str = partnerType == null ? null : String.valueOf(partnerType);
            this.primitiveStringCodec.setToBuffer(out, partnerType_str);
            String pushPremiumFeatureHighlight = bean.getPushPremiumFeatureHighlight();
            this.primitiveStringCodec.setToBuffer(out, pushPremiumFeatureHighlight);
            PromoPushScreenTarget pushScreenTarget = bean.getPushScreenTarget();
            String pushScreenTarget_str = pushScreenTarget == null ? null : String.valueOf(pushScreenTarget);
            this.primitiveStringCodec.setToBuffer(out, pushScreenTarget_str);
            String pushText = bean.getPushText();
            this.primitiveStringCodec.setToBuffer(out, pushText);
            String pushTitle = bean.getPushTitle();
            this.primitiveStringCodec.setToBuffer(out, pushTitle);
            String trackingName = bean.getTrackingName();
            this.primitiveStringCodec.setToBuffer(out, trackingName);
        }
    }

    @Override
    public IPromoPushCampaign deserialize(GenerifiedClass<? extends IPromoPushCampaign> valueClass, ByteBuffer in) throws IOException, FizApiCodecException {
        byte firstType = in.get();
        // Only 0 means null. Any other marker byte, not just 1, is read as a present bean, and
        // field decoding starts at the next byte.
        if (firstType == 0) {
            return null;
        } else {
            final PromoPushCampaignBean result = new PromoPushCampaignBean();
            Boolean active = this.primitiveBooleanCodec.getFromBuffer(in);
            result.setActive(active);
            Boolean android = this.primitiveBooleanCodec.getFromBuffer(in);
            result.setAndroid(android);
            Date creationDate = this.primitiveDateCodec.getFromBuffer(in);
            result.setCreationDate(creationDate);
            String name = this.primitiveStringCodec.getFromBuffer(in);
            result.setName(name);
            String partnerType = this.primitiveStringCodec.getFromBuffer(in);
            // Enum.valueOf throws IllegalArgumentException for text that names no PartnerTypeEnum
            // constant, so an unknown value fails the whole decode rather than becoming null.
            result.setPartnerType(partnerType == null ? null : Enum.valueOf(PartnerTypeEnum.class, partnerType));
            String pushPremiumFeatureHighlight = this.primitiveStringCodec.getFromBuffer(in);
            result.setPushPremiumFeatureHighlight(pushPremiumFeatureHighlight);
            String pushScreenTarget = this.primitiveStringCodec.getFromBuffer(in);
            // The same rule applies to PromoPushScreenTarget: unknown text throws instead of
            // yielding null.
            result.setPushScreenTarget(pushScreenTarget == null ? null : Enum.valueOf(PromoPushScreenTarget.class, pushScreenTarget));
            String pushText = this.primitiveStringCodec.getFromBuffer(in);
            result.setPushText(pushText);
            String pushTitle = this.primitiveStringCodec.getFromBuffer(in);
            result.setPushTitle(pushTitle);
            String trackingName = this.primitiveStringCodec.getFromBuffer(in);
            result.setTrackingName(trackingName);
            return result;
        }
    }

    @Override
    public Integer getFizClassId() {
        // Fixed identifier for this bean type; serialize itself does not write it into the buffer.
        return Integer.valueOf(44);
    }
}
