package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.core.FizRuntimeException;

/**
 * Resolves stub interfaces to their generated implementations through a fixed list of names. Each
 * successful call constructs a new stub bound to this engine and the given request, and nothing is
 * cached. Two calls with the same interface therefore never return the same object.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {
    
    // Returns the generated stub implementation matching the given interface, or null if none matches.
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getStub(Class<T> stubInterface, StreamableRequest<?, ?, ?> request) {
        // This check runs before any lookup, so passing a class fails with FizRuntimeException
        // instead of reaching the null return. A null stubInterface throws NullPointerException
        // here.
        if (!stubInterface.isInterface()) {
            throw new FizRuntimeException("Stub are only interfaces");
        }
        // The lookup key is the canonical name with "Implem" appended, so
        // com.dranero.fiz.api.im.IIMApiFutured becomes
        // "com.dranero.fiz.api.im.IIMApiFuturedImplem". Matching uses this string alone, not
        // Class identity. An interface with the same canonical name loaded by another class loader
        // therefore selects the same implementation. A nested interface yields a dotted key such
        // as "Outer.InnerImplem", and any branch added for it must spell the key that way.
        String className = stubInterface.getCanonicalName() + "Implem";
        // Each comparison is exact and case-sensitive, so a key must match the interface name
        // character for character, including irregular casing such as "APi" in IMediaAlbumAPi.
        // Every key in this method is distinct, so branch order affects only how many comparisons
        // a lookup costs, never which stub is chosen.
        if ("com.dranero.fiz.api.im.IIMApiFuturedImplem".equals(className)) {
            // The cast is unchecked because T is erased at runtime. If a branch constructs a class
            // that does not implement the requested interface, nothing fails here. The
            // ClassCastException appears only where the caller uses the result as T.
            return (T) new IIMApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.admin.IProvisionningApiFuturedImplem".equals(className)) {
            return (T) new IProvisionningApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.wall.IWallMessageApiFuturedImplem".equals(className)) {
            return (T) new IWallMessageApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.billing.IBillingApiFuturedImplem".equals(className)) {
            return (T) new IBillingApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.mealplanner.IMealPlannerApiFuturedImplem".equals(className)) {
            return (T) new IMealPlannerApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.color.IColorApiFuturedImplem".equals(className)) {
            return (T) new IColorApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerApiFuturedImplem".equals(className)) {
            return (T) new IItemTrackerApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.verizon.IVerizonMediaApiFuturedImplem".equals(className)) {
            return (T) new IVerizonMediaApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.addressbook.IContactApiFuturedImplem".equals(className)) {
            return (T) new IContactApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.google.IGoogleApiFuturedImplem".equals(className)) {
            return (T) new IGoogleApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerWeenectApiFuturedImplem".equals(className)) {
            return (T) new IItemTrackerWeenectApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.status.IStatusApiFuturedImplem".equals(className)) {
            return (T) new IStatusApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.verizon.IVerizonMediaApi2FuturedImplem".equals(className)) {
            return (T) new IVerizonMediaApi2FuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.place.ILocationApiFuturedImplem".equals(className)) {
            return (T) new ILocationApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IFamilyApiFuturedImplem".equals(className)) {
            return (T) new IFamilyApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.sprint.ISprintApiFuturedImplem".equals(className)) {
            return (T) new ISprintApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.stripe.IStripeApiFuturedImplem".equals(className)) {
            return (T) new IStripeApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.proximus.IProximusApiFuturedImplem".equals(className)) {
            return (T) new IProximusApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.maintenance.IMaintenanceApiFuturedImplem".equals(className)) {
            return (T) new IMaintenanceApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.device.IDeviceConfigApiFuturedImplem".equals(className)) {
            return (T) new IDeviceConfigApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.push.IBroadcastApiFuturedImplem".equals(className)) {
            return (T) new IBroadcastApiFuturedImplem(this, request);
        }
        if ("com.dranero.movistar.IMovistarApiFuturedImplem".equals(className)) {
            return (T) new IMovistarApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.place.IPlaceApiFuturedImplem".equals(className)) {
            return (T) new IPlaceApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.place.IGeoApiFuturedImplem".equals(className)) {
            return (T) new IGeoApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.category.ICategoryApiFuturedImplem".equals(className)) {
            return (T) new ICategoryApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.auth.IApiKeyApiFuturedImplem".equals(className)) {
            return (T) new IApiKeyApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.task.ITaskApiFuturedImplem".equals(className)) {
            return (T) new ITaskApiFuturedImplem(this, request);
        }
        if ("com.dranero.orange.IOrangeApiFuturedImplem".equals(className)) {
            return (T) new IOrangeApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.media.IMediaAlbumAPiFuturedImplem".equals(className)) {
            return (T) new IMediaAlbumAPiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IAccountApiFuturedImplem".equals(className)) {
            return (T) new IAccountApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.outlook.IOutlookApiFuturedImplem".equals(className)) {
            return (T) new IOutlookApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.stub.IStubApiFuturedImplem".equals(className)) {
            return (T) new IStubApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.event.IEventApiFuturedImplem".equals(className)) {
            return (T) new IEventApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.launchpad.ILaunchpadApiFuturedImplem".equals(className)) {
            return (T) new ILaunchpadApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.billing.ICreditApiFuturedImplem".equals(className)) {
            return (T) new ICreditApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerMykiApiFuturedImplem".equals(className)) {
            return (T) new IItemTrackerMykiApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.settings.ISettingsApiFuturedImplem".equals(className)) {
            return (T) new ISettingsApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.web.IWebApiFuturedImplem".equals(className)) {
            return (T) new IWebApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.common.IMetaApiFuturedImplem".equals(className)) {
            return (T) new IMetaApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.tmo.ITmoApiFuturedImplem".equals(className)) {
            return (T) new ITmoApiFuturedImplem(this, request);
        }
        if ("com.dranero.telekom.ITelekomApiFuturedImplem".equals(className)) {
            return (T) new ITelekomApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IAccountLoginApiNewFuturedImplem".equals(className)) {
            return (T) new IAccountLoginApiNewFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.profile.IProfileApiFuturedImplem".equals(className)) {
            return (T) new IProfileApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.admin.IAdminApiFuturedImplem".equals(className)) {
            return (T) new IAdminApiFuturedImplem(this, request);
        }
        // The plain interfaces follow the Futured ones. A plain interface and its Futured namesake
        // are separate keys, so a branch for one does not make the other resolvable.
        if ("com.dranero.fiz.api.im.IIMApiImplem".equals(className)) {
            return (T) new IIMApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.admin.IProvisionningApiImplem".equals(className)) {
            return (T) new IProvisionningApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.wall.IWallMessageApiImplem".equals(className)) {
            return (T) new IWallMessageApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.billing.IBillingApiImplem".equals(className)) {
            return (T) new IBillingApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.mealplanner.IMealPlannerApiImplem".equals(className)) {
            return (T) new IMealPlannerApiImplem(this, request);
        }
        if ("com.dranero.fiz.color.IColorApiImplem".equals(className)) {
            return (T) new IColorApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerApiImplem".equals(className)) {
            return (T) new IItemTrackerApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.verizon.IVerizonMediaApiImplem".equals(className)) {
            return (T) new IVerizonMediaApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.addressbook.IContactApiImplem".equals(className)) {
            return (T) new IContactApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.google.IGoogleApiImplem".equals(className)) {
            return (T) new IGoogleApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerWeenectApiImplem".equals(className)) {
            return (T) new IItemTrackerWeenectApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.status.IStatusApiImplem".equals(className)) {
            return (T) new IStatusApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.verizon.IVerizonMediaApi2Implem".equals(className)) {
            return (T) new IVerizonMediaApi2Implem(this, request);
        }
        if ("com.dranero.fiz.api.place.ILocationApiImplem".equals(className)) {
            return (T) new ILocationApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IFamilyApiImplem".equals(className)) {
            return (T) new IFamilyApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.sprint.ISprintApiImplem".equals(className)) {
            return (T) new ISprintApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.stripe.IStripeApiImplem".equals(className)) {
            return (T) new IStripeApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.proximus.IProximusApiImplem".equals(className)) {
            return (T) new IProximusApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.maintenance.IMaintenanceApiImplem".equals(className)) {
            return (T) new IMaintenanceApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.device.IDeviceConfigApiImplem".equals(className)) {
            return (T) new IDeviceConfigApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.push.IBroadcastApiImplem".equals(className)) {
            return (T) new IBroadcastApiImplem(this, request);
        }
        if ("com.dranero.movistar.IMovistarApiImplem".equals(className)) {
            return (T) new IMovistarApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.place.IPlaceApiImplem".equals(className)) {
            return (T) new IPlaceApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.place.IGeoApiImplem".equals(className)) {
            return (T) new IGeoApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.category.ICategoryApiImplem".equals(className)) {
            return (T) new ICategoryApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.auth.IApiKeyApiImplem".equals(className)) {
            return (T) new IApiKeyApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.task.ITaskApiImplem".equals(className)) {
            return (T) new ITaskApiImplem(this, request);
        }
        if ("com.dranero.orange.IOrangeApiImplem".equals(className)) {
            return (T) new IOrangeApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.media.IMediaAlbumAPiImplem".equals(className)) {
            return (T) new IMediaAlbumAPiImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IAccountApiImplem".equals(className)) {
            return (T) new IAccountApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.outlook.IOutlookApiImplem".equals(className)) {
            return (T) new IOutlookApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.stub.IStubApiImplem".equals(className)) {
            return (T) new IStubApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.event.IEventApiImplem".equals(className)) {
            return (T) new IEventApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.launchpad.ILaunchpadApiImplem".equals(className)) {
            return (T) new ILaunchpadApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.billing.ICreditApiImplem".equals(className)) {
            return (T) new ICreditApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerMykiApiImplem".equals(className)) {
            return (T) new IItemTrackerMykiApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.settings.ISettingsApiImplem".equals(className)) {
            return (T) new ISettingsApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.web.IWebApiImplem".equals(className)) {
            return (T) new IWebApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.common.IMetaApiImplem".equals(className)) {
            return (T) new IMetaApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.tmo.ITmoApiImplem".equals(className)) {
            return (T) new ITmoApiImplem(this, request);
        }
        if ("com.dranero.telekom.ITelekomApiImplem".equals(className)) {
            return (T) new ITelekomApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IAccountLoginApiNewImplem".equals(className)) {
            return (T) new IAccountLoginApiNewImplem(this, request);
        }
        if ("com.dranero.fiz.api.profile.IProfileApiImplem".equals(className)) {
            return (T) new IProfileApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.admin.IAdminApiImplem".equals(className)) {
            return (T) new IAdminApiImplem(this, request);
        }
        // This is reached for any interface without a branch, even when a matching implementation
        // class exists. No exception signals the miss, so callers must check for null.
        return null; 
    }

}
