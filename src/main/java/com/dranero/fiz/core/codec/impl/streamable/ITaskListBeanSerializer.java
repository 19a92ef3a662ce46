/*
 * Converts a task list bean to and from a compact positional binary layout in a ByteBuffer.
 * serialize writes a one-byte presence flag and then every property in a fixed order, with no
 * property names or tags. Scalars go through the inherited primitive codecs, while collections,
 * arrays and nested beans go to mainSerializer with a GenerifiedClass that spells out their
 * generic element types. deserialize reads the same sequence back, in the same order, into a new
 * TaskListBean, so the two methods must be changed together: adding, removing or reordering a
 * property in one shifts every later read onto the wrong bytes. Enum properties are stored as text
 * and rebuilt by constant name.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.task.ITaskList;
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

class ITaskListBeanSerializer extends ABeanSerializer<ITaskList> {

	ITaskListBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends ITaskList> type, ITaskList value, ByteBuffer bb) throws IOException, FizApiCodecException {
		// presence flag: 0 for a null bean, 1 otherwise
		if(value == null) {
			bb.put((byte)0x00);
			return;
		}
		bb.put((byte)0x01);

		{
			// Properties are written in alphabetical order of their names, from accountId to
			// totalTaskNumber. Because no names are written, deserialize depends on exactly this
			// order, and each codec call moves bb's position past what it wrote.
			Long androidValue = value.getAccountId();
			primitiveLongCodec.setToBuffer(bb, androidValue);
		}
		{
			Boolean androidValue = value.getBestMoment();
			primitiveBooleanCodec.setToBuffer(bb, androidValue);
		}
		{
			String androidValue = value.getClientOpId();
			primitiveStringCodec.setToBuffer(bb, androidValue);
		}
		{
			String androidValue = value.getColor();
			primitiveStringCodec.setToBuffer(bb, androidValue);
		}
		{
			SortedSet<? extends IComment> androidValue = value.getComments();
			// The descriptor names SortedSet with IComment bound to its type variable E, so
			// mainSerializer knows the element type. The same descriptor is rebuilt in
			// deserialize, and the two must stay identical.
			mainSerializer.serialize(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(IComment.class, "E", null, null) }), androidValue, bb, false);
		}
		{
			Boolean androidValue = value.isCompletedHidden();
			primitiveBooleanCodec.setToBuffer(bb, androidValue);
		}
		{
			Date androidValue = value.getCreationDate();
			primitiveDateCodec.setToBuffer(bb, androidValue);
		}
		{
			String androidValue = value.getDescription();
			primitiveStringCodec.setToBuffer(bb, androidValue);
		}
		{
			String androidValue = value.getEmoji();
			primitiveStringCodec.setToBuffer(bb, androidValue);
		}
		{
			MetaId androidValue = value.getFamilyId();
			primitiveMetaIdCodec.setToBuffer(bb, androidValue);
		}
		{
			FizFile[] androidValue = value.getInputFile();
			// Arrays are described by the plain array class alone, with no type-variable list.
			mainSerializer.serialize(GenerifiedClass.get(FizFile[].class), androidValue, bb, false);
		}
		{
			UserActionEnum androidValue = value.getLastAction();
			// A null enum becomes a null string. Otherwise String.valueOf calls the enum's
			// toString, which equals the constant name unless the enum overrides it, and
			// deserialize looks the text up with Enum.valueOf, which needs that name.
			String valueString = androidValue == null ? null : String.valueOf(androidValue);
			primitiveStringCodec.setToBuffer(bb, valueString);
		}
		{
			Long androidValue = value.getLastActionAuthor();
			primitiveLongCodec.setToBuffer(bb, androidValue);
		}
		{
			Date androidValue = value.getLastActionDate();
			primitiveDateCodec.setToBuffer(bb, androidValue);
		}
		{
			List<? extends IMedia> androidValue = value.getMedias();
			mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(IMedia.class, "E", null, null) }), androidValue, bb, false);
		}
		{
			MetaId androidValue = value.getMetaId();
			primitiveMetaIdCodec.setToBuffer(bb, androidValue);
		}
		{
			Map<Long, Set<MoodEnum>> androidValue = value.getMoodMap();
			// Nested generics are described recursively: Map with K bound to Long and V bound to
			// Set, whose own E is bound to MoodEnum.
			mainSerializer.serialize(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { GenerifiedClass.get(MoodEnum.class, "E", null, null) }) }), androidValue, bb, false);
		}
		{
			Boolean androidValue = value.isMoodStarShortcut();
			primitiveBooleanCodec.setToBuffer(bb, androidValue);
		}
		{
			String androidValue = value.getName();
			primitiveStringCodec.setToBuffer(bb, androidValue);
		}
		{
			Integer androidValue = value.getRemainingTaskNumber();
			primitiveIntegerCodec.setToBuffer(bb, androidValue);
		}
		{
			FizRightBean androidValue = value.getRights();
			// This nested bean is passed with just its class, as it has no generic parameters.
			mainSerializer.serialize(GenerifiedClass.get(FizRightBean.class), androidValue, bb, false);
		}
		{
			Set<Long> androidValue = value.getSharedMemberIds();
			mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "E", null, null) }), androidValue, bb, false);
		}
		{
			Boolean androidValue = value.isSharedToAll();
			primitiveBooleanCodec.setToBuffer(bb, androidValue);
		}
		{
			Long androidValue = value.getSortingIndex();
			primitiveLongCodec.setToBuffer(bb, androidValue);
		}
		{
			Long androidValue = value.getSuggestedId();
			primitiveLongCodec.setToBuffer(bb, androidValue);
		}
		{
			Long androidValue = value.getSystemId();
			primitiveLongCodec.setToBuffer(bb, androidValue);
		}
		{
			TaskListTypeEnum androidValue = value.getTaskListType();
			String valueString = androidValue == null ? null : String.valueOf(androidValue);
			primitiveStringCodec.setToBuffer(bb, valueString);
		}
		{
			TaskSortingEnum androidValue = value.getTaskSorting();
			String valueString = androidValue == null ? null : String.valueOf(androidValue);
			primitiveStringCodec.setToBuffer(bb, valueString);
		}
		{
			Integer androidValue = value.getTotalTaskNumber();
			primitiveIntegerCodec.setToBuffer(bb, androidValue);
		}
	}

	@Override
	public ITaskList deserialize(GenerifiedClass<? extends ITaskList> type, ByteBuffer bb) throws IOException, FizApiCodecException {
		{
			// Only a zero byte means null. Any other byte value, not just 1, counts as present,
			// and the property reads follow.
			byte nullFlag = bb.get();
			if(nullFlag == 0) {
				return null;
			}
		}
		// A concrete TaskListBean is built whatever subtype the type argument names, and its
		// setters are called in the same order that serialize wrote the values.
		ITaskList result = new TaskListBean();
		{
			Long value = primitiveLongCodec.getFromBuffer(bb);
			result.setAccountId(value);
		}
		{
			Boolean value = primitiveBooleanCodec.getFromBuffer(bb);
			result.setBestMoment(value);
		}
		{
			String value = primitiveStringCodec.getFromBuffer(bb);
			result.setClientOpId(value);
		}
		{
			String value = primitiveStringCodec.getFromBuffer(bb);
			result.setColor(value);
		}
		{
			// This is an unchecked cast. The descriptor mirrors the one used in serialize, so the
			// same nested layout is expected here.
			SortedSet<IComment> value = (SortedSet<IComment>)mainSerializer.deserialize(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(IComment.class, "E", null, null) }), bb, false);
			result.setComments(value);
		}
		{
			Boolean value = primitiveBooleanCodec.getFromBuffer(bb);
			result.setCompletedHidden(value);
		}
		{
			Date value = primitiveDateCodec.getFromBuffer(bb);
			result.setCreationDate(value);
		}
		{
			String value = primitiveStringCodec.getFromBuffer(bb);
			result.setDescription(value);
		}
		{
			String value = primitiveStringCodec.getFromBuffer(bb);
			result.setEmoji(value);
		}
		{
			MetaId value = primitiveMetaIdCodec.getFromBuffer(bb);
			result.setFamilyId(value);
		}
		{
			FizFile[] value = (FizFile[])mainSerializer.deserialize(GenerifiedClass.get(FizFile[].class), bb, false);
			result.setInputFile(value);
		}
		{
			String valueString = primitiveStringCodec.getFromBuffer(bb);
			// Enum.valueOf throws IllegalArgumentException when the text names no UserActionEnum
			// constant, for example after a constant is renamed between writer and reader. The
			// whole bean decode then fails instead of yielding null.
			UserActionEnum enumValue = valueString == null ? null : Enum.valueOf(UserActionEnum.class,  valueString);
			result.setLastAction(enumValue);
		}
		{
			Long value = primitiveLongCodec.getFromBuffer(bb);
			result.setLastActionAuthor(value);
		}
		{
			Date value = primitiveDateCodec.getFromBuffer(bb);
			result.setLastActionDate(value);
		}
		{
			List<IMedia> value = (List<IMedia>)mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(IMedia.class, "E", null, null) }), bb, false);
			result.setMedias(value);
		}
		{
			MetaId value = primitiveMetaIdCodec.getFromBuffer(bb);
			result.setMetaId(value);
		}
		{
			Map<Long, Set<MoodEnum>> value = (Map<Long, Set<MoodEnum>>)mainSerializer.deserialize(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { GenerifiedClass.get(MoodEnum.class, "E", null, null) }) }), bb, false);
			result.setMoodMap(value);
		}
		{
			Boolean value = primitiveBooleanCodec.getFromBuffer(bb);
			result.setMoodStarShortcut(value);
		}
		{
			String value = primitiveStringCodec.getFromBuffer(bb);
			result.setName(value);
		}
		{
			Integer value = primitiveIntegerCodec.getFromBuffer(bb);
			result.setRemainingTaskNumber(value);
		}
		{
			FizRightBean value = (FizRightBean)mainSerializer.deserialize(GenerifiedClass.get(FizRightBean.class), bb, false);
			result.setRights(value);
		}
		{
			Set<Long> value = (Set<Long>)mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "E", null, null) }), bb, false);
			result.setSharedMemberIds(value);
		}
		{
			Boolean value = primitiveBooleanCodec.getFromBuffer(bb);
			result.setSharedToAll(value);
		}
		{
			Long value = primitiveLongCodec.getFromBuffer(bb);
			result.setSortingIndex(value);
		}
		{
			Long value = primitiveLongCodec.getFromBuffer(bb);
			result.setSuggestedId(value);
		}
		{
			Long value = primitiveLongCodec.getFromBuffer(bb);
			result.setSystemId(value);
		}
		{
			String valueString = primitiveStringCodec.getFromBuffer(bb);
			// This uses the same name-based lookup as lastAction, so an unknown name throws
			// instead of falling back to null.
			TaskListTypeEnum enumValue = valueString == null ? null : Enum.valueOf(TaskListTypeEnum.class,  valueString);
			result.setTaskListType(enumValue);
		}
		{
			String valueString = primitiveStringCodec.getFromBuffer(bb);
			TaskSortingEnum enumValue = valueString == null ? null : Enum.valueOf(TaskSortingEnum.class,  valueString);
			result.setTaskSorting(enumValue);
		}
		{
			Integer value = primitiveIntegerCodec.getFromBuffer(bb);
			result.setTotalTaskNumber(value);
		}
		// bb is now positioned just past totalTaskNumber, ready for whatever the caller reads
		// next.
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// Every instance returns this fixed integer, the same value for every call.
		return 854072108;
	}

}
