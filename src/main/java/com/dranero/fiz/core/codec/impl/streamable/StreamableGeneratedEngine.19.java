package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSortingEnum;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.wall.RefObjectActionEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.api.wall.WallMessageBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.FizJSONObject;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Writes bean properties to an IStreamableCommandHandler one named property at a time. Each
 * property is wrapped in startObjectProperty/endObjectProperty. A null property is left out
 * entirely rather than written as null.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

	/**
	 * Properties go out in alphabetical order of their wire name, accountId through
	 * totalTaskNumber, so a new one belongs in that sequence. Properties guarded by isServer() are
	 * emitted only when the codec is configured as server, so a client-side encoder never sends
	 * them even when the bean has them set.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, TaskListBean value, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// Only accountId reads this local. The other server-only properties below call isServer()
		// directly, which gives the same answer.
		boolean server = codecConfiguration.isServer();
	
        // Every encodeOneParam call in this method passes -1 as its last argument, except the one
        // for emoji.
        Integer noIndex = -1;

		if (server && value.getAccountId() != null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), value.getAccountId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property bestMoment for server==false
		if ((codecConfiguration.isServer()) && value.getBestMoment() != null) {
			handler.startObjectProperty("bestMoment");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.getBestMoment(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), value.getClientOpId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getColor() != null) {
			handler.startObjectProperty("color");
			encodeOneParam(GenerifiedClass.get(String.class), value.getColor(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property comments for server==false
		if ((codecConfiguration.isServer() && value.getComments() != null)) {
			handler.startObjectProperty("comments");
			// "E" names the element type variable of SortedSet, so this descriptor stands for
			// SortedSet<IComment>.
			encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), value.getComments(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.isCompletedHidden() != null) {
			handler.startObjectProperty("completedHidden");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.isCompletedHidden(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property creationDate for server==false
		if (codecConfiguration.isServer() && value.getCreationDate() != null) {
			handler.startObjectProperty("creationDate");
			encodeOneParam(GenerifiedClass.get(Date.class), value.getCreationDate(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), value.getDescription(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getEmoji() != null) {
			handler.startObjectProperty("emoji");
			encodeOneParam(GenerifiedClass.get(String.class), value.getEmoji(), handler, false, false, 6);
			handler.endObjectProperty();
		}
		// ignored property familyId for server==false
		if ((codecConfiguration.isServer() ) && value.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), value.getFamilyId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getInputFile() != null) {
			handler.startObjectProperty("inputFile");
			encodeOneParam(GenerifiedClass.get(FizFile[].class), value.getInputFile(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property lastAction for server==false
		if (codecConfiguration.isServer() && value.getLastAction() != null) {
			handler.startObjectProperty("lastAction");
			encodeOneParam(GenerifiedClass.get(UserActionEnum.class), value.getLastAction(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property lastActionAuthor for server==false
		if (codecConfiguration.isServer() && value.getLastActionAuthor() != null) {
			handler.startObjectProperty("lastActionAuthor");
			encodeOneParam(GenerifiedClass.get(Long.class), value.getLastActionAuthor(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property lastActionDate for server==false
		if (codecConfiguration.isServer() && value.getLastActionDate() != null) {
			handler.startObjectProperty("lastActionDate");
			encodeOneParam(GenerifiedClass.get(Date.class), value.getLastActionDate(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property medias for server==false
		if ((codecConfiguration.isServer()) && value.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), value.getMedias(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if ((value.getMetaId()) != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMetaId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property moodMap for server==false
		if ((codecConfiguration.isServer() && value.getMoodMap() != null)) {
			handler.startObjectProperty("moodMap");
			// The descriptor spells out Map<Long, Set<MoodEnum>>: "K" and "V" name Map's key and
			// value type variables, and the inner "E" is the Set's element type.
			encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class, "E", null, null)})}), value.getMoodMap(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// This is server-only, like the properties marked as ignored, even though no marker
		// comment precedes it.
		if (codecConfiguration.isServer() && value.isMoodStarShortcut() != null) {
			handler.startObjectProperty("moodStarShortcut");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.isMoodStarShortcut(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getName() != null) {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), value.getName(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// This is server-only as well; a client-side encoder never sends remainingTaskNumber.
		if (codecConfiguration.isServer() && value.getRemainingTaskNumber() != null) {
			handler.startObjectProperty("remainingTaskNumber");
			encodeOneParam(GenerifiedClass.get(Integer.class), value.getRemainingTaskNumber(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property rights for server==false
		if (codecConfiguration.isServer() && value.getRights() != null) {
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), value.getRights(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getSharedMemberIds() != null) {
			handler.startObjectProperty("sharedMemberIds");
			encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), value.getSharedMemberIds(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.isSharedToAll() != null) {
			handler.startObjectProperty("sharedToAll");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.isSharedToAll(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getSortingIndex() != null) {
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), value.getSortingIndex(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property suggestedId for server==false
		if (codecConfiguration.isServer() && value.getSuggestedId() != null) {
			handler.startObjectProperty("suggestedId");
			encodeOneParam(GenerifiedClass.get(Long.class), value.getSuggestedId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if ((value.getSystemId()) != null) {
			handler.startObjectProperty("systemId");
			encodeOneParam(GenerifiedClass.get(Long.class), value.getSystemId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getTaskListType() != null) {
			handler.startObjectProperty("taskListType");
			encodeOneParam(GenerifiedClass.get(TaskListTypeEnum.class), value.getTaskListType(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getTaskSorting() != null) {
			handler.startObjectProperty("taskSorting");
			encodeOneParam(GenerifiedClass.get(TaskSortingEnum.class), value.getTaskSorting(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property totalTaskNumber for server==false
		if (codecConfiguration.isServer() && value.getTotalTaskNumber() != null) {
			handler.startObjectProperty("totalTaskNumber");
			encodeOneParam(GenerifiedClass.get(Integer.class), value.getTotalTaskNumber(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
	}

	/**
	 * Properties are written in alphabetical order of their wire name, which is not always the
	 * getter name. accountId, creationDate, familyId, modifDate, postAccountId, sortingDate and
	 * wallMessageId are mandatory, and a null one throws FizApiCodecException. Each check sits
	 * just before its own property, so everything earlier in the order has already gone to the
	 * handler when one throws. For example, a null familyId is detected only after accountId,
	 * creationDate and any present optional properties before it have been written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, WallMessageBean value, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// The value -1 is passed as the last argument of every encodeOneParam call in this method.
		Integer noIndex = -1;
		
		if(value.getAccountId() == null){
			throw new FizApiCodecException("property accountId is null");
		}
		handler.startObjectProperty("accountId");
		encodeOneParam(GenerifiedClass.get(Long.class), value.getAccountId(), handler, false, false, noIndex);
		handler.endObjectProperty();
		// ignored property bestMoment for server==false
		if ((codecConfiguration.isServer()) && value.getBestMoment() != null) {
			handler.startObjectProperty("bestMoment");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.getBestMoment(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), value.getClientOpId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property comments for server==false
		if ((codecConfiguration.isServer() && value.getComments() != null)) {
			handler.startObjectProperty("comments");
			encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), value.getComments(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getCreationDate() == null){
			throw new FizApiCodecException("property creationDate is null");
		}
		handler.startObjectProperty("creationDate");
		encodeOneParam(GenerifiedClass.get(Date.class), value.getCreationDate(), handler, false, false, noIndex);
		handler.endObjectProperty();
		if (value.getEditable() != null) {
			handler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.getEditable(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getEvent() != null) {
			handler.startObjectProperty("event");
			encodeOneParam(GenerifiedClass.get(IEvent.class), value.getEvent(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getExtraReferences() != null) {
			// The wire name "extra" is not derived from getExtraReferences, so renaming the getter
			// leaves the output unchanged. The key is also placed alphabetically by "extra",
			// between event and familyId.
			handler.startObjectProperty("extra");
			encodeOneParam(GenerifiedClass.get(FizJSONObject.class), value.getExtraReferences(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getFamilyId() == null){
			throw new FizApiCodecException("property familyId is null");
		}
		handler.startObjectProperty("familyId");
		encodeOneParam(GenerifiedClass.get(MetaId.class), value.getFamilyId(), handler, false, false, noIndex);
		handler.endObjectProperty();
		// Unlike in TaskListBean, medias here is written whatever the server setting.
		if (value.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), value.getMedias(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if ((value.getMetaId()) != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMetaId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getModifDate() == null){
			throw new FizApiCodecException("property modifDate is null");
		}
		handler.startObjectProperty("modifDate");
		encodeOneParam(GenerifiedClass.get(Date.class), value.getModifDate(), handler, false, false, noIndex);
		handler.endObjectProperty();
		// ignored property moodMap for server==false
		if ((codecConfiguration.isServer() && value.getMoodMap() != null)) {
			handler.startObjectProperty("moodMap");
			encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class, "E", null, null)})}), value.getMoodMap(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && value.isMoodStarShortcut() != null) {
			handler.startObjectProperty("moodStarShortcut");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.isMoodStarShortcut(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getNested() != null) {
			handler.startObjectProperty("nested");
			// This is the only encodeOneParam call in either method that passes true as its first
			// boolean flag.
			encodeOneParam(GenerifiedClass.get(IHasMetaId.class), value.getNested(), handler, true, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getPictureURIs() != null) {
			handler.startObjectProperty("pictureURIs");
			encodeOneParam(GenerifiedClass.get(URI[].class), value.getPictureURIs(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getPlace() != null) {
			handler.startObjectProperty("place");
			encodeOneParam(GenerifiedClass.get(IPlace.class), value.getPlace(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getPostAccountId() == null){
			throw new FizApiCodecException("property postAccountId is null");
		}
		handler.startObjectProperty("postAccountId");
		encodeOneParam(GenerifiedClass.get(Long.class), value.getPostAccountId(), handler, false, false, noIndex);
		handler.endObjectProperty();
		if (value.getRefObjectAction() != null) {
			// The wire names refAction, refId and refType are shorter than their getters. They are
			// placed in the order by these short names, after postAccountId and before rights.
			handler.startObjectProperty("refAction");
			encodeOneParam(GenerifiedClass.get(RefObjectActionEnum.class), value.getRefObjectAction(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getRefObjectId() != null) {
			handler.startObjectProperty("refId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), value.getRefObjectId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getRefObjectType() != null) {
			handler.startObjectProperty("refType");
			encodeOneParam(GenerifiedClass.get(RefObjectTypeEnum.class), value.getRefObjectType(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// rights is not gated on isServer() here, whereas TaskListBean sends it only from a
		// server-side encoder.
		if (value.getRights() != null) {
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), value.getRights(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getSortingDate() == null){
			throw new FizApiCodecException("property sortingDate is null");
		}
		handler.startObjectProperty("sortingDate");
		encodeOneParam(GenerifiedClass.get(Date.class), value.getSortingDate(), handler, false, false, noIndex);
		handler.endObjectProperty();
		if (value.getText() != null) {
			handler.startObjectProperty("text");
			encodeOneParam(GenerifiedClass.get(String.class), value.getText(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getWallMessageId() == null){
			throw new FizApiCodecException("property wallMessageId is null");
		}
		handler.startObjectProperty("wallMessageId");
		encodeOneParam(GenerifiedClass.get(MetaId.class), value.getWallMessageId(), handler, false, false, noIndex);
		handler.endObjectProperty();
	}

}
