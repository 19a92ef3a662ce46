/*
 * Mutable implementation of IWallMessage that keeps each property in a private field. Most getters
 * and setters store and return the value as is, so arrays, lists, maps and sets are shared with
 * the caller rather than copied. The meta id accessors delegate to the wall message id accessors,
 * so both name one value. bestMoment and moodStarShortcut are primitive booleans, so their setters
 * turn null into false and their getters never return null.
 */
package com.dranero.fiz.api.wall;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.core.codec.impl.FizJSONObject;

import java.io.Serializable;
import java.net.URI;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

@EncodableClass
public class WallMessageBean implements IWallMessage, Serializable {
	/**
	 * Fixed serialization version; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 8441785013299026848L;
    private MetaId wallMessageId;
	private String text;
	private Long accountId;
	private MetaId familyId;
	private MetaId refObjectId;
	private RefObjectTypeEnum refObjectType;
	private RefObjectActionEnum refObjectAction;
	private Long postAccountId;
	/**
	 * Backs getComments and setComments; the field name differs from the accessor names.
	 */
	private SortedSet<? extends IComment> wallMessageComments;
	private Date creationDate;
	private Date modifDate;
	private Date sortingDate;
	private URI[] pictureURIs;
	private List<? extends IMedia> medias;
	private IEvent event;
	private IPlace place;
	/**
	 * Each Long key maps to its own set of MoodEnum values; the map is stored and returned without
	 * copying.
	 */
	private Map<Long, Set<MoodEnum>> moodMap;
	/**
	 * Primitive, so it defaults to false and cannot hold null; isMoodStarShortcut boxes it back
	 * into a Boolean.
	 */
	private boolean moodStarShortcut;
	private FizJSONObject extraReferences;
	/**
	 * Primitive like moodStarShortcut; the explicit false matches the default.
	 */
	private boolean bestMoment = false;
	private IHasMetaId nested;
	/**
	 * Boxed, unlike bestMoment, so a null editable value is kept and returned as null.
	 */
	private Boolean editable;
	private String clientOpId;
	private FizRightBean rights;
	
	@Override
	public MetaId getWallMessageId() {
		return wallMessageId;
	}

	@Override
	public void setWallMessageId(MetaId messageId) {
		this.wallMessageId = messageId;
	}

	/**
	 * Delegates to getWallMessageId, so the IHasMetaId id and the wall message id are one field; a
	 * subclass overriding the wall message accessors also changes these two.
	 */
	@Override
	public MetaId getMetaId() {
		return getWallMessageId();
	}

	@Override
	public void setMetaId(MetaId id) {
		setWallMessageId(id);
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
	public Long getAccountId() {
		return accountId;
	}

	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	@Override
	public MetaId getRefObjectId() {
		return refObjectId;
	}

	@Override
	public void setRefObjectId(MetaId refObjectId) {
		this.refObjectId = refObjectId;
	}

	@Override
	public RefObjectTypeEnum getRefObjectType() {
		return refObjectType;
	}

	@Override
	public void setRefObjectType(RefObjectTypeEnum refObjectTypeEnum) {
		this.refObjectType = refObjectTypeEnum;
	}

	@Override
	public RefObjectActionEnum getRefObjectAction() {
		return refObjectAction;
	}

	@Override
	public void setRefObjectAction(RefObjectActionEnum refObjectAction) {
		this.refObjectAction = refObjectAction;
	}

	@Override
	public Long getPostAccountId() {
		return postAccountId;
	}

	@Override
	public void setPostAccountId(Long fromAccountId) {
		this.postAccountId = fromAccountId;
	}

	@Override
	public SortedSet<? extends IComment> getComments() {
		return wallMessageComments;
	}

	@Override
	public void setComments(SortedSet<? extends IComment> wallMessageComments) {
		this.wallMessageComments = wallMessageComments;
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
	public Date getModifDate() {
		return modifDate;
	}

	@Override
	public void setModifDate(Date modifDate) {
		this.modifDate = modifDate;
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
	public IEvent getEvent() {
		return event;
	}

	@Override
	public void setEvent(IEvent event) {
		this.event = event;
	}

	@Override
	public IPlace getPlace() {
		return place;
	}

	@Override
	public void setPlace(IPlace place) {
		this.place = place;
	}

	/**
	 * Prints fifteen of the fields and leaves out family, posting account, medias, mood star
	 * shortcut, best moment, nested, editable, client op id and rights; the picture array goes
	 * through Arrays.toString because an array's own toString shows no elements.
	 */
	@Override
	public String toString() {
		return "WallMessageBean [wallMessageId=" + wallMessageId + ", text="
				+ text + ", accountId=" + accountId + ", refObjectId="
				+ refObjectId + ", refObjectType=" + refObjectType
				+ ", refObjectAction=" + refObjectAction
				+ ", wallMessageComments=" + wallMessageComments
				+ ", creationDate=" + creationDate + ", modifDate="
				+ modifDate + ", sortingDate=" + sortingDate + ", event="
				+ event + ", place=" + place + ", pictureURIs="
				+ Arrays.toString(pictureURIs) + ", moodMap=" + moodMap
				+ ", extraReferences=" + extraReferences + "]";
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
		// Boolean.TRUE.equals maps both null and FALSE to false, so setBestMoment(null) followed
		// by getBestMoment() gives Boolean.FALSE, not null.
		this.bestMoment = Boolean.TRUE.equals(bestMoment);
	}

	@Override
	public FizJSONObject getExtraReferences() {
		return extraReferences;
	}

	@Override
	public void setExtraReferences(FizJSONObject extraReferences) {
		this.extraReferences = extraReferences;
	}

	@Override
	public List<? extends IMedia> getMedias() {
		return medias;
	}

	@Override
	public void setMedias(List<? extends IMedia> medias) {
		this.medias = medias;
	}

	/**
	 * Named with is although it returns a boxed Boolean; the value is never null.
	 */
	@Override
	public Boolean isMoodStarShortcut() {
		return moodStarShortcut;
	}

	@Override
	public void setMoodStarShortcut(Boolean moodStarShortcut) {
		// Same null-to-false rule as setBestMoment.
		this.moodStarShortcut = Boolean.TRUE.equals(moodStarShortcut);
	}

	@Override
	public IHasMetaId getNested() {
		return nested;
	}

	@Override
	public void setNested(IHasMetaId nested) {
		this.nested = nested;
	}

	@Override
	public Boolean getEditable() {
		return editable;
	}

	@Override
	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

	@Override
	public MetaId getFamilyId() {
		return familyId;
	}

	@Override
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
	}
	/**
	 * @return the clientOpId
	 */
	@Override
	public String getClientOpId() {
		return clientOpId;
	}

	/**
	 * @param clientOpId the clientOpId to set
	 */
	@Override
	public void setClientOpId(String clientOpId) {
		this.clientOpId = clientOpId;
	}
	@Override
	public FizRightBean getRights() {
		return rights;
	}
	@Override
	public void setRights(FizRightBean rights) {
		this.rights = rights;
	}

}
