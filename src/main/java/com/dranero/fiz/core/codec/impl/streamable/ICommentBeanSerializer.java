/*
 * Writes an IComment to a ByteBuffer and reads it back as a positional binary record, with one
 * presence byte followed by each field in a fixed order. The record holds no field names or
 * lengths, so serialize and deserialize must keep exactly the same sequence of codec calls. Scalar
 * fields go through the primitive codecs, which come from ABeanSerializer because they are not
 * declared here. The mood map and the rights bean go to mainSerializer with a GenerifiedClass
 * describing their type. Reading always builds a CommentBean, whatever type is requested, and
 * getFizClassId returns a fixed integer id.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.CommentBean;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Map;
import java.util.Set;

class ICommentBeanSerializer extends ABeanSerializer<IComment> {

    ICommentBeanSerializer(AGeneratedSerializer main) {
        super(main);
    }

    @Override
    public void serialize(GenerifiedClass<? extends IComment> type, IComment bean, ByteBuffer bb) throws IOException,
            FizApiCodecException {
        // leading byte marks a null (0) or present (1) bean
        if (bean == null) {
            bb.put((byte) 0);
            return;
        } else {
            bb.put((byte) 1);
            
            // Write order is accountId, bestMoment, clientOpId, commentId, creationDate,
            // deprecatedCreationDate, mood, moodMap, moodStarShortcut, rights, text, updatedDate;
            // adding or moving a field here without the same change in deserialize shifts every
            // field read after it.
            Long accountId = bean.getAccountId();
            primitiveLongCodec.setToBuffer(bb, accountId);
            
            Boolean bestMoment = bean.getBestMoment();
            primitiveBooleanCodec.setToBuffer(bb, bestMoment);
            
            String clientOpId = bean.getClientOpId();
            primitiveStringCodec.setToBuffer(bb, clientOpId);
            
            MetaId commentId = bean.getCommentId();
            primitiveMetaIdCodec.setToBuffer(bb, commentId);
            
            Date creationDate = bean.getCreationDate();
            primitiveDateCodec.setToBuffer(bb, creationDate);
            
            Date deprecatedCreationDate = bean.getDeprecatedCreationDate();
            primitiveDateCodec.setToBuffer(bb, deprecatedCreationDate);
            
            MoodEnum mood_Bean = bean.getMood();
            // The enum is written as a string, and a null mood passes through as a null string;
            // deserialize turns it back with MoodEnum.valueOf.
            String mood = mood_Bean == null ? null : String.valueOf(mood_Bean);
            primitiveStringCodec.setToBuffer(bb, mood);
            
            Map<Long, Set<MoodEnum>> moodMap_Bean = bean.getMoodMap();
            // Type descriptor for Map<Long, Set<MoodEnum>>, with K, V and E naming the key, value
            // and set element types; deserialize builds the same descriptor, and the two must stay
            // identical.
            final GenerifiedClass<?> moodMap = GenerifiedClass.get(Map.class,null,null, new GenerifiedClass[] {
			GenerifiedClass.get(Long.class,"K",null,null ),
			GenerifiedClass.get(Set.class,"V",null, new GenerifiedClass[] {
				GenerifiedClass.get(MoodEnum.class,"E",null,null )
			}) } );
            mainSerializer.serialize(moodMap, moodMap_Bean, bb, false);
            
            Boolean moodStarShortcut = bean.isMoodStarShortcut();
            primitiveBooleanCodec.setToBuffer(bb, moodStarShortcut);
            
            FizRightBean rights_Bean = bean.getRights();
            final GenerifiedClass<?> rights = GenerifiedClass.get(FizRightBean.class);
            // The rights bean is written in place by mainSerializer, between moodStarShortcut and
            // text.
            mainSerializer.serialize(rights, rights_Bean, bb, false);
            
            String text = bean.getText();
            primitiveStringCodec.setToBuffer(bb, text);
            
            Date updatedDate = bean.getUpdatedDate();
            primitiveDateCodec.setToBuffer(bb, updatedDate);
            
        }

    }

    @Override
    public IComment deserialize(GenerifiedClass<? extends IComment> type, ByteBuffer bb) throws IOException,
            FizApiCodecException {

        // A leading 0 yields null; any other byte is taken as present and the fields follow.
        if (bb.get() == 0) return null;
        // A CommentBean is always created, so the type argument does not change the class that is
        // returned.
        IComment bean =  new CommentBean();

        Long accountId_Bean;
        accountId_Bean = primitiveLongCodec.getFromBuffer(bb);
        bean.setAccountId(accountId_Bean);
        

        Boolean bestMoment_Bean;
        bestMoment_Bean = primitiveBooleanCodec.getFromBuffer(bb);
        bean.setBestMoment(bestMoment_Bean);
        

        String clientOpId_Bean;
        clientOpId_Bean = primitiveStringCodec.getFromBuffer(bb);
        bean.setClientOpId(clientOpId_Bean);
        

        MetaId commentId_Bean;
        commentId_Bean = primitiveMetaIdCodec.getFromBuffer(bb);
        bean.setCommentId(commentId_Bean);
        

        Date creationDate_Bean;
        creationDate_Bean = primitiveDateCodec.getFromBuffer(bb);
        bean.setCreationDate(creationDate_Bean);
        

        Date deprecatedCreationDate_Bean;
        deprecatedCreationDate_Bean = primitiveDateCodec.getFromBuffer(bb);
        bean.setDeprecatedCreationDate(deprecatedCreationDate_Bean);
        

        MoodEnum mood_Bean;
        String tempmood_Bean = primitiveStringCodec.getFromBuffer(bb);
        // MoodEnum.valueOf throws IllegalArgumentException for a string with no matching constant,
        // and nothing here catches it.
        mood_Bean = tempmood_Bean == null ? null : MoodEnum.valueOf(tempmood_Bean);
        bean.setMood(mood_Bean);
        

        Map<Long, Set<MoodEnum>> moodMap_Bean;
        final GenerifiedClass<?> moodMap = GenerifiedClass.get(Map.class,null,null, new GenerifiedClass[] {
			GenerifiedClass.get(Long.class,"K",null,null ),
			GenerifiedClass.get(Set.class,"V",null, new GenerifiedClass[] {
				GenerifiedClass.get(MoodEnum.class,"E",null,null )
			}) } );
        Object moodMap_BeanObject = mainSerializer.deserialize(moodMap, bb, false);
        // This cast is unchecked: the map and set contents are whatever mainSerializer produced
        // for the descriptor above.
        moodMap_Bean = (Map<Long, Set<MoodEnum>>) moodMap_BeanObject; 
        bean.setMoodMap(moodMap_Bean);
        

        Boolean moodStarShortcut_Bean;
        moodStarShortcut_Bean = primitiveBooleanCodec.getFromBuffer(bb);
        bean.setMoodStarShortcut(moodStarShortcut_Bean);
        

        FizRightBean rights_Bean;
        final GenerifiedClass<?> rights = GenerifiedClass.get(FizRightBean.class);
        Object rights_BeanObject = mainSerializer.deserialize(rights, bb, false);
        rights_Bean = (FizRightBean) rights_BeanObject; 
        bean.setRights(rights_Bean);
        

        String text_Bean;
        text_Bean = primitiveStringCodec.getFromBuffer(bb);
        bean.setText(text_Bean);
        

        Date updatedDate_Bean;
        updatedDate_Bean = primitiveDateCodec.getFromBuffer(bb);
        bean.setUpdatedDate(updatedDate_Bean);
        
        return bean;
    }

    @Override
    public Integer getFizClassId() {
        // Constant class id reported by this serializer.
        return (991187414);
    }

}
