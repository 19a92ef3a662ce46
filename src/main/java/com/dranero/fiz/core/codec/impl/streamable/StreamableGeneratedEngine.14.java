package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.api.itemtracker.IItemTracker;
import com.dranero.fiz.api.itemtracker.ItemTrackerHardwareTypeEnum;
import com.dranero.fiz.api.itemtracker.ItemTrackerLocationStatusEnum;
import com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum;
import com.dranero.fiz.api.mealplanner.CategoryBean;
import com.dranero.fiz.api.mealplanner.CategoryInputBean;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealInputBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Encodes each bean type's properties through an IStreamableCommandHandler, with one overload per
 * bean, chosen by the static type of instance. Each property is a startObjectProperty /
 * encodeOneParam / endObjectProperty triple. Within each method the triples follow the
 * alphabetical order of the wire name. A null instance fails with NullPointerException on the
 * first getter.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

	/**
	 * IIMThread: messageListModifDate, participants and sortingDate are required. clientOpId and
	 * metaId are dropped when null. isMultiFamily, messageCount and unreadCount are primitives and
	 * always written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, IIMThread instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		// An optional property is left out entirely when null rather than written as a null value.
		if (instance.getClientOpId() != null){
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
			// Written with no null check because the type token is the primitive boolean. The same
			// holds for every int and long property in this class.
			handler.startObjectProperty("isMultiFamily");
			encodeOneParam(GenerifiedClass.get(boolean.class), instance.getIsMultiFamily(), handler, false, false, -1);
			handler.endObjectProperty();
			handler.startObjectProperty("messageCount");
			encodeOneParam(GenerifiedClass.get(int.class), instance.getMessageCount(), handler, false, false, -1);
			handler.endObjectProperty();
		// A required property that is null throws here. The earlier properties have already been
		// passed to the handler by then, so the handler can be left holding a partly written
		// object.
		if (instance.getMessageListModifDate() == null){
			throw new FizApiCodecException("property messageListModifDate is null");
		}else{
			handler.startObjectProperty("messageListModifDate");
			encodeOneParam(GenerifiedClass.get(Date.class), instance.getMessageListModifDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() != null){
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getParticipants() == null){
			throw new FizApiCodecException("property participants is null");
		}else{
			handler.startObjectProperty("participants");
			// The element type is bound to List's type variable "E", so each participant is
			// encoded as IIMParticipant rather than as an untyped element.
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IIMParticipant.class, "E", null, null)}), instance.getParticipants(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getSortingDate() == null){
			throw new FizApiCodecException("property sortingDate is null");
		}else{
			handler.startObjectProperty("sortingDate");
			encodeOneParam(GenerifiedClass.get(Date.class), instance.getSortingDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
			handler.startObjectProperty("unreadCount");
			encodeOneParam(GenerifiedClass.get(int.class), instance.getUnreadCount(), handler, false, false, -1);
			handler.endObjectProperty();
	}
	/**
	 * IItemTracker: accountId, creationdate, familyId, hardwareType, itemTrackerId,
	 * locationStatus, ownerId and type are required. lostMode is always written. Every other
	 * property is dropped when null, and medias is also dropped outside server mode.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, IItemTracker instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getAccountId() == null){
			throw new FizApiCodecException("property accountId is null");
		}else{
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getGeocodedAddress() != null){
			// The wire name is "address" although the getter is getGeocodedAddress. This triple
			// sits where "address" sorts alphabetically, not where the getter name would.
			handler.startObjectProperty("address");
			encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), instance.getGeocodedAddress(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getCreationdate() == null){
			throw new FizApiCodecException("property creationdate is null");
		}else{
			handler.startObjectProperty("creationdate");
			encodeOneParam(GenerifiedClass.get(Date.class), instance.getCreationdate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getFamilyId() == null){
			throw new FizApiCodecException("property familyId is null");
		}else{
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getHardwareAddr() != null){
			handler.startObjectProperty("hardwareAddr");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getHardwareAddr(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getHardwareIntegrationId() != null){
			handler.startObjectProperty("hardwareIntegrationId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getHardwareIntegrationId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getHardwareType() == null){
			throw new FizApiCodecException("property hardwareType is null");
		}else{
			handler.startObjectProperty("hardwareType");
			encodeOneParam(GenerifiedClass.get(ItemTrackerHardwareTypeEnum.class), instance.getHardwareType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getItemTrackerId() == null){
			throw new FizApiCodecException("property itemTrackerId is null");
		}else{
			handler.startObjectProperty("itemTrackerId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getItemTrackerId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getLastLocationAccountId() != null){
			handler.startObjectProperty("lastLocationAccountId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getLastLocationAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getLastPositionUpdateDate() != null){
			handler.startObjectProperty("lastPositionUpdateDate");
			encodeOneParam(GenerifiedClass.get(Date.class), instance.getLastPositionUpdateDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getLastRefreshRequestSentDate() != null){
			handler.startObjectProperty("lastRefreshRequestSentDate");
			encodeOneParam(GenerifiedClass.get(Date.class), instance.getLastRefreshRequestSentDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getLocationStatus() == null){
			throw new FizApiCodecException("property locationStatus is null");
		}else{
			handler.startObjectProperty("locationStatus");
			encodeOneParam(GenerifiedClass.get(ItemTrackerLocationStatusEnum.class), instance.getLocationStatus(), handler, false, false, -1);
			handler.endObjectProperty();
		}
			handler.startObjectProperty("lostMode");
			encodeOneParam(GenerifiedClass.get(boolean.class), instance.isLostMode(), handler, false, false, -1);
			handler.endObjectProperty();
		// medias is written only when the codec runs as server. In any other configuration it is
		// left out, even when the list is non-null.
		if (codecConfiguration.isServer() && instance.getMedias() != null){
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), instance.getMedias(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() != null){
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getName() != null){
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getOwnerId() == null){
			throw new FizApiCodecException("property ownerId is null");
		}else{
			handler.startObjectProperty("ownerId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getOwnerId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getTrackedMemberId() != null){
			handler.startObjectProperty("trackedMemberId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getTrackedMemberId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getType() == null){
			throw new FizApiCodecException("property type is null");
		}else{
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(ItemTrackerTypeEnum.class), instance.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	/**
	 * CategoryBean: familyId, metaId and sortingIndex are required. Here familyId is a Long,
	 * unlike the MetaId used for familyId in IItemTracker and the meal beans. The type token must
	 * match the getter's type.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, CategoryBean instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getAccountId() != null){
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getCategorySystem() != null){
			handler.startObjectProperty("categorySystem");
			encodeOneParam(GenerifiedClass.get(RecipeSystemCategoryEnum.class), instance.getCategorySystem(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getClientOpId() != null){
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getEmoji() != null){
			handler.startObjectProperty("emoji");
			// The last argument is 20 here, while most properties pass -1. CategoryInputBean
			// passes the same 20 for emoji and 45 for name, so change both beans together to keep
			// them in step.
			encodeOneParam(GenerifiedClass.get(String.class), instance.getEmoji(), handler, false, false, 20);
			handler.endObjectProperty();
		}
		if (instance.getFamilyId() == null){
			throw new FizApiCodecException("property familyId is null");
		}else{
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
			handler.startObjectProperty("listed");
			encodeOneParam(GenerifiedClass.get(boolean.class), instance.isListed(), handler, false, false, -1);
			handler.endObjectProperty();
		if (instance.getMetaId() == null){
			throw new FizApiCodecException("property metaId is null");
		}else{
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getName() != null){
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getName(), handler, false, false, 45);
			handler.endObjectProperty();
		}
		// rights, like medias, is written only when the codec runs as server. The same check
		// guards rights in DishBean and MealBean.
		if (codecConfiguration.isServer() && instance.getRights() != null){
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), instance.getRights(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getSortingIndex() == null){
			throw new FizApiCodecException("property sortingIndex is null");
		}else{
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	/**
	 * Every CategoryInputBean property is optional, so a bean with all four unset encodes no
	 * properties at all.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, CategoryInputBean instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getClientOpId() != null){
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getEmoji() != null){
			handler.startObjectProperty("emoji");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getEmoji(), handler, false, false, 20);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() != null){
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getName() != null){
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getName(), handler, false, false, 45);
			handler.endObjectProperty();
		}
	}
	/**
	 * DishBean: accountId, date, metaId and type are required. familyId, name and recipeId are
	 * optional, and rights is server-only.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, DishBean instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getAccountId() == null){
			throw new FizApiCodecException("property accountId is null");
		}else{
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getDate() == null){
			throw new FizApiCodecException("property date is null");
		}else{
			handler.startObjectProperty("date");
			// date uses the String type token, not Date, unlike the Date properties of IIMThread
			// and IItemTracker.
			encodeOneParam(GenerifiedClass.get(String.class), instance.getDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getFamilyId() != null){
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() == null){
			throw new FizApiCodecException("property metaId is null");
		}else{
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getName() != null){
			handler.startObjectProperty("name");
			// Dish names pass 256 as the last argument, where category names pass 45.
			encodeOneParam(GenerifiedClass.get(String.class), instance.getName(), handler, false, false, 256);
			handler.endObjectProperty();
		}
		if (instance.getRecipeId() != null){
			handler.startObjectProperty("recipeId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getRecipeId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && instance.getRights() != null){
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), instance.getRights(), handler, false, false, -1);
			handler.endObjectProperty();
		}
			// sortingIndex is a primitive long here, so it is always written. CategoryBean's
			// sortingIndex is a Long that is checked and required.
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(long.class), instance.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		if (instance.getType() == null){
			throw new FizApiCodecException("property type is null");
		}else{
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), instance.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	/**
	 * MealBean: only accountId is required. Every other property, including date and type, is
	 * dropped when null.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, MealBean instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getAccountId() == null){
			throw new FizApiCodecException("property accountId is null");
		}else{
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getClientOpId() != null){
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getDate() != null){
			handler.startObjectProperty("date");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getFamilyId() != null){
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() != null){
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getNote() != null){
			handler.startObjectProperty("note");
			// note passes 5000 here and in MealInputBean, so keep the two matching.
			encodeOneParam(GenerifiedClass.get(String.class), instance.getNote(), handler, false, false, 5000);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && instance.getRights() != null){
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), instance.getRights(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getServes() != null){
			handler.startObjectProperty("serves");
			encodeOneParam(GenerifiedClass.get(Integer.class), instance.getServes(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getType() != null){
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), instance.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	/**
	 * MealInputBean carries MealBean's properties minus accountId, familyId and rights, and all of
	 * them are optional. A bean with everything unset encodes no properties.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, MealInputBean instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getClientOpId() != null){
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getDate() != null){
			handler.startObjectProperty("date");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() != null){
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getNote() != null){
			handler.startObjectProperty("note");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getNote(), handler, false, false, 5000);
			handler.endObjectProperty();
		}
		if (instance.getServes() != null){
			handler.startObjectProperty("serves");
			encodeOneParam(GenerifiedClass.get(Integer.class), instance.getServes(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getType() != null){
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), instance.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
}
