package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.account.AccountSecurityBean;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.ForgotPasswordResponseBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.api.addressbook.ContactSyncBean;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.admin.AdminRightBean;
import com.dranero.fiz.api.auth.IApiKey;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.billing.IPromoCodeCampaign;
import com.dranero.fiz.api.billing.IPromoPush;
import com.dranero.fiz.api.billing.IPromoPushCampaign;
import com.dranero.fiz.api.billing.SubscriptionTicketBean;
import com.dranero.fiz.api.category.ICategory;
import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.device.IDeviceConfig;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.EventSyncBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.api.im.MessageSyncBean;
import com.dranero.fiz.api.itemtracker.IItemTracker;
import com.dranero.fiz.api.itemtracker.ItemTrackerSyncBean;
import com.dranero.fiz.api.launchpad.LaunchpadBean;
import com.dranero.fiz.api.launchpad.LaunchpadConditionBean;
import com.dranero.fiz.api.maintenance.CleanResultBean;
import com.dranero.fiz.api.mealplanner.CategoryBean;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.DishRangeBean;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealPlannerSharedBean;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaListBean;
import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.PlaceNearbyResult;
import com.dranero.fiz.api.place.PlaceSyncBean;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.api.sprint.SprintPremiumInfo;
import com.dranero.fiz.api.status.StatusBean;
import com.dranero.fiz.api.stripe.StripeBean;
import com.dranero.fiz.api.stub.SmsStubBean;
import com.dranero.fiz.api.sync.ISyncBean;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListSettingsBean;
import com.dranero.fiz.api.task.TaskSuggestionSyncBean;
import com.dranero.fiz.api.task.TaskSyncBean;
import com.dranero.fiz.api.verizon.VerizonAlbum;
import com.dranero.fiz.api.verizon.VerizonMedia;
import com.dranero.fiz.api.wall.AccountActivityBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.api.web.TimeZoneDescription;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.streamable.IStreamableEngine.MethodReturnType;
import com.dranero.movistar.MovistarLoginHubBean;
import com.dranero.movistar.MovistarProvAcceptEnum;
import com.dranero.movistar.MovistarQuotaBean;
import com.dranero.movistar.MovistarSubscriptionBean;
import com.dranero.movistar.MovistarWebLoginHubBean;
import com.dranero.orange.OrangeIntegrationStatusBean;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 *  Maps each generated method name to the return type that the streamable engine should use for it.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

	/**
	 * Resolves a generated method name to the result shape declared for that method. Each entry is
	 * tried in source order with an exact, case-sensitive string comparison, and the first match
	 * returns. A lookup therefore costs one comparison per entry until the match, and names near
	 * the end are reached last. Every name appears once; a name added twice would only ever return
	 * its first entry.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> MethodReturnType<T> getReturnType(String methodName) {
		// The declared type argument is the raw PaginatedCollection. After erasure, the element
		// type IIMMessage survives at run time only as the child GenerifiedClass in the array. The
		// top-level class gets a null label because it is not a type variable of anything. Its
		// child is labelled "T", whereas List children below use "E" and Map children use "K" and
		// "V", the parameter names java.util declares.
		if("immessagelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IIMMessage> get(IIMMessage.class,"T",null,null)}), false);
		// Non-generic results use the one-argument get, which passes no child array. Every entry
		// of this form in the file ends with false as the second constructor argument.
		if("imnewthread".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IIMThread>(GenerifiedClass.<IIMThread> get(IIMThread.class), false);
		// This is the only doubly nested shape in the file:
		// List<SimplePaginatedCollection<IIMMessage>>. The outer List has one child labelled "E",
		// the SimplePaginatedCollection. That child has its own one-element array, labelled "T",
		// holding IIMMessage. Dropping the inner array would leave the message type unrecorded.
		if("immessagelistgrp".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<SimplePaginatedCollection> get(SimplePaginatedCollection.class,"E",null,new GenerifiedClass[]{GenerifiedClass.<IIMMessage> get(IIMMessage.class,"T",null,null)})}), false);
		// imgetpremium and accgetpremium resolve to the same PremiumRightBean shape, but they are
		// separate entries. Changing the type of one does not change the other.
		if("imgetpremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PremiumRightBean>(GenerifiedClass.<PremiumRightBean> get(PremiumRightBean.class), false);
		// This is a List of MessageSyncBean. It is not the single MessageSyncBean that
		// immessagesync returns, so the grp suffix changes the result from one bean to a list.
		if("immessagesyncgrp".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MessageSyncBean> get(MessageSyncBean.class,"E",null,null)}), false);
		// This resolves to the same IIMThread shape as imnewthread, yet each call builds its own
		// MethodReturnType instance.
		if("immarkasread".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IIMThread>(GenerifiedClass.<IIMThread> get(IIMThread.class), false);
		if("imthreadlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IIMThread> get(IIMThread.class,"E",null,null)}), false);
		// This differs from immessagelist only in using SimplePaginatedCollection instead of
		// PaginatedCollection; both label their child "T". The trailing digit makes the two names
		// distinct keys.
		if("immessagelist2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SimplePaginatedCollection>(GenerifiedClass.<SimplePaginatedCollection> get(SimplePaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IIMMessage> get(IIMMessage.class,"T",null,null)}), false);
		if("immessagesync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MessageSyncBean>(GenerifiedClass.<MessageSyncBean> get(MessageSyncBean.class), false);
		if("imsend".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IIMMessage>(GenerifiedClass.<IIMMessage> get(IIMMessage.class), false);
		if("provaddpremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		// Long is passed as the wrapper Long.class. The Boolean entries in this group mostly pass
		// the primitive boolean.class instead.
		if("provsearch".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("provfoundfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		// boolean.class has the static type Class<Boolean> in Java. That lets
		// GenerifiedClass.<Boolean> get(boolean.class) compile while still passing the primitive
		// class. boolean.class and Boolean.class are distinct Class objects, and this file uses
		// both for Boolean results.
		if("provremoveaccount2family".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("provaddaccount2family".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("provgetfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IExtendedFamily>(GenerifiedClass.<IExtendedFamily> get(IExtendedFamily.class), false);
		if("provcreateaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("provupdateaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("provchangepassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("provdeleteaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// Premium infos come back as a List of ICredit with element label "E". The single-credit
		// entries, such as provaddpremium, use the one-argument form instead.
		if("provgetpremiuminfos".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ICredit> get(ICredit.class,"E",null,null)}), false);
		if("provcreatefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		if("provgetaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		// Unlike the other Boolean results in this prov group, this entry passes the wrapper
		// Boolean.class. Anything comparing the stored Class sees Boolean.class here and
		// boolean.class in its neighbours.
		if("provremovepremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("provdeletefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("provupdatefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		// The two Map children are given in the order key, then value: RefObjectTypeEnum is
		// labelled "K" and String is labelled "V". Swapping the array order while keeping the
		// labels would still put the enum first in the array.
		if("walletags".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<RefObjectTypeEnum> get(RefObjectTypeEnum.class,"K",null,null),GenerifiedClass.<String> get(String.class,"V",null,null)}), false);
		if("wallpublishmultiplepics".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		if("walldelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("wallactivityget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountActivityBean>(GenerifiedClass.<AccountActivityBean> get(AccountActivityBean.class), false);
		if("wallcomment".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IComment>(GenerifiedClass.<IComment> get(IComment.class), false);
		if("wallpublishphoto".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		if("wallpublishref".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		if("wallmood".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		// wallget and wallbyids both resolve to a List of IWallMessage. The single-message publish
		// entries around them use the one-argument form.
		if("wallget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IWallMessage> get(IWallMessage.class,"E",null,null)}), false);
		if("wallpublish".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		if("wallbyids".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IWallMessage> get(IWallMessage.class,"E",null,null)}), false);
		// The Map is keyed by Long, given as the wrapper class, with IWallMessage as its values. A
		// type argument cannot be primitive, so long.class would not describe this key.
		if("walllastbyaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<Long> get(Long.class,"K",null,null),GenerifiedClass.<IWallMessage> get(IWallMessage.class,"V",null,null)}), false);
		// The key contains an upper-case I. Because the match is case-sensitive,
		// "wallactivitybyid" would fall through to the null at the end. The values here are
		// AccountActivityBean rather than the IWallMessage used in walllastbyaccount.
		if("wallactivityById".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<Long> get(Long.class,"K",null,null),GenerifiedClass.<AccountActivityBean> get(AccountActivityBean.class,"V",null,null)}), false);
		// Several billing keys are mixed case, for example billinglistPromoCode, and they match
		// only exactly as written. This listing returns a SimplePaginatedCollection of IPromoCode.
		if("billinglistPromoCode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SimplePaginatedCollection>(GenerifiedClass.<SimplePaginatedCollection> get(SimplePaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPromoCode> get(IPromoCode.class,"T",null,null)}), false);
		if("billingcreatePromoCodeCampaign".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPromoCodeCampaign>(GenerifiedClass.<IPromoCodeCampaign> get(IPromoCodeCampaign.class), false);
		if("billingcreatePromoPush".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPromoPush>(GenerifiedClass.<IPromoPush> get(IPromoPush.class), false);
		if("billinglistPromoPushCampaign".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPromoPushCampaign> get(IPromoPushCampaign.class,"E",null,null)}), false);
		if("billinggetcredits".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ICredit> get(ICredit.class,"E",null,null)}), false);
		// Creating promo codes returns a plain List of IPromoCode labelled "E". Listing them
		// returns a SimplePaginatedCollection labelled "T".
		if("billingcreatePromoCode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPromoCode> get(IPromoCode.class,"E",null,null)}), false);
		if("billingcreatetestcredit".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("billingupdatetestcredit".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("billingcreatePromoPushCampaign".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPromoPushCampaign>(GenerifiedClass.<IPromoPushCampaign> get(IPromoPushCampaign.class), false);
		if("billingfindaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		// Promo pushes are listed through a SimplePaginatedCollection. Promo push campaigns, at
		// billinglistPromoPushCampaign, come back as a plain List.
		if("billinglistPromoPush".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SimplePaginatedCollection>(GenerifiedClass.<SimplePaginatedCollection> get(SimplePaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPromoPush> get(IPromoPush.class,"T",null,null)}), false);
		if("billinglistPromoCodeCampaign".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPromoCodeCampaign> get(IPromoCodeCampaign.class,"E",null,null)}), false);
		if("billingdeletecredit".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("billingsendpromopushtest".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("billingupdatePromoPushCampaign".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPromoPushCampaign>(GenerifiedClass.<IPromoPushCampaign> get(IPromoPushCampaign.class), false);
		// mpcreate, mpcopy and mpmove all resolve to a List of DishBean, while mpcreateByRecipeId
		// returns a single DishBean.
		if("mpcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<DishBean> get(DishBean.class,"E",null,null)}), false);
		if("mpsharedlink".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TokenUrlBean>(GenerifiedClass.<TokenUrlBean> get(TokenUrlBean.class), false);
		// This entry and mprecipeputbyid and mprecipeput all return RecipeBean. mprecipeputbyurl
		// returns RecipePuByUrlResultBean instead.
		if("mpncrecipe".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<RecipeBean>(GenerifiedClass.<RecipeBean> get(RecipeBean.class), false);
		if("mpclear".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("mpcopy".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<DishBean> get(DishBean.class,"E",null,null)}), false);
		if("mprecipelink".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TokenUrlBean>(GenerifiedClass.<TokenUrlBean> get(TokenUrlBean.class), false);
		// mpnclist and mplist both return a single DishRangeBean rather than a collection.
		if("mpnclist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<DishRangeBean>(GenerifiedClass.<DishRangeBean> get(DishRangeBean.class), false);
		if("mpaddtolist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("mpcategoryput".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CategoryBean>(GenerifiedClass.<CategoryBean> get(CategoryBean.class), false);
		// The result class is named RecipePuByUrlResultBean, and it is imported under that exact
		// name.
		if("mprecipeputbyurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<RecipePuByUrlResultBean>(GenerifiedClass.<RecipePuByUrlResultBean> get(RecipePuByUrlResultBean.class), false);
		if("mpmove".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<DishBean> get(DishBean.class,"E",null,null)}), false);
		// The camel-case key must be matched exactly. Its result is one DishBean, not the list
		// mpcreate returns.
		if("mpcreateByRecipeId".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<DishBean>(GenerifiedClass.<DishBean> get(DishBean.class), false);
		if("mpcategorylist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<CategoryBean> get(CategoryBean.class,"E",null,null)}), false);
		if("mpsettingsget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MealSettingsBean>(GenerifiedClass.<MealSettingsBean> get(MealSettingsBean.class), false);
		if("mpmealput".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MealBean>(GenerifiedClass.<MealBean> get(MealBean.class), false);
		if("mpncshared".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MealPlannerSharedBean>(GenerifiedClass.<MealPlannerSharedBean> get(MealPlannerSharedBean.class), false);
		if("mpcategorydelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// mpsettingsget and mpsettingsset share the MealSettingsBean shape.
		if("mpsettingsset".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MealSettingsBean>(GenerifiedClass.<MealSettingsBean> get(MealSettingsBean.class), false);
		if("mplist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<DishRangeBean>(GenerifiedClass.<DishRangeBean> get(DishRangeBean.class), false);
		if("mprecipeputbyid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<RecipeBean>(GenerifiedClass.<RecipeBean> get(RecipeBean.class), false);
		if("mpcategoryget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CategoryBean>(GenerifiedClass.<CategoryBean> get(CategoryBean.class), false);
		if("mprecipeput".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<RecipeBean>(GenerifiedClass.<RecipeBean> get(RecipeBean.class), false);
		if("mpadditemtolist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// The color entries use ColorBean for get and put, a primitive boolean for delete, and a
		// List of ColorBean for list.
		if("colorget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ColorBean>(GenerifiedClass.<ColorBean> get(ColorBean.class), false);
		if("colorput".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ColorBean>(GenerifiedClass.<ColorBean> get(ColorBean.class), false);
		if("colordelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("colorlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ColorBean> get(ColorBean.class,"E",null,null)}), false);
		if("trkdelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("trkcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		if("trkget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		if("trkupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		if("trkupdateposition".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		// trklist is the only tracker entry that returns a collection, a PaginatedCollection of
		// IItemTracker labelled "T". The other trk entries return a single tracker, a boolean or a
		// sync bean.
		if("trklist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IItemTracker> get(IItemTracker.class,"T",null,null)}), false);
		if("trkitemfound".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		if("trksync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ItemTrackerSyncBean>(GenerifiedClass.<ItemTrackerSyncBean> get(ItemTrackerSyncBean.class), false);
		if("trkitemlost".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		// verizonsettingsget and verizonsettingsset both return the CloudSettings class imported
		// from the cloud package.
		if("verizonsettingsget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CloudSettings>(GenerifiedClass.<CloudSettings> get(CloudSettings.class), false);
		if("verizonbulkupload".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("verizonalbumlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<VerizonAlbum> get(VerizonAlbum.class,"E",null,null)}), false);
		// Login, logout and the SOS button use the wrapper Boolean.class, while bulk upload in the
		// same group uses boolean.class.
		if("verizonlogin".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("verizonupload".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<VerizonMedia>(GenerifiedClass.<VerizonMedia> get(VerizonMedia.class), false);
		if("verizonsosbutton".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// The media listing is a PaginatedCollection of VerizonMedia, while albums at
		// verizonalbumlist are a plain List.
		if("verizonlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<VerizonMedia> get(VerizonMedia.class,"T",null,null)}), false);
		if("verizonlogout".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// This returns a plain String and has no children.
		if("verizongetid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("verizonsettingsset".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CloudSettings>(GenerifiedClass.<CloudSettings> get(CloudSettings.class), false);
		// Contacts are listed as a plain List labelled "E". ctcsync returns a ContactSyncBean
		// instead.
		if("ctclist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IContact> get(IContact.class,"E",null,null)}), false);
		if("ctcdelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("ctcupdate2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IContact>(GenerifiedClass.<IContact> get(IContact.class), false);
		if("ctcget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IContact>(GenerifiedClass.<IContact> get(IContact.class), false);
		if("ctcupdatebean".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IContact>(GenerifiedClass.<IContact> get(IContact.class), false);
		if("ctcsync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ContactSyncBean>(GenerifiedClass.<ContactSyncBean> get(ContactSyncBean.class), false);
		// ctccomment, wallcomment, evtcomment and metacomment all return IComment.
		if("ctccomment".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IComment>(GenerifiedClass.<IComment> get(IComment.class), false);
		if("ctccreate2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IContact>(GenerifiedClass.<IContact> get(IContact.class), false);
		// googlelogin returns a primitive boolean, while googlelogin2 returns a
		// GoogleCredentialBean. The digit suffix changes the result type, not just the name.
		if("googlelogin".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("googlesavetoken2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GoogleCredentialBean>(GenerifiedClass.<GoogleCredentialBean> get(GoogleCredentialBean.class), false);
		if("googlelogin2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GoogleCredentialBean>(GenerifiedClass.<GoogleCredentialBean> get(GoogleCredentialBean.class), false);
		// This returns java.net.URI as a non-generic class. The key's capital letters are part of
		// the match.
		if("googleAuthUri".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("googleselectcalendar".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// googlesavetoken returns boolean, while googlesavetoken2 at googlesavetoken2 returns a
		// GoogleCredentialBean.
		if("googlesavetoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("googlegetcredential".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GoogleCredentialBean>(GenerifiedClass.<GoogleCredentialBean> get(GoogleCredentialBean.class), false);
		if("trkweenectcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		// This is a Map from String to String. The key and value children carry the same class, so
		// only the "K" and "V" labels and their array order tell them apart.
		if("trkweenectlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<String> get(String.class,"K",null,null),GenerifiedClass.<String> get(String.class,"V",null,null)}), false);
		if("statusget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<StatusBean>(GenerifiedClass.<StatusBean> get(StatusBean.class), false);
		// The verizon2 group mirrors most verizon entries with the same result types under
		// different keys. It adds savetoken and webviewurl and has no counterpart to sosbutton,
		// logout or getid.
		if("verizon2list".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<VerizonMedia> get(VerizonMedia.class,"T",null,null)}), false);
		if("verizon2savetoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("verizon2webviewurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("verizon2settingsget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CloudSettings>(GenerifiedClass.<CloudSettings> get(CloudSettings.class), false);
		if("verizon2bulkupload".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("verizon2albumlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<VerizonAlbum> get(VerizonAlbum.class,"E",null,null)}), false);
		if("verizon2login".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("verizon2upload".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<VerizonMedia>(GenerifiedClass.<VerizonMedia> get(VerizonMedia.class), false);
		if("verizon2settingsset".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CloudSettings>(GenerifiedClass.<CloudSettings> get(CloudSettings.class), false);
		// Most Boolean results in the loc group use the wrapper Boolean.class.
		if("locget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ILocation>(GenerifiedClass.<ILocation> get(ILocation.class), false);
		if("locgetdeviceflag".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LocationDeviceFlags>(GenerifiedClass.<LocationDeviceFlags> get(LocationDeviceFlags.class), false);
		if("locpublishpickmeup".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locsetperuserauthflag".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locrequestpositionrefresh".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locpublishtestaccuracy".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// The key starts with "loc" followed by "alarmpanicbutton", and it is matched as one
		// string.
		if("localarmpanicbutton".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locclearAlarmpanicbutton".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// The location history is a PaginatedCollection of ILocation labelled "T". The positions
		// lookups below return plain Lists.
		if("lochistory".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ILocation> get(ILocation.class,"T",null,null)}), false);
		if("locpublishauto".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ILocation>(GenerifiedClass.<ILocation> get(ILocation.class), false);
		if("locrespondtogeorequest".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locrequestautotrack".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// Setting geofencing returns a single IPlaceGeofencing. The publisher lookup returns a
		// List of IPlaceGeofencing, and the subscriber lookup returns a Map of IPlaceGeofencing.
		if("locsetgeofencingsettings".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPlaceGeofencing>(GenerifiedClass.<IPlaceGeofencing> get(IPlaceGeofencing.class), false);
		// locgetpositions2, locgetpositions and locgetbyplace all resolve to a List of ILocation.
		if("locgetpositions2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ILocation> get(ILocation.class,"E",null,null)}), false);
		// The key is matched exactly as spelled here.
		if("locpublisfencing".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ILocation>(GenerifiedClass.<ILocation> get(ILocation.class), false);
		// Publishing a place location or an address returns an IWallMessage, not an ILocation.
		if("locpublishplacelocation".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		if("locgetgeofencingsforpublisher".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPlaceGeofencing> get(IPlaceGeofencing.class,"E",null,null)}), false);
		if("locgetpositions".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ILocation> get(ILocation.class,"E",null,null)}), false);
		if("locgetbyplace".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ILocation> get(ILocation.class,"E",null,null)}), false);
		if("locsetdeviceflag".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LocationDeviceFlags>(GenerifiedClass.<LocationDeviceFlags> get(LocationDeviceFlags.class), false);
		// This Map is keyed by Long, given as the wrapper class, with IPlaceGeofencing as its
		// values.
		if("locgetgeofencingsforsubscriber".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<Long> get(Long.class,"K",null,null),GenerifiedClass.<IPlaceGeofencing> get(IPlaceGeofencing.class,"V",null,null)}), false);
		if("locacceptpickmeup".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locpublishaddress".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		// The "bean" variant returns a TokenUrlBean, while famgetinvitationlink returns a plain
		// URI.
		if("famgetinvitationlinkbean".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TokenUrlBean>(GenerifiedClass.<TokenUrlBean> get(TokenUrlBean.class), false);
		if("famgetinvitation".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<InvitationReceivedBean>(GenerifiedClass.<InvitationReceivedBean> get(InvitationReceivedBean.class), false);
		if("famresendinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<InvitationSendingBean>(GenerifiedClass.<InvitationSendingBean> get(InvitationSendingBean.class), false);
		// Sent invitations are a List of IInvitation. Incoming ones, at famshowincominginvite, are
		// a List of InvitationReceivedBean.
		if("famlistinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IInvitation> get(IInvitation.class,"E",null,null)}), false);
		if("famlogfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		if("famsendinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<InvitationSendingBean>(GenerifiedClass.<InvitationSendingBean> get(InvitationSendingBean.class), false);
		if("famsetfirst".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("famupdateinvitation".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IInvitation>(GenerifiedClass.<IInvitation> get(IInvitation.class), false);
		if("famgetinvitationlink".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		// Families are listed as IExtendedFamily, while famlogfamily returns a single IFamily.
		if("famlistfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IExtendedFamily> get(IExtendedFamily.class,"E",null,null)}), false);
		if("famacceptinvitation".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("famblockinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<InvitationReceivedBean>(GenerifiedClass.<InvitationReceivedBean> get(InvitationReceivedBean.class), false);
		if("famshowincominginvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<InvitationReceivedBean> get(InvitationReceivedBean.class,"E",null,null)}), false);
		if("famcancelinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// Subscribe, unsubscribe and trial start return ICredit. The two info entries return
		// SprintPremiumInfo, and the rest return Boolean, with both wrapper and primitive forms in
		// use.
		if("sprintunsubscribepremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("sprintcheckptn".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("sprintstarttrialperiod".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("sprintsubscribepremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("sprintchecktrialperiod".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SprintPremiumInfo>(GenerifiedClass.<SprintPremiumInfo> get(SprintPremiumInfo.class), false);
		if("sprintgivepremiumpromoyear".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("sprintpremiuminfo".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SprintPremiumInfo>(GenerifiedClass.<SprintPremiumInfo> get(SprintPremiumInfo.class), false);
		if("sprintmsisdnautoprovisionning".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// Every stripe entry returns StripeBean except stripecheckoutsession, which returns a
		// String.
		if("stripesubscribe".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<StripeBean>(GenerifiedClass.<StripeBean> get(StripeBean.class), false);
		if("stripecheckoutsession".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("stripeintent".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<StripeBean>(GenerifiedClass.<StripeBean> get(StripeBean.class), false);
		if("stripecreatepaymentmethod".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<StripeBean>(GenerifiedClass.<StripeBean> get(StripeBean.class), false);
		// Proximus keys mix case: proximusAuthUri, proximusSubscribeUri and
		// proximuscheckAssignProduct must be sent exactly. The web logins return AccountLoginInfo,
		// and the token generators return AccessTokenBean.
		if("proximuswebloginacceptinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("proximusAuthUri".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("proximusgenerateaccesstokenacceptinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccessTokenBean>(GenerifiedClass.<AccessTokenBean> get(AccessTokenBean.class), false);
		if("proximusSubscribeUri".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("proximuscheckAssignProduct".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("proximusweblogin".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("proximusgenerateaccesstokenfoundfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccessTokenBean>(GenerifiedClass.<AccessTokenBean> get(AccessTokenBean.class), false);
		// Maintenance keys also mix case, for example maintenancecleanAlarmStateOne. Most of these
		// entries return a primitive boolean.
		if("maintenancecleanAlarmStateOne".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancechecki18n".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("maintenancemigratedisplayname".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancecleanfiler".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// The clean and fill entries in this group return CleanResultBean.
		if("maintenancecleanMediaWithoutFile".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		if("maintenancemovistarmigrationimportcsv".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancecleanUnaccessibleMediaContent".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		if("maintenancemovistarmigrationcleanfwaccounts".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancefillreso".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		if("maintenancemigratemimetype".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancetestloadcloud".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancemediatocloud".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// The movistar migration counters for families, unprov and prov return Integer as the
		// wrapper class. The other migration steps return boolean.
		if("maintenancemovistarmigrationfamilies".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Integer>(GenerifiedClass.<Integer> get(Integer.class), false);
		if("maintenancemovistarmigrationsetpwd".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancemovistarmigrationprovoneaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancemovistarmigrationunprov".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Integer>(GenerifiedClass.<Integer> get(Integer.class), false);
		if("maintenancecleanOldThumbnails".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		// Repair and task-account migration return a String rather than a boolean.
		if("maintenancerepairmessagemediapointedby".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("maintenanceemailidentifiertolowercase".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancemovistarmigrationprov".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Integer>(GenerifiedClass.<Integer> get(Integer.class), false);
		if("maintenancegcmedia".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenanceorangeise2timeoutrecuperator".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancemigratetaskaccountinfo".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("maintenancefillonereso".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		if("maintenancemigrategeolocsharing".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancecleanUnaccessibleFile".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		// Device entries return a primitive boolean, except deviceackpush, which passes
		// Boolean.class.
		if("devicesetconfig".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("devicedelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("devicelogout".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("deviceackpush".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// Pending pushes are a List of PushMessageBean labelled "E".
		if("devicecheckpush".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<PushMessageBean> get(PushMessageBean.class,"E",null,null)}), false);
		if("devicelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IDeviceConfig> get(IDeviceConfig.class,"E",null,null)}), false);
		if("broadcastregisterendpoint".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("broadcastendpoint".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// The movistar result beans come from the com.dranero.movistar package imported above,
		// not from the fiz api packages.
		if("movistarupdatehuboffer".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("movistarloginForWebByHub".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarWebLoginHubBean>(GenerifiedClass.<MovistarWebLoginHubBean> get(MovistarWebLoginHubBean.class), false);
		if("movistarprovgeoloc".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarSubscriptionBean>(GenerifiedClass.<MovistarSubscriptionBean> get(MovistarSubscriptionBean.class), false);
		if("movistargetclientid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("movistaracceptinviteandprov".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// A created family is returned as a Long wrapper.
		if("movistarcreatefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("movistarunprovgeoloc".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarSubscriptionBean>(GenerifiedClass.<MovistarSubscriptionBean> get(MovistarSubscriptionBean.class), false);
		// The result is an enum, so the one-argument form records just its class with no children.
		if("movistaracceptinviteifexist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarProvAcceptEnum>(GenerifiedClass.<MovistarProvAcceptEnum> get(MovistarProvAcceptEnum.class), false);
		if("movistarchangeoffer".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarSubscriptionBean>(GenerifiedClass.<MovistarSubscriptionBean> get(MovistarSubscriptionBean.class), false);
		if("movistargenerateAccessTokenByHub".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarLoginHubBean>(GenerifiedClass.<MovistarLoginHubBean> get(MovistarLoginHubBean.class), false);
		// Quotas are a List of MovistarQuotaBean labelled "E".
		if("movistargetquota".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MovistarQuotaBean> get(MovistarQuotaBean.class,"E",null,null)}), false);
		if("movistarsmsinbound".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// Single-place entries return IPlace. poisync returns PlaceSyncBean, poinearby returns
		// PlaceNearbyResult, and poigetall returns a List of IPlace.
		if("poiget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPlace>(GenerifiedClass.<IPlace> get(IPlace.class), false);
		if("poicreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPlace>(GenerifiedClass.<IPlace> get(IPlace.class), false);
		if("poiupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPlace>(GenerifiedClass.<IPlace> get(IPlace.class), false);
		if("poidelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("poisync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PlaceSyncBean>(GenerifiedClass.<PlaceSyncBean> get(PlaceSyncBean.class), false);
		if("poicreatesimple".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPlace>(GenerifiedClass.<IPlace> get(IPlace.class), false);
		if("poinearby".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PlaceNearbyResult>(GenerifiedClass.<PlaceNearbyResult> get(PlaceNearbyResult.class), false);
		if("poigetall".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPlace> get(IPlace.class,"E",null,null)}), false);
		if("geodetailedaddress".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GeocodedAddress>(GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class), false);
		// Only this geo entry is paginated: a PaginatedCollection of GeocodedAddress labelled "T".
		// The others return one GeocodedAddress.
		if("geoaddresswithcontext".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class,"T",null,null)}), false);
		if("geoaddress".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GeocodedAddress>(GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class), false);
		if("geocheck".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GeocodedAddress>(GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class), false);
		if("georeverse".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GeocodedAddress>(GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class), false);
		// Categories are listed as a List of ICategory, while update and create return a single
		// ICategory.
		if("catlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ICategory> get(ICategory.class,"E",null,null)}), false);
		if("catupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICategory>(GenerifiedClass.<ICategory> get(ICategory.class), false);
		if("catdelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("catcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICategory>(GenerifiedClass.<ICategory> get(ICategory.class), false);
		if("catadd".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("catremove".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("keydelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("keycreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IApiKey>(GenerifiedClass.<IApiKey> get(IApiKey.class), false);
		if("keyget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IApiKey>(GenerifiedClass.<IApiKey> get(IApiKey.class), false);
		if("keyupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IApiKey>(GenerifiedClass.<IApiKey> get(IApiKey.class), false);
		// API keys are listed as a PaginatedCollection labelled "T", not as a plain List.
		if("keylist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IApiKey> get(IApiKey.class,"T",null,null)}), false);
		if("taskgetsettings".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskListSettingsBean>(GenerifiedClass.<TaskListSettingsBean> get(TaskListSettingsBean.class), false);
		if("taskgetsuggestedlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ITaskList>(GenerifiedClass.<ITaskList> get(ITaskList.class), false);
		// taskmovelist and taskmove both return a Map from MetaId keys to Long values, given in
		// key-then-value order.
		if("taskmovelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MetaId> get(MetaId.class,"K",null,null),GenerifiedClass.<Long> get(Long.class,"V",null,null)}), false);
		if("taskmetamark".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("taskrespondsuggested".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ITaskList>(GenerifiedClass.<ITaskList> get(ITaskList.class), false);
		if("taskgettasklists".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ITaskList> get(ITaskList.class,"E",null,null)}), false);
		if("taskmark".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		// taskdelete passes boolean.class, while taskdeletelist passes Boolean.class.
		if("taskdelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("taskget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		if("taskmove".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MetaId> get(MetaId.class,"K",null,null),GenerifiedClass.<Long> get(Long.class,"V",null,null)}), false);
		if("taskcreatelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ITaskList>(GenerifiedClass.<ITaskList> get(ITaskList.class), false);
		// taskcreate2, taskcreate, taskupdate2 and taskupdate all return the same TaskBean shape.
		if("taskcreate2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		if("taskdeletelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("taskupdate2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		// Suggestions return TaskSuggestionSyncBean, a different sync bean from the TaskSyncBean
		// that tasksync returns.
		if("taskgettasksuggestions".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskSuggestionSyncBean>(GenerifiedClass.<TaskSuggestionSyncBean> get(TaskSuggestionSyncBean.class), false);
		if("taskcloselist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("taskupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		if("tasklist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<TaskBean> get(TaskBean.class,"E",null,null)}), false);
		if("taskupdatelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ITaskList>(GenerifiedClass.<ITaskList> get(ITaskList.class), false);
		if("tasksync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskSyncBean>(GenerifiedClass.<TaskSyncBean> get(TaskSyncBean.class), false);
		if("taskcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		// Orange keys mix case, for example orangeenableByOHPImplicit and orangegetByISE2. Most of
		// them return OrangeIntegrationStatusBean.
		if("orangeenableByOHPImplicit".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		// Dissociating by ISE2 returns a Boolean wrapper, while orangedissociate returns
		// OrangeIntegrationStatusBean.
		if("orangedissociatebyISE2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("orangecreateaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangegetByISE2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangereconciliate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangeassociatebyid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangeenablebyoidcauthcode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangedissociate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangeenablePremiumDL".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// The OIDC webview URL is returned as a String, not as a URI.
		if("orangegetoidcwebviewurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("orangegetbyid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangeassociatebypassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangeenableByISE2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("albumall".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MediaListBean>(GenerifiedClass.<MediaListBean> get(MediaListBean.class), false);
		if("albumquota".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MediaQuota>(GenerifiedClass.<MediaQuota> get(MediaQuota.class), false);
		// Front images are a List of MediaFilterFrontImage labelled "E".
		if("albumfrontbycreator".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MediaFilterFrontImage> get(MediaFilterFrontImage.class,"E",null,null)}), false);
		// The acc group mixes the wrapper Boolean.class, here, with the primitive boolean.class,
		// as in acccheckpassword.
		if("accsendwelcomeemail".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("acccheckpassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("accgetallfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IExtendedFamily>(GenerifiedClass.<IExtendedFamily> get(IExtendedFamily.class), false);
		if("accchangepassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("accgetloggedaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("accupdatefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		if("accgetstate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountStateBean>(GenerifiedClass.<AccountStateBean> get(AccountStateBean.class), false);
		if("accgenerateDeepLoginLink".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		// accsetprofile, acccreatesubaccount, acccreatefamily and accinvite all return a Long
		// wrapper.
		if("accsetprofile".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("acccreatesubaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("acccreatefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("accsendaccountidentifiervalidationcode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// The numbered variants return IAccountIdentifier, while accaddidentifier and
		// accremoveidentifier return IAccount.
		if("accaddidentifier2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccountIdentifier>(GenerifiedClass.<IAccountIdentifier> get(IAccountIdentifier.class), false);
		if("accgetpremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PremiumRightBean>(GenerifiedClass.<PremiumRightBean> get(PremiumRightBean.class), false);
		if("accsetterms".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("accaddidentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("accgetfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		if("accchangeaccountidentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccountIdentifier>(GenerifiedClass.<IAccountIdentifier> get(IAccountIdentifier.class), false);
		if("accremoveidentifier2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccountIdentifier>(GenerifiedClass.<IAccountIdentifier> get(IAccountIdentifier.class), false);
		if("accinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("accgetsecuritystate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountSecurityBean>(GenerifiedClass.<AccountSecurityBean> get(AccountSecurityBean.class), false);
		// accvalidateaccountidentifierwithcode returns IAccount, while its "2" variant returns
		// IAccountIdentifier.
		if("accvalidateaccountidentifierwithcode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("accremoveidentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("accvalidatechangeaccountidentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccountIdentifier>(GenerifiedClass.<IAccountIdentifier> get(IAccountIdentifier.class), false);
		if("accvalidateaccountidentifierwithcode2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccountIdentifier>(GenerifiedClass.<IAccountIdentifier> get(IAccountIdentifier.class), false);
		// outlookAuthUri returns a URI and matches only with its capitals. The token, credential
		// and login entries all return OutlookCredentialBean.
		if("outlookAuthUri".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("outlooksavetoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OutlookCredentialBean>(GenerifiedClass.<OutlookCredentialBean> get(OutlookCredentialBean.class), false);
		if("outlookgetcredential".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OutlookCredentialBean>(GenerifiedClass.<OutlookCredentialBean> get(OutlookCredentialBean.class), false);
		if("outlooklogin".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OutlookCredentialBean>(GenerifiedClass.<OutlookCredentialBean> get(OutlookCredentialBean.class), false);
		// outlooksync shares the EventSyncBean result with evtsync.
		if("outlooksync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<EventSyncBean>(GenerifiedClass.<EventSyncBean> get(EventSyncBean.class), false);
		if("outlookselectcalendar".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// The stub SMS list is a List of SmsStubBean labelled "E".
		if("stublistsms".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<SmsStubBean> get(SmsStubBean.class,"E",null,null)}), false);
		// The timetable keys evttimetableCopySlice and evttimetableResetSlice are mixed case.
		if("evtcalupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evttimetableCopySlice".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evttimetableResetSlice".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evtcallist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CalendarGroupBean>(GenerifiedClass.<CalendarGroupBean> get(CalendarGroupBean.class), false);
		if("evtcalactivate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evttimetableput".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TimetableBean>(GenerifiedClass.<TimetableBean> get(TimetableBean.class), false);
		if("evtdelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evtcaldelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// evtdeleteoption and evtupdateoption return a List of the enum
		// RecurrencyActionOptionEnum.
		if("evtdeleteoption".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<RecurrencyActionOptionEnum> get(RecurrencyActionOptionEnum.class,"E",null,null)}), false);
		if("evticalvisibleurldelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evtcomment".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IComment>(GenerifiedClass.<IComment> get(IComment.class), false);
		// evtlistinterval, evtlistinterval2, evtnavigate and evtgetbyplace all resolve to a List
		// of IEvent.
		if("evtlistinterval".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IEvent> get(IEvent.class,"E",null,null)}), false);
		if("evtupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IEvent>(GenerifiedClass.<IEvent> get(IEvent.class), false);
		if("evtupdateoption".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<RecurrencyActionOptionEnum> get(RecurrencyActionOptionEnum.class,"E",null,null)}), false);
		if("evtgetbirthday".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IEvent>(GenerifiedClass.<IEvent> get(IEvent.class), false);
		// evticalurl and evticalvisibleurl return a URI, while evticalvisibleurldelete returns a
		// boolean.
		if("evticalurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("evtsync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<EventSyncBean>(GenerifiedClass.<EventSyncBean> get(EventSyncBean.class), false);
		if("evtnavigate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IEvent> get(IEvent.class,"E",null,null)}), false);
		if("evtget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IEvent>(GenerifiedClass.<IEvent> get(IEvent.class), false);
		if("evtcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IEvent>(GenerifiedClass.<IEvent> get(IEvent.class), false);
		if("evticalvisibleurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("evtlistinterval2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IEvent> get(IEvent.class,"E",null,null)}), false);
		if("evtgetbyplace".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IEvent> get(IEvent.class,"E",null,null)}), false);
		// launchpadget, launchpadget2 and launchpadget3 share the LaunchpadBean shape.
		if("launchpadget3".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LaunchpadBean>(GenerifiedClass.<LaunchpadBean> get(LaunchpadBean.class), false);
		if("launchpadget2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LaunchpadBean>(GenerifiedClass.<LaunchpadBean> get(LaunchpadBean.class), false);
		if("launchpadclick".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("launchpadget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LaunchpadBean>(GenerifiedClass.<LaunchpadBean> get(LaunchpadBean.class), false);
		if("launchpadcondition".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LaunchpadConditionBean>(GenerifiedClass.<LaunchpadConditionBean> get(LaunchpadConditionBean.class), false);
		if("launchpadseen".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// creditgetPromoCode is mixed case. It returns one IPromoCode, while creditget and
		// creditlistall return a List of ICredit.
		if("creditgetPromoCode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPromoCode>(GenerifiedClass.<IPromoCode> get(IPromoCode.class), false);
		if("creditgetfreesku".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("creditget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ICredit> get(ICredit.class,"E",null,null)}), false);
		if("creditswitchfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		// The iTunes and Google Play ticket entries return SubscriptionTicketBean.
		// credititunesIos7ticket must be matched with its capitals.
		if("credititunesIos7ticket".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SubscriptionTicketBean>(GenerifiedClass.<SubscriptionTicketBean> get(SubscriptionTicketBean.class), false);
		if("creditgoogleplaytoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SubscriptionTicketBean>(GenerifiedClass.<SubscriptionTicketBean> get(SubscriptionTicketBean.class), false);
		if("creditusepromocode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("credititunesticket".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SubscriptionTicketBean>(GenerifiedClass.<SubscriptionTicketBean> get(SubscriptionTicketBean.class), false);
		if("creditlistall".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ICredit> get(ICredit.class,"E",null,null)}), false);
		// Like the other tracker variant above, the myki list is a Map from String to String.
		if("trkmykicreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		if("trkmykilist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<String> get(String.class,"K",null,null),GenerifiedClass.<String> get(String.class,"V",null,null)}), false);
		// The per-family settings return ISettingsPerFamily, while settingsget and settingsset
		// return SettingsBean.
		if("settingssetperfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ISettingsPerFamily>(GenerifiedClass.<ISettingsPerFamily> get(ISettingsPerFamily.class), false);
		if("settingsget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SettingsBean>(GenerifiedClass.<SettingsBean> get(SettingsBean.class), false);
		if("settingsset".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SettingsBean>(GenerifiedClass.<SettingsBean> get(SettingsBean.class), false);
		if("settingsgetperfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ISettingsPerFamily>(GenerifiedClass.<ISettingsPerFamily> get(ISettingsPerFamily.class), false);
		if("settingsshutdowngeolocsharing".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// Most web entries return a String. webgetExternalWebUrl, webgetWebSocketUrl and
		// webgetTZlist are mixed-case keys.
		if("webset".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("webjslog".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("webog".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OpenGraphDataBean>(GenerifiedClass.<OpenGraphDataBean> get(OpenGraphDataBean.class), false);
		if("webgetExternalWebUrl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("webapiurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("webvalididentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("webgetWebSocketUrl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("webget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		// Time zones are a List of TimeZoneDescription labelled "E".
		if("webgetTZlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<TimeZoneDescription> get(TimeZoneDescription.class,"E",null,null)}), false);

		// These meta entries are the only ones in the file that pass true as the second
		// constructor argument; metacomment is the one meta entry with false. Boolean.TYPE is the
		// same Class object as boolean.class, so this matches the primitive Boolean entries above.
		// The different spacing in this block has no effect.
		if ("metadelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.TYPE), true);
		if ("metaget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IHasMetaId>(GenerifiedClass.<IHasMetaId> get(IHasMetaId.class), true);
		// The meta list is a List of IHasMetaId labelled "E", with the flag true.
		if ("metalist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.<IHasMetaId> get(IHasMetaId.class, "E", null, null)}), true);
		if ("metapictures".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IHasMetaId>(GenerifiedClass.<IHasMetaId> get(IHasMetaId.class), true);
		// ISyncBean is recorded raw, with IHasMetaId as its one child labelled "T", and the flag
		// is true.
		if ("metasync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ISyncBean>(GenerifiedClass.<ISyncBean> get(ISyncBean.class, null, null, new GenerifiedClass[]{GenerifiedClass.<IHasMetaId> get(IHasMetaId.class, "T", null, null)}), true);
		if ("metaaddpictures".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IHasMetaId>(GenerifiedClass.<IHasMetaId> get(IHasMetaId.class), true);
		// metacomment is the only meta entry whose second argument is false.
		if ("metacomment".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IComment>(GenerifiedClass.<IComment> get(IComment.class), false);
		if ("metaupdatetext".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IHasMetaId>(GenerifiedClass.<IHasMetaId> get(IHasMetaId.class), true);
		if ("metamood".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IHasMetaId>(GenerifiedClass.<IHasMetaId> get(IHasMetaId.class), true);
		// tmotrialpremiumtopapps passes Boolean.class, while the two telekom entries pass
		// boolean.class.
		if("tmotrialpremiumtopapps".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("telekomuseregtoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("telekomisregtokenvalid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// Most log2 entries return AccountLoginInfo, AccessTokenBean or a Boolean wrapper.
		if("log2control".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2validateidentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2check".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("log2forgotpassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("log2in".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		// This key is matched only as written; no normalisation is applied to methodName.
		if("log2generateaccesstokeinbydeeplinktoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccessTokenBean>(GenerifiedClass.<AccessTokenBean> get(AccessTokenBean.class), false);
		// log2get returns a List of IAccount labelled "E".
		if("log2get".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.<IAccount> get(IAccount.class, "E", null, null)}), false);
		if("log2loginByAutologinToken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2token".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		// log2out uses Boolean.TYPE, the primitive class, while the other Boolean results in the
		// log2 group use Boolean.class.
		if("log2out".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.TYPE), false);
		if("log2deeplink".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2create".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2renew".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2checkvalidationcode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("log2checkinvitation".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("log2sendaccountidentifiervalidationcode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// log2forgotpassword returns a Boolean, while log2forgotpassword2 returns a
		// ForgotPasswordResponseBean.
		if("log2forgotpassword2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ForgotPasswordResponseBean>(GenerifiedClass.<ForgotPasswordResponseBean> get(ForgotPasswordResponseBean.class), false);
		if("log2generateaccesstokenbypassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccessTokenBean>(GenerifiedClass.<AccessTokenBean> get(AccessTokenBean.class), false);
		// prfgetProfiles and prfgetPublicProfiles both return a Map from MetaId keys to IProfile
		// values, in key-then-value order.
		if("prfgetProfiles".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MetaId> get(MetaId.class,"K",null,null),GenerifiedClass.<IProfile> get(IProfile.class,"V",null,null)}), false);
		if("prfgetPublicProfiles".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MetaId> get(MetaId.class,"K",null,null),GenerifiedClass.<IProfile> get(IProfile.class,"V",null,null)}), false);
		if("prfupdate2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IProfile>(GenerifiedClass.<IProfile> get(IProfile.class), false);
		if("prfgetProfile".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IProfile>(GenerifiedClass.<IProfile> get(IProfile.class), false);
		if("prfupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IProfile>(GenerifiedClass.<IProfile> get(IProfile.class), false);
		if("admindelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// adminchange and adminlist both return a single AdminRightBean, not a List.
		if("adminchange".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AdminRightBean>(GenerifiedClass.<AdminRightBean> get(AdminRightBean.class), false);
		if("adminlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AdminRightBean>(GenerifiedClass.<AdminRightBean> get(AdminRightBean.class), false);
		// The admin right is an enum result, recorded with the one-argument form.
		if("admingetright".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<FamilyAdminRightEnum>(GenerifiedClass.<FamilyAdminRightEnum> get(FamilyAdminRightEnum.class), false);
		if("adminremove".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("adminwipefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("admindelete2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// Any name not listed above, including null and names differing only in case, ends here.
		// Callers receive null rather than an exception. Every call that matches builds a new
		// MethodReturnType, so two lookups of the same name never return the same instance.
		return null;
	}

}
