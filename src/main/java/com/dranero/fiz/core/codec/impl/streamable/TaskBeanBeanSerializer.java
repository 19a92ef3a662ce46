/*
 * Converts a TaskBean to and from a binary layout in a ByteBuffer. Both directions start with a
 * presence byte, then handle every property in one fixed sequence, alphabetical by property name
 * from accountId to toAll. Fields carry no tags, so deserialize must read exactly what serialize
 * wrote; adding, removing or reordering a property means changing both methods in step, or every
 * later field is read from the wrong offset. Longs, Booleans, Strings, Dates and MetaIds go
 * through the inherited primitive codecs. Collections, maps and nested objects are handed to
 * mainSerializer with a GenerifiedClass that describes their generic type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.AssigneeBean;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Handles one bean type for mainSerializer and calls back into it for every property that is not a
 * simple value.
 */
class TaskBeanBeanSerializer extends ABeanSerializer<TaskBean> {

    TaskBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
        super(mainSerializer);
    }

    /**
     * Consumes the presence byte with a relative get, so src's position advances past it; the
     * fields that follow must be read in the order serialize wrote them.
     */
    public TaskBean deserialize(GenerifiedClass<? extends TaskBean> resultClass, ByteBuffer src)
            throws IOException, FizApiCodecException {
        // Any nonzero byte means a bean follows, and serialize writes 1 for that case. A 0 byte
        // means the stored value was null and no field bytes follow it, so returning at once keeps
        // the buffer aligned for the next value.
        boolean isDefined = src.get() != 0;
        if (!isDefined) {
            return null;
        }

        TaskBean result = new TaskBean();
        // java.lang.Long ////

        Long destL;
        // accountId is the first value after the presence byte. Only its position in the sequence
        // identifies it.
        destL = primitiveLongCodec.getFromBuffer(src);
        result.setAccountId(destL);
        // java.util.Set<com.dranero.fiz.api.task.AssigneeBean> ////

        Set<AssigneeBean> destSetcom21jeronimo21fiz21api21task21TaskBean24AssigneeBean;
        // The GenerifiedClass names AssigneeBean as the element type under type variable E, so
        // mainSerializer knows how to decode each element. serialize builds the same description,
        // and the two must stay identical for the bytes to line up.
        destSetcom21jeronimo21fiz21api21task21TaskBean24AssigneeBean = (Set<AssigneeBean>) this.mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null,
                new GenerifiedClass[]{GenerifiedClass.get(AssigneeBean.class, "E", null, null)}), src, false);
        result.setAssignee(destSetcom21jeronimo21fiz21api21task21TaskBean24AssigneeBean);
        // java.lang.Boolean ////

        Boolean destBoolean;
        destBoolean = primitiveBooleanCodec.getFromBuffer(src);
        result.setBestMoment(destBoolean);
        // java.util.List<com.dranero.fiz.api.category.CategoryDescriptor> ////

        List<com.dranero.fiz.api.category.CategoryDescriptor> destListcom21jeronimo21fiz21api21category21CategoryDescriptor;
        destListcom21jeronimo21fiz21api21category21CategoryDescriptor = (List<com.dranero.fiz.api.category.CategoryDescriptor>) this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null,
                new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.category.CategoryDescriptor.class, "E", null, null)}), src, false);
        result.setCategories(destListcom21jeronimo21fiz21api21category21CategoryDescriptor);
        // java.lang.String ////

        String destString;
        destString = primitiveStringCodec.getFromBuffer(src);
        result.setClientOpId(destString);
        // java.util.SortedSet<com.dranero.fiz.api.common.IComment> ////

        SortedSet<com.dranero.fiz.api.common.IComment> destSortedSetcom21jeronimo21fiz21api21common21IComment23;
        // Comments are described with SortedSet as the container and IComment as E. This matches
        // serialize, and mainSerializer decides which concrete set it returns.
        destSortedSetcom21jeronimo21fiz21api21common21IComment23 = (SortedSet<com.dranero.fiz.api.common.IComment>) this.mainSerializer.deserialize(GenerifiedClass.get(SortedSet.class, null, null,
                new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.IComment.class, "E", null, null)}), src, false);
        result.setComments(destSortedSetcom21jeronimo21fiz21api21common21IComment23);
        // java.lang.Boolean ////

        destBoolean = primitiveBooleanCodec.getFromBuffer(src);
        result.setComplete(destBoolean);
        // java.util.Date ////

        Date destDate;
        // Dates are read as completedDate and creationDate, then dueDate after description.
        // Swapping two neighbouring fields of the same type would still decode without error but
        // would silently exchange their values.
        destDate = primitiveDateCodec.getFromBuffer(src);
        result.setCompletedDate(destDate);
        // java.util.Date ////

        destDate = primitiveDateCodec.getFromBuffer(src);
        result.setCreationDate(destDate);
        // java.lang.String ////

        destString = primitiveStringCodec.getFromBuffer(src);
        result.setDescription(destString);
        // java.util.Date ////

        destDate = primitiveDateCodec.getFromBuffer(src);
        result.setDueDate(destDate);
        // java.lang.Boolean ////

        destBoolean = primitiveBooleanCodec.getFromBuffer(src);
        result.setEditable(destBoolean);
        // com.dranero.fiz.api.common.MetaId ////

        com.dranero.fiz.api.common.MetaId destMetaId;
        destMetaId = primitiveMetaIdCodec.getFromBuffer(src);
        result.setFamilyId(destMetaId);
        // java.lang.Enum<com.dranero.fiz.api.common.UserActionEnum> ////

        com.dranero.fiz.api.common.UserActionEnum destEnumcom21jeronimo21fiz21api21common21UserActionEnum23 = null;
        {
            String destEnumStringcom21jeronimo21fiz21api21common21UserActionEnum23;
            // lastAction is stored as a string holding the enum constant's name. A null string
            // leaves the enum null. Otherwise Enum.valueOf looks the name up, and a name that
            // matches no UserActionEnum constant, even one differing only in case, throws
            // IllegalArgumentException.
            destEnumStringcom21jeronimo21fiz21api21common21UserActionEnum23 = primitiveStringCodec.getFromBuffer(src);
            if (destEnumStringcom21jeronimo21fiz21api21common21UserActionEnum23 != null) {
                destEnumcom21jeronimo21fiz21api21common21UserActionEnum23 = Enum.valueOf(com.dranero.fiz.api.common.UserActionEnum.class, destEnumStringcom21jeronimo21fiz21api21common21UserActionEnum23);
            }
        }
        result.setLastAction(destEnumcom21jeronimo21fiz21api21common21UserActionEnum23);
        // java.lang.Long ////

        destL = primitiveLongCodec.getFromBuffer(src);
        result.setLastActionAuthor(destL);
        // java.util.Date ////

        destDate = primitiveDateCodec.getFromBuffer(src);
        result.setLastActionDate(destDate);
        // java.util.List<com.dranero.fiz.api.media.IMedia> ////

        List<? extends com.dranero.fiz.api.media.IMedia> destListcom21jeronimo21fiz21api21media21IMedia27;
        // The wildcard list type matches what serialize writes for medias, and IMedia as E drives
        // how each element is decoded.
        destListcom21jeronimo21fiz21api21media21IMedia27 = (List<? extends com.dranero.fiz.api.media.IMedia>) this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null,
                new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), src, false);
        result.setMedias(destListcom21jeronimo21fiz21api21media21IMedia27);
        // com.dranero.fiz.api.common.MetaId ////

        destMetaId = primitiveMetaIdCodec.getFromBuffer(src);
        result.setMetaId(destMetaId);
        // java.util.Date ////

        destDate = primitiveDateCodec.getFromBuffer(src);
        result.setModifDate(destDate);
        // java.util.Map<java.lang.Long, java.util.Set<com.dranero.fiz.api.wall.MoodEnum>> ////

        Map<java.lang.Long, java.util.Set<com.dranero.fiz.api.wall.MoodEnum>> destMaplang21Longlang21Integerjava21util21Set6;
        // The map description nests two levels: K is Long, and V is a Set whose own E is MoodEnum.
        // This lets mainSerializer decode both the keys and each value set.
        destMaplang21Longlang21Integerjava21util21Set6 = (Map<java.lang.Long, java.util.Set<com.dranero.fiz.api.wall.MoodEnum>>) this.mainSerializer.deserialize(GenerifiedClass.get(Map.class, null, null,
                new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null),
                        GenerifiedClass.get(Set.class, "V", null,
                                new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null)})}), src, false);
        result.setMoodMap(destMaplang21Longlang21Integerjava21util21Set6);
        // java.lang.Boolean ////

        destBoolean = primitiveBooleanCodec.getFromBuffer(src);
        result.setMoodStarShortcut(destBoolean);
        // com.dranero.fiz.api.event.RecurrencyDescriptor ////

        com.dranero.fiz.api.event.RecurrencyDescriptor destcom21jeronimo21fiz21api21event21RecurrencyDescriptor;
        // A single nested object uses the one-argument GenerifiedClass.get because no type
        // variables need describing; its bytes are consumed entirely by mainSerializer.
        destcom21jeronimo21fiz21api21event21RecurrencyDescriptor = this.mainSerializer.deserialize(GenerifiedClass.get(RecurrencyDescriptor.class), src, false);
        result.setRecurrencyDescriptor(destcom21jeronimo21fiz21api21event21RecurrencyDescriptor);
        // com.dranero.fiz.api.common.MetaId ////

        destMetaId = primitiveMetaIdCodec.getFromBuffer(src);
        result.setRefId(destMetaId);
        // com.dranero.fiz.api.event.IReminder ////

        com.dranero.fiz.api.event.IReminder destcom21jeronimo21fiz21api21event21IReminder;
        // IReminder is an interface type, so the concrete object set here is whatever
        // mainSerializer produces for it from the buffer.
        destcom21jeronimo21fiz21api21event21IReminder = this.mainSerializer.deserialize(GenerifiedClass.get(IReminder.class), src, false);
        result.setReminder(destcom21jeronimo21fiz21api21event21IReminder);
        // java.lang.Long ////

        destL = primitiveLongCodec.getFromBuffer(src);
        result.setSortingIndex(destL);
        // com.dranero.fiz.api.common.MetaId ////

        destMetaId = primitiveMetaIdCodec.getFromBuffer(src);
        result.setTaskListId(destMetaId);
        // java.lang.String ////

        destString = primitiveStringCodec.getFromBuffer(src);
        result.setText(destString);
        // java.lang.Boolean ////

        destBoolean = primitiveBooleanCodec.getFromBuffer(src);
        result.setToAll(destBoolean);

        // toAll was the last property read, matching the last one written in serialize.
        return result;
    }

    /**
     * Fixed integer identifier reported by this serializer; neither method in this class reads it.
     */
    public Integer getFizClassId() {
        return -346040587;
    }

    /**
     * Writes into dest at its current position. dest needs enough remaining room for the whole
     * bean, or ByteBuffer's relative put throws BufferOverflowException; a null src costs exactly
     * one byte.
     */
    public void serialize(GenerifiedClass<? extends TaskBean> genSourceClass, TaskBean src, ByteBuffer dest)
            throws IOException, FizApiCodecException {
        boolean notNull = src != null;
        // The presence byte is 1 for a bean and 0 for null, and deserialize treats any nonzero
        // value as present.
        dest.put((byte) (notNull ? 1 : 0));
        if (!notNull) {
            return;
        }

        // java.lang.Long ////

        Long src21java21lang21Long = null;
        src21java21lang21Long = (java.lang.Long) src.getAccountId();
        // accountId is written first, right after the presence byte, which is where deserialize
        // reads it.
        primitiveLongCodec.setToBuffer(dest, src21java21lang21Long);
        // java.util.Set<com.dranero.fiz.api.task.AssigneeBean> ////

        Set<AssigneeBean> srcSetcom21jeronimo21fiz21api21task21TaskBean24AssigneeBean = null;
        srcSetcom21jeronimo21fiz21api21task21TaskBean24AssigneeBean = (java.util.Set<AssigneeBean>) src.getAssignee();
        // This Set description, with AssigneeBean as E, is the same one deserialize passes when
        // reading assignee back.
        this.mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null,
                new GenerifiedClass[]{GenerifiedClass.get(AssigneeBean.class, "E", null, null)}), srcSetcom21jeronimo21fiz21api21task21TaskBean24AssigneeBean, dest, false);
        // java.lang.Boolean ////

        Boolean src21java21lang21Boolean = null;
        src21java21lang21Boolean = (java.lang.Boolean) src.getBestMoment();
        primitiveBooleanCodec.setToBuffer(dest, src21java21lang21Boolean);
        // java.util.List<com.dranero.fiz.api.category.CategoryDescriptor> ////

        List<com.dranero.fiz.api.category.CategoryDescriptor> srcListcom21jeronimo21fiz21api21category21CategoryDescriptor = null;
        srcListcom21jeronimo21fiz21api21category21CategoryDescriptor = (java.util.List<com.dranero.fiz.api.category.CategoryDescriptor>) src.getCategories();
        this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null,
                new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.category.CategoryDescriptor.class, "E", null, null)}), srcListcom21jeronimo21fiz21api21category21CategoryDescriptor, dest, false);
        // java.lang.String ////

        String src21java21lang21String = null;
        src21java21lang21String = (java.lang.String) src.getClientOpId();
        // clientOpId falls between categories and comments because the sequence is alphabetical by
        // property name; a new property belongs at its alphabetical slot in both methods.
        primitiveStringCodec.setToBuffer(dest, src21java21lang21String);
        // java.util.SortedSet<com.dranero.fiz.api.common.IComment> ////

        SortedSet<com.dranero.fiz.api.common.IComment> srcSortedSetcom21jeronimo21fiz21api21common21IComment23 = null;
        srcSortedSetcom21jeronimo21fiz21api21common21IComment23 = (java.util.SortedSet<com.dranero.fiz.api.common.IComment>) src.getComments();
        this.mainSerializer.serialize(GenerifiedClass.get(SortedSet.class, null, null,
                new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.IComment.class, "E", null, null)}), srcSortedSetcom21jeronimo21fiz21api21common21IComment23, dest, false);
        // java.lang.Boolean ////

        src21java21lang21Boolean = (java.lang.Boolean) src.getComplete();
        primitiveBooleanCodec.setToBuffer(dest, src21java21lang21Boolean);
        // java.util.Date ////

        Date src21java21util21Date = null;
        src21java21util21Date = (java.util.Date) src.getCompletedDate();
        primitiveDateCodec.setToBuffer(dest, src21java21util21Date);
        // java.util.Date ////

        src21java21util21Date = (java.util.Date) src.getCreationDate();
        primitiveDateCodec.setToBuffer(dest, src21java21util21Date);
        // java.lang.String ////

        src21java21lang21String = (java.lang.String) src.getDescription();
        primitiveStringCodec.setToBuffer(dest, src21java21lang21String);
        // java.util.Date ////

        src21java21util21Date = (java.util.Date) src.getDueDate();
        primitiveDateCodec.setToBuffer(dest, src21java21util21Date);
        // java.lang.Boolean ////

        src21java21lang21Boolean = (java.lang.Boolean) src.getEditable();
        primitiveBooleanCodec.setToBuffer(dest, src21java21lang21Boolean);
        // com.dranero.fiz.api.common.MetaId ////

        com.dranero.fiz.api.common.MetaId src21com21jeronimo21fiz21api21common21MetaId = null;
        src21com21jeronimo21fiz21api21common21MetaId = (com.dranero.fiz.api.common.MetaId) src.getFamilyId();
        primitiveMetaIdCodec.setToBuffer(dest, src21com21jeronimo21fiz21api21common21MetaId);
        // java.lang.Enum<com.dranero.fiz.api.common.UserActionEnum> ////

        com.dranero.fiz.api.common.UserActionEnum src21com21jeronimo21fiz21api21common21UserActionEnum23 = null;
        src21com21jeronimo21fiz21api21common21UserActionEnum23 = (com.dranero.fiz.api.common.UserActionEnum) src.getLastAction();
        // The enum is written through String.valueOf, which calls toString. The round trip works
        // only while that returns the constant name, as Enum's default does, because deserialize
        // looks the string up with Enum.valueOf. For example, a constant named X is written as the
        // string X.
        String lastActionTmpString = src21com21jeronimo21fiz21api21common21UserActionEnum23 == null ? null : String.valueOf(src21com21jeronimo21fiz21api21common21UserActionEnum23);
        primitiveStringCodec.setToBuffer(dest, lastActionTmpString);
        // java.lang.Long ////

        src21java21lang21Long = (java.lang.Long) src.getLastActionAuthor();
        primitiveLongCodec.setToBuffer(dest, src21java21lang21Long);
        // java.util.Date ////

        src21java21util21Date = (java.util.Date) src.getLastActionDate();
        primitiveDateCodec.setToBuffer(dest, src21java21util21Date);
        // java.util.List<com.dranero.fiz.api.media.IMedia> ////

        List<? extends com.dranero.fiz.api.media.IMedia> srcListcom21jeronimo21fiz21api21media21IMedia27 = null;
        srcListcom21jeronimo21fiz21api21media21IMedia27 = (java.util.List<? extends com.dranero.fiz.api.media.IMedia>) src.getMedias();
        // medias is described with IMedia as its element type, matching the read in deserialize.
        this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null,
                new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), srcListcom21jeronimo21fiz21api21media21IMedia27, dest, false);
        // com.dranero.fiz.api.common.MetaId ////

        src21com21jeronimo21fiz21api21common21MetaId = (com.dranero.fiz.api.common.MetaId) src.getMetaId();
        primitiveMetaIdCodec.setToBuffer(dest, src21com21jeronimo21fiz21api21common21MetaId);
        // java.util.Date ////

        src21java21util21Date = (java.util.Date) src.getModifDate();
        primitiveDateCodec.setToBuffer(dest, src21java21util21Date);
        // java.util.Map<java.lang.Long, java.util.Set<com.dranero.fiz.api.wall.MoodEnum>> ////

        Map<java.lang.Long, java.util.Set<com.dranero.fiz.api.wall.MoodEnum>> srcMaplang21Longlang21Integerjava21util21Set6 = null;
        srcMaplang21Longlang21Integerjava21util21Set6 = (java.util.Map<java.lang.Long, java.util.Set<com.dranero.fiz.api.wall.MoodEnum>>) src.getMoodMap();
        // Uses the same two-level description as deserialize: Long keys, and Set values whose
        // elements are MoodEnum.
        this.mainSerializer.serialize(GenerifiedClass.get(Map.class, null, null,
                new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null,
                        new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null)})}), srcMaplang21Longlang21Integerjava21util21Set6, dest, false);
        // java.lang.Boolean ////

        src21java21lang21Boolean = (java.lang.Boolean) src.isMoodStarShortcut();
        // The value from isMoodStarShortcut fills the slot between moodMap and
        // recurrencyDescriptor that deserialize passes to setMoodStarShortcut.
        primitiveBooleanCodec.setToBuffer(dest, src21java21lang21Boolean);
        // com.dranero.fiz.api.event.RecurrencyDescriptor ////

        com.dranero.fiz.api.event.RecurrencyDescriptor src21com21jeronimo21fiz21api21event21RecurrencyDescriptor = null;
        src21com21jeronimo21fiz21api21event21RecurrencyDescriptor = (com.dranero.fiz.api.event.RecurrencyDescriptor) src.getRecurrencyDescriptor();
        // The nested object is passed to mainSerializer exactly as the getter returns it, possibly
        // null, and its bytes are written there.
        this.mainSerializer.serialize(GenerifiedClass.get(RecurrencyDescriptor.class), src21com21jeronimo21fiz21api21event21RecurrencyDescriptor, dest, false);
        // com.dranero.fiz.api.common.MetaId ////

        src21com21jeronimo21fiz21api21common21MetaId = (com.dranero.fiz.api.common.MetaId) src.getRefId();
        primitiveMetaIdCodec.setToBuffer(dest, src21com21jeronimo21fiz21api21common21MetaId);
        // com.dranero.fiz.api.event.IReminder ////

        com.dranero.fiz.api.event.IReminder src21com21jeronimo21fiz21api21event21IReminder = null;
        src21com21jeronimo21fiz21api21event21IReminder = (com.dranero.fiz.api.event.IReminder) src.getReminder();
        // The reminder is described only by its interface type, the same description deserialize
        // uses to read it back.
        this.mainSerializer.serialize(GenerifiedClass.get(IReminder.class), src21com21jeronimo21fiz21api21event21IReminder, dest, false);
        // java.lang.Long ////

        src21java21lang21Long = (java.lang.Long) src.getSortingIndex();
        primitiveLongCodec.setToBuffer(dest, src21java21lang21Long);
        // com.dranero.fiz.api.common.MetaId ////

        src21com21jeronimo21fiz21api21common21MetaId = (com.dranero.fiz.api.common.MetaId) src.getTaskListId();
        primitiveMetaIdCodec.setToBuffer(dest, src21com21jeronimo21fiz21api21common21MetaId);
        // java.lang.String ////

        src21java21lang21String = (java.lang.String) src.getText();
        primitiveStringCodec.setToBuffer(dest, src21java21lang21String);
        // java.lang.Boolean ////

        src21java21lang21Boolean = (java.lang.Boolean) src.getToAll();
        // toAll is the last value written. deserialize reads it last, so whatever follows this
        // bean in dest starts right after it.
        primitiveBooleanCodec.setToBuffer(dest, src21java21lang21Boolean);
    }
}
