/*
 * Serializable task record exchanged through the task API. It holds text, due date, completion,
 * assignees, categories, comments, moods, media and list placement, each behind a getter and an
 * @Encodable-annotated setter. Beyond plain accessors it adapts itself to the reminder and
 * recurrency contracts it implements: the due date doubles as the start date, a derived end date
 * lies one hour later, and the single reminder field is exposed as a list of zero or one element.
 * Some setters normalise input (null booleans become false), and several fields start with
 * defaults, so a freshly built bean has an empty mood map and a NONE recurrency.
 */
package com.dranero.fiz.api.task;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.category.CategoryDescriptor;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.ICommentable;
import com.dranero.fiz.api.common.IHasLastAction;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.IMoodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.IHasReminder;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.IHasMedia;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.tools.recur.IHasRecurrency;

import java.io.Serializable;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * TaskBean represents a task object in the fiz backend.
 * 
 * 
 */
@EncodableClass(id = -346040587)
public class TaskBean implements Serializable, IHasMetaId, ICommentable, IMoodable,
		IHasLastAction, IHasMedia, IHasRecurrency, IHasReminder {

	/**
	 * Fixed serial version, so serialized instances keep matching while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -1892565462082090335L;
	/**
	 * User ID
	 * 
	 * @api.ctype Long
	 * @api.rights RO
	 */
	private Long accountId;

	/**
	 * Task description
	 * 
	 * @api.crdType string
	 * @api.ctype String
	 */
	private String text;

	/**
	 * Free description. Can be null.
	 * 
	 * @api.crdType string
	 * @api.ctype String
	 */
	private String description;

	/**
	 * Task completion status
	 * 
	 * @api.crdType boolean
	 * @api.ctype Boolean
	 */
	private Boolean complete;

	/**
	 * Task due date
	 */
	private Date dueDate;
	/**
	 * Off global family task
	 * 
	 * @api.crdType boolean
	 * @api.ctype Boolean
	 */
	private Boolean toAll;

	/**
	 * Last modification date
	 * 
	 * @api.rights RO
	 */
	private Date modifDate;

	/**
	 * This is the modification or the creation date of the object. This field
	 * changes at every sequence end. Can not be updated
	 * 
	 * @api.crdType date
	 * @api.rights RO
	 */
	private Date creationDate;

	/**
	 * The task completion real date
	 * 
	 * @api.crdType date
	 * @api.rights RO
	 */
	private Date completedDate;

	/**
	 * Single reminder slot; getReminderList and setReminderList present it as a list of at most
	 * one element.
	 */
	private IReminder reminder;
	/**
	 * Optional assignees assigned to the task.
	 * 
	 * @api.rights RW
	 * @api.ctype Set[{@link com.dranero.fiz.api.task.AssigneeBean}]
	 */
	private Set<AssigneeBean> assignee;

	/**
	 * Optional comments
	 * 
	 * @api.crdType array
	 * @api.ctype SortedSet[{@link IComment}]
	 * @api.rights RW
	 */
	private SortedSet<? extends IComment> comments;

	/**
	 * Held as category descriptors, whereas the create and update calls of the task API take
	 * categories as plain strings.
	 */
	private List<CategoryDescriptor> categories;

	/**
	 * Its setter is marked serverinput = false, as are those of accountId, creationDate,
	 * modifDate, familyId, comments and completedDate.
	 */
	private Boolean editable;

	/**
	 * Task attached family ID
	 * 
	 * @api.rights RO
	 */
	private MetaId familyId;

	/** Mood map. */
	private Map<Long, Set<MoodEnum>> moodMap = new HashMap<>();

	/** Task is a best moment? */
	private boolean bestMoment = false;

	/**
	 * Primitive like bestMoment, so it defaults to false, its boxed setter maps null to false, and
	 * the getter never returns null.
	 */
	private boolean moodStarShortcut;

	/**
	 * id unique<br>
	 * Can only be set with the creation date: movable ? This field is updatable
	 * by server only if it is linked to a task list.
	 * 
	 * @api.rights RO
	 */
	private MetaId taskId;

	/**
	 * The last action, its date and its author are set independently through IHasLastAction;
	 * nothing here keeps the three consistent.
	 */
	private UserActionEnum lastAction;

	private Date lastActionDate;

	private Long lastActionAuthor;

	private String clientOpId;
	/**
	 * @api.rights RO
	 */
	private RecurrencyDescriptor recurrencyDescriptor = new RecurrencyDescriptor(
			RecurrencyEnum.NONE);

	/**
	 * unique client side id, rewritten server side
	 * 
	 */
	private MetaId taskListId;

	/**
	 * Task medias
	 * 
	 * uri of the final access point to the picture. This url may still change on
	 * the server side. please take this in consideration.
	 * 
	 * @api.crdType String
	 * @api.ctype URI[]
	 * @api.rights RO
	 */
	private URI[] pictureURIs;

	/**
	 * Media list kept alongside pictureURIs; both come from IHasMedia and are stored by reference
	 * as given.
	 */
	private List<? extends IMedia> medias;

	/**
	 * Exposed as refId through getRefId and setRefId, the same name as the refId parameter of
	 * create2.
	 */
	private MetaId refObjectId;

	private long sortingIndex;

	@Override
	public MetaId getMetaId() {
		// The task id serves as the MetaId: getMetaId and setMetaId read and write the taskId
		// field.
		return taskId;
	}

	@Override
	@Encodable(isNullable = true)
	public void setMetaId(MetaId taskId) {
		this.taskId = taskId;
	}

	@Override
	public Long getAccountId() {
		return accountId;
	}

	@Encodable(isNullable = true, serverinput = false)
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public String getText() {
		return text;
	}

	@Encodable(isNullable = true)
	public void setText(String text) {
		this.text = text;
	}

	public String getDescription() {
		return description;
	}

	@Encodable(isNullable = true)
	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getComplete() {
		return complete;
	}

	@Encodable(isNullable = true)
	public void setComplete(Boolean complete) {
		this.complete = complete;
	}

	public Date getDueDate() {
		return dueDate;
	}

	@Encodable(isNullable = true)
	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Boolean getToAll() {
		return toAll;
	}

	@Encodable(isNullable = true)
	public void setToAll(Boolean toAll) {
		this.toAll = toAll;
	}

	public Date getModifDate() {
		return modifDate;
	}

	@Encodable(serverinput = false)
	public void setModifDate(Date modifDate) {
		this.modifDate = modifDate;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	@Encodable(isNullable = true, serverinput = false)
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public IReminder getReminder() {
		return reminder;
	}

	@Encodable(isNullable = true)
	public void setReminder(IReminder reminder) {
		this.reminder = reminder;
	}

	public Set<AssigneeBean> getAssignee() {
		return assignee;
	}

	@Encodable(isNullable = true)
	public void setAssignee(Set<AssigneeBean> assignee) {
		this.assignee = assignee;
	}

	@Override
	public SortedSet<? extends IComment> getComments() {
		return comments;
	}

	@Override
	@Encodable(isNullable = true, serverinput = false)
	public void setComments(SortedSet<? extends IComment> comments) {
		this.comments = comments;
	}

	public List<CategoryDescriptor> getCategories() {
		return categories;
	}

	@Encodable(isNullable = true)
	public void setCategories(List<CategoryDescriptor> categories) {
		this.categories = categories;
	}

	public Boolean getEditable() {
		return editable;
	}

	@Encodable(isNullable = true, serverinput = false)
	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

	public MetaId getFamilyId() {
		return familyId;
	}

	@Encodable(serverinput = false)
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
	}

	@Override
	public Map<Long, Set<MoodEnum>> getMoodMap() {
		return moodMap;
	}

	@Override
	public void setMoodMap(Map<Long, Set<MoodEnum>> moodMap) {
		this.moodMap = moodMap;
	}

	@Override
	public Boolean getBestMoment() {
		return bestMoment;
	}

	@Override
	public void setBestMoment(Boolean bestMoment) {
		// Boolean.TRUE.equals turns both null and false into false, so the primitive field is
		// never assigned null, which would throw on unboxing.
		this.bestMoment = Boolean.TRUE.equals(bestMoment);
	}

	@Override
	public Boolean isMoodStarShortcut() {
		return moodStarShortcut;
	}

	@Override
	public void setMoodStarShortcut(Boolean moodStarShortcut) {
		this.moodStarShortcut = Boolean.TRUE.equals(moodStarShortcut);
	}

	@Override
	public UserActionEnum getLastAction() {
		return lastAction;
	}

	@Override
	public void setLastAction(UserActionEnum lastAction) {
		this.lastAction = lastAction;
	}

	@Override
	public Date getLastActionDate() {
		return lastActionDate;
	}

	@Override
	public void setLastActionDate(Date lastActionDate) {
		this.lastActionDate = lastActionDate;
	}

	@Override
	public Long getLastActionAuthor() {
		return lastActionAuthor;
	}

	@Override
	public void setLastActionAuthor(Long lastActionAuthor) {
		this.lastActionAuthor = lastActionAuthor;
	}

	@Override
	public String getClientOpId() {
		return clientOpId;
	}

	@Override
	public void setClientOpId(String clientOpId) {
		this.clientOpId = clientOpId;
	}

	public MetaId getTaskListId() {
		return taskListId;
	}

	@Encodable(isNullable = true)
	public void setTaskListId(MetaId taskListId) {
		this.taskListId = taskListId;
	}

	@Override
	public URI[] getPictureURIs() {
		return pictureURIs;
	}

	@Override
	public void setPictureURIs(URI[] pictureURIs) {
		this.pictureURIs = pictureURIs;
	}

	@Override
	public List<? extends IMedia> getMedias() {
		return medias;
	}

	@Override
	public void setMedias(List<? extends IMedia> medias) {
		this.medias = medias;
	}

	@Override
	public String toString() {
		// Prints only the recurrency value of the descriptor, guarded against a null descriptor,
		// and renders the URI array with Arrays.toString; completedDate, sortingIndex and
		// refObjectId are not printed.
		return "TaskBean [taskId=" + taskId + ", accountId=" + accountId + ", text=" + text
				+ ", description=" + description + ", complete=" + complete + ", dueDate="
				+ dueDate + ", toAll=" + toAll + ", recurrency="
				+ (recurrencyDescriptor == null ? null : recurrencyDescriptor.getRecurrency())
				+ ", modifDate=" + modifDate
				+ ", creationDate=" + creationDate + ", reminder=" + reminder + ", assignee="
				+ assignee + ", categories=" + categories + ", comments=" + comments
				+ ", editable=" + editable + ", familyId=" + familyId + ", moodMap=" + moodMap
				+ ", bestMoment=" + bestMoment + ", moodStarShortcut=" + moodStarShortcut
				+ ", lastAction=" + lastAction + ", lastActionDate=" + lastActionDate
				+ ", lastActionAuthor=" + lastActionAuthor + ", clientOpId=" + clientOpId
				+ ", taskListId=" + taskListId + ", pictureURIs="
				+ Arrays.toString(pictureURIs) + ", medias=" + medias + "]";
	}

	public long getSortingIndex() {
		return sortingIndex;
	}

	@Encodable()
	public void setSortingIndex(long sortingIndex) {
		this.sortingIndex = sortingIndex;
	}

	public MetaId getRefId() {
		return refObjectId;
	}

	@Encodable(isNullable = true)
	public void setRefId(MetaId refObjectId) {
		this.refObjectId = refObjectId;
	}

	public AssigneeBean getAssigneeBean(Long accountId) {
		// With no assignee set there is nothing to match, so null is returned without iterating.
		if (getAssignee() == null) {
			return null;
		}
		// Linear scan that returns the first assignee whose accountId equals the argument; for
		// example, assignees with ids 7 and 12 and an argument of 12 yield the second bean. Every
		// element must have a non-null accountId, because equals is called on it; a null argument
		// simply matches nothing.
		for (AssigneeBean accountAssignee : getAssignee()) {
			if (accountAssignee.getAccountId().equals(accountId)) {
				return accountAssignee;
			}
		}
		return null;
	}

	@Encodable(isNullable = true, serverinput = false)
	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}

	public Date getCompletedDate() {
		return completedDate;
	}

	/**
	 * Check {@link IHasReminder} to view the contract
	 *
	 */
	@Override
	public Date getStartDate() {
		// The start date is the due date itself, so setStartDate and setDueDate write the same
		// field.
		return dueDate;
	}

	@Override
	public void setStartDate(Date startDate) {
		this.dueDate = startDate;
	}

	/**
	 * Ignored; getAllDay always reports false, so a task is never treated as all-day.
	 */
	@Override
	public void setAllDay(Boolean allDay) {

	}

	// a task ends one hour after its due date
	@Override
	public Date getEndDate() {
		// 3600000 ms is one hour: a due date of 10:00 gives an end of 11:00, and a null due date
		// gives a null end. A new Date is built on each call, so editing the result does not move
		// the due date.
		return getDueDate() == null ? null : new Date(getDueDate().getTime() + 3600000L);
	}

	/**
	 * Ignored, because getEndDate always derives the end date from the due date.
	 */
	@Override
	public void setEndDate(Date end) {

	}

	@Override
	public Boolean getAllDay() {
		return false;
	}

	@Override
	public void setReminderList(List<? extends IReminder> reminderList) {
		// A null or empty list clears the reminder; otherwise only the first element is kept, so a
		// list of three reminders stores just index 0.
		if (reminderList == null || reminderList.size() == 0) {
			reminder = null;
		} else {
			this.reminder = reminderList.get(0);
		}
	}

	@Override
	public List<? extends IReminder> getReminderList() {
		// Returns either an empty list or a one-element list around the stored reminder; both are
		// immutable, so callers cannot add to it.
		return reminder == null ? Collections.<IReminder>emptyList() : Collections.singletonList(reminder);
	}

	@Override
	public RecurrencyDescriptor getRecurrencyDescriptor() {
		return recurrencyDescriptor;
	}

	@Override
	@Generator("com.dranero.fiz.model.event.RecurrencyDescriptorFillerGenerator")
	@Encodable(isNullable = true, isInlined = true)
	public void setRecurrencyDescriptor(RecurrencyDescriptor recurrencyDescriptor) {
		// Accepts null, which replaces the NONE default; toString tolerates this, but
		// getRecurrencyDescriptor then returns null.
		this.recurrencyDescriptor = recurrencyDescriptor;
	}
}
