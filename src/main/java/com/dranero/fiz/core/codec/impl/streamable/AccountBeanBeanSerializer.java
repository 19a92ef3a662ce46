/*
 * Writes an AccountBean to a ByteBuffer as a marker byte followed by its eleven properties in a
 * fixed order, and reads it back the same way. Dates, Booleans, the name and the id use the
 * inherited primitive codecs. The account identifier set goes through the main serializer, which
 * is given a type description that includes its element type. Since the layout holds no field
 * names, adding, removing or reordering a property in one method without the other misaligns every
 * later field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountBean;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Set;

class AccountBeanBeanSerializer
    extends ABeanSerializer< AccountBean > {

    /**
     * Constructor.
     * 
     * @param theMainSerializer
     *            The main serializer.
     */
    AccountBeanBeanSerializer(AGeneratedSerializer theMainSerializer) {
        super(theMainSerializer);
    }

    @Override
    public void serialize(GenerifiedClass< ? extends AccountBean > theGc,
                          AccountBean theCurrentValue,
                          ByteBuffer theBuffer)
                                               throws IOException,
                                               FizApiCodecException {
        // Null is written as the single byte 0; a present bean starts with 1.
        if (theCurrentValue == null) {
            theBuffer.put((byte) 0);
        } else {
            theBuffer.put((byte) 1);
            Long parameter_0 = theCurrentValue.getAccountId();
            primitiveLongCodec.setToBuffer(theBuffer, parameter_0);
            Date parameter_1 = theCurrentValue.getCreationDate();
            primitiveDateCodec.setToBuffer(theBuffer, parameter_1);
            Boolean parameter_2 = theCurrentValue.isDeleted();
            primitiveBooleanCodec.setToBuffer(theBuffer, parameter_2);
            Set< IAccountIdentifier > parameter_3 = theCurrentValue.getAccountIdentifiers();
            // Describes the value as a Set with one type argument, IAccountIdentifier, labelled
            // "E", so the main serializer receives the element type as well as the container.
            mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] {GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}), parameter_3, theBuffer, false);
            Date parameter_4 = theCurrentValue.getLastLoginDate();
            primitiveDateCodec.setToBuffer(theBuffer, parameter_4);
            String parameter_5 = theCurrentValue.getName();
            primitiveStringCodec.setToBuffer(theBuffer, parameter_5);
            // The five terms flags are written as nullable Booleans one after another, and
            // deserialize reads them back in this same order.
            Boolean parameter_6 = theCurrentValue.getTermsChecked();
            primitiveBooleanCodec.setToBuffer(theBuffer, parameter_6);
            Boolean parameter_7 = theCurrentValue.getTermsHtcChecked();
            primitiveBooleanCodec.setToBuffer(theBuffer, parameter_7);
            Boolean parameter_8 = theCurrentValue.getTermsOrangeFamilyPlaceChecked();
            primitiveBooleanCodec.setToBuffer(theBuffer, parameter_8);
            Boolean parameter_9 = theCurrentValue.getTermsProximusFamilyChecked();
            primitiveBooleanCodec.setToBuffer(theBuffer, parameter_9);
            Boolean parameter_10 = theCurrentValue.getTermsSprintChecked();
            primitiveBooleanCodec.setToBuffer(theBuffer, parameter_10);
        }
    }

    @Override
    public AccountBean deserialize(GenerifiedClass< ? extends AccountBean > theGc,
                                   ByteBuffer theBuffer)
                                                        throws IOException,
                                                        FizApiCodecException {
        byte nullOrInit = theBuffer.get();
        // Only a 0 marker yields null; any other byte starts field reads.
        if (nullOrInit == 0) {
            return null;
        } else {
            AccountBean baseBean = new AccountBean();

            // Reads follow the write order: accountId, creationDate, deleted, identifiers,
            // lastLoginDate, name, then the five terms flags. Each read consumes exactly what its
            // matching write produced.
            Long parameter_0 = (Long) primitiveLongCodec.getFromBuffer(theBuffer);
            baseBean.setAccountId(parameter_0);
            Date parameter_1 = (Date) primitiveDateCodec.getFromBuffer(theBuffer);
            baseBean.setCreationDate(parameter_1);
            Boolean parameter_2_initial = (Boolean) primitiveBooleanCodec.getFromBuffer(theBuffer);
            Boolean parameter_2 = parameter_2_initial;
            baseBean.setDeleted(parameter_2);
            // The cast is unchecked, so a wrong element type would only surface when the set's
            // contents are used.
            Set< IAccountIdentifier > parameter_3 = (Set< IAccountIdentifier >) mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] {GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}), theBuffer, false);
            baseBean.setAccountIdentifiers(parameter_3);
            Date parameter_4 = (Date) primitiveDateCodec.getFromBuffer(theBuffer);
            baseBean.setLastLoginDate(parameter_4);
            String parameter_5 = (String) primitiveStringCodec.getFromBuffer(theBuffer);
            baseBean.setName(parameter_5);
            Boolean parameter_6_initial = (Boolean) primitiveBooleanCodec.getFromBuffer(theBuffer);
            Boolean parameter_6 = parameter_6_initial;
            baseBean.setTermsChecked(parameter_6);
            Boolean parameter_7 = (Boolean) primitiveBooleanCodec.getFromBuffer(theBuffer);
            baseBean.setTermsHtcChecked(parameter_7);
            Boolean parameter_8_initial = (Boolean) primitiveBooleanCodec.getFromBuffer(theBuffer);
            Boolean parameter_8 = parameter_8_initial;
            baseBean.setTermsOrangeFamilyPlaceChecked(parameter_8);
            Boolean parameter_9 = (Boolean) primitiveBooleanCodec.getFromBuffer(theBuffer);
            baseBean.setTermsProximusFamilyChecked(parameter_9);
            Boolean parameter_10_initial = (Boolean) primitiveBooleanCodec.getFromBuffer(theBuffer);
            Boolean parameter_10 = parameter_10_initial;
            baseBean.setTermsSprintChecked(parameter_10);
            return baseBean;
        }
    }

    @Override
    public Integer getFizClassId() {
        // Fixed class id reported for this bean type.
        return 1528741718;
    }
}
