/*
 * Writes a TaskListBean to a ByteBuffer and reads it back as a flat run of values with no field
 * names or tags, so both directions depend on visiting the same 29 properties in the same order.
 * serialize writes a presence byte and then each property. Scalars go through the inherited
 * primitive codecs. Collections, the file array and the rights bean go to mainSerializer, with a
 * GenerifiedClass that spells out their element types. Enums travel as strings and are rebuilt
 * with Enum.valueOf. deserialize mirrors serialize step for step on the same buffer, and
 * getFizClassId returns a fixed integer for this bean type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSortingEnum;
import com.dranero.fiz.api.wall.MoodEnum;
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

@SuppressWarnings("all")
class TaskListBeanBeanSerializer extends ABeanSerializer<TaskListBean> {

    /**
     * The serializer handed in here is passed to the base class; the nested fields below go
     * through the inherited mainSerializer rather than being flattened in this class.
     */
    TaskListBeanBeanSerializer(final AGeneratedSerializer _mainSerializer) {
        super(_mainSerializer);
    }

    @Override
    public void serialize(GenerifiedClass<? extends TaskListBean> _gc, TaskListBean bean, ByteBuffer out) throws IOException, FizApiCodecException {
        // The first byte is a presence flag: a null bean costs exactly one byte, 0, and nothing
        // follows it, while a real bean gets 1 and then every property.
        if (null == bean) {
            out.put((byte) 0); // It's a null
            return;
        } else {
            out.put((byte) 1); // It's a true instance
        }
        {
            // Properties are written in alphabetical order of name, from accountId to
            // totalTaskNumber. deserialize reads them in that same order, so adding, removing or
            // reordering a block here needs the identical change there, or every later value is
            // read from the wrong place.
            final Long value = bean.getAccountId();
            primitiveLongCodec.setToBuffer(out, value);
        }
        {
            final Boolean value = bean.getBestMoment();
            primitiveBooleanCodec.setToBuffer(out, value);
        }
        {
            final String value = bean.getClientOpId();
            primitiveStringCodec.setToBuffer(out, value);
        }
        {
            final String value = bean.getColor();
            primitiveStringCodec.setToBuffer(out, value);
        }
        {
            final SortedSet<? extends IComment> value = bean.getComments();
            // The GenerifiedClass describes a SortedSet whose type variable E is bound to
            // IComment, so the main serializer knows how to encode each element; deserialize
            // builds the same description to read it back.
            mainSerializer.serialize(GenerifiedClass.get(java.util.SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class,"E",null,null)}), value, out, false);
        }
        {
            final Boolean value = bean.isCompletedHidden();
            primitiveBooleanCodec.setToBuffer(out, value);
        }
        {
            final Date value = bean.getCreationDate();
            primitiveDateCodec.setToBuffer(out, value);
        }
        {
            final String value = bean.getDescription();
            primitiveStringCodec.setToBuffer(out, value);
        }
        {
            final String value = bean.getEmoji();
            primitiveStringCodec.setToBuffer(out, value);
        }
        {
            final MetaId value = bean.getFamilyId();
            primitiveMetaIdCodec.setToBuffer(out, value);
        }
        {
            final FizFile[] value = bean.getInputFile();
            // An array needs only its array class, since the component type FizFile is carried by
            // the class itself.
            mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class), value, out, false);
        }
        {
            final UserActionEnum value = bean.getLastAction();
            // A null enum becomes a null string rather than the text "null" that String.valueOf
            // would produce, which is what lets deserialize skip Enum.valueOf and restore null.
            final String valueName = null == value ? null : String.valueOf(value);
            primitiveStringCodec.setToBuffer(out, valueName);
        }
        {
            final Long value = bean.getLastActionAuthor();
            primitiveLongCodec.setToBuffer(out, value);
        }
        {
            final Date value = bean.getLastActionDate();
            primitiveDateCodec.setToBuffer(out, value);
        }
        {
            final List<? extends IMedia> value = bean.getMedias();
            mainSerializer.serialize(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}), value, out, false);
        }
        {
            final MetaId value = bean.getMetaId();
            primitiveMetaIdCodec.setToBuffer(out, value);
        }
        {
            final Map<Long,Set<MoodEnum>> value = bean.getMoodMap();
            // The description goes two levels deep: K is Long, and V is a Set whose own E is
            // MoodEnum, so each map value is encoded as a set of moods.
            mainSerializer.serialize(GenerifiedClass.get(java.util.Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"K",null,null), GenerifiedClass.get(Set.class,"V",null, new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class,"E",null,null)})}), value, out, false);
        }
        {
            final Boolean value = bean.isMoodStarShortcut();
            primitiveBooleanCodec.setToBuffer(out, value);
        }
        {
            final String value = bean.getName();
            primitiveStringCodec.setToBuffer(out, value);
        }
        {
            final Integer value = bean.getRemainingTaskNumber();
            primitiveIntegerCodec.setToBuffer(out, value);
        }
        {
            final FizRightBean value = bean.getRights();
            // The rights bean is not flattened here; the main serializer chooses its encoding from
            // the FizRightBean class alone.
            mainSerializer.serialize(GenerifiedClass.get(FizRightBean.class), value, out, false);
        }
        {
            final Set<Long> value = bean.getSharedMemberIds();
            mainSerializer.serialize(GenerifiedClass.get(java.util.Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"E",null,null)}), value, out, false);
        }
        {
            final Boolean value = bean.isSharedToAll();
            primitiveBooleanCodec.setToBuffer(out, value);
        }
        {
            final Long value = bean.getSortingIndex();
            primitiveLongCodec.setToBuffer(out, value);
        }
        {
            final Long value = bean.getSuggestedId();
            primitiveLongCodec.setToBuffer(out, value);
        }
        {
            final Long value = bean.getSystemId();
            primitiveLongCodec.setToBuffer(out, value);
        }
        {
            final TaskListTypeEnum value = bean.getTaskListType();
            final String valueName = null == value ? null : String.valueOf(value);
            primitiveStringCodec.setToBuffer(out, valueName);
        }
        {
            final TaskSortingEnum value = bean.getTaskSorting();
            final String valueName = null == value ? null : String.valueOf(value);
            primitiveStringCodec.setToBuffer(out, valueName);
        }
        {
            final Integer value = bean.getTotalTaskNumber();
            primitiveIntegerCodec.setToBuffer(out, value);
        }
    }

    /**
     * Only a flag byte of 0 means null; any other value, not just 1, is taken as a present bean
     * and its properties are read.
     */
    @Override
    public TaskListBean deserialize(GenerifiedClass<? extends TaskListBean> _gc, ByteBuffer in) throws IOException, FizApiCodecException {
        final byte _notNull = in.get();
        if (_notNull == 0) {
            return null; // Got a real null, no value instance.
        }

        // The bean starts empty and is filled one setter at a time; each getFromBuffer or nested
        // deserialize consumes its own value from the buffer, so these calls must keep exactly the
        // order serialize used.
        final TaskListBean instance = new TaskListBean();
        {
            instance.setAccountId(primitiveLongCodec.getFromBuffer(in));
        }
        {
            instance.setBestMoment(primitiveBooleanCodec.getFromBuffer(in));
        }
        {
            instance.setClientOpId(primitiveStringCodec.getFromBuffer(in));
        }
        {
            instance.setColor(primitiveStringCodec.getFromBuffer(in));
        }
        {
            instance.setComments(mainSerializer.deserialize(GenerifiedClass.get(java.util.SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class,"E",null,null)}), in, false));
        }
        {
            instance.setCompletedHidden(primitiveBooleanCodec.getFromBuffer(in));
        }
        {
            instance.setCreationDate(primitiveDateCodec.getFromBuffer(in));
        }
        {
            instance.setDescription(primitiveStringCodec.getFromBuffer(in));
        }
        {
            instance.setEmoji(primitiveStringCodec.getFromBuffer(in));
        }
        {
            instance.setFamilyId(primitiveMetaIdCodec.getFromBuffer(in));
        }
        {
            instance.setInputFile(mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class), in, false));
        }
        {
            final String valueName = primitiveStringCodec.getFromBuffer(in);
            // Enum.valueOf needs the exact constant name: a null string leaves the field null, and
            // a name that UserActionEnum lacks makes it throw IllegalArgumentException.
            final UserActionEnum enumValue = null == valueName ? null : Enum.valueOf(UserActionEnum.class, valueName);
            instance.setLastAction(enumValue);
        }
        {
            instance.setLastActionAuthor(primitiveLongCodec.getFromBuffer(in));
        }
        {
            instance.setLastActionDate(primitiveDateCodec.getFromBuffer(in));
        }
        {
            instance.setMedias(mainSerializer.deserialize(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}), in, false));
        }
        {
            instance.setMetaId(primitiveMetaIdCodec.getFromBuffer(in));
        }
        {
            instance.setMoodMap(mainSerializer.deserialize(GenerifiedClass.get(java.util.Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"K",null,null), GenerifiedClass.get(Set.class,"V",null, new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class,"E",null,null)})}), in, false));
        }
        {
            instance.setMoodStarShortcut(primitiveBooleanCodec.getFromBuffer(in));
        }
        {
            instance.setName(primitiveStringCodec.getFromBuffer(in));
        }
        {
            instance.setRemainingTaskNumber(primitiveIntegerCodec.getFromBuffer(in));
        }
        {
            instance.setRights(mainSerializer.deserialize(GenerifiedClass.get(FizRightBean.class), in, false));
        }
        {
            instance.setSharedMemberIds(mainSerializer.deserialize(GenerifiedClass.get(java.util.Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"E",null,null)}), in, false));
        }
        {
            instance.setSharedToAll(primitiveBooleanCodec.getFromBuffer(in));
        }
        {
            instance.setSortingIndex(primitiveLongCodec.getFromBuffer(in));
        }
        {
            instance.setSuggestedId(primitiveLongCodec.getFromBuffer(in));
        }
        {
            instance.setSystemId(primitiveLongCodec.getFromBuffer(in));
        }
        {
            final String valueName = primitiveStringCodec.getFromBuffer(in);
            // Same rule as for lastAction: a name unknown to TaskListTypeEnum throws
            // IllegalArgumentException and stops the whole bean from being read.
            final TaskListTypeEnum enumValue = null == valueName ? null : Enum.valueOf(TaskListTypeEnum.class, valueName);
            instance.setTaskListType(enumValue);
        }
        {
            final String valueName = primitiveStringCodec.getFromBuffer(in);
            final TaskSortingEnum enumValue = null == valueName ? null : Enum.valueOf(TaskSortingEnum.class, valueName);
            instance.setTaskSorting(enumValue);
        }
        {
            instance.setTotalTaskNumber(primitiveIntegerCodec.getFromBuffer(in));
        }
        return instance;
    }

    /**
     * Returns the same constant on every call; unlike the data above, it belongs to the serializer
     * and not to any one TaskListBean.
     */
    @Override
    public Integer getFizClassId() {
        return 1048434276;
    }

}
