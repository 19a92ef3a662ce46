// Stand-in of the app's backend server: the messaging calls (IIMApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizAccountDoesNotExistException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.api.im.IMMessageTypeEnum;
import com.dranero.fiz.api.im.MessageSyncBean;
import com.dranero.fiz.api.im.ParticipantStatusEnum;
import com.dranero.fiz.api.im.SyncRequest;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaContentState;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.PushTypeEnum;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The methods of IIMApi that the app calls. A thread (imThread/...) is between accounts who share
 * a circle, whatever circle the call is scoped to; the same accounts share one thread. Each
 * participant sees it with its own unread count.
 */
public class IMApi {

	private static final int PAGE = 25;

	private final Beans beans;
	private final Store store;

	IMApi(Beans beans) {
		this.beans = beans;
		this.store = beans.store;
	}

	/** A thread as stored: its participants (the creator first), when each last read it, its messages. */
	static class Conversation {
		MetaId id;
		final List<Long> participants = new ArrayList<>();
		final Map<Long, Date> read = new HashMap<>();
		final List<Message> messages = new ArrayList<>();
		Date creationDate;
		String clientOpId;

		Date modifDate() {
			return messages.isEmpty() ? creationDate : messages.get(messages.size() - 1).getCreationDate();
		}
	}

	public IIMThread newThread(Long[] to, String clientOpId) {
		Conversation c = conversation(to);
		if (c.clientOpId == null) {
			c.clientOpId = clientOpId;
		}
		return view(c, CallContext.get().account());
	}

	/** Sends a message to a thread, or to accounts (their thread, made if need be). */
	public IIMMessage send(MetaId threadId, Long[] to, String text, FizFile media, IMMessageTypeEnum type, String externalId, String clientOpId)
			throws FizMediaQuotaExceededException, FizApiPremiumRequiredException {
		Store.Account me = CallContext.get().account();
		Conversation c = threadId != null ? conversation(threadId) : conversation(to);
		Message m = new Message();
		m.setMetaId(new MetaId(MetaIdTypeEnum.message, c.id.getObjectId(), store.newId()));
		m.setThreadId(c.id);
		m.setFromId(me.id);
		m.setCreationDate(new Date());
		m.setText(text != null ? text : "");
		m.setType(type != null ? type : IMMessageTypeEnum.Text);
		m.setExternalId(externalId);
		m.setMedias(new ArrayList<>());
		if (media != null && !media.isEmpty() && media.getUrl() != null) {
			m.setMedias(Collections.singletonList(media(me, c, media)));
		}
		m.setPictureURIs(Beans.uris(m.getMedias()));
		c.messages.add(m);
		c.read.put(me.id, m.getCreationDate());
		for (long id : c.participants) {
			if (id != me.id) {
				PushMessageBean push = beans.push(PushTypeEnum.New_Message, commonFamily(c), m.getText(), c.id);
				push.setAccountId(me.id);
				push.setAuthorIcon(me.picture);
				store.push(id, push);
			}
		}
		return m;
	}

	/** A file sent with a message; audio and video need the account's premium rights. */
	private IMedia media(Store.Account me, Conversation c, FizFile file) throws FizApiPremiumRequiredException {
		URI url = Beans.uri(file.getUrl().toString());
		Store.Upload upload = store.uploads.get(url.getPath().substring(url.getPath().lastIndexOf('/') + 1));
		String mime = upload != null && upload.mimeType != null ? upload.mimeType : file.getMimeType();
		PremiumRightBean premium = beans.premium(me);
		if (mime != null && (mime.startsWith("video/") && !Boolean.TRUE.equals(premium.isVideoAvailable())
				|| mime.startsWith("audio/") && !Boolean.TRUE.equals(premium.isAudio()))) {
			throw new FizApiPremiumRequiredException(PremiumRightFlagEnum.KO_PREMIUM, "audio and video messages are premium");
		}
		Dynamic.Media m = new Dynamic.Media();
		m.setMediaId(new MetaId(MetaIdTypeEnum.media, c.id.getObjectId(), store.newId()));
		m.setAccountId(me.id);
		m.setCreationDate(new Date());
		m.setPictureUrl(url);
		m.setMimeType(mime);
		m.setName(upload != null ? upload.fileName : null);
		m.setDataSize(upload != null ? (long) upload.bytes.size() : 0L);
		m.setReadyState(MediaContentState.READY);
		m.setPointedBy(c.id);
		m.setPointedByWhat(MetaIdTypeEnum.imThread);
		m.setMoodMap(new HashMap<>());
		return m;
	}

	/** The account's threads (with isLoggedFamily, those within the circle of the scope), latest first. */
	public List<? extends IIMThread> threadlist(MetaId filter, Boolean isLoggedFamily) {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		List<IIMThread> res = new ArrayList<>();
		for (Conversation c : store.conversations.values()) {
			if (c.participants.contains(me.id) && (filter == null || filter.equals(c.id))
					&& (!Boolean.TRUE.equals(isLoggedFamily) || context.family().members.keySet().containsAll(c.participants))) {
				res.add(view(c, me));
			}
		}
		res.sort((a, b) -> b.getSortingDate().compareTo(a.getSortingDate()));
		return res;
	}

	/** A page of a thread's messages, newest first; the page id is the oldest message given. */
	public SimplePaginatedCollection<? extends IIMMessage> messagelist(MetaId threadId, SimplePaginationRequest pg) {
		Conversation c = conversation(threadId);
		List<Message> newestFirst = new ArrayList<>(c.messages);
		Collections.reverse(newestFirst);
		int from = 0;
		if (pg != null && pg.getPageId() != null) {
			for (int i = 0; i < newestFirst.size(); i++) {
				if (newestFirst.get(i).getMetaId().toString().equals(pg.getPageId())) {
					from = i + 1;
				}
			}
		}
		int count = pg != null && pg.getCount() != null ? pg.getCount() : PAGE;
		return page(newestFirst, from, count);
	}

	private static SimplePaginatedCollection<Message> page(List<Message> newestFirst, int from, int count) {
		List<Message> page = new ArrayList<>(newestFirst.subList(Math.min(from, newestFirst.size()), Math.min(from + count, newestFirst.size())));
		String next = from + count < newestFirst.size() && !page.isEmpty() ? page.get(page.size() - 1).getMetaId().toString() : null;
		return new SimplePaginatedCollection<>(page, newestFirst.size(), next);
	}

	public List<SimplePaginatedCollection<? extends IIMMessage>> messagelistgroup(MetaId[] threadIds, Integer count) {
		List<SimplePaginatedCollection<? extends IIMMessage>> res = new ArrayList<>();
		for (MetaId id : threadIds) {
			res.add(messagelist(id, new SimplePaginationRequest(null, count)));
		}
		return res;
	}

	/** The messages of each thread sent since a date (all of them without one). */
	public List<MessageSyncBean> messagesyncgroup(SyncRequest[] request) {
		List<MessageSyncBean> res = new ArrayList<>();
		for (SyncRequest r : request) {
			Conversation c = conversation(r.getItemId());
			Date since = r.getDate();
			if (since == null && r.getSyncToken() != null) {
				try {
					since = new Date(Long.parseLong(r.getSyncToken()));
				} catch (NumberFormatException e) {
					// an unknown token: all the messages
				}
			}
			MessageSyncBean bean = new MessageSyncBean();
			final Date after = since;
			bean.setUpdatedCreated(c.messages.stream().filter(m -> after == null || m.getCreationDate().after(after)).collect(Collectors.toList()));
			bean.setDeletedIds(new ArrayList<>());
			bean.setIsSync(since != null);
			bean.setDate(c.modifDate());
			bean.setSyncToken(String.valueOf(c.modifDate().getTime()));
			res.add(bean);
		}
		return res;
	}

	public IIMThread markasread(MetaId threadId, String opId) {
		Conversation c = conversation(threadId);
		Store.Account me = CallContext.get().account();
		c.read.put(me.id, new Date());
		return view(c, me);
	}

	public PremiumRightBean getIMPremiumBean() {
		return beans.premium(CallContext.get().account());
	}

	/** The account's thread with these accounts (it among them), made if need be. */
	private Conversation conversation(Long[] to) {
		Store.Account me = CallContext.get().account();
		Set<Long> people = new LinkedHashSet<>();
		people.add(me.id);
		for (Long id : to == null ? new Long[0] : to) {
			if (id == null || !store.accounts.containsKey(id) || store.familiesOf(me.id).stream().noneMatch(f -> f.members.containsKey(id))) {
				throw new FizAccountDoesNotExistException("no account " + id + " in the account's circles");
			}
			people.add(id);
		}
		if (people.size() < 2) {
			throw new FizAccountDoesNotExistException("a thread needs someone else");
		}
		for (Conversation c : store.conversations.values()) {
			if (new LinkedHashSet<>(c.participants).equals(people)) {
				return c;
			}
		}
		Conversation c = new Conversation();
		c.id = new MetaId(MetaIdTypeEnum.imThread, me.id, store.newId());
		c.participants.addAll(people);
		c.creationDate = new Date();
		store.conversations.put(c.id, c);
		return c;
	}

	private Conversation conversation(MetaId threadId) {
		Conversation c = threadId == null ? null : store.conversations.get(threadId);
		if (c == null || !c.participants.contains(CallContext.get().account().id)) {
			throw new com.dranero.fiz.api.FizApiInvalidParameterException("no thread " + threadId, new FizApiModelDoesNotExistException());
		}
		return c;
	}

	/** A circle that all the participants share (else one of the account's). */
	private Store.Family commonFamily(Conversation c) {
		List<Store.Family> mine = store.familiesOf(CallContext.get().account().id);
		return mine.stream().filter(f -> f.members.keySet().containsAll(c.participants)).findFirst().orElse(mine.get(0));
	}

	private IIMThread view(Conversation c, Store.Account viewer) {
		Thread t = new Thread();
		t.setMetaId(c.id);
		t.setClientOpId(c.clientOpId);
		Date read = c.read.get(viewer.id);
		t.setUnreadCount((int) c.messages.stream().filter(m -> m.getFromId() != viewer.id && (read == null || m.getCreationDate().after(read))).count());
		t.setMessageCount(c.messages.size());
		t.setSortingDate(c.modifDate());
		t.setMessageListModifDate(c.modifDate());
		t.setIsMultiFamily(store.familiesOf(viewer.id).stream().noneMatch(f -> f.members.keySet().containsAll(c.participants)));
		Store.Family scope = CallContext.get().scopeFamilyId() != null ? CallContext.get().family() : null;
		List<IIMParticipant> participants = new ArrayList<>();
		for (long id : c.participants) {
			Store.Account a = store.accounts.get(id);
			Participant p = new Participant();
			p.setAccountId(id);
			String name = beans.firstName(a, viewer);
			p.setAccountFirstname(name != null ? name : a.name() != null ? a.name() : "");
			URI avatar = beans.avatar(a, viewer);
			p.setAccountPictureURIs(avatar == null ? new URI[0] : new URI[] { avatar });
			p.setAccountPictureDefault(avatar == null);
			p.setColor(a.color);
			p.setParticipantStatus(id == c.participants.get(0) ? ParticipantStatusEnum.CREATOR : ParticipantStatusEnum.NORMAL);
			p.setIsInFamily(scope == null || scope.members.containsKey(id));
			p.setIsLogguedAccount(id == viewer.id);
			p.setLastReadMessageDate(c.read.get(id));
			Date sent = null, received = null;
			for (Message m : c.messages) {
				if (m.getFromId() == id) {
					sent = m.getCreationDate();
				} else {
					received = m.getCreationDate();
				}
			}
			p.setLastSentMessageDate(sent);
			p.setLastReceivedMessageDate(received);
			participants.add(p);
		}
		t.setParticipants(participants);
		return t;
	}

	// ---------------------------------------------------------------- the beans it sends

	/** A thread as one participant sees it. */
	public static class Thread implements IIMThread {
		private static final long serialVersionUID = 1L;
		private MetaId metaId;
		private String clientOpId;
		private Date sortingDate, messageListModifDate;
		private int unreadCount, messageCount;
		private boolean isMultiFamily;
		private List<? extends IIMParticipant> participants;

		@Override
		public MetaId getMetaId() {
			return metaId;
		}

		@Override
		public void setMetaId(MetaId metaId) {
			this.metaId = metaId;
		}

		@Override
		public String getClientOpId() {
			return clientOpId;
		}

		@Override
		public void setClientOpId(String clientOpId) {
			this.clientOpId = clientOpId;
		}

		@Override
		public Date getSortingDate() {
			return sortingDate;
		}

		@Override
		public void setSortingDate(Date sortingDate) {
			this.sortingDate = sortingDate;
		}

		@Override
		public int getUnreadCount() {
			return unreadCount;
		}

		@Override
		public void setUnreadCount(int unreadCount) {
			this.unreadCount = unreadCount;
		}

		@Override
		public int getMessageCount() {
			return messageCount;
		}

		@Override
		public void setMessageCount(int messageCount) {
			this.messageCount = messageCount;
		}

		@Override
		public boolean getIsMultiFamily() {
			return isMultiFamily;
		}

		@Override
		public void setIsMultiFamily(boolean isMultiFamily) {
			this.isMultiFamily = isMultiFamily;
		}

		@Override
		public Date getMessageListModifDate() {
			return messageListModifDate;
		}

		@Override
		public void setMessageListModifDate(Date messageListModifDate) {
			this.messageListModifDate = messageListModifDate;
		}

		@Override
		public List<? extends IIMParticipant> getParticipants() {
			return participants;
		}

		@Override
		public void setParticipants(List<? extends IIMParticipant> participants) {
			this.participants = participants;
		}
	}

	public static class Participant implements IIMParticipant {
		private static final long serialVersionUID = 1L;
		private String accountFirstname, color;
		private Long accountId;
		private URI[] accountPictureURIs;
		private List<? extends IMedia> accountMedias;
		private Date lastSentMessageDate, lastReceivedMessageDate, lastReadMessageDate;
		private ParticipantStatusEnum participantStatus;
		private boolean isInFamily;
		private Boolean isLogguedAccount, accountPictureDefault;

		@Override
		public String getAccountFirstname() {
			return accountFirstname;
		}

		@Override
		public void setAccountFirstname(String accountFirstName) {
			this.accountFirstname = accountFirstName;
		}

		@Override
		public Long getAccountId() {
			return accountId;
		}

		@Override
		public void setAccountId(Long accountId) {
			this.accountId = accountId;
		}

		@Override
		public URI[] getAccountPictureURIs() {
			return accountPictureURIs;
		}

		@Override
		public void setAccountPictureURIs(URI[] accountPictureURIs) {
			this.accountPictureURIs = accountPictureURIs;
		}

		@Override
		public List<? extends IMedia> getAccountMedias() {
			return accountMedias;
		}

		@Override
		public void setAccountMedias(List<? extends IMedia> accountMedias) {
			this.accountMedias = accountMedias;
		}

		@Override
		public Date getLastSentMessageDate() {
			return lastSentMessageDate;
		}

		@Override
		public void setLastSentMessageDate(Date lastSentMessageDate) {
			this.lastSentMessageDate = lastSentMessageDate;
		}

		@Override
		public Date getLastReceivedMessageDate() {
			return lastReceivedMessageDate;
		}

		@Override
		public void setLastReceivedMessageDate(Date lastReceivedMessageDate) {
			this.lastReceivedMessageDate = lastReceivedMessageDate;
		}

		@Override
		public Date getLastReadMessageDate() {
			return lastReadMessageDate;
		}

		@Override
		public void setLastReadMessageDate(Date lastReadMessageDate) {
			this.lastReadMessageDate = lastReadMessageDate;
		}

		@Override
		public ParticipantStatusEnum getParticipantStatus() {
			return participantStatus;
		}

		@Override
		public void setParticipantStatus(ParticipantStatusEnum participantStatus) {
			this.participantStatus = participantStatus;
		}

		@Override
		public boolean getIsInFamily() {
			return isInFamily;
		}

		@Override
		public void setIsInFamily(boolean isInFamily) {
			this.isInFamily = isInFamily;
		}

		@Override
		public Boolean getIsLogguedAccount() {
			return isLogguedAccount;
		}

		@Override
		public void setIsLogguedAccount(Boolean isLogguedAccount) {
			this.isLogguedAccount = isLogguedAccount;
		}

		@Override
		public Boolean isAccountPictureDefault() {
			return accountPictureDefault;
		}

		@Override
		public void setAccountPictureDefault(Boolean accountPictureDefault) {
			this.accountPictureDefault = accountPictureDefault;
		}

		@Override
		public String getColor() {
			return color;
		}

		@Override
		public void setColor(String color) {
			this.color = color;
		}
	}

	public static class Message implements IIMMessage {
		private static final long serialVersionUID = 1L;
		private MetaId metaId, threadId;
		private Date creationDate;
		private Long fromId;
		private String text, externalId;
		private IMMessageTypeEnum type;
		private URI[] pictureURIs;
		private List<? extends IMedia> medias;

		@Override
		public MetaId getMetaId() {
			return metaId;
		}

		@Override
		public void setMetaId(MetaId metaId) {
			this.metaId = metaId;
		}

		@Override
		public Date getCreationDate() {
			return creationDate;
		}

		@Override
		public void setCreationDate(Date creationDate) {
			this.creationDate = creationDate;
		}

		@Override
		public MetaId getThreadId() {
			return threadId;
		}

		@Override
		public void setThreadId(MetaId threadId) {
			this.threadId = threadId;
		}

		@Override
		public Long getFromId() {
			return fromId;
		}

		@Override
		public void setFromId(Long fromId) {
			this.fromId = fromId;
		}

		@Override
		public String getText() {
			return text;
		}

		@Override
		public void setText(String text) {
			this.text = text;
		}

		@Override
		public IMMessageTypeEnum getType() {
			return type;
		}

		@Override
		public void setType(IMMessageTypeEnum type) {
			this.type = type;
		}

		@Override
		public String getExternalId() {
			return externalId;
		}

		@Override
		public void setExternalId(String externalId) {
			this.externalId = externalId;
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
	}
}
