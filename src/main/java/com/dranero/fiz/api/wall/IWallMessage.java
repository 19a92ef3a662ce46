/*
 * Contract for a wall message: its text, account and posting account ids, family, referenced
 * object with type and action, three dates, pictures, medias, event, place, a nested object, an
 * editable flag and rights, plus what the extended interfaces add for moods, media, a meta id and
 * comments. Encoding annotations sit only on the setters, never on the getters, and give each
 * value's encoded name and nullability. WallMessageBean is the implementation of it shown here.
 */
package com.dranero.fiz.api.wall;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.ICommentable;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.IMoodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.IHasMedia;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.core.codec.impl.FizJSONObject;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;
import java.util.List;

@EncodableClass(id=8001)
public interface IWallMessage extends Serializable, IMoodable, IHasMedia, IHasMetaId, ICommentable  {
    String getText();
    @Encodable(isNullable = true, value = "text")
    void setText(String text);
    @Override
    Long getAccountId();
    /**
     * Unlike the text setter, this one has no isNullable flag; the same holds for the family id,
     * posting account, the three dates and the wall message id.
     */
    @Encodable("accountId")
    void setAccountId(Long accountId);
    MetaId getFamilyId();
    @Encodable
    void setFamilyId(MetaId familyId);
    MetaId getRefObjectId();
    /**
     * The annotation names this value refId rather than refObjectId, and the next two setters use
     * refType and refAction, so the encoded names differ from the property names.
     */
    @Encodable(isNullable = true, value = "refId")
    void setRefObjectId(MetaId refObjectId);
    RefObjectTypeEnum getRefObjectType();
    @Encodable(isNullable = true, value = "refType")
    void setRefObjectType(RefObjectTypeEnum refType);
    RefObjectActionEnum getRefObjectAction();
    @Encodable(isNullable = true, value = "refAction")
    void setRefObjectAction(RefObjectActionEnum action);
    Long getPostAccountId();
    @Encodable("postAccountId")
    void setPostAccountId(Long fromAccountId);
    Date getCreationDate();
    @Encodable("creationDate")
    void setCreationDate(Date creationDate);
    Date getModifDate();
    @Encodable("modifDate")
    void setModifDate(Date modifDate);
    Date getSortingDate();
    @Encodable
    public void setSortingDate(Date sortingDate);
    FizJSONObject getExtraReferences();
    @Override
    URI[] getPictureURIs();
    @Override
    @Encodable(isNullable = true)
    void setPictureURIs(URI[] pictureURIs);
    IEvent getEvent();
    @Encodable(isNullable = true)
    void setEvent(IEvent event);
    IPlace getPlace();
    @Encodable(isNullable = true)
    void setPlace(IPlace place);
    MetaId getWallMessageId();
    @Encodable("wallMessageId")
    void setWallMessageId(MetaId messageId);
    /**
     * Setter for getExtraReferences above; the value is encoded under the name extra and may be
     * null.
     */
    @Encodable(isNullable = true, value = "extra")
    void setExtraReferences(FizJSONObject extraReferences);
    @Override
	List<? extends IMedia> getMedias();
    @Override
	@Encodable(isNullable = true)
	void setMedias(List<? extends IMedia> medias);
    IHasMetaId getNested();
    /**
     * The only setter here with isDynamic set; its parameter is typed only by the IHasMetaId
     * interface.
     */
    @Encodable(isDynamic = true, isNullable = true)
    void setNested(IHasMetaId nested);
    Boolean getEditable();
    @Encodable(isNullable = true)
    void setEditable (Boolean editable);
	public FizRightBean getRights();
	@Encodable(isNullable = true)
	public void setRights(FizRightBean rights);
}
