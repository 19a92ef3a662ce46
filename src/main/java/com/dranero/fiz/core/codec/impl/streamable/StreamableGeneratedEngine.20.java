package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.FizJSONObject;

import java.io.IOException;

/**
 * Each encodeBeanProperties overload writes one bean type's properties in a fixed order, sorted by
 * wire name, and frames each one with startObjectProperty and endObjectProperty. A property is
 * either required or optional. A null required value throws FizApiCodecException. A null optional
 * value leaves the name out entirely, and no JSON null is written for it.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {
    
	/**
	 * Every call requires accountId, creationDate, familyId, modifDate, postAccountId, sortingDate
	 * and wallMessageId. All other properties are optional. bestMoment, comments, moodMap and
	 * moodStarShortcut are further limited to server-side encoding.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.wall.IWallMessage bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        // The null check runs before startObjectProperty, so a missing required value never opens
        // a property it cannot close. Properties encoded before the throw have already gone to the
        // handler, so a failure part way through leaves those earlier properties written.
        if (bean.getAccountId() == null) { throw new FizApiCodecException("property accountId is null"); }
        commandHandler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(java.lang.Long.class), bean.getAccountId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        // This property is server-only. When codecConfiguration.isServer() is false, bestMoment is
        // skipped even if it is set. The same gate applies to comments, moodMap and
        // moodStarShortcut in this bean.
        if ((codecConfiguration.isServer() && (bean.getBestMoment() != null))) {
        	commandHandler.startObjectProperty("bestMoment");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.getBestMoment(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getClientOpId() != null)) {
        	commandHandler.startObjectProperty("clientOpId");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getClientOpId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((codecConfiguration.isServer() && (bean.getComments() != null))) {
        	commandHandler.startObjectProperty("comments");
        	// The SortedSet's element type is supplied by a nested GenerifiedClass bound to the
        	// type variable "E", here IComment. Without it, the elements would have no declared
        	// type to encode against.
        	encodeOneParam(GenerifiedClass.get(java.util.SortedSet.class, null, null,new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.IComment.class, "E", null, null)}), bean.getComments(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getCreationDate() == null) { throw new FizApiCodecException("property creationDate is null"); }
        commandHandler.startObjectProperty("creationDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getCreationDate(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getEditable() != null)) {
        	commandHandler.startObjectProperty("editable");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.getEditable(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getEvent() != null)) {
        	commandHandler.startObjectProperty("event");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.event.IEvent.class), bean.getEvent(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getExtraReferences() != null)) {
        	// The wire name "extra" differs from the getter getExtraReferences. Anything reading
        	// this object must look for "extra".
        	commandHandler.startObjectProperty("extra");
        	encodeOneParam(GenerifiedClass.get(FizJSONObject.class), bean.getExtraReferences(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getFamilyId() == null) { throw new FizApiCodecException("property familyId is null"); }
        commandHandler.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getFamilyId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getMedias() != null)) {
        	commandHandler.startObjectProperty("medias");
        	encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null,new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), bean.getMedias(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getMetaId() != null)) {
        	commandHandler.startObjectProperty("metaId");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getMetaId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getModifDate() == null) { throw new FizApiCodecException("property modifDate is null"); }
        commandHandler.startObjectProperty("modifDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getModifDate(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((codecConfiguration.isServer() && (bean.getMoodMap() != null))) {
        	commandHandler.startObjectProperty("moodMap");
        	// The descriptor spells out Map<Long, Set<MoodEnum>>. "K", "V" and "E" are the
        	// type-variable names of Map and Set. The nested array gives Set its element type, so
        	// the codec can encode each value set element by element.
        	encodeOneParam(GenerifiedClass.get(java.util.Map.class, null, null,new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class, "K", null, null),GenerifiedClass.get(java.util.Set.class, "V", null,new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null)})}), bean.getMoodMap(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((codecConfiguration.isServer() && (bean.isMoodStarShortcut() != null))) {
        	commandHandler.startObjectProperty("moodStarShortcut");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isMoodStarShortcut(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getNested() != null)) {
        	commandHandler.startObjectProperty("nested");
        	// This is the only call in the file that passes true as the fourth argument of
        	// encodeOneParam. The declared type is IHasMetaId, and that type's overload in this
        	// class writes only metaId.
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.IHasMetaId.class), bean.getNested(), commandHandler, true, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPictureURIs() != null)) {
        	commandHandler.startObjectProperty("pictureURIs");
        	encodeOneParam(GenerifiedClass.get(java.net.URI[].class), bean.getPictureURIs(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPlace() != null)) {
        	commandHandler.startObjectProperty("place");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.IPlace.class), bean.getPlace(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getPostAccountId() == null) { throw new FizApiCodecException("property postAccountId is null"); }
        commandHandler.startObjectProperty("postAccountId");
        encodeOneParam(GenerifiedClass.get(java.lang.Long.class), bean.getPostAccountId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getRefObjectAction() != null)) {
        	// refAction, refId and refType are shortened wire names for the refObject getters. The
        	// output keys do not match the getter names.
        	commandHandler.startObjectProperty("refAction");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.wall.RefObjectActionEnum.class), bean.getRefObjectAction(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getRefObjectId() != null)) {
        	commandHandler.startObjectProperty("refId");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getRefObjectId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getRefObjectType() != null)) {
        	commandHandler.startObjectProperty("refType");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.wall.RefObjectTypeEnum.class), bean.getRefObjectType(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getRights() != null)) {
        	commandHandler.startObjectProperty("rights");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), bean.getRights(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getSortingDate() == null) { throw new FizApiCodecException("property sortingDate is null"); }
        commandHandler.startObjectProperty("sortingDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getSortingDate(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getText() != null)) {
        	commandHandler.startObjectProperty("text");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getText(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getWallMessageId() == null) { throw new FizApiCodecException("property wallMessageId is null"); }
        commandHandler.startObjectProperty("wallMessageId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getWallMessageId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
    }

    /**
     * Here cc and metaId are mandatory, sortingIndex is always written, and rights is written only
     * on the server. The ColorInputBean overload below writes cc, metaId and name too, but treats
     * all three as optional.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.color.ColorBean bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.getAccountId() != null)) {
        	commandHandler.startObjectProperty("accountId");
        	encodeOneParam(GenerifiedClass.get(java.lang.Long.class), bean.getAccountId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getCc() == null) { throw new FizApiCodecException("property cc is null"); }
        commandHandler.startObjectProperty("cc");
        encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getCc(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getColorSystem() != null)) {
        	commandHandler.startObjectProperty("colorSystem");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.color.ColorSystemEnum.class), bean.getColorSystem(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getMetaId() == null) { throw new FizApiCodecException("property metaId is null"); }
        commandHandler.startObjectProperty("metaId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getMetaId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getName() != null)) {
        	commandHandler.startObjectProperty("name");
        	// name here, the name in ColorInputBean and accountFirstname in IIMParticipant are the
        	// only values that pass 45 instead of -1 as the last argument. Change them together so
        	// the three stay consistent.
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getName(), commandHandler, false, false, 45);
        	commandHandler.endObjectProperty();
        }
        if ((codecConfiguration.isServer() && (bean.getRights() != null))) {
        	commandHandler.startObjectProperty("rights");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), bean.getRights(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        
        // sortingIndex is encoded with the primitive long descriptor and has no null check, so it
        // is always written. A zero index still appears in the output.
        commandHandler.startObjectProperty("sortingIndex");
        encodeOneParam(GenerifiedClass.get(long.class), bean.getSortingIndex(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
    }

    /**
     * Every property here is optional, so an input bean with nothing set encodes as an object with
     * no properties. Unlike ColorBean, it has no sortingIndex and no rights.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.color.ColorInputBean bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.getCc() != null)) {
        	commandHandler.startObjectProperty("cc");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getCc(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getMetaId() != null)) {
        	commandHandler.startObjectProperty("metaId");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getMetaId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getName() != null)) {
        	commandHandler.startObjectProperty("name");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getName(), commandHandler, false, false, 45);
        	commandHandler.endObjectProperty();
        }
    }

    /**
     * Writes only metaId, and only when it is set. A bean of this type with a null metaId produces
     * no properties at all.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.common.IHasMetaId bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.getMetaId() != null)) {
        	commandHandler.startObjectProperty("metaId");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getMetaId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
    }

    /**
     * accountFirstname, accountId and participantStatus are required. isInFamily is always
     * written. Every other property is written only when non-null.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.im.IIMParticipant bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if (bean.getAccountFirstname() == null) { throw new FizApiCodecException("property accountFirstname is null"); }
        commandHandler.startObjectProperty("accountFirstname");
        encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getAccountFirstname(), commandHandler, false, false, 45);
        commandHandler.endObjectProperty();
        if (bean.getAccountId() == null) { throw new FizApiCodecException("property accountId is null"); }
        commandHandler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(java.lang.Long.class), bean.getAccountId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getAccountMedias() != null)) {
        	commandHandler.startObjectProperty("accountMedias");
        	encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null,new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), bean.getAccountMedias(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.isAccountPictureDefault() != null)) {
        	commandHandler.startObjectProperty("accountPictureDefault");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isAccountPictureDefault(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getAccountPictureURIs() != null)) {
        	commandHandler.startObjectProperty("accountPictureURIs");
        	encodeOneParam(GenerifiedClass.get(java.net.URI[].class), bean.getAccountPictureURIs(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getColor() != null)) {
        	commandHandler.startObjectProperty("color");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getColor(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        
        // isInFamily uses the primitive boolean descriptor and has no null check, so it is always
        // written. By contrast, the Boolean isLogguedAccount that follows is written only when
        // non-null.
        commandHandler.startObjectProperty("isInFamily");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsInFamily(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getIsLogguedAccount() != null)) {
        	commandHandler.startObjectProperty("isLogguedAccount");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.getIsLogguedAccount(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getLastReadMessageDate() != null)) {
        	commandHandler.startObjectProperty("lastReadMessageDate");
        	encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastReadMessageDate(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getLastReceivedMessageDate() != null)) {
        	commandHandler.startObjectProperty("lastReceivedMessageDate");
        	encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastReceivedMessageDate(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getLastSentMessageDate() != null)) {
        	commandHandler.startObjectProperty("lastSentMessageDate");
        	encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastSentMessageDate(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getParticipantStatus() == null) { throw new FizApiCodecException("property participantStatus is null"); }
        commandHandler.startObjectProperty("participantStatus");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.im.ParticipantStatusEnum.class), bean.getParticipantStatus(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
    }

    /**
     * Both flags are optional, so a FizRightBean with neither set yields an empty object. The
     * rights property of wall messages and colors is declared with this type.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.common.FizRightBean bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.getCanDelete() != null)) {
        	commandHandler.startObjectProperty("canDelete");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.getCanDelete(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getCanUpdate() != null)) {
        	commandHandler.startObjectProperty("canUpdate");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.getCanUpdate(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.billing.PromoPushCampaignBean bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.isActive() != null)) {
        	commandHandler.startObjectProperty("active");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isActive(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.isAndroid() != null)) {
        	commandHandler.startObjectProperty("android");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isAndroid(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        // creationDate is required only when encoding on the server. On the client it is neither
        // checked nor written, so a null creationDate is not an error there.
        if (codecConfiguration.isServer()) {
            if (bean.getCreationDate() == null) { throw new FizApiCodecException("property creationDate is null"); }
            commandHandler.startObjectProperty("creationDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getCreationDate(), commandHandler, false, false, -1);
            commandHandler.endObjectProperty();
        }
        if (bean.getName() == null) { throw new FizApiCodecException("property name is null"); }
        commandHandler.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getName(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getPartnerType() != null)) {
        	commandHandler.startObjectProperty("partnerType");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.PartnerTypeEnum.class), bean.getPartnerType(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushPremiumFeatureHighlight() != null)) {
        	commandHandler.startObjectProperty("pushPremiumFeatureHighlight");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushPremiumFeatureHighlight(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushScreenTarget() != null)) {
        	commandHandler.startObjectProperty("pushScreenTarget");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.push.PromoPushScreenTarget.class), bean.getPushScreenTarget(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushText() != null)) {
        	commandHandler.startObjectProperty("pushText");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushText(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushTitle() != null)) {
        	commandHandler.startObjectProperty("pushTitle");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushTitle(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getTrackingName() != null)) {
        	commandHandler.startObjectProperty("trackingName");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getTrackingName(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
    }

    /**
     * Encodes the interface form of a promo push campaign. It uses the same names, order and
     * required/optional rules as the PromoPushCampaignBean overload above.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.billing.IPromoPushCampaign bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.isActive() != null)) {
        	commandHandler.startObjectProperty("active");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isActive(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.isAndroid() != null)) {
        	commandHandler.startObjectProperty("android");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isAndroid(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        // This has the same server-only requirement as the PromoPushCampaignBean overload. The two
        // overloads match property for property, so a change to one should be made in both.
        if (codecConfiguration.isServer()) {
            if (bean.getCreationDate() == null) { throw new FizApiCodecException("property creationDate is null"); }
            commandHandler.startObjectProperty("creationDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getCreationDate(), commandHandler, false, false, -1);
            commandHandler.endObjectProperty();
        }
        if (bean.getName() == null) { throw new FizApiCodecException("property name is null"); }
        commandHandler.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getName(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getPartnerType() != null)) {
        	commandHandler.startObjectProperty("partnerType");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.PartnerTypeEnum.class), bean.getPartnerType(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushPremiumFeatureHighlight() != null)) {
        	commandHandler.startObjectProperty("pushPremiumFeatureHighlight");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushPremiumFeatureHighlight(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushScreenTarget() != null)) {
        	commandHandler.startObjectProperty("pushScreenTarget");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.push.PromoPushScreenTarget.class), bean.getPushScreenTarget(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushText() != null)) {
        	commandHandler.startObjectProperty("pushText");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushText(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushTitle() != null)) {
        	commandHandler.startObjectProperty("pushTitle");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushTitle(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getTrackingName() != null)) {
        	commandHandler.startObjectProperty("trackingName");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getTrackingName(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
    }

}
