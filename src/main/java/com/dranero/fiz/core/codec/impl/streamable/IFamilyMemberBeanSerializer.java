/*
 * Writes an IFamilyMember to a ByteBuffer and reads it back in a fixed binary layout. The layout
 * starts with a one-byte presence marker and then the account, written through the main
 * serializer. After that come the custom role, family id, first-family flag, join date, last login
 * date, meta id, admin right and family role, all written through the inherited primitive codecs;
 * both enums travel as strings. deserialize reads the fields in exactly the order serialize writes
 * them. Adding or moving a field must therefore change both methods together, or every later field
 * is read from the wrong bytes.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyMemberBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.nio.ByteBuffer;

class IFamilyMemberBeanSerializer extends ABeanSerializer<IFamilyMember> {

    IFamilyMemberBeanSerializer(AGeneratedSerializer mainSerializer)
    {
        super(mainSerializer);
    }

    public void serialize(GenerifiedClass<? extends IFamilyMember> generifiedClass, IFamilyMember item, ByteBuffer byteBuffer) throws java.io.IOException, FizApiCodecException {

        // first do the null indicator
        if (item == null) {
            // A null member is written as one 0 byte and nothing else; a present member starts
            // with 1, followed by all nine fields.
            byteBuffer.put((byte) 0);
            return;
        } else {
            byteBuffer.put((byte) 1);
        }

        IAccount vaccount = item.getAccount();

        // The nested account is delegated to the main serializer as an IAccount, so its bytes sit
        // between the marker and the custom role.
        mainSerializer.serialize(GenerifiedClass.get(IAccount.class), vaccount, byteBuffer, false);

        java.lang.String vcustomFamilyRole = item.getCustomFamilyRole();

        primitiveStringCodec.setToBuffer(byteBuffer, vcustomFamilyRole);

        com.dranero.fiz.api.common.MetaId vfamilyId = item.getFamilyId();

        primitiveMetaIdCodec.setToBuffer(byteBuffer, vfamilyId);

        java.lang.Boolean visFirstFamily = item.getIsFirstFamily();

        primitiveBooleanCodec.setToBuffer(byteBuffer, visFirstFamily);

        java.util.Date vjoinDate = item.getJoinDate();

        primitiveDateCodec.setToBuffer(byteBuffer, vjoinDate);

        java.util.Date vlastLoginDate = item.getLastLoginDate();

        primitiveDateCodec.setToBuffer(byteBuffer, vlastLoginDate);

        com.dranero.fiz.api.common.MetaId vmetaId = item.getMetaId();

        primitiveMetaIdCodec.setToBuffer(byteBuffer, vmetaId);

        com.dranero.fiz.api.account.FamilyAdminRightEnum vadminRight = item.getAdminRight();

        // Enums are written as their String.valueOf text, and a null enum as a null string, which
        // deserialize turns back into null.
        String encodedenumString = vadminRight == null ? null : String.valueOf(vadminRight);

        primitiveStringCodec.setToBuffer(byteBuffer, encodedenumString);

        com.dranero.fiz.api.account.FamilyRoleTypeEnum vfamilyRole = item.getFamilyRole();

        String encodedenumString2 = vfamilyRole == null ? null : String.valueOf(vfamilyRole);

        primitiveStringCodec.setToBuffer(byteBuffer, encodedenumString2);
    }

    public IFamilyMember deserialize(GenerifiedClass<? extends IFamilyMember> generifiedClass, ByteBuffer byteBuffer) throws java.io.IOException, FizApiCodecException {

        // first test null indicator
        byte nullIndicator = byteBuffer.get();
        // byte 0 for null
        if (nullIndicator == 0) {
            return null;
        }
        // A fresh FamilyMemberBean is filled through its setters as each field is read.
        IFamilyMember item = new FamilyMemberBean();

        @SuppressWarnings("unchecked")
        final IAccount vAccount = mainSerializer.deserialize((GenerifiedClass<? extends IAccount>) GenerifiedClass
                .get(IAccount.class), byteBuffer, false);
        item.setAccount(vAccount);

        java.lang.String vcustomFamilyRole = primitiveStringCodec.getFromBuffer(byteBuffer);

        item.setCustomFamilyRole(vcustomFamilyRole);

        com.dranero.fiz.api.common.MetaId vfamilyId = primitiveMetaIdCodec.getFromBuffer(byteBuffer);

        item.setFamilyId(vfamilyId);

        java.lang.Boolean visFirstFamily = primitiveBooleanCodec.getFromBuffer(byteBuffer);

        item.setIsFirstFamily(visFirstFamily);

        java.util.Date vjoinDate = primitiveDateCodec.getFromBuffer(byteBuffer);

        item.setJoinDate(vjoinDate);

        java.util.Date vlastLoginDate = primitiveDateCodec.getFromBuffer(byteBuffer);

        item.setLastLoginDate(vlastLoginDate);

        com.dranero.fiz.api.common.MetaId vmetaId = primitiveMetaIdCodec.getFromBuffer(byteBuffer);

        item.setMetaId(vmetaId);

        String encodedenumString = primitiveStringCodec.getFromBuffer(byteBuffer);

        // Enum.valueOf turns the stored text back into a constant; text that matches no constant
        // raises IllegalArgumentException.
        com.dranero.fiz.api.account.FamilyAdminRightEnum vadminRight = encodedenumString == null ? null : Enum
                .valueOf(com.dranero.fiz.api.account.FamilyAdminRightEnum.class, encodedenumString);

        item.setAdminRight(vadminRight);

        String encodedenumString2 = primitiveStringCodec.getFromBuffer(byteBuffer);

        com.dranero.fiz.api.account.FamilyRoleTypeEnum vfamilyRole = encodedenumString2 == null ? null : Enum
                .valueOf(com.dranero.fiz.api.account.FamilyRoleTypeEnum.class, encodedenumString2);

        item.setFamilyRole(vfamilyRole);

        return item;
    }

    /**
     * Returns a fixed integer class id rather than one computed at runtime.
     */
    public java.lang.Integer getFizClassId() {
        return -1192827385;
    }
}
