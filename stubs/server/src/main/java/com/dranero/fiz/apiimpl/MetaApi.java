// Stand-in of the app's backend server: the calls on any stored object by its MetaId (IMetaApi).
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.addressbook.ContactSyncBean;
import com.dranero.fiz.api.common.CommentBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.ICommentable;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.IMoodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.EventSyncBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.IHasMedia;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.api.event.TimetableSyncBean;
import com.dranero.fiz.api.mealplanner.DishSyncBean;
import com.dranero.fiz.api.mealplanner.MealSyncBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalSyncBean;
import com.dranero.fiz.api.mealplanner.RecipeSyncBean;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceSyncBean;
import com.dranero.fiz.api.sync.ISyncBean;
import com.dranero.fiz.api.task.TaskSyncBean;
import com.dranero.fiz.api.wall.MoodEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The methods of IMetaApi that the app calls. They work on whatever the circles hold (the objects
 * put in the store with their MetaId, and the birthdays that EventApi builds), within the circles
 * of the logged account.
 */
public class MetaApi {

	/** The sync bean that carries each type of object listed with listforsync. */
	private static final Map<MetaIdTypeEnum, Supplier<ISyncBean<?>>> SYNC_BEANS = new EnumMap<>(MetaIdTypeEnum.class);
	static {
		SYNC_BEANS.put(MetaIdTypeEnum.contact, ContactSyncBean::new);
		SYNC_BEANS.put(MetaIdTypeEnum.place, PlaceSyncBean::new);
		SYNC_BEANS.put(MetaIdTypeEnum.event, EventSyncBean::new);
		SYNC_BEANS.put(MetaIdTypeEnum.task, TaskSyncBean::new);
		SYNC_BEANS.put(MetaIdTypeEnum.calendarTimetable, TimetableSyncBean::new);
		SYNC_BEANS.put(MetaIdTypeEnum.dish, DishSyncBean::new);
		SYNC_BEANS.put(MetaIdTypeEnum.meal, MealSyncBean::new);
		SYNC_BEANS.put(MetaIdTypeEnum.recipe, RecipeSyncBean::new);
		SYNC_BEANS.put(MetaIdTypeEnum.externalRecipe, RecipeExternalSyncBean::new);
	}

	private final Beans beans;
	private final Store store;
	/** Builds the birthday that an event id names: a birthday is not among the stored objects. */
	EventApi events;

	MetaApi(Beans beans) {
		this.beans = beans;
		this.store = beans.store;
	}

	public IHasMetaId get(MetaId metaid) throws FizApiModelDoesNotExistException {
		Store.MetaObject found = found(metaid);
		Object o = found.object;
		if (!(o instanceof IHasMetaId)) {
			throw new FizApiModelDoesNotExistException("no object " + metaid);
		}
		if (o instanceof IPlace) {
			LocationApi.watch(store.families.get(found.familyId), (IPlace) o, CallContext.get().account().id);
		}
		return o instanceof TaskListBean ? TaskApi.counted(store, (TaskListBean) o) : (IHasMetaId) o;
	}

	/**
	 * The objects of a type in the scope's circle (in a list, with listId): all of them without a
	 * sync token, else those changed and deleted since the token.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ISyncBean<? extends IHasMetaId> listforsync(MetaIdTypeEnum type, MetaId listId, String syncToken, Date uselessDate) {
		Supplier<ISyncBean<?>> beanType = SYNC_BEANS.get(type);
		if (beanType == null) {
			throw new FizApiInvalidParameterException("no sync of " + type);
		}
		Store.Family f = CallContext.get().family();
		ISyncBean<? extends IHasMetaId> bean = sync((ISyncBean) beanType.get(), type, f.id, listId, syncToken, o -> true);
		for (Object o : bean.getUpdatedCreated()) {
			if (o instanceof IPlace) {
				LocationApi.watch(f, (IPlace) o, CallContext.get().account().id);
			}
		}
		return bean;
	}

	/**
	 * Fills a sync bean with the objects of a type in a circle (in a list, with listId) that the
	 * account may see: all of them without a sync token, else those changed and deleted since the
	 * token (the store's change counter); one that it may no longer see counts as deleted.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	<B extends ISyncBean> B sync(B bean, MetaIdTypeEnum type, long familyId, MetaId listId, String syncToken, Predicate<Object> visible) {
		long since = -1;
		try {
			since = syncToken == null ? -1 : Long.parseLong(syncToken);
		} catch (NumberFormatException e) {
			// an unknown token: a full list
		}
		boolean isSync = since >= 0 && since <= store.changeCounter;
		List updated = new ArrayList<>();
		List<MetaId> deleted = new ArrayList<>();
		for (Map.Entry<MetaId, Store.MetaObject> e : store.metaObjects.entrySet()) {
			if (in(e.getKey(), e.getValue(), type, familyId, listId) && (!isSync || e.getValue().changed > since)) {
				if (visible.test(e.getValue().object)) {
					updated.add(e.getValue().object);
				} else if (isSync) {
					deleted.add(e.getKey());
				}
			}
		}
		if (isSync) {
			for (Map.Entry<MetaId, Store.MetaObject> e : store.deletedMetaObjects.entrySet()) {
				if (in(e.getKey(), e.getValue(), type, familyId, listId) && e.getValue().changed > since) {
					deleted.add(e.getKey());
				}
			}
		}
		bean.setIsSync(isSync);
		bean.setSyncToken(String.valueOf(store.changeCounter));
		bean.setDate(new Date());
		bean.setUpdatedCreated(updated);
		bean.setDeletedIds(deleted);
		return bean;
	}

	private static boolean in(MetaId id, Store.MetaObject o, MetaIdTypeEnum type, long familyId, MetaId listId) {
		return id.getType() == type && o.familyId != null && o.familyId == familyId && (listId == null || listId.equals(o.parent));
	}

	public boolean delete(MetaId... ids) throws FizApiModelDoesNotExistException {
		for (MetaId id : ids) {
			found(id);
		}
		for (MetaId id : ids) {
			Store.MetaObject o = store.metaObjects.get(id);
			if (o.object instanceof IComment) {
				Store.MetaObject parent = found(o.parent);
				((ICommentable) parent.object).getComments().remove(o.object);
				store.touch(o.parent);
			}
			if (o.object instanceof IMedia && o.parent != null && store.metaObjects.get(o.parent).object instanceof IHasMedia) {
				IHasMedia owner = (IHasMedia) store.metaObjects.get(o.parent).object;
				List<IMedia> left = new ArrayList<>(owner.getMedias());
				left.remove(o.object);
				owner.setMedias(left);
				owner.setPictureURIs(Beans.uris(left));
				if (owner instanceof Dynamic.Event) {
					((Dynamic.Event) owner).setPictureURI(left.isEmpty() ? null : left.get(0).getPictureUrl());
				}
				store.touch(o.parent);
			}
			remove(store, id);
		}
		return true;
	}

	/** Deletes a stored object with what it holds (its comments, media, list items...). */
	static void remove(Store store, MetaId id) {
		store.removeMeta(id);
		for (Map.Entry<MetaId, Store.MetaObject> e : new ArrayList<>(store.metaObjects.entrySet())) {
			if (id.equals(e.getValue().parent)) {
				remove(store, e.getKey());
			}
		}
	}

	/** Adds and removes the logged account's moods on an object (or a comment); STAR makes a best moment. */
	public IHasMetaId setMood(MetaId id, Set<MoodEnum> add, Set<MoodEnum> remove, String clientOperationId)
			throws FizApiModelDoesNotExistException {
		Store.MetaObject o = found(id);
		if (!(o.object instanceof IMoodable)) {
			throw new FizApiModelDoesNotExistException("no mood on " + id);
		}
		IMoodable moodable = (IMoodable) o.object;
		Map<Long, Set<MoodEnum>> moods = moodable.getMoodMap() != null ? new HashMap<>(moodable.getMoodMap()) : new HashMap<>();
		long me = CallContext.get().account().id;
		Set<MoodEnum> mine = new HashSet<>(moods.getOrDefault(me, new HashSet<>()));
		if (add != null) {
			mine.addAll(add);
		}
		if (remove != null) {
			mine.removeAll(remove);
		}
		moods.put(me, mine);
		moodable.setMoodMap(moods);
		boolean star = moods.values().stream().anyMatch(s -> s.contains(MoodEnum.STAR));
		moodable.setBestMoment(star);
		moodable.setMoodStarShortcut(mine.contains(MoodEnum.STAR));
		store.touch(id);
		if (o.object instanceof IComment) {
			store.touch(o.parent);
			return get(o.parent);
		}
		return get(id);
	}

	public IComment comment(MetaId id, String text, MoodEnum mood, String clientOpId) throws FizApiModelDoesNotExistException {
		Store.MetaObject o = found(id);
		if (!(o.object instanceof ICommentable)) {
			throw new FizApiModelDoesNotExistException("no comments on " + id);
		}
		ICommentable commentable = (ICommentable) o.object;
		MetaIdTypeEnum type;
		try {
			type = MetaIdTypeEnum.valueOf(id.getType() + "Comment");
		} catch (IllegalArgumentException e) {
			type = MetaIdTypeEnum.wallComment;
		}
		CommentBean comment = new Dynamic.Comment();
		comment.setCommentId(new MetaId(type, id.getOwnerId(), id.getObjectId() != null ? id.getObjectId() : id.getOwnerId(), store.newId()));
		comment.setAccountId(CallContext.get().account().id);
		comment.setText(text);
		comment.setMood(mood);
		comment.setCreationDate(new Date());
		comment.setUpdatedDate(comment.getCreationDate());
		comment.setClientOpId(clientOpId);
		SortedSet<IComment> comments = new TreeSet<>();
		if (commentable.getComments() != null) {
			comments.addAll(commentable.getComments());
		}
		comments.add(comment);
		commentable.setComments(comments);
		store.putMeta(comment.getCommentId(), comment, o.familyId, id);
		store.touch(id);
		PushTypeEnum push = commentPush(o.object);
		if (push != null) {
			beans.pushMembers(store.families.get(o.familyId), comment.getAccountId(), null, push, text, id, comment.getCommentId().toString());
		}
		return comment;
	}

	/** How the members are told of a comment on an object. */
	private static PushTypeEnum commentPush(Object o) {
		if (o instanceof IWallMessage) {
			RefObjectTypeEnum type = ((IWallMessage) o).getRefObjectType();
			return type == RefObjectTypeEnum.PLACE_IN ? PushTypeEnum.Comment_Checkin
					: type == RefObjectTypeEnum.SINGLE_PICTURE ? PushTypeEnum.Comment_Picture
							: type == RefObjectTypeEnum.MULTIPLE_PICTURE ? PushTypeEnum.Multiple_Picture_Comment : PushTypeEnum.Comment_Status;
		}
		return o instanceof TaskBean ? PushTypeEnum.Comment_Task
				: o instanceof ITaskList ? PushTypeEnum.TaskListCommmented : o instanceof IEvent ? PushTypeEnum.Comment_Event : null;
	}

	/** Changes the text of an object or comment that has one. */
	public IHasMetaId updatetext(MetaId id, String text, String clientOpId) throws FizApiModelDoesNotExistException {
		Store.MetaObject o = found(id);
		try {
			o.object.getClass().getMethod("setText", String.class).invoke(o.object, text);
		} catch (ReflectiveOperationException e) {
			throw new FizApiModelDoesNotExistException("no text on " + id);
		}
		if (o.object instanceof CommentBean) {
			((CommentBean) o.object).setUpdatedDate(new Date());
		}
		store.touch(id);
		if (o.parent != null) {
			store.touch(o.parent);
		}
		return o.object instanceof IHasMetaId ? (IHasMetaId) o.object : get(o.parent);
	}

	/** The object, if it is in one of the logged account's circles. */
	private Store.MetaObject found(MetaId id) throws FizApiModelDoesNotExistException {
		Store.MetaObject o = id == null ? null : store.metaObjects.get(id);
		if (o == null && id != null && id.getType() == MetaIdTypeEnum.event) {
			o = events.birthday(id);
		}
		Store.Family f = o == null || o.familyId == null ? null : store.families.get(o.familyId);
		if (f == null || !f.members.containsKey(CallContext.get().account().id)) {
			throw new FizApiModelDoesNotExistException("no object " + id);
		}
		return o;
	}
}
