/*
 * Registers the Fiz API with the codec. Exception and bean classes go to the registrar through
 * getOrDeclareModel, and API interfaces go through declareService, with the same introspector
 * passed to every call. configure holds no state and makes no choices: it runs the same fixed
 * sequence of registrations each time it is called, grouped by feature area. For the registrar to
 * know a new service interface or model class, a line is added to the matching group.
 */
package com.dranero.fiz.core.codec.config;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.FizAccountDoesNotExistException;
import com.dranero.fiz.api.FizAccountNotFoundInSessionException;
import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.FizApiKeyInsufficientRightsException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizApiModelRightException;
import com.dranero.fiz.api.FizApiStringTooLongException;
import com.dranero.fiz.api.FizApiUnattendedExceptionDefaultImpl;
import com.dranero.fiz.api.FizPersistenceOptimisticLockException;
import com.dranero.fiz.api.FizSecurityException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.FizApiUserBlockedException;
import com.dranero.fiz.api.account.IAccountApi;
import com.dranero.fiz.api.account.IAccountLoginApiNew;
import com.dranero.fiz.api.account.IFamilyApi;
import com.dranero.fiz.api.addressbook.IContactApi;
import com.dranero.fiz.api.admin.IAdminApi;
import com.dranero.fiz.api.admin.IProvisionningApi;
import com.dranero.fiz.api.auth.IApiKeyApi;
import com.dranero.fiz.api.billing.IBillingApi;
import com.dranero.fiz.api.billing.ICreditApi;
import com.dranero.fiz.api.category.FizCategoryLimitExceeded;
import com.dranero.fiz.api.category.ICategoryApi;
import com.dranero.fiz.api.common.FizApiClientSideOperationAlreadyPerformed;
import com.dranero.fiz.api.common.IMetaApi;
import com.dranero.fiz.api.device.IDeviceConfigApi;
import com.dranero.fiz.api.event.IEventApi;
import com.dranero.fiz.api.event.TimetableSyncBean;
import com.dranero.fiz.api.google.IGoogleApi;
import com.dranero.fiz.api.im.IIMApi;
import com.dranero.fiz.api.itemtracker.IItemTrackerApi;
import com.dranero.fiz.api.itemtracker.IItemTrackerMykiApi;
import com.dranero.fiz.api.itemtracker.IItemTrackerWeenectApi;
import com.dranero.fiz.api.launchpad.ILaunchpadApi;
import com.dranero.fiz.api.maintenance.IMaintenanceApi;
import com.dranero.fiz.api.mealplanner.DishSyncBean;
import com.dranero.fiz.api.mealplanner.IMealPlannerApi;
import com.dranero.fiz.api.mealplanner.MealSyncBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalSyncBean;
import com.dranero.fiz.api.mealplanner.RecipeSyncBean;
import com.dranero.fiz.api.media.FizMediaCorruptedException;
import com.dranero.fiz.api.media.IMediaAlbumAPi;
import com.dranero.fiz.api.outlook.IOutlookApi;
import com.dranero.fiz.api.place.IGeoApi;
import com.dranero.fiz.api.place.ILocationApi;
import com.dranero.fiz.api.place.IPlaceApi;
import com.dranero.fiz.api.profile.IProfileApi;
import com.dranero.fiz.api.proximus.IProximusApi;
import com.dranero.fiz.api.push.IBroadcastApi;
import com.dranero.fiz.api.push.IBroadcastable;
import com.dranero.fiz.api.push.PromoPushExtraPayload;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.WebSocketPushMessage;
import com.dranero.fiz.api.settings.ISettingsApi;
import com.dranero.fiz.api.sprint.ISprintApi;
import com.dranero.fiz.api.status.IStatusApi;
import com.dranero.fiz.api.stripe.IStripeApi;
import com.dranero.fiz.api.stub.IStubApi;
import com.dranero.fiz.api.task.ITaskApi;
import com.dranero.fiz.api.tmo.ITmoApi;
import com.dranero.fiz.api.verizon.IVerizonMediaApi;
import com.dranero.fiz.api.verizon.IVerizonMediaApi2;
import com.dranero.fiz.api.wall.IWallMessageApi;
import com.dranero.fiz.api.web.IWebApi;
import com.dranero.fiz.color.IColorApi;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.IRegistrar;
import com.dranero.fiz.core.codec.impl.IIntrospector;
import com.dranero.movistar.FizApiMovistarHubObjectNotFoundException;
import com.dranero.movistar.FizApiMovistarHubSmsUnreachableException;
import com.dranero.movistar.FizApiMovistarMigrationException;
import com.dranero.movistar.IMovistarApi;
import com.dranero.orange.IOrangeApi;
import com.dranero.telekom.ITelekomApi;

/**
 * Registrar configurator with no fields; all of its work happens in configure.
 */
public class FizApiRegistrarConfig implements ICodecConfiguration.IRegistrarConfigurator
{
    /**
     * Runs each registration in turn against the given registrar. The value returned by
     * getOrDeclareModel is ignored, so only the effect on the registrar matters. An exception
     * thrown by any call stops the registrations after it.
     */
    @Override
    public void configure(ICodecConfiguration configuration, IRegistrar registrar, IIntrospector introspector)
    {
        // Exception classes from the core API package and from its account, category, media and
        // common subpackages are declared here as models, not services.
        registrar.getOrDeclareModel(AFizApiException.class, introspector);
        registrar.getOrDeclareModel(FizApiUnattendedExceptionDefaultImpl.class, introspector);
        registrar.getOrDeclareModel(FizApiModelDoesNotExistException.class, introspector);
        registrar.getOrDeclareModel(FizApiModelRightException.class, introspector);
        registrar.getOrDeclareModel(FizAccountDoesNotExistException.class, introspector);
        registrar.getOrDeclareModel(FizAccountNotFoundInSessionException.class, introspector);
        registrar.getOrDeclareModel(FizApiInvalidParameterException.class, introspector);
        registrar.getOrDeclareModel(FizApiStringTooLongException.class, introspector);
        registrar.getOrDeclareModel(FizSecurityException.class, introspector);
        registrar.getOrDeclareModel(FizPersistenceOptimisticLockException.class, introspector);
        registrar.getOrDeclareModel(FizCategoryLimitExceeded.class, introspector);
        registrar.getOrDeclareModel(FizApiKeyInsufficientRightsException.class, introspector);
        registrar.getOrDeclareModel(FizMediaCorruptedException.class, introspector);
        registrar.getOrDeclareModel(FizApiUserBlockedException.class, introspector);
        registrar.getOrDeclareModel(FizApiClientSideOperationAlreadyPerformed.class, introspector);
        registrar.getOrDeclareModel(FizApiMsisdnInvalidException.class, introspector);
        registrar.getOrDeclareModel(FizApiEmailInvalidException.class, introspector);

        // Service interfaces for API keys, status, login, accounts, families, admin, settings and
        // provisioning. declareService receives the interface class itself, never an
        // implementation class.
        registrar.declareService(IApiKeyApi.class, introspector);
        registrar.declareService(IStatusApi.class, introspector);
        registrar.declareService(IAccountLoginApiNew.class, introspector);
        registrar.declareService(IAccountApi.class, introspector);
        registrar.declareService(IFamilyApi.class, introspector);
        registrar.declareService(IAdminApi.class, introspector);
        registrar.declareService(ISettingsApi.class, introspector);
        registrar.declareService(IProvisionningApi.class, introspector);

        registrar.declareService(IWallMessageApi.class, introspector);

        // Place, geo, location, profile and device-configuration services.
        registrar.declareService(IPlaceApi.class, introspector);
        registrar.declareService(IGeoApi.class, introspector);
        registrar.declareService(ILocationApi.class, introspector);
        registrar.declareService(IProfileApi.class, introspector);
        registrar.declareService(IDeviceConfigApi.class, introspector);

        // Event, task, category and contact services.
        registrar.declareService(IEventApi.class, introspector);
        registrar.declareService(ITaskApi.class, introspector);
        registrar.declareService(ICategoryApi.class, introspector);
        registrar.declareService(IContactApi.class, introspector);

        // Web and maintenance services.
        registrar.declareService(IWebApi.class, introspector);
        registrar.declareService(IMaintenanceApi.class, introspector);

        // The push payload beans are declared as models just before the broadcast service from the
        // same push package.
        registrar.getOrDeclareModel(PushMessageBean.class, introspector);
        registrar.getOrDeclareModel(PromoPushExtraPayload.class, introspector);
        registrar.getOrDeclareModel(WebSocketPushMessage.class, introspector);
        registrar.declareService(IBroadcastApi.class, introspector);

        // Media album and meta services.
        registrar.declareService(IMediaAlbumAPi.class, introspector);
        registrar.declareService(IMetaApi.class, introspector);

        // Credit and billing services.
        registrar.declareService(ICreditApi.class, introspector);
        registrar.declareService(IBillingApi.class, introspector);

        // Services from packages outside com.dranero.fiz are registered through the same
        // declareService call as the rest; nothing sets them apart but their place in the
        // sequence.
        registrar.declareService(IOrangeApi.class, introspector);
        registrar.declareService(IIMApi.class, introspector);
        registrar.declareService(IVerizonMediaApi.class, introspector);
        registrar.declareService(IVerizonMediaApi2.class, introspector);
        registrar.declareService(ISprintApi.class, introspector);
        registrar.declareService(ITmoApi.class, introspector);
        registrar.declareService(IMovistarApi.class, introspector);
        // These three exception models come from the same package as the service just above them.
        // They are declared here, between services, rather than with the exception group at the
        // top.
        registrar.getOrDeclareModel(FizApiMovistarHubSmsUnreachableException.class, introspector);
        registrar.getOrDeclareModel(FizApiMovistarHubObjectNotFoundException.class, introspector);
        registrar.getOrDeclareModel(FizApiMovistarMigrationException.class, introspector);
        registrar.declareService(ITelekomApi.class, introspector);
        registrar.declareService(IProximusApi.class, introspector);

        registrar.declareService(IGoogleApi.class, introspector);
        registrar.declareService(IOutlookApi.class, introspector);

        // Meal planner service; its sync beans are declared as models at the end of configure.
        registrar.declareService(IMealPlannerApi.class, introspector);

        // The general item tracker service and two more specific item tracker interfaces, each
        // declared as a separate service.
        registrar.declareService(IItemTrackerApi.class, introspector);
        registrar.declareService(IItemTrackerMykiApi.class, introspector);
        registrar.declareService(IItemTrackerWeenectApi.class, introspector);
        registrar.declareService(ILaunchpadApi.class, introspector);

        // IColorApi comes from com.dranero.fiz.color rather than from the api package tree, but it
        // is declared the same way as the other services.
        registrar.declareService(IColorApi.class, introspector);
        registrar.declareService(IStubApi.class, introspector);
        registrar.declareService(IStripeApi.class, introspector);

// push notifications
        registrar.getOrDeclareModel(PushMessageBean.class, introspector);
        // IBroadcastable is passed to getOrDeclareModel, so it is registered as a model next to
        // the push message classes rather than as a service.
        registrar.getOrDeclareModel(IBroadcastable.class, introspector);
        registrar.getOrDeclareModel(WebSocketPushMessage.class, introspector);

// sync beans
        registrar.getOrDeclareModel(RecipeSyncBean.class, introspector);
        registrar.getOrDeclareModel(DishSyncBean.class, introspector);
        registrar.getOrDeclareModel(MealSyncBean.class, introspector);
        registrar.getOrDeclareModel(RecipeExternalSyncBean.class, introspector);
        // TimetableSyncBean comes from the event package, while the four sync beans above it come
        // from the meal planner package; all five are declared as models.
        registrar.getOrDeclareModel(TimetableSyncBean.class, introspector);
    }
}
