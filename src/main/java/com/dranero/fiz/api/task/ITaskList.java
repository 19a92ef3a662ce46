/*
 * Describes a task list as an encodable interface. It combines the mood, comment, last-action,
 * media, member-sharing and sortable-index contracts with list attributes such as name, emoji,
 * colour, type and task counters. Each attribute is a getter paired with an @Encodable setter. The
 * setter annotations carry the encoding rules: nullability, the 6-byte emoji limit, and a
 * serverinput = false flag on creation date, account, family, rights, the two counters and
 * suggested id.
 */
package com.dranero.fiz.api.task;

import com.dranero.fiz.api.ISortableByIndex;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.ICommentable;
import com.dranero.fiz.api.common.IHasLastAction;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.IMoodable;
import com.dranero.fiz.api.common.ISharableByMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IHasMediaModifiable;

import java.io.Serializable;
import java.util.Date;

@EncodableClass(id = 854072108)
public interface ITaskList
		extends IMoodable, IHasMetaId, Serializable, ICommentable, IHasLastAction,
		IHasMediaModifiable, ISharableByMember, ISortableByIndex {

	Date getCreationDate();

	@Encodable(isNullable = true, serverinput = false)
	void setCreationDate(Date creationDate);

	@Override
	Long getAccountId();

	@Encodable(isNullable = true, serverinput = false)
	void setAccountId(Long accountId);

	MetaId getFamilyId();

	@Encodable(isNullable = true, serverinput = false)
	void setFamilyId(MetaId familyId);

	String getName();

	@Encodable(isNullable = true)
	void setName(String name);

	// maximum 6 bytes UTF8
	String getEmoji();

	/**
	 * The limit counts UTF-8 bytes, not characters: one four-byte emoji plus one two-byte symbol
	 * fits in 6, but two four-byte emojis (8 bytes) do not.
	 */
	@Encodable(isNullable = true, maxUTF8length = 6)
	void setEmoji(String emoji);

	String getColor();

	@Encodable(isNullable = true)
	void setColor(String color);

	String getDescription();

	@Encodable(isNullable = true)
	void setDescription(String desc);

	/*
	 * Whether completed tasks of this list are hidden.
	 */
	Boolean isCompletedHidden();

	/**
	 * Boxed and nullable, so a list may leave this unset rather than false.
	 */
	@Encodable(isNullable = true)
	void setCompletedHidden(Boolean hidden);

	FizRightBean getRights();

	@Encodable(isNullable = true, serverinput = false)
	void setRights(FizRightBean right);

	TaskListTypeEnum getTaskListType();

	@Encodable(isNullable = true)
	void setTaskListType(TaskListTypeEnum taskListType);

	Long getSystemId();

	@Encodable(isNullable = true)
	void setSystemId(Long systemId);

	Integer getRemainingTaskNumber();

	@Encodable(isNullable = true, serverinput = false)
	void setRemainingTaskNumber(Integer remainingTaskNumber);

	Integer getTotalTaskNumber();

	@Encodable(isNullable = true, serverinput = false)
	void setTotalTaskNumber(Integer totalTaskNumber);

	/**
	 * Server side only attribute
	 */
	Long getSuggestedId();

	@Encodable(isNullable = true, serverinput = false)
	void setSuggestedId(Long suggestedId);

	/**
	 * How direct sub task are sorted, client side.
	 *
	 * @return
	 */
	TaskSortingEnum getTaskSorting();

	@Encodable(isNullable = true)
	void setTaskSorting(TaskSortingEnum taskSorting);

	/**
	 * Boxed Long here, while TaskBean stores its sorting index as a primitive long.
	 */
	@Override
	Long getSortingIndex();

	@Override
	@Encodable(isNullable = true)
	void setSortingIndex(Long sortingIndex);

}
