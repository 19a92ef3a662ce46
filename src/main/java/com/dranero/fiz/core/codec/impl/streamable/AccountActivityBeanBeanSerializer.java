/*
 * Writes an AccountActivityBean to a ByteBuffer in a fixed binary layout and reads it back in the
 * same order. A leading byte marks the bean as null (0) or present (1), and the seven properties
 * follow it. Simple values go through the primitive codecs inherited from ABeanSerializer. The
 * interface-typed event, status and location go through the main serializer. The layout carries no
 * field names, so serialize and deserialize must list the fields in identical order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.wall.AccountActivityBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;

class AccountActivityBeanBeanSerializer
    extends ABeanSerializer< AccountActivityBean > {

    /**
     * Constructor.
     * 
     * @param theMainSerializer
     *            The main serializer.
     */
    AccountActivityBeanBeanSerializer(AGeneratedSerializer theMainSerializer) {
        super(theMainSerializer);
    }

    @Override
    public void serialize(GenerifiedClass< ? extends AccountActivityBean > theGc,
                          AccountActivityBean theCurrentValue,
                          ByteBuffer theBuffer)
                                               throws IOException,
                                               FizApiCodecException {
        // A null bean takes one byte: only 0 is put, which advances the position by one.
        // ByteBuffer.put throws BufferOverflowException when no space remains.
        if (theCurrentValue == null) {
            theBuffer.put((byte) 0);
        } else {
            theBuffer.put((byte) 1);
            Long parameter_0 = theCurrentValue.getAccountId();
            primitiveLongCodec.setToBuffer(theBuffer, parameter_0);
            String parameter_1 = theCurrentValue.getDisplayName();
            primitiveStringCodec.setToBuffer(theBuffer, parameter_1);
            MetaId parameter_2 = theCurrentValue.getFamilyId();
            primitiveMetaIdCodec.setToBuffer(theBuffer, parameter_2);
            IEvent parameter_3 = theCurrentValue.getLastModifiedEvent();
            // Interface-typed fields are delegated to the main serializer, which is given the
            // interface as the declared type.
            mainSerializer.serialize(GenerifiedClass.get(IEvent.class), parameter_3, theBuffer, false);
            IWallMessage parameter_4 = theCurrentValue.getLastStatus();
            mainSerializer.serialize(GenerifiedClass.get(IWallMessage.class), parameter_4, theBuffer, false);
            ILocation parameter_5 = theCurrentValue.getLocation();
            mainSerializer.serialize(GenerifiedClass.get(ILocation.class), parameter_5, theBuffer, false);
            URI parameter_6 = theCurrentValue.getPictureUrl();
            primitiveURICodec.setToBuffer(theBuffer, parameter_6);
        }
    }

    @Override
    public AccountActivityBean deserialize(GenerifiedClass< ? extends AccountActivityBean > theGc,
                                           ByteBuffer theBuffer)
                                                               throws IOException,
                                                               FizApiCodecException {
        byte nullOrInit = theBuffer.get();
        // Only 0 means null. Any other marker byte is read as a present bean, and its fields are
        // read next.
        if (nullOrInit == 0) {
            return null;
        } else {
            AccountActivityBean baseBean = new AccountActivityBean();

            // Reads mirror the write order: accountId, displayName, familyId, event, status,
            // location, pictureUrl. Reading out of step would decode later bytes as the wrong
            // fields.
            Long parameter_0 = (Long) primitiveLongCodec.getFromBuffer(theBuffer);
            baseBean.setAccountId(parameter_0);
            String parameter_1 = (String) primitiveStringCodec.getFromBuffer(theBuffer);
            baseBean.setDisplayName(parameter_1);
            MetaId parameter_2 = (MetaId) primitiveMetaIdCodec.getFromBuffer(theBuffer);
            baseBean.setFamilyId(parameter_2);
            IEvent parameter_3 = (IEvent) mainSerializer.deserialize(GenerifiedClass.get(IEvent.class), theBuffer, false);
            baseBean.setLastModifiedEvent(parameter_3);
            IWallMessage parameter_4 = (IWallMessage) mainSerializer.deserialize(GenerifiedClass.get(IWallMessage.class), theBuffer, false);
            baseBean.setLastStatus(parameter_4);
            ILocation parameter_5 = (ILocation) mainSerializer.deserialize(GenerifiedClass.get(ILocation.class), theBuffer, false);
            baseBean.setLocation(parameter_5);
            URI parameter_6 = (URI) primitiveURICodec.getFromBuffer(theBuffer);
            baseBean.setPictureUrl(parameter_6);
            return baseBean;
        }
    }

    @Override
    public Integer getFizClassId() {
        // Fixed class id reported for this bean type.
        return 25;
    }
}
