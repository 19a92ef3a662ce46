// Stand-in of the app's backend server: the wall calls (IWallMessageApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.ICommentable;
import com.dranero.fiz.api.common.IMoodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.wall.AccountActivityBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.wall.RefObjectActionEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The methods of IWallMessageApi that the app calls. A circle's wall shows what its members post
 * (statuses, pictures, check-ins: wall/... objects) and what they do with its lists, tasks and
 * events, which appear under their own ids; each entry carries the comments and moods of what it
 * shows. Newest activity first.
 */
public class WallMessageApi {

	private static final int PAGE = 25;

	private final Beans beans;
	private final Store store;
	private final MetaApi meta;

	WallMessageApi(Beans beans, MetaApi meta) {
		this.beans = beans;
		this.store = beans.store;
		this.meta = meta;
	}

	public IWallMessage publishTagLine(String tagLine) throws AFizApiUnattendedException, FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		Dynamic.WallMessage m = post(f, RefObjectTypeEnum.STATUS, tagLine, null);
		beans.pushMembers(f, context.account().id, null, PushTypeEnum.New_Status, tagLine, m.getMetaId(), null);
		return m;
	}

	/**
	 * Adds a picture to a post that gathers those the app sends under one client id (in each
	 * circle it is posted to); the last one (finishupload) tells the members.
	 */
	public IWallMessage publishMultiplePics(String description, FizFile media, Integer nbOfPicturesUpload, String wallMessageClientId,
			String clientPicId, Boolean finishUpload, MetaId albumId, Boolean createAlbum, MetaId[] familyIds, String comment)
			throws AFizApiUnattendedException, FizMediaQuotaExceededException, FizApiPremiumRequiredException {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		List<Store.Family> families = new ArrayList<>();
		for (MetaId id : familyIds != null && familyIds.length > 0 ? familyIds : new MetaId[] { null }) {
			families.add(context.family(id));
		}
		IWallMessage res = null;
		for (Store.Family f : families) {
			String key = me.id + "/" + f.id + "/" + (wallMessageClientId != null ? wallMessageClientId : clientPicId);
			MetaId id = f.picturePosts.get(key);
			Dynamic.WallMessage m = id == null ? null : (Dynamic.WallMessage) store.metaObjects.get(id).object;
			if (m == null) {
				m = post(f, nbOfPicturesUpload != null && nbOfPicturesUpload > 1 ? RefObjectTypeEnum.MULTIPLE_PICTURE : RefObjectTypeEnum.SINGLE_PICTURE,
						description, null);
				m.setClientOpId(wallMessageClientId);
				f.picturePosts.put(key, m.getMetaId());
			}
			if (media != null && !media.isEmpty()) {
				List<IMedia> all = new ArrayList<>(m.getMedias());
				all.addAll(beans.media(f, m.getMetaId(), new FizFile[] { media }, null));
				m.setMedias(all);
				m.setPictureURIs(Beans.uris(all));
			}
			changed(m);
			if (Boolean.TRUE.equals(finishUpload)) {
				f.picturePosts.remove(key);
				if (comment != null && !comment.isEmpty()) {
					meta.comment(m.getMetaId(), comment, null, null);
				}
				beans.pushMembers(f, me.id, null, m.getMedias().size() > 1 ? PushTypeEnum.New_Multiple_Picture : PushTypeEnum.New_Picture,
						m.getText(), m.getMetaId(), null);
			}
			if (res == null || f.id == context.family().id) {
				res = m;
			}
		}
		return res;
	}

	/** A new post of the logged account on the circle's wall. */
	Dynamic.WallMessage post(Store.Family f, RefObjectTypeEnum type, String text, IPlace place) {
		long me = CallContext.get().account().id;
		Dynamic.WallMessage m = new Dynamic.WallMessage();
		m.setWallMessageId(store.newMetaId(MetaIdTypeEnum.wall, f.id));
		m.setFamilyId(f.metaId());
		m.setAccountId(me);
		m.setPostAccountId(me);
		m.setRefObjectType(type);
		m.setRefObjectAction(RefObjectActionEnum.CREATED);
		m.setText(text);
		m.setPlace(place);
		m.setRefObjectId(place != null ? place.getMetaId() : null);
		m.setCreationDate(new Date());
		m.setComments(new TreeSet<IComment>());
		m.setMoodMap(new HashMap<>());
		m.setMedias(new ArrayList<>());
		m.setPictureURIs(new java.net.URI[0]);
		m.setEditable(true);
		FizRightBean rights = new FizRightBean();
		rights.setCanUpdate(true);
		rights.setCanDelete(true);
		m.setRights(rights);
		changed(m);
		store.putMeta(m.getMetaId(), m, f.id, null);
		return m;
	}

	private void changed(Dynamic.WallMessage m) {
		m.setModifDate(new Date());
		m.setSortingDate(m.getModifDate());
		store.touch(m.getMetaId());
	}

	/**
	 * A page of the circle's wall: after the entry afterId, nb entries (25 by default) of the
	 * given types, by the given accounts, with the given mood or best moments only.
	 */
	public List<IWallMessage> list(Date date, List<Long> accountId, Set<RefObjectTypeEnum> types, Boolean hasJoin, MoodEnum mood,
			Boolean bestMoment, MetaId afterId, Integer nb, Boolean nested, Boolean masterNested, String sortBy) {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		List<IWallMessage> wall = new ArrayList<>();
		for (Map.Entry<MetaId, Store.MetaObject> e : store.metaObjects.entrySet()) {
			if (e.getValue().familyId != null && e.getValue().familyId == f.id) {
				IWallMessage m = entry(e.getKey(), e.getValue().object);
				if (m != null && (types == null || types.contains(m.getRefObjectType()))
						&& (accountId == null || accountId.isEmpty() || accountId.contains(m.getAccountId()))
						&& (!Boolean.TRUE.equals(bestMoment) || Boolean.TRUE.equals(m.getBestMoment()))
						&& (mood == null || m.getMoodMap() != null && m.getMoodMap().values().stream().anyMatch(s -> s.contains(mood)))
						&& (date == null || !m.getSortingDate().after(date))) {
					wall.add(m);
				}
			}
		}
		wall.sort(Comparator.comparing(IWallMessage::getSortingDate).reversed().thenComparing(IWallMessage::getMetaId));
		int from = 0;
		if (afterId != null) {
			for (int i = 0; i < wall.size(); i++) {
				if (wall.get(i).getMetaId().equals(afterId)) {
					from = i + 1;
				}
			}
		}
		return new ArrayList<>(wall.subList(Math.min(from, wall.size()), Math.min(from + (nb != null ? nb : PAGE), wall.size())));
	}

	public List<IWallMessage> listbyids(List<MetaId> ids, Boolean masterNested) {
		List<IWallMessage> res = new ArrayList<>();
		for (MetaId id : ids == null ? new ArrayList<MetaId>() : ids) {
			Store.MetaObject o = store.metaObjects.get(id);
			Store.Family f = o == null || o.familyId == null ? null : store.families.get(o.familyId);
			IWallMessage m = f != null && f.members.containsKey(CallContext.get().account().id) ? entry(id, o.object) : null;
			if (m != null) {
				res.add(m);
			}
		}
		return res;
	}

	/** What the circle knows of a member: where it is, its last event and status. */
	public AccountActivityBean activityGet(Long accountId, Boolean masterNested) {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		long me = context.account().id;
		Store.Account a = store.accounts.get(accountId);
		if (a == null || !f.members.containsKey(accountId)) {
			throw new com.dranero.fiz.api.FizAccountDoesNotExistException("not a member of this circle: " + accountId);
		}
		AccountActivityBean bean = new AccountActivityBean();
		bean.setAccountId(accountId);
		bean.setFamilyId(f.metaId());
		bean.setDisplayName(beans.firstName(a, context.account()) != null ? beans.firstName(a, context.account()) : a.name());
		bean.setPictureUrl(beans.avatar(a, context.account()));
		bean.setLocation(LocationApi.location(beans, f, a, me));
		bean.setLastModifiedEvent(store.objects(f.id, MetaIdTypeEnum.event, IEvent.class).stream()
				.filter(e -> accountId.equals(e.getAccountId()) && EventApi.visible(e, me))
				.max(Comparator.comparing(e -> e.getModifDate())).orElse(null));
		bean.setLastStatus(store.objects(f.id, MetaIdTypeEnum.wall, IWallMessage.class).stream()
				.filter(m -> accountId.equals(m.getAccountId()) && m.getRefObjectType() == RefObjectTypeEnum.STATUS)
				.max(Comparator.comparing(IWallMessage::getCreationDate)).orElse(null));
		return bean;
	}

	/** The wall entry of a stored object; null for what the wall does not show (or the account may not see). */
	IWallMessage entry(MetaId id, Object o) {
		long me = CallContext.get().account().id;
		if (o instanceof IWallMessage) {
			IWallMessage m = (IWallMessage) o;
			Activity c = new Activity(m, m.getCreationDate());
			m.setRefObjectAction(c.commented ? RefObjectActionEnum.COMMENTED : RefObjectActionEnum.CREATED);
			m.setPostAccountId(c.commented ? c.lastCommentAuthor : m.getAccountId());
			m.setSortingDate(c.date.after(m.getModifDate()) ? c.date : m.getModifDate());
			return m;
		}
		if (o instanceof TaskBean) {
			TaskBean t = (TaskBean) o;
			Store.MetaObject list = store.metaObjects.get(t.getTaskListId());
			if (list == null || !TaskApi.visible((ITaskList) list.object, me)) {
				return null;
			}
			RefObjectTypeEnum type = t.getLastAction() == UserActionEnum.MARK_COMPLETED ? RefObjectTypeEnum.TASK_MARKED_COMPLETED
					: t.getLastAction() == UserActionEnum.CREATED ? RefObjectTypeEnum.TASK_CREATED : RefObjectTypeEnum.TASK_UPDATED;
			return view(id, t, type, t.getAccountId(), t.getText(), t.getCreationDate(), t.getLastActionDate(), t.getLastActionAuthor(),
					t.getMedias());
		}
		if (o instanceof TaskListBean) {
			TaskListBean l = (TaskListBean) o;
			return TaskApi.visible(l, me)
					? view(id, l, RefObjectTypeEnum.TASKLIST, l.getAccountId(), l.getName(), l.getCreationDate(), l.getLastActionDate(),
							l.getLastActionAuthor(), l.getMedias())
					: null;
		}
		if (o instanceof Dynamic.Event) {
			IEvent e = (IEvent) o;
			if (e.getCalendarId().getType() != MetaIdTypeEnum.calendar || !EventApi.visible(e, me)) {
				return null;
			}
			IWallMessage m = view(id, e, e.getLastAction() == UserActionEnum.CREATED ? RefObjectTypeEnum.EVENT_CREATED : RefObjectTypeEnum.EVENT_UPDATED,
					e.getAccountId(), e.getText(), ((Dynamic.Event) e).getCreationDate(), e.getLastActionDate(), e.getLastActionAuthor(),
					e.getMedias());
			m.setNested(null);
			m.setEvent(e);
			return m;
		}
		return null;
	}

	private IWallMessage view(MetaId id, Object o, RefObjectTypeEnum type, Long author, String text, Date created, Date changed,
			Long changedBy, List<? extends IMedia> medias) {
		Dynamic.WallMessage m = new Dynamic.WallMessage();
		m.setWallMessageId(id);
		m.setFamilyId(new MetaId(MetaIdTypeEnum.family, id.getOwnerId()));
		m.setAccountId(author);
		m.setRefObjectId(id);
		m.setRefObjectType(type);
		m.setText(text);
		m.setNested((com.dranero.fiz.api.common.IHasMetaId) o);
		Activity c = new Activity((ICommentable) o, changed);
		m.setComments(c.comments);
		m.setRefObjectAction(c.commented ? RefObjectActionEnum.COMMENTED : RefObjectActionEnum.CREATED);
		if (c.commented && type.name().startsWith("TASK_")) {
			m.setRefObjectType(RefObjectTypeEnum.TASK_COMMENTED);
		} else if (c.commented && type.name().startsWith("EVENT_")) {
			m.setRefObjectType(RefObjectTypeEnum.EVENT_COMMENTED);
		}
		m.setPostAccountId(c.commented ? c.lastCommentAuthor : changedBy);
		m.setCreationDate(created);
		m.setModifDate(c.date);
		m.setSortingDate(c.date);
		IMoodable moodable = (IMoodable) o;
		m.setMoodMap(moodable.getMoodMap() != null ? moodable.getMoodMap() : new HashMap<>());
		m.setBestMoment(Boolean.TRUE.equals(moodable.getBestMoment()));
		m.setMoodStarShortcut(Boolean.TRUE.equals(moodable.isMoodStarShortcut()));
		m.setMedias(medias != null ? medias : new ArrayList<>());
		m.setPictureURIs(Beans.uris(m.getMedias()));
		m.setEditable(true);
		return m;
	}

	/** The comments of what an entry shows, and its last activity (a change or a comment). */
	private static final class Activity {
		final TreeSet<IComment> comments = new TreeSet<>();
		final Date date;
		final boolean commented;
		final Long lastCommentAuthor;

		Activity(ICommentable o, Date changed) {
			if (o.getComments() != null) {
				comments.addAll(o.getComments());
			}
			IComment last = comments.isEmpty() ? null : comments.last();
			Date base = changed != null ? changed : new Date(0);
			commented = last != null && last.getCreationDate() != null && !last.getCreationDate().before(base);
			date = commented ? last.getCreationDate() : base;
			lastCommentAuthor = last == null ? null : last.getAccountId();
		}
	}
}
