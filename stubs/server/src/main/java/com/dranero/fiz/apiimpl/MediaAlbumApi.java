// Stand-in of the app's backend server: the gallery calls (IMediaAlbumAPi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaFilterTypeEnum;
import com.dranero.fiz.api.media.MediaListBean;
import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.MoodEnum;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The methods of IMediaAlbumAPi that the app calls: the circle's gallery is the media (media/...)
 * sent with its posts, events, lists, places...; the uploaded files themselves are served by the
 * tus endpoint. Newest first.
 */
public class MediaAlbumApi {

	private static final int PAGE = 80;

	private final Beans beans;
	private final Store store;

	MediaAlbumApi(Beans beans) {
		this.beans = beans;
		this.store = beans.store;
	}

	/** A page of the circle's media (of an account, best moments, a mood) after pg's item. */
	public MediaListBean all(Long accountId, Boolean bestMoment, MoodEnum mood, PaginationRequest pg) {
		Store.Family f = CallContext.get().family();
		List<IMedia> media = media(f, m -> (accountId == null || accountId.equals(m.getAccountId()))
				&& (!Boolean.TRUE.equals(bestMoment) || m.getBestMoment() || has(m, MoodEnum.STAR))
				&& (mood == null || has(m, mood)));
		int from = 0;
		if (pg != null && pg.getItemId() != null) {
			for (int i = 0; i < media.size(); i++) {
				if (media.get(i).getMetaId().equals(pg.getItemId())) {
					from = i + 1;
				}
			}
		}
		int count = pg != null && pg.getCount() != null ? pg.getCount() : PAGE;
		List<IMedia> page = new ArrayList<>(media.subList(Math.min(from, media.size()), Math.min(from + count, media.size())));
		MediaListBean bean = new MediaListBean();
		bean.setAccountId(accountId);
		bean.setFamilyId(f.metaId());
		bean.setMediaList(new PaginatedCollection<>(page, from, count, page.size(), Math.max(0, media.size() - from - page.size()),
				page.isEmpty() ? null : page.get(page.size() - 1).getMetaId().toString()));
		return bean;
	}

	private List<IMedia> media(Store.Family f, Predicate<IMedia> filter) {
		List<IMedia> res = new ArrayList<>();
		for (IMedia m : store.objects(f.id, MetaIdTypeEnum.media, IMedia.class)) {
			if (filter.test(m)) {
				res.add(m);
			}
		}
		res.sort(Comparator.comparing(IMedia::getCreationDate).reversed());
		return res;
	}

	/** Whether a member gave the media this mood, or gave it the post that holds it (the app loves whole posts). */
	private boolean has(IMedia m, MoodEnum mood) {
		Store.MetaObject o = store.metaObjects.get(m.getMediaId());
		Store.MetaObject post = o == null || o.parent == null ? null : store.metaObjects.get(o.parent);
		return has(m.getMoodMap(), mood) || post != null && post.object instanceof IWallMessage && has(((IWallMessage) post.object).getMoodMap(), mood);
	}

	private static boolean has(Map<Long, Set<MoodEnum>> moods, MoodEnum mood) {
		return moods != null && moods.values().stream().anyMatch(s -> s.contains(mood));
	}

	public MediaQuota getQuota() {
		Store.Family f = CallContext.get().family();
		MediaQuota quota = new MediaQuota();
		quota.setUsedByOwner(beans.usedByOwner(f));
		quota.setFamilyUsed(quota.getUsedByOwner().values().stream().mapToLong(Long::longValue).sum());
		quota.setFamilyQuota(beans.quota(f));
		quota.setFamilyRemain(Math.max(0, quota.getFamilyQuota() - quota.getFamilyUsed()));
		return quota;
	}

	/** The cover of each album the gallery offers: all, best moments (the media starred, or in a starred post), and each member's. */
	public List<MediaFilterFrontImage> getFrontImageByCreator() {
		Store.Family f = CallContext.get().family();
		List<MediaFilterFrontImage> res = new ArrayList<>();
		res.add(cover(f, MediaFilterTypeEnum.ALL, null, media(f, m -> true)));
		res.add(cover(f, MediaFilterTypeEnum.MOOD_STAR, null, media(f, m -> has(m, MoodEnum.STAR))));
		for (long id : f.members.keySet()) {
			res.add(cover(f, MediaFilterTypeEnum.AUTHOR, id, media(f, m -> m.getAccountId() != null && m.getAccountId() == id)));
		}
		return res;
	}

	private static MediaFilterFrontImage cover(Store.Family f, MediaFilterTypeEnum type, Long accountId, List<IMedia> media) {
		MediaFilterFrontImage bean = new MediaFilterFrontImage();
		bean.setType(type);
		bean.setAccountId(accountId);
		bean.setFamilyId(f.metaId());
		for (IMedia m : media) {
			bean.incrementMediaNumber(m);
		}
		if (!media.isEmpty()) {
			bean.setFrontMedia(media.get(0));
			bean.setPictureUrl(media.get(0).getPictureUrl());
		}
		return bean;
	}
}
