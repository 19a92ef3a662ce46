package com.draladex.backend.cache.impl2.fwimpl;

import android.content.Context;
import android.graphics.Bitmap;

import com.draladex.DralaDexApplication;
import com.draladex.app.photo.album.contents.MediaGridFragment;
import com.draladex.app.photo.album.list.AlbumListFragment;
import com.draladex.applicationmanagement.ApplicationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.CloudPaginationInterface;
import com.draladex.backend.cache.CloudTypeEnum;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.IIMMessageComparator;
import com.draladex.backend.cache.IMMessageBean;
import com.draladex.backend.cache.IMThreadsAndMessages;
import com.draladex.backend.cache.WallMessageComparator;
import com.draladex.backend.cache.impl2.CacheControlBean;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheEntryList;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheRequestNet;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.ACacheOperation;
import com.draladex.backend.cache.impl2.cacheimpl.Cache;
import com.draladex.backend.cache.impl2.cacheimpl.CacheListOperation;
import com.draladex.backend.cache.impl2.cacheimpl.CacheLock;
import com.draladex.backend.cache.impl2.cacheimpl.CacheSingleObjectOperation;
import com.draladex.backend.cache.impl2.cacheimpl.INetworkOperation;
import com.draladex.backend.cache.impl2.cacheimpl.NetworkResult;
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.draladex.backend.event.EventManager;
import com.draladex.backend.event.ReminderManager;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.InvitationUtil;
import com.draladex.util.log.Log;
import com.draladex.util.media.Media;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IContactApiFutured;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.admin.IAdminApiFutured;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.billing.ICreditApiFutured;
import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.cloud.ICloudAlbum;
import com.dranero.fiz.api.cloud.ICloudFile;
import com.dranero.fiz.api.common.IMetaApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.event.TimetableInputBean;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.launchpad.CallToActionTypeEnum;
import com.dranero.fiz.api.launchpad.ILaunchpadApiFutured;
import com.dranero.fiz.api.launchpad.LaunchpadBean;
import com.dranero.fiz.api.mealplanner.CategoryBean;
import com.dranero.fiz.api.mealplanner.CategoryInputBean;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealInputBean;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.IMediaAlbumAPiFutured;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceApiFutured;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.profile.IProfileApiFutured;
import com.dranero.fiz.api.settings.ISettingsApiFutured;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.task.TaskListSettingsBean;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSortingEnum;
import com.dranero.fiz.api.task.TaskSuggestionSyncBean;
import com.dranero.fiz.api.verizon.IVerizonMediaApi2Futured;
import com.dranero.fiz.api.wall.AccountActivityBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.IWallMessageApiFutured;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.web.IWebApiFutured;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.ColorInputBean;
import com.dranero.fiz.color.IColorApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.ARepetableListenableFuture;
import com.dranero.fiz.core.future.FinishedFuture;
import com.dranero.fiz.core.future.IListenableFuture;
import com.dranero.fiz.core.future.WrappedFuture;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;

/**
 * The constructor is package-private, so instances can only be created by code in this package,
 * which supplies the Cache they wrap. Apart from the family scope read through MultiFamilyManager,
 * the class holds no per-call state. Every method builds fresh keys and operations and hands them
 * to the cache, so concurrent calls share only the cache and the key factory.
 */
public class DataAccessImpl implements DataAccess {

    /**
     * The single cache every method registers its operations on. Besides registerOperation, the
     * offline cancel and retry paths use it directly for the write-back lock, for job cancellation
     * and retry, and for its memory and disk storages.
     */
    private final Cache<NetworkCacheRunnableImpl> cache;

    /**
     * Taken from the cache in the constructor, so this class and the cache use the same factory
     * instance for client-modification keys and for parsing local MetaIds. Methods such as
     * deleteComment and isMetaIdClientModif rely on that when they test whether an id was
     * generated locally.
     */
    private final CacheKeyFactory cacheKeyFactory;

    /**
     * The application context, captured once when the instance is built. It is used for the unique
     * device id sent by getAccountState and for reading the logged account id from AppPrefsHelper
     * in the IM, comment, best-moment and upload methods.
     */
    private final Context mContext = DralaDexApplication.getApplication();

    /**
     * The key factory is cast to CacheKeyFactory, so building this class around a cache whose
     * factory has another type throws ClassCastException at construction time rather than on the
     * first write.
     */
    DataAccessImpl(final Cache<NetworkCacheRunnableImpl> cache) {
        super();
        this.cache = cache;
        cacheKeyFactory = (CacheKeyFactory) cache.getCacheKeyFactory();
    }

    /**
     * Read fresh on every call instead of being cached in a field, so keys built after a family
     * switch land under the new family. Other methods compare the returned string with the
     * sentinel "NO_FAMILY_SCOPE" to decide whether a request scope should be set.
     */
    private String getFamilyScope() {
        return MultiFamilyManager.get().getFamilyScope();
    }

    /**
     * Package-private access to the wrapped cache for other classes in this package; no method of
     * this class calls it.
     */
    Cache<NetworkCacheRunnableImpl> getCache() {
        return cache;
    }

    @Override
    public CacheResult<IAccount> getLoggedAccount(final CacheRequest request, final CacheControl cacheControl) {
        // Built with newSingletonAnyFamilies, so one cached account value is shared by every
        // family scope instead of being stored once per family.
        final CacheKey key = CacheKey.newSingletonAnyFamilies(CacheObjectType.ACCOUNT);
        // The usual single-value read: the operation pairs the key with the caller's cache control
        // (null sits where the list reads pass a comparator) and an anonymous retriever. The
        // retriever only starts the API call; storing the value and notifying observers is left to
        // the cache operation.
        final CacheSingleObjectOperation<IAccount, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<IAccount, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IAccount>(cacheControl, null), new ANetworkSingleObject<IAccount>(key) {

            @Override
            public IListenableFuture<IAccount> retrieve(final IApiClientRequest request) {
                return request.getStub(IAccountApiFutured.class).getLoggedAccount();
            }
        });
        // The CacheRequest is cast to ICacheRequestNet, as in every method here; a request created
        // by anything other than the network request factory fails this cast at runtime.
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<FamilyAdminRightEnum> getLoggedAdminRight(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        // The family scope only shapes the cache key here: retrieve neither sets a request scope
        // nor passes the family, calling getRight with a null argument.
        final CacheKey key = CacheKey.newSingleton(familyScope, CacheObjectType.ADMIN_RIGHT);
        final CacheSingleObjectOperation<FamilyAdminRightEnum, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<FamilyAdminRightEnum, NetworkCacheRunnableImpl>(
                key, new CacheControlBean<FamilyAdminRightEnum>(cacheControl, null), new ANetworkSingleObject<FamilyAdminRightEnum>(key) {

                    @Override
                    public IListenableFuture<FamilyAdminRightEnum> retrieve(final IApiClientRequest request) {
                        return request.getStub(IAdminApiFutured.class).getRight(null);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<FamilyAdminRightEnum> getLoggedAdminRight(final CacheRequest request, final CacheControl cacheControl) {
        // Convenience overload that resolves the current family at call time and delegates, so its
        // cached value is the one the three-argument form stores for that family.
        return getLoggedAdminRight(request, cacheControl, getFamilyScope());
    }

    @Override
    public CacheResult<Map<MetaId, IProfile>> getProfileMap(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        // One cached profile map per family scope, keyed by MetaId; a switch of family reads a
        // different entry instead of overwriting this one.
        final CacheKey key = CacheKey.newSingleton(familyScope, CacheObjectType.PROFILE_MAP);
        final CacheSingleObjectOperation<Map<MetaId, IProfile>, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<Map<MetaId, IProfile>, NetworkCacheRunnableImpl>(
                key, new CacheControlBean<Map<MetaId, IProfile>>(cacheControl, null), new ANetworkSingleObject<Map<MetaId, IProfile>>(key) {

                    @Override
                    public IListenableFuture<Map<MetaId, IProfile>> retrieve(final IApiClientRequest request) {
                        // The API future is cast through the raw IListenableFuture type to fit the
                        // declared Map<MetaId, IProfile> return type. The cast is unchecked, so a
                        // mismatch of element types would only surface when the map is read.
                        return (IListenableFuture) request.getStub(IProfileApiFutured.class).getProfileMap();
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<Map<MetaId, IProfile>> getProfileMap(final CacheRequest request, final CacheControl cacheControl) {
        return getProfileMap(request, cacheControl, getFamilyScope());
    }

    @Override
    public CacheResult<MediaQuota> getMediaQuota(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        // One media quota entry per family scope; the retriever does not set a request scope, so
        // the call goes out with whatever scope the request already carries.
        final CacheKey key = CacheKey.newSingleton(familyScope, CacheObjectType.MEDIA_QUOTA);
        final CacheSingleObjectOperation<MediaQuota, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<MediaQuota, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<MediaQuota>(cacheControl, null), new ANetworkSingleObject<MediaQuota>(key) {

                    @Override
                    public IListenableFuture<MediaQuota> retrieve(final IApiClientRequest request) {
                        return request.getStub(IMediaAlbumAPiFutured.class).getQuota();
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<AccountStateBean> getAccountState(final CacheRequest request, final CacheControl cacheControl) {
        // Delegates with the current family; the three-argument form is the one that decides
        // whether a scope is set on the request.
        return getAccountState(request, cacheControl, getFamilyScope());
    }

    @Override
    public CacheResult<AccountStateBean> getAccountState(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        // Cached per family scope, including the "NO_FAMILY_SCOPE" sentinel, which gets its own
        // entry like any other scope string.
        final CacheKey key = CacheKey.newSingleton(familyScope, CacheObjectType.ACCOUNT_STATE);
        final CacheSingleObjectOperation<AccountStateBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<AccountStateBean, NetworkCacheRunnableImpl>(
                key, new CacheControlBean<AccountStateBean>(cacheControl, null), new ANetworkSingleObject<AccountStateBean>(key) {

                    @Override
                    public IListenableFuture<AccountStateBean> retrieve(final IApiClientRequest request) {
                        // The sentinel means no family is selected, so no scope is set. For any
                        // other value the family id stored in the key is parsed back into a MetaId
                        // and becomes the request scope.
                        if (!"NO_FAMILY_SCOPE".equals(familyScope)) {
                            request.setScope(MetaId.parse(key.getFamilyId(), true));
                        }
                        // The state request carries device details: the unique device id from the
                        // context, a fixed device model type, the version code as a string, the
                        // default time zone, the default locale's toString form (for example
                        // "en_US") and the build timestamp from the application manager.
                        final ApplicationManager applicationManager = DralaDexApplication.getApplicationManager();
                        final DeviceModelTypeEnum modelType = DeviceModelTypeEnum.Android_PersistentPush_FCM;
                        return request.getStub(IAccountApiFutured.class).getAccountState(EnvironmentUtil.getUniqueDeviceId(mContext), modelType,
                                String.valueOf(applicationManager.getVersionCode()), TimeZone.getDefault(), Locale.getDefault().toString(),
                                applicationManager.getBuildTimestampForApi());
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<SettingsBean> getSettingsUser(final CacheRequest request, final CacheControl cacheControl) {
        // User settings are not per family: the any-families singleton key makes every family read
        // and write the same entry, and settingsUserUpdate stores its result under the same key.
        final CacheKey key = CacheKey.newSingletonAnyFamilies(CacheObjectType.SETTINGS_USER);
        final CacheSingleObjectOperation<SettingsBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<SettingsBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<SettingsBean>(cacheControl, null), new ANetworkSingleObject<SettingsBean>(key) {

                    @Override
                    public IListenableFuture<SettingsBean> retrieve(final IApiClientRequest request) {
                        return request.getStub(ISettingsApiFutured.class).get();
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<ISettingsPerFamily> getSettingsPerFamily(final CacheRequest request, final CacheControl cacheControl) {
        // Resolves the current family and delegates; settingsPerFamilyUpdate writes under the same
        // key built from the current family.
        return getSettingsPerFamily(request, cacheControl, getFamilyScope());
    }

    @Override
    public CacheResult<ISettingsPerFamily> getSettingsPerFamily(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        // One settings entry per family. The retriever turns the key's family id back into a
        // MetaId and passes it as an argument instead of setting the request scope.
        final CacheKey key = CacheKey.newSingleton(familyScope, CacheObjectType.SETTINGS);
        final CacheSingleObjectOperation<ISettingsPerFamily, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<ISettingsPerFamily, NetworkCacheRunnableImpl>(
                key, new CacheControlBean<ISettingsPerFamily>(cacheControl, null), new ANetworkSingleObject<ISettingsPerFamily>(key) {

                    @Override
                    public IListenableFuture<ISettingsPerFamily> retrieve(final IApiClientRequest request) {
                        return request.getStub(ISettingsApiFutured.class).getPerFamily(MetaId.parse(key.getFamilyId(), true));
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<PremiumRightBean> getPremiumRightForIm(final CacheRequest request, final CacheControl cacheControl) {
        // Shared by all families through an any-families singleton key, like the account and user
        // settings.
        final CacheKey key = CacheKey.newSingletonAnyFamilies(CacheObjectType.PREMIUM_RIGHT_FOR_IM);
        final CacheSingleObjectOperation<PremiumRightBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<PremiumRightBean, NetworkCacheRunnableImpl>(
                key, new CacheControlBean<PremiumRightBean>(cacheControl, null), new ANetworkSingleObject<PremiumRightBean>(key) {

                    @Override
                    public IListenableFuture<PremiumRightBean> retrieve(final IApiClientRequest request) {
                        return request.getStub(IIMApiFutured.class).getIMPremiumBean();
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<LocationDeviceFlags> getLocationDeviceFlag(final CacheRequest request, final CacheControl cacheControl) {
        // Shared by all families; locationDeviceFlagUpdate registers its network write under this
        // same any-families key.
        final CacheKey key = CacheKey.newSingletonAnyFamilies(CacheObjectType.LOCATION_DEVICE_FLAGS);
        final CacheSingleObjectOperation<LocationDeviceFlags, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<LocationDeviceFlags, NetworkCacheRunnableImpl>(
                key, new CacheControlBean<LocationDeviceFlags>(cacheControl, null), new ANetworkSingleObject<LocationDeviceFlags>(key) {

                    @Override
                    public IListenableFuture<LocationDeviceFlags> retrieve(final IApiClientRequest request) {
                        return request.getStub(ILocationApiFutured.class).getLocationDeviceFlag();
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<ITaskList> getSuggestedTaskList(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        // The key is per family, but the retriever sets no request scope, so the family used
        // server side is the request's current one.
        final CacheKey key = CacheKey.newSingleton(familyScope, CacheObjectType.TASKLIST_SUGGESTED);
        final CacheSingleObjectOperation<ITaskList, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<ITaskList, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<ITaskList>(cacheControl, null), new ANetworkSingleObject<ITaskList>(key) {

                    @Override
                    public IListenableFuture<ITaskList> retrieve(final IApiClientRequest request) {
                        return request.getStub(ITaskApiFutured.class).getSuggestedList();
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<TaskListSettingsBean> getTaskListSettings(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        // Per-family key; as with the suggested list, no scope is set on the request inside
        // retrieve.
        final CacheKey key = CacheKey.newSingleton(familyScope, CacheObjectType.TASKLIST_SETTINGS);
        final CacheSingleObjectOperation<TaskListSettingsBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<TaskListSettingsBean, NetworkCacheRunnableImpl>(
                key, new CacheControlBean<TaskListSettingsBean>(cacheControl, null), new ANetworkSingleObject<TaskListSettingsBean>(key) {

                    @Override
                    public IListenableFuture<TaskListSettingsBean> retrieve(final IApiClientRequest request) {
                        return request.getStub(ITaskApiFutured.class).getSettings();
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<IContact> getContact(final CacheRequest request, final CacheControl cacheControl, final MetaId metaId) {
        // The key combines the current family, the CONTACT type and the MetaId string; a null
        // metaId throws NullPointerException here, before anything is registered.
        final CacheKey key = CacheKey.newInstance(getFamilyScope(), CacheObjectType.CONTACT, metaId.toString());
        final CacheSingleObjectOperation<IContact, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<IContact, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IContact>(cacheControl, null), new RetrieverObjectWithMetaId<IContact>(key));
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<TaskBean> getTask(final CacheRequest request, final CacheControl cacheControl, final MetaId metaId, final String familyScope) {
        // Instance key for one task, built with the caller's familyScope; the two-argument
        // overload supplies the current family.
        final CacheKey key = CacheKey.newInstance(familyScope, CacheObjectType.TASK, metaId.toString());
        final CacheSingleObjectOperation<TaskBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<TaskBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<TaskBean>(cacheControl, null), new RetrieverObjectWithMetaId<TaskBean>(key));
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<TaskBean> getTask(final CacheRequest request, final CacheControl cacheControl, final MetaId metaId) {
        return getTask(request, cacheControl, metaId, getFamilyScope());
    }

    @Override
    public CacheResult<IWallMessage> getWallMessage(final CacheRequest request, final CacheControl cacheControl, final MetaId metaId, final String familyScope) {
        // Instance key for one wall message; wallMessageDelete and the
        // CacheMultipleDeleteOperation cleanup remove entries under keys built with the same
        // newInstance form.
        final CacheKey key = CacheKey.newInstance(familyScope, CacheObjectType.WALL_MESSAGE, metaId.toString());
        final CacheSingleObjectOperation<IWallMessage, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<IWallMessage, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IWallMessage>(cacheControl, null), new RetrieverObjectWithMetaId<IWallMessage>(key));
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<IWallMessage> getWallMessage(final CacheRequest request, final CacheControl cacheControl, final MetaId metaId) {
        return getWallMessage(request, cacheControl, metaId, getFamilyScope());
    }

    /**
     * Maps an event id to the id of the calendar list it lives in, keeping the owner id and
     * changing only the type. For example, a MetaId of type event with owner id 42 becomes a
     * calendar MetaId with owner id 42, and an icalEvent becomes an extCalendar. The object id and
     * any meta content are dropped.
     */
    public static MetaId buildListIdForEvent(final MetaId eventMetaId) {
        final MetaId listId;
        if (eventMetaId.getType() == MetaIdTypeEnum.event) {
            listId = new MetaId(MetaIdTypeEnum.calendar, eventMetaId.getOwnerId());
        } else if (eventMetaId.getType() == MetaIdTypeEnum.icalEvent) {
            listId = new MetaId(MetaIdTypeEnum.extCalendar, eventMetaId.getOwnerId());
        } else if (eventMetaId.getType() == MetaIdTypeEnum.googleEvent) {
            listId = new MetaId(MetaIdTypeEnum.extCalendarGoogle, eventMetaId.getOwnerId());
        } else if (eventMetaId.getType() == MetaIdTypeEnum.oulookEvent) {
            listId = new MetaId(MetaIdTypeEnum.extCalendarOutlook, eventMetaId.getOwnerId());
        } else {
            // Any other type throws FizRuntimeException; getEvent and eventDelete call this
            // whenever no list or calendar id is given, so callers that pass other event types
            // must also pass an explicit id.
            throw new FizRuntimeException("this type of calendar is now yet developped" + eventMetaId.getType());
        }
        return listId;
    }

    @Override
    public CacheResult<IEvent> getEvent(final CacheRequest request, final CacheControl cacheControl, final MetaId eventMetaId, final String familyScope) {
        // Passes a null list id so that getEvent derives the calendar from the event type through
        // buildListIdForEvent.
        return getEvent(request, cacheControl, eventMetaId, familyScope, null);
    }

    @Override
    public CacheResult<IEvent> getEvent(final CacheRequest request, final CacheControl cacheControl, final MetaId eventMetaId) {
        return getEvent(request, cacheControl, eventMetaId, getFamilyScope());
    }

    /**
     * @param listId: si renseigner, on l'utilise comme id de liste, sinon, la fonction va chercher un id de liste selon le type de l'event
     */
    @Override
    public CacheResult<IEvent> getEvent(final CacheRequest request, CacheControl cacheControlTmp, final MetaId eventMetaId, final String familyScope,
            final MetaId listId) {

        // force reading ical instance from cache
        cacheControlTmp = (eventMetaId.getType() == MetaIdTypeEnum.icalEvent) ? CacheControl.CACHE : cacheControlTmp;
        final CacheControl cacheControl = cacheControlTmp;

        // Add support for event's occurrence.
        final MetaId realEventMetaId = (eventMetaId.getMetaContent() != null)
                ? new MetaId(eventMetaId.getType(), eventMetaId.getOwnerId(), eventMetaId.getObjectId())
                : eventMetaId;

        // The list id is derived from the original eventMetaId, but buildListIdForEvent reads only
        // its type and owner id, so the occurrence part of the id has no effect on which calendar
        // is chosen.
        final MetaId listIdToUse;
        if (listId == null) {
            listIdToUse = buildListIdForEvent(eventMetaId);
        } else {
            listIdToUse = listId;
        }

        // The key uses realEventMetaId, the id with its meta content removed, so all occurrences
        // of one recurring event map to the same entry inside the calendar list. Two occurrences
        // that differ only in meta content get the same key.
        final CacheKey key = CacheKey.newInList(familyScope, CacheObjectType.EVENT, realEventMetaId.toString(), listIdToUse == null ? null : listIdToUse.toString());

        // The event is never fetched on its own: the whole calendar list is requested with the
        // same cache control (CACHE for ical events), and the wanted event is picked out of each
        // list value.
        final CacheResultList<IEvent, List<IEvent>> listResult = getEventList(request, cacheControl, familyScope, listIdToUse);

        // A mutable result bound to the event key. It is returned immediately and is filled or
        // cleared by the observer below each time the list publishes a value, so callers must
        // observe it rather than read it once.
        final CacheResult2MutableWrapper<IEvent> singleResult = cache.newCacheResult(key);

        listResult.asLiveDataForWrapped().observeImmediately(entry -> {
            // A missing list entry or a null list clears the single result instead of leaving an
            // older event in place.
            if (entry == null || entry.getVal() == null) {
                singleResult.setWrapped(null);
            } else {
                IEvent event = null;
                // Linear scan comparing each event id with realEventMetaId; the first match wins.
                // Occurrence ids never match here, because list entries are compared against the
                // id with its meta content removed.
                for (final IEvent eventTmp : entry.getVal()) {
                    if (realEventMetaId.equals(eventTmp.getMetaId())) {
                        event = eventTmp;
                        break;
                    }
                }

                // The event is no longer in the calendar list (for example, after a delete synced
                // in), so the single result is cleared.
                if (event == null) {
                    singleResult.setWrapped(null);
                } else {
                    // it can be a recurrent event.
                    if (eventMetaId.getMetaContent() != null && event.getRecurrencyDescriptor() != null
                            && event.getRecurrencyDescriptor().getRecurrency() != RecurrencyEnum.NONE) {
                        // Only when the caller asked for a specific occurrence and the stored
                        // event has a recurrence other than NONE is the master event replaced by
                        // the occurrence computed by EventManager. A non-recurring event is
                        // returned as is, even for an occurrence id.
                        event = EventManager.get().getOccurrenceEvent(event, eventMetaId);
                    }

                    // The new entry reuses the list entry's fetch date, extra info and write-back
                    // state and status, so observers of the single event see the same freshness
                    // and pending-write markers as the list it came from.
                    singleResult.setWrapped(new CacheEntry<>(event, key, entry.getFetchDate(), 1, entry.getExtraInfo(), entry.getWriteBackState(),
                            entry.getWriteBackStatus()));

                }
            }
        });
        return singleResult;
    }

    @Override
    public CacheResult<TimetableBean> getTimetable(final CacheRequest request, final CacheControl cacheControl, final MetaId metaId, final String familyScope) {
        // Instance key per timetable id in the caller's family; timetableCreateOrUpdate writes
        // existing timetables under this same key form.
        final CacheKey key = CacheKey.newInstance(familyScope, CacheObjectType.TIMETABLE, metaId.toString());
        final CacheSingleObjectOperation<TimetableBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<TimetableBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<TimetableBean>(cacheControl, null), new RetrieverObjectWithMetaId<TimetableBean>(key));
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<IPlace> getPlace(final CacheRequest request, final CacheControl cacheControl, final MetaId metaId, final String familyScope) {
        // Instance key per place id; placeCreateOrUpdate uses the same form, with the current
        // family, for updates of existing places.
        final CacheKey key = CacheKey.newInstance(familyScope, CacheObjectType.PLACE, metaId.toString());
        final CacheSingleObjectOperation<IPlace, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<IPlace, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IPlace>(cacheControl, null), new RetrieverObjectWithMetaId<IPlace>(key));
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<IPlace> getPlace(final CacheRequest request, final CacheControl cacheControl, final MetaId metaId) {
        return getPlace(request, cacheControl, metaId, getFamilyScope());
    }

    @Override
    public CacheResult<Map<Long, IPlaceGeofencing>> getPlaceGeofencingMap(final CacheRequest request, final CacheControl cacheControl, final MetaId placeMetaId,
            final String familyScope) {
        // One geofencing map per place, keyed by the place MetaId string within the family scope.
        final CacheKey key = CacheKey.newInstance(familyScope, CacheObjectType.PLACE_GEOFENCING_MAP, placeMetaId.toString());
        final CacheSingleObjectOperation<HashMap<Long, IPlaceGeofencing>, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<HashMap<Long, IPlaceGeofencing>, NetworkCacheRunnableImpl>(
                key, new CacheControlBean<HashMap<Long, IPlaceGeofencing>>(cacheControl, null),
                new ANetworkSingleObject<HashMap<Long, IPlaceGeofencing>>(key) {

                    @Override
                    public IListenableFuture<HashMap<Long, IPlaceGeofencing>> retrieve(final IApiClientRequest request) {
                        // The request scope comes from the key's family id, so the call is scoped
                        // to the family the key was built for and not to whatever family is
                        // current when the request runs.
                        request.setScope(MetaId.parse(key.getFamilyId(), true));
                        // The map future is cast through the raw type twice to turn the API's
                        // declared result into HashMap<Long, IPlaceGeofencing>; the cast is
                        // unchecked.
                        return (IListenableFuture<HashMap<Long, IPlaceGeofencing>>) (IListenableFuture) request.getStub(ILocationApiFutured.class)
                                .getGeofencingForSubscriber(placeMetaId);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<Map<Long, IPlaceGeofencing>> getPlaceGeofencingMap(final CacheRequest request, final CacheControl cacheControl, final MetaId placeMetaId) {
        return getPlaceGeofencingMap(request, cacheControl, placeMetaId, getFamilyScope());
    }

    @Override
    public CacheResult<IEvent> getBirthdayEvent(final CacheRequest request, final CacheControl cacheControl, final MetaId contactId) {
        // Birthday events are cached per contact id in the current family, separately from the
        // EVENT lists used by getEvent.
        final CacheKey key = CacheKey.newInstance(getFamilyScope(), CacheObjectType.EVENT_BIRTHDAY, contactId.toString());
        final CacheSingleObjectOperation<IEvent, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<IEvent, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IEvent>(cacheControl, null), new ANetworkSingleObject<IEvent>(key) {

                    @Override
                    public IListenableFuture<IEvent> retrieve(final IApiClientRequest request) {
                        // The scope is taken from the key, so the birthday is fetched for the
                        // family that was current when the key was built.
                        request.setScope(MetaId.parse(key.getFamilyId(), true));
                        return request.getStub(IEventApiFutured.class).getBirthDay(contactId);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<AccountActivityBean> getAccountActivityBean(final CacheRequest request, final CacheControl cacheControl, final Long accountId) {
        // accountId must not be null: toString is called on it to build the key, so a null id
        // throws before any operation exists.
        final CacheKey key = CacheKey.newInstance(getFamilyScope(), CacheObjectType.ACTIVITY, accountId.toString());
        final CacheSingleObjectOperation<AccountActivityBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<AccountActivityBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<AccountActivityBean>(cacheControl, null), new ANetworkSingleObject<AccountActivityBean>(key) {

                    @Override
                    public IListenableFuture<AccountActivityBean> retrieve(final IApiClientRequest request) {
                        request.setScope(MetaId.parse(key.getFamilyId(), true));
                        // The second argument to activityGet is passed as null; the result is
                        // cached per account id and family.
                        return request.getStub(IWallMessageApiFutured.class).activityGet(accountId, null);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<LaunchpadBean> getLaunchpad(final CacheRequest request, final GeocodedAddress currentLocation, final CacheControl cacheControl, final boolean refreshActivities) {
        final MetaId familyMetaIdTmp;
        // The sentinel "NO_FAMILY_SCOPE" leads to a null scope for the launchpad request; any
        // other value is parsed into the family MetaId used as the request scope.
        if (getFamilyScope().equals("NO_FAMILY_SCOPE")) {
            familyMetaIdTmp = null;
        } else {
            familyMetaIdTmp = MetaId.parse(getFamilyScope(), true);
        }

        // A single launchpad entry per family scope, including the sentinel scope.
        final CacheKey key = CacheKey.newSingleton(getFamilyScope(), CacheObjectType.LAUNCHPAD);
        final CacheSingleObjectOperation<LaunchpadBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<LaunchpadBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<LaunchpadBean>(cacheControl, null),
                new INetworkOperation<LaunchpadBean, NetworkResult<LaunchpadBean>, NetworkCacheRunnableImpl>() {

                    // Starts from the caller's flag and may be forced to true in prepare; it is a
                    // field of this one operation instance, so the decision carries from prepare
                    // into parse.
                    private boolean realRefreshActivities = refreshActivities;

                    // Set in prepare and read in parse; a null value means prepare has not issued
                    // a request.
                    private FutureResult<LaunchpadBean> futureResult;
                    private CacheResult<LaunchpadBean> cacheResult;

                    @Override
                    public boolean prepare(final NetworkCacheRunnableImpl runnable, final CacheResult<LaunchpadBean> cacheResult) {
                        final IApiClientRequest request = runnable.getRequest();
                        request.setScope(familyMetaIdTmp);
                        this.cacheResult = cacheResult;
                        // Activities are always refreshed when there is nothing usable in the
                        // cache yet: no result, no wrapped entry, or an entry whose fetch date is
                        // 0.
                        if (cacheResult == null || cacheResult.getCurrentWrapped() == null || cacheResult.getCurrentWrapped().getFetchDate() == 0) {
                            realRefreshActivities = true;
                        }
                        // The twelve call-to-action types sent to the server; the list goes into
                        // the request only when activities are being refreshed.
                        final List<CallToActionTypeEnum> ctata = Arrays.asList(CallToActionTypeEnum.INVITE, CallToActionTypeEnum.WALL_VIEW, CallToActionTypeEnum.WALL_POST,
                                CallToActionTypeEnum.EVENT_VIEW, CallToActionTypeEnum.BIRTHDAY_VIEW, CallToActionTypeEnum.EVENT_CREATE, CallToActionTypeEnum.CALENDAR,
                                CallToActionTypeEnum.PROFILE_EDIT, CallToActionTypeEnum.FAMILY_COVER, CallToActionTypeEnum.FAMILY_CREATE, CallToActionTypeEnum.PREMIUM,
                                CallToActionTypeEnum.SEND_CARD);

                        // When activities are not refreshed, null is passed instead of the
                        // call-to-action list.
                        futureResult = request.getStub(ILaunchpadApiFutured.class).getlaunchpad2(currentLocation, null, !realRefreshActivities ? null : ctata);

                        // Always reports the request as prepared.
                        return true;
                    }

                    @Override
                    public NetworkResult<LaunchpadBean> parse() throws ExecutionException {
                        // With no pending future there is nothing to parse, so null is returned.
                        if (futureResult != null) {
                            final LaunchpadBean launchpadBean = futureResult.getIfCompleted();
                            // On injecte les activités déjà dans le cache si on ne veut pas update
                            if (!realRefreshActivities && cacheResult != null) {
                                // When activities were not requested, the freshly fetched bean
                                // gets the activities from the value already cached, so a partial
                                // response does not wipe them.
                                launchpadBean.setActivities(cacheResult.getCurrent().getActivities());
                            }
                            // The result is stamped with the current time and carries no extra
                            // info, unlike the task-suggestion sync below, which stores a sync
                            // token there.
                            return new NetworkResult<LaunchpadBean>(key, launchpadBean, System.currentTimeMillis(), null, 0L, false);
                        }
                        return null;
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<MealSettingsBean> getMealPlannerSettings(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        // Per-family settings entry; the retriever sets the scope from the key before calling
        // settingsGet.
        final CacheKey key = CacheKey.newSingleton(familyScope, CacheObjectType.MEALPLANNER_SETTINGS);
        final CacheSingleObjectOperation<MealSettingsBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<MealSettingsBean, NetworkCacheRunnableImpl>(
                key, new CacheControlBean<MealSettingsBean>(cacheControl, null), new ANetworkSingleObject<MealSettingsBean>(key) {

                    @Override
                    public IListenableFuture<MealSettingsBean> retrieve(final IApiClientRequest request) {
                        request.setScope(MetaId.parse(key.getFamilyId(), true));
                        return request.getStub(IMealPlannerApiFutured.class).settingsGet();
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<TaskSuggestionSyncBean> getTaskSuggestions(final CacheRequest request, final CacheControl cacheControlTmp,
            final TaskListTypeEnum taskListType) {
        // Delegates with a null locale; the key then ends in the text "null", so every null-locale
        // request for the same list type shares one entry.
        return getTaskSuggestions(request, cacheControlTmp, taskListType, null);
    }

    @Override
    public CacheResult<TaskSuggestionSyncBean> getTaskSuggestions(final CacheRequest request, final CacheControl cacheControl, final TaskListTypeEnum taskListType,
            final Locale locale) {
        // The cache id is "a", then the enum constant name, then the locale's string form. For a
        // locale printing as "fr_FR" it is "a" + name + "fr_FR"; a null locale is appended as the
        // four letters "null" by string concatenation.
        final String cacheId = "a" + taskListType.name() + locale;
        // Suggestions are not family specific: the key is shared by all families and differs only
        // by list type and locale.
        final CacheKey key = CacheKey.newInstanceAnyFamilies(CacheObjectType.TASKLIST_SUGGESTIONS, cacheId);
        final CacheSingleObjectOperation<TaskSuggestionSyncBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<TaskSuggestionSyncBean, NetworkCacheRunnableImpl>(
                key, new CacheControlBean<TaskSuggestionSyncBean>(cacheControl, null),
                new ANetworkOperation<TaskSuggestionSyncBean, NetworkResult<TaskSuggestionSyncBean>>(key) {

                    private FutureResult<TaskSuggestionSyncBean> futureResult;

                    @Override
                    public boolean prepare(final NetworkCacheRunnableImpl runnable, final CacheResult<TaskSuggestionSyncBean> previousValue) {

                        final String localSyncToken;
                        // A missing previous value, a missing entry, or a null or empty extra info
                        // means there is no token, so a full sync is requested with a null token.
                        if (previousValue == null || previousValue.getCurrentWrapped() == null || previousValue.getCurrentWrapped().getExtraInfo() == null
                                || "".equals(previousValue.getCurrentWrapped().getExtraInfo())) {
                            localSyncToken = null;
                            Log.d("slow syncing TaskSuggestionSyncBean with syncToken=" + localSyncToken);
                        } else {
                            // Otherwise the extra info stored with the cached entry is reused as
                            // the sync token, so the server can answer with only what changed.
                            localSyncToken = previousValue.getCurrentWrapped().getExtraInfo();
                            Log.d("fast syncing TaskSuggestionSyncBean with syncToken=" + localSyncToken);
                        }
                        final IApiClientRequest request = runnable.getRequest();
                        final ITaskApiFutured client = request.getStub(ITaskApiFutured.class);
                        // The locale goes to the server as its toString form, or null when none
                        // was given.
                        futureResult = client.getTaskSuggestions(taskListType, localSyncToken, locale != null ? locale.toString() : null);
                        return true;
                    }

                    @Override
                    public NetworkResult<TaskSuggestionSyncBean> parse() throws ExecutionException {
                        // No pending future means prepare did not run, so nothing is produced.
                        if (futureResult == null) {
                            return null;
                        }
                        final TaskSuggestionSyncBean result = futureResult.getIfCompleted();
                        // When the server reports the data as already in sync, parse returns null
                        // and builds no new result from this response.
                        if (result.getIsSync()) {
                            return null;
                        }
                        // The server's new sync token goes into the NetworkResult; prepare reads
                        // the token back from the cached entry's extra info on the next sync.
                        return new NetworkResult<TaskSuggestionSyncBean>(key, result, System.currentTimeMillis(), result.getSyncToken(), 0L, false);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<ICredit, List<ICredit>> getCreditList(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        // The usual list read: a CacheListOperation built from a list key, a CacheControlBean and
        // an ANetworkList whose retrieve only starts the API call that returns the whole
        // collection.
        final CacheKey key = CacheKey.newSingletonList(getFamilyScope(), CacheObjectType.CREDIT);
        final CacheListOperation<ICredit, NetworkCacheRunnableImpl> operation = new CacheListOperation<ICredit, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<ICredit>(cacheControl, null), new ANetworkList<ICredit>(key) {

                    @Override
                    public IListenableFuture<? extends Collection<? extends ICredit>> retrieve(final IApiClientRequest request) {
                        final ICreditApiFutured client = request.getStub(ICreditApiFutured.class);
                        return client.listCreditsForAllInFamily();
                    }
                });
        // registerOperation's result is cast to CacheResultList with the element and list types;
        // the cast is unchecked.
        return (CacheResultList<ICredit, List<ICredit>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<IInvitation, List<IInvitation>> getInvitationList(final CacheRequest request, final CacheControl cacheControl) {
        final CacheKey key = CacheKey.newSingletonList(getFamilyScope(), CacheObjectType.INVITATION);
        final CacheListOperation<IInvitation, NetworkCacheRunnableImpl> operation = new CacheListOperation<IInvitation, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IInvitation>(cacheControl, InvitationUtil.INVITATION_STATUS_COMPARATOR), new ANetworkList<IInvitation>(key) {

                    @Override
                    public IListenableFuture<? extends Collection<? extends IInvitation>> retrieve(final IApiClientRequest request) {
                        final IFamilyApiFutured client = request.getStub(IFamilyApiFutured.class);
                        // listInvite is called with null, and the result is cached as one list per
                        // family.
                        return client.listInvite(null);
                    }
                });
        return (CacheResultList<IInvitation, List<IInvitation>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<InvitationReceivedBean, List<InvitationReceivedBean>> getInvitationReceivedList(final CacheRequest request, final CacheControl cacheControl) {
        final CacheKey key = CacheKey.newSingletonList(getFamilyScope(), CacheObjectType.INVITATION_RECEIVED);
        final CacheListOperation<InvitationReceivedBean, NetworkCacheRunnableImpl> operation = new CacheListOperation<InvitationReceivedBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<InvitationReceivedBean>(cacheControl, null), new ANetworkList<InvitationReceivedBean>(key) {

                    @Override
                    public IListenableFuture<? extends Collection<? extends InvitationReceivedBean>> retrieve(final IApiClientRequest request) {
                        final IFamilyApiFutured client = request.getStub(IFamilyApiFutured.class);
                        // Incoming invitations are cached separately from sent ones, under their
                        // own list key for the current family.
                        return client.showIncomingInvite(null);
                    }
                });
        return (CacheResultList<InvitationReceivedBean, List<InvitationReceivedBean>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<IExtendedFamily, List<IExtendedFamily>> getExtendedFamilyList(final CacheRequest request, final CacheControl cacheControl,
            final Boolean sharableOnly) {
        // One extended-family list shared by all families; listFamily is always called with true.
        final CacheKey key = CacheKey.newSingletonListAnyFamilies(CacheObjectType.EXTENDED_FAMILY);
        final CacheListOperation<IExtendedFamily, NetworkCacheRunnableImpl> operation = new CacheListOperation<IExtendedFamily, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IExtendedFamily>(cacheControl, null), new ANetworkList<IExtendedFamily>(key) {

                    @Override
                    public IListenableFuture<? extends Collection<? extends IExtendedFamily>> retrieve(final IApiClientRequest request) {
                        final IFamilyApiFutured client = request.getStub(IFamilyApiFutured.class);
                        return client.listFamily(true);
                    }
                });
        return (CacheResultList<IExtendedFamily, List<IExtendedFamily>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<IExtendedFamily, List<IExtendedFamily>> getExtendedFamilyList(final CacheRequest request, final CacheControl cacheControl) {
        // Delegates with sharableOnly set to true.
        return getExtendedFamilyList(request, cacheControl, true);
    }

    @Override
    public CacheResultList<ILocation, List<ILocation>> getLocationList(final CacheRequest request, final CacheControl cacheControl) {
        // One location list per family; the whole list is replaced by each getPositions2 response.
        final CacheKey key = CacheKey.newSingletonList(getFamilyScope(), CacheObjectType.LOCATION);
        final CacheListOperation<ILocation, NetworkCacheRunnableImpl> operation = new CacheListOperation<ILocation, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<ILocation>(cacheControl, null), new ANetworkList<ILocation>(key) {

                    @Override
                    public IListenableFuture<? extends Collection<? extends ILocation>> retrieve(final IApiClientRequest request) {
                        final ILocationApiFutured client = request.getStub(ILocationApiFutured.class);
                        return client.getPositions2();
                    }
                });
        return (CacheResultList<ILocation, List<ILocation>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<MediaFilterFrontImage, List<MediaFilterFrontImage>> getMediaFilterFrontImageList(final CacheRequest request, final CacheControl cacheControl) {
        final CacheKey key = CacheKey.newSingletonList(getFamilyScope(), CacheObjectType.MEDIA_FRONT_IMAGE);
        // The comparator from AlbumListFragment is used so cached front images follow the album
        // list's ordering.
        final CacheListOperation<MediaFilterFrontImage, NetworkCacheRunnableImpl> operation = new CacheListOperation<MediaFilterFrontImage, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<MediaFilterFrontImage>(cacheControl, new AlbumListFragment.MediaFilterFrontImageComparator()),
                new ANetworkList<MediaFilterFrontImage>(key) {

                    @Override
                    public IListenableFuture<? extends Collection<? extends MediaFilterFrontImage>> retrieve(final IApiClientRequest request) {
                        final IMediaAlbumAPiFutured client = request.getStub(IMediaAlbumAPiFutured.class);
                        return client.getFrontImageByCreator();
                    }
                });
        return (CacheResultList<MediaFilterFrontImage, List<MediaFilterFrontImage>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<ColorBean, List<ColorBean>> getColorList(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        final CacheKey key = CacheKey.newSingletonList(getFamilyScope(), CacheObjectType.COLOR);
        // The one-argument CacheControlBean constructor is used here, with no comparator argument
        // at all.
        final CacheListOperation<ColorBean, NetworkCacheRunnableImpl> operation = new CacheListOperation<ColorBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<ColorBean>(cacheControl), new ANetworkList<ColorBean>(key) {

                    @Override
                    public IListenableFuture<? extends Collection<? extends ColorBean>> retrieve(final IApiClientRequest request) {
                        final IColorApiFutured client = request.getStub(IColorApiFutured.class);

                        return client.list();
                    }
                });
        return (CacheResultList<ColorBean, List<ColorBean>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<CategoryBean, List<CategoryBean>> getCategoryList(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        final CacheKey key = CacheKey.newSingletonList(getFamilyScope(), CacheObjectType.CATEGORY);
        // Same shape as the colour list: one category list per current family, fetched as a whole
        // with listCategory.
        final CacheListOperation<CategoryBean, NetworkCacheRunnableImpl> operation = new CacheListOperation<CategoryBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<CategoryBean>(cacheControl), new ANetworkList<CategoryBean>(key) {

                    @Override
                    public IListenableFuture<? extends Collection<? extends CategoryBean>> retrieve(final IApiClientRequest request) {
                        final IMealPlannerApiFutured client = request.getStub(IMealPlannerApiFutured.class);

                        return client.listCategory();
                    }
                });
        return (CacheResultList<CategoryBean, List<CategoryBean>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<IPlace, List<IPlace>> getPlaceList(final CacheRequest request, final CacheControl cacheControlTmp, final String familyScope) {

        // Activate "reverse" Synchronizing of owned objects
        final CacheControl cacheControl = (cacheControlTmp == CacheControl.NETWORK) ? CacheControl.CACHE_AND_NETWORK_FORCE : cacheControlTmp;

        final CacheKey key = CacheKey.newSingletonList(familyScope, CacheObjectType.PLACE);
        // NetworkSyncList is used without overriding setupSyncRequest, unlike the task, event and
        // external-recipe lists below, which supply their own sync call.
        final CacheListOperation<IPlace, NetworkCacheRunnableImpl> operation = new CacheListOperation<IPlace, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IPlace>(cacheControl, null), new NetworkSyncList<IPlace>(key));
        return (CacheResultList<IPlace, List<IPlace>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<IPlace, List<IPlace>> getPlaceList(final CacheRequest request, final CacheControl cacheControl) {
        return getPlaceList(request, cacheControl, getFamilyScope());
    }

    @Override
    public CacheResultList<IContact, List<IContact>> getContactList(final CacheRequest request, final CacheControl cacheControlTmp, final String familyScope) {

        // Activate "reverse" Synchronizing of owned objects
        final CacheControl cacheControl = (cacheControlTmp == CacheControl.NETWORK) ? CacheControl.CACHE_AND_NETWORK_FORCE : cacheControlTmp;

        final CacheKey key = CacheKey.newSingletonList(familyScope, CacheObjectType.CONTACT);
        final CacheListOperation<IContact, NetworkCacheRunnableImpl> operation = new CacheListOperation<IContact, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IContact>(cacheControl, null), new NetworkSyncList<IContact>(key));
        return (CacheResultList<IContact, List<IContact>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<IContact, List<IContact>> getContactList(final CacheRequest request, final CacheControl cacheControl) {
        return getContactList(request, cacheControl, getFamilyScope());
    }

    @Override
    public CacheResultList<TaskBean, List<TaskBean>> getTaskList(final CacheRequest request, final CacheControl cacheControlTmp, final String familyScope) {

        // Activate "reverse" Synchronizing of owned objects
        final CacheControl cacheControl = (cacheControlTmp == CacheControl.NETWORK) ? CacheControl.CACHE_AND_NETWORK_FORCE : cacheControlTmp;

        final CacheKey key = CacheKey.newSingletonList(familyScope, CacheObjectType.TASK);
        final CacheListOperation<TaskBean, NetworkCacheRunnableImpl> operation = new CacheListOperation<TaskBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<TaskBean>(cacheControl, null), new NetworkSyncList<TaskBean>(key) {

                    @Override
                    protected void setupSyncRequest(final IApiClientRequest request, final String syncToken) {
                        // The sync call is given the stored sync token and a null second argument;
                        // its future is kept in the inherited futureResult field for the sync list
                        // to parse.
                        futureResult = (FutureResult) request.getStub(ITaskApiFutured.class).listforSync(syncToken, null);
                        futureResult.addCallback(param -> {
                            // notify reminders when the sync brought changes
                            if (!param.getIsSync() || (param.getUpdatedCreated() != null && !param.getUpdatedCreated().isEmpty())
                                    || (param.getDeletedIds() != null && !param.getDeletedIds().isEmpty())) {
                                // fireReminderChanged is called with false and runs from the
                                // future's callback, so it fires once the sync response arrives,
                                // not when the request is registered.
                                ReminderManager.get().fireReminderChanged(false);
                            }
                        }, null);
                    }
                });
        return (CacheResultList<TaskBean, List<TaskBean>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<ITaskList, List<ITaskList>> getListOfTaskList(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        final CacheKey key = CacheKey.newSingletonList(familyScope, CacheObjectType.TASKLIST);
        // Task lists are fetched as one plain list, without a sync token, unlike the tasks
        // themselves.
        final CacheListOperation<ITaskList, NetworkCacheRunnableImpl> operation = new CacheListOperation<ITaskList, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<ITaskList>(cacheControl, null), new ANetworkList<ITaskList>(key) {

                    @Override
                    public IListenableFuture<? extends Collection<? extends ITaskList>> retrieve(final IApiClientRequest request) {
                        return request.getStub(ITaskApiFutured.class).getTaskLists();
                    }
                });
        return (CacheResultList<ITaskList, List<ITaskList>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<ITaskList> getTaskList(final CacheRequest request, final CacheControl cacheControl, final MetaId metaId, final String familyScope) {
        // Instance key for one task list; TaskListCreateOrUpdateOperation and taskListDelete build
        // their own keys for the same objects.
        final CacheKey key = CacheKey.newInstance(familyScope, CacheObjectType.TASKLIST, metaId.toString());
        final CacheSingleObjectOperation<ITaskList, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<ITaskList, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<ITaskList>(cacheControl, null), new RetrieverObjectWithMetaId<ITaskList>(key));
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<IEvent, List<IEvent>> getEventList(final CacheRequest request, final CacheControl cacheControlTmp, final String familyScope,
            MetaId calendarMetaId) {
        // With no calendar given, the family's own calendar is used: the family scope is parsed
        // into a MetaId and its owner id becomes the owner of a calendar-typed MetaId.
        if (calendarMetaId == null) {
            final MetaId familyMetaId = MetaId.parse(familyScope, false);
            calendarMetaId = new MetaId(MetaIdTypeEnum.calendar, familyMetaId.getOwnerId());
        }

        // Activate "reverse" Synchronizing of owned objects
        final CacheControl cacheControl = (cacheControlTmp == CacheControl.NETWORK) ? CacheControl.CACHE_AND_NETWORK_FORCE : cacheControlTmp;

        // A final copy of the calendar id, because the anonymous class below must capture a value
        // that is not reassigned.
        final MetaId finalCalendarMetaId = calendarMetaId;
        // One event list per calendar id within the family, so each calendar is synced and cached
        // separately.
        final CacheKey key = CacheKey.newList(familyScope, CacheObjectType.EVENT, calendarMetaId.toString());
        final CacheListOperation<IEvent, NetworkCacheRunnableImpl> operation = new CacheListOperation<IEvent, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IEvent>(cacheControl, null), new NetworkSyncList<IEvent>(key) {

                    @Override
                    protected void setupSyncRequest(final IApiClientRequest request, final String syncToken) {
                        // The event sync call passes the token, a null second argument, the
                        // calendar id and true.
                        futureResult = (FutureResult) request.getStub(IEventApiFutured.class).listforSync(syncToken, null, finalCalendarMetaId, true);
                        futureResult.addCallback(param -> {
                            // notify reminders when the sync brought changes
                            if (!param.getIsSync() || (param.getUpdatedCreated() != null && !param.getUpdatedCreated().isEmpty())
                                    || (param.getDeletedIds() != null && !param.getDeletedIds().isEmpty())) {
                                ReminderManager.get().fireReminderChanged(false);
                            }
                        }, null);
                    }
                });
        return (CacheResultList<IEvent, List<IEvent>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<CalendarGroupBean> getCalendarList(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        // The external calendar list is one object per family, not a list operation; calList is
        // called with the flags true, false, true.
        final CacheKey key = CacheKey.newSingleton(familyScope, CacheObjectType.EXT_CALENDAR_LIST);
        final CacheSingleObjectOperation<CalendarGroupBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<CalendarGroupBean, NetworkCacheRunnableImpl>(
                key, new CacheControlBean<CalendarGroupBean>(cacheControl, null), new ANetworkSingleObject<CalendarGroupBean>(key) {

                    @Override
                    public IListenableFuture<CalendarGroupBean> retrieve(final IApiClientRequest request) {
                        // The scope is taken from the key's family id, not from the current
                        // family.
                        request.setScope(MetaId.parse(key.getFamilyId(), true));
                        return request.getStub(IEventApiFutured.class).calList(true, false, true);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<TimetableBean, List<TimetableBean>> getTimetableList(final CacheRequest request, final CacheControl cacheControlTmp, final String familyScope) {

        // Activate "reverse" Synchronizing of owned objects
        final CacheControl cacheControl = (cacheControlTmp == CacheControl.NETWORK) ? CacheControl.CACHE_AND_NETWORK_FORCE : cacheControlTmp;

        final CacheKey key = CacheKey.newSingletonList(familyScope, CacheObjectType.TIMETABLE);
        // Timetables use a plain NetworkSyncList, so both NETWORK remapping and token-based sync
        // apply as for places.
        final CacheListOperation<TimetableBean, NetworkCacheRunnableImpl> operation = new CacheListOperation<TimetableBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<TimetableBean>(cacheControl, null), new NetworkSyncList<TimetableBean>(key));
        return (CacheResultList<TimetableBean, List<TimetableBean>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<DishBean, List<DishBean>> getMealPlannerDishList(final CacheRequest request, final CacheControl cacheControlTmp, final String familyScope) {

        // Activate "reverse" Synchronizing of owned objects
        final CacheControl cacheControl = (cacheControlTmp == CacheControl.NETWORK) ? CacheControl.CACHE_AND_NETWORK_FORCE : cacheControlTmp;

        final CacheKey key = CacheKey.newSingletonList(familyScope, CacheObjectType.MEALPLANNER_DISH);
        // Dishes follow the same sync-list pattern, one list per family scope.
        final CacheListOperation<DishBean, NetworkCacheRunnableImpl> operation = new CacheListOperation<DishBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<DishBean>(cacheControl, null), new NetworkSyncList<DishBean>(key));
        return (CacheResultList<DishBean, List<DishBean>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<RecipeBean, List<RecipeBean>> getMealPlannerRecipeList(final CacheRequest request, final CacheControl cacheControlTmp, final String familyScope) {

        // Activate "reverse" Synchronizing of owned objects
        final CacheControl cacheControl = (cacheControlTmp == CacheControl.NETWORK) ? CacheControl.CACHE_AND_NETWORK_FORCE : cacheControlTmp;

        final CacheKey key = CacheKey.newSingletonList(familyScope, CacheObjectType.MEALPLANNER_RECIPE);
        // Recipes owned by the family use the default sync list, while external recipes below use
        // a custom sync call.
        final CacheListOperation<RecipeBean, NetworkCacheRunnableImpl> operation = new CacheListOperation<RecipeBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<RecipeBean>(cacheControl, null), new NetworkSyncList<RecipeBean>(key));
        return (CacheResultList<RecipeBean, List<RecipeBean>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<RecipeExternalBean, List<RecipeExternalBean>> getMealPlannerRecipeExternalList(final CacheRequest request, final CacheControl cacheControlTmp, final String familyScope) {

        // Activate "reverse" Synchronizing of owned objects
        final CacheControl cacheControl = (cacheControlTmp == CacheControl.NETWORK) ? CacheControl.CACHE_AND_NETWORK_FORCE : cacheControlTmp;

        // External recipes are not per family: the key is shared across families and identified by
        // a provider MetaId that must stay equal to the one rebuilt in setupSyncRequest below.
        final CacheKey key = CacheKey.newListAnyFamily(CacheObjectType.MEALPLANNER_RECIPE_EXTERNAL,
                new MetaId(MetaIdTypeEnum.externalRecipeProvider, "tendancecuisine").toString());

        final CacheListOperation<RecipeExternalBean, NetworkCacheRunnableImpl> operation = new CacheListOperation<RecipeExternalBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<RecipeExternalBean>(cacheControl, null), new NetworkSyncList<RecipeExternalBean>(key) {

                    @Override
                    protected void setupSyncRequest(final IApiClientRequest request, final String syncToken) {
                        // The generic meta API's listforsync is used with the externalRecipe type
                        // and the same provider MetaId as the key, passing the current sync token
                        // and null.
                        futureResult = (IListenableFuture) request.getStub(IMetaApiFutured.class).listforsync(MetaIdTypeEnum.externalRecipe,
                                new MetaId(MetaIdTypeEnum.externalRecipeProvider, "tendancecuisine"), syncToken, null);
                    }
                });
        return (CacheResultList<RecipeExternalBean, List<RecipeExternalBean>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<MealBean, List<MealBean>> getMealPlannerMealList(final CacheRequest request, final CacheControl cacheControlTmp, final String familyScope) {

        // Activate "reverse" Synchronizing of owned objects
        final CacheControl cacheControl = (cacheControlTmp == CacheControl.NETWORK) ? CacheControl.CACHE_AND_NETWORK_FORCE : cacheControlTmp;

        final CacheKey key = CacheKey.newSingletonList(familyScope, CacheObjectType.MEALPLANNER_MEAL);
        final CacheListOperation<MealBean, NetworkCacheRunnableImpl> operation = new CacheListOperation<MealBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<MealBean>(cacheControl, null), new NetworkSyncList<MealBean>(key));
        return (CacheResultList<MealBean, List<MealBean>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<IWallMessage, List<IWallMessage>> getWallMessageList(final CacheRequest request, final CacheControl cacheControl, final String familyScope,
            final Long keepIfMoreRecentThanJump3Months) {
        // One wall message list per family; WallMessageComparator orders the cached entries.
        final CacheKey key = CacheKey.newSingletonList(familyScope, CacheObjectType.WALL_MESSAGE);
        final CacheListOperation<IWallMessage, NetworkCacheRunnableImpl> operation = new CacheListOperation<IWallMessage, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IWallMessage>(cacheControl, new WallMessageComparator()),
                new NetworkWallMessageList(key, keepIfMoreRecentThanJump3Months, cache));
        return (CacheResultList<IWallMessage, List<IWallMessage>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<IMedia, List<IMedia>> getMediaList(final CacheRequest request, final CacheControl cacheControl, final Long albumId, final boolean bestMoment,
            final Long offset) {

        final String extraInfo;
        // INVALIDATE uses a key with no extra info, so it does not target the key of one album and
        // flag pair.
        if (cacheControl == CacheControl.INVALIDATE) {
            extraInfo = null;
        } else {
            // For other controls the key carries the flag and the album id, for example bestMoment
            // true and albumId 12 give "true_12"; a null album id gives "true_null".
            extraInfo = bestMoment + "_" + albumId;
        }
        final CacheKey key = CacheKey.newList(getFamilyScope(), CacheObjectType.MEDIA, extraInfo);
        final CacheListOperation<IMedia, NetworkCacheRunnableImpl> operation = new CacheListOperation<IMedia, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IMedia>(cacheControl, MediaGridFragment.COMPARATOR),
                new RetrieverMediaList(key, albumId, bestMoment ? MoodEnum.STAR : null, offset));
        return (CacheResultList<IMedia, List<IMedia>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    // CustomCache (DiscussionForIM)
    @Override
    public CacheResult<? extends IMThreadsAndMessages> getIMThreadsAndMessages(final CacheRequest request, final CacheControl cacheControl) {
        // The IM threads-and-messages read uses its own operation class built only from the cache
        // control; no key is built here.
        final CacheIMThreadAndMessagesOperation operation = new CacheIMThreadAndMessagesOperation(cacheControl);
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResultList<IMMessageBean, List<IMMessageBean>> getIMMoreMessages(final CacheRequest request, final CacheControl cacheControl, final MetaId imThreadId, final long moreInPage) {
        // Message lists are keyed per thread with a null family scope, so IM messages are not
        // split by family.
        final CacheKey key = CacheKey.newList(null, CacheObjectType.IM_MESSAGE, imThreadId.toString());
        final CacheListOperation<IMMessageBean, NetworkCacheRunnableImpl> operation = new CacheListOperation<IMMessageBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IMMessageBean>(cacheControl, new IIMMessageComparator()), new ANetworkPaginatedList<IMMessageBean>(key) {

                    @Override
                    public IListenableFuture<? extends SimplePaginatedCollection<? extends IMMessageBean>> retrieve(final IApiClientRequest request,
                            final CacheResult<List<IMMessageBean>> currentRet) {
                        // What the cache already holds for the thread; null or empty means nothing
                        // has been loaded yet.
                        final List<IMMessageBean> current = currentRet.getCurrent();
                        // The scope is cleared so the message request is not bound to any family.
                        request.setScope(null);
                        // moreInPage is narrowed from long to int; values above Integer.MAX_VALUE
                        // wrap around, so callers must keep page sizes in int range.
                        final Integer pageSize = (int) moreInPage;
                        // replace everything when nothing is cached yet, otherwise complete the list
                        clearListInCacheBeforeInserting = current == null || current.isEmpty();
                        // The thread id is parsed back from the key, and the pagination token
                        // comes from the cached entry's extra info, or null on the first page.
                        return (IListenableFuture) request.getStub(IIMApiFutured.class).messagelist(MetaId.parse(key.getId(), true),
                                new SimplePaginationRequest(currentRet.getCurrentWrapped() == null ? null : currentRet.getCurrentWrapped().getExtraInfo(), pageSize));
                    }
                });
        return (CacheResultList<IMMessageBean, List<IMMessageBean>>) cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<OpenGraphDataBean> getOpenGraph(final CacheRequest request, final CacheControl cacheControl, final String url) {
        // Open Graph data is cached per URL with a null family scope, so every family shares it.
        final CacheKey key = CacheKey.newInstance(null, CacheObjectType.OPEN_GRAPH, url);
        // TimeUnit.DAYS.toMillis(3) evaluates to 259,200,000 ms and is passed to CacheControlBean
        // together with 0L, unlike the other reads, which use the two-argument form.
        final CacheSingleObjectOperation<OpenGraphDataBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<OpenGraphDataBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<OpenGraphDataBean>(cacheControl, null, TimeUnit.DAYS.toMillis(3), 0L), new ANetworkSingleObject<OpenGraphDataBean>(key) {

                    @Override
                    public IListenableFuture<OpenGraphDataBean> retrieve(final IApiClientRequest request) {
                        return request.getStub(IWebApiFutured.class).og(url, false);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<String> getIcalVisibleUrl(final CacheRequest request, final CacheControl cacheControl, final String familyScope, final Boolean useMiniType) {
        // The same singleton key as removeIcalUrl, so a removal updates the entry this read
        // populates.
        final CacheKey key = CacheKey.newSingleton(familyScope, CacheObjectType.ICAL_VISIBLE_URL);
        final CacheSingleObjectOperation<String, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<String, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<String>(cacheControl, null), new ANetworkSingleObject<String>(key) {

                    @Override
                    public IListenableFuture<String> retrieve(final IApiClientRequest request) {
                        // The URI future is adapted to a String future: onWrappedResult converts a
                        // non-null URI with toString and passes a null URI through as null.
                        return new WrappedFuture<URI, String>(request.getStub(IEventApiFutured.class).icalvisibleurl(useMiniType), String.class) {

                            @Override
                            public void onWrappedResult(final URI uriVal) {
                                setResult(uriVal == null ? null : uriVal.toString());
                            }
                        };
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<Boolean> removeIcalUrl(final CacheRequest request, final CacheControl cacheControl, final String familyScope) {
        // Registered under the visible-URL key with a fixed Boolean type, so the removal result
        // lands in the same cache slot that getIcalVisibleUrl reads.
        final CacheKey key = CacheKey.newSingleton(familyScope, CacheObjectType.ICAL_VISIBLE_URL);
        final CacheSingleObjectOperation<Boolean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<Boolean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<Boolean>(cacheControl, null), new ANetworkSingleObject<Boolean>(key, true) {

                    @Override
                    public IListenableFuture<Boolean> retrieve(final IApiClientRequest request) {
                        return request.getStub(IEventApiFutured.class).icalvisibleurldelete();
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<IContact> contactCreateOrUpdate(final CacheRequest request, final IContact contact, final boolean removeContactPicture, final Bitmap bitmap) {
        // Each write turns off the request's deduplicator before registering its operation; none
        // of the reads above call it.
        request.forceDeduplicatorDisabled();
        // A contact with no MetaId is new: it gets a client-generated key, while an existing one
        // is keyed by its server id in the current family.
        final boolean create = (contact.getMetaId() == null);
        final CacheKey key = create ? cacheKeyFactory.newClientModifIdKey(getFamilyScope(), CacheObjectType.CONTACT, MetaIdTypeEnum.contact, null)
                : CacheKey.newInstance(getFamilyScope(), CacheObjectType.CONTACT, contact.getMetaId().toString());

        final FizFile fizFile;
        // Removing the picture takes precedence over a supplied bitmap; in that case
        // RESET_PICTURE_FIZFILE is sent instead of any image.
        if (removeContactPicture) {
            fizFile = RESET_PICTURE_FIZFILE;
        } else if (bitmap != null) {
            FizFile tmpFizFile = null;
            try {
                final ByteArrayOutputStream bm = new ByteArrayOutputStream();
                // The bitmap is compressed to JPEG at quality 85 into memory, so the upload does
                // not depend on any file on disk.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bm);
                final byte[] compressedbyte = bm.toByteArray();

                // openStream returns a new stream over the same byte array on each call, so the
                // file can be read more than once without being re-encoded.
                tmpFizFile = new FizFile("avatar.jpg", "image/jpeg", new FizFile.FizFileInputSupplier() {

                    @Override
                    public InputStream openStream() throws IOException {
                        return new ByteArrayInputStream(compressedbyte);
                    }
                }, (long) compressedbyte.length);

            } catch (final Throwable e) {
                // Any failure while encoding is logged and leaves the file null, so the contact is
                // still saved, just without a new picture.
                Log.w(e, "contactCreateOrUpdate");
            }
            fizFile = tmpFizFile;
        } else {
            fizFile = null;
        }

        // Contact writes always use NETWORK, whatever control the caller normally uses.
        final CacheSingleObjectOperation<IContact, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<IContact, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IContact>(CacheControl.NETWORK, null), new ANetworkSingleObject<IContact>(key) {

                    @Override
                    public IListenableFuture<IContact> retrieve(final IApiClientRequest request) {
                        if (create) {
                            // Builds two parallel lists in address order: each formatted address
                            // is paired with PlaceTypeEnum.UNKNOWN at the same index.
                            final Collection<? extends IAddress> addresses = contact.getAddresses();
                            final List<String> fullAddressList = new ArrayList<>(addresses.size());
                            final List<PlaceTypeEnum> placeTypeList = new ArrayList<>(addresses.size());
                            for (final IAddress address : addresses) {
                                fullAddressList.add(address.getGeocodedAddress().getFormattedAddress());
                                placeTypeList.add(PlaceTypeEnum.UNKNOWN);
                            }
                            final Collection<? extends IDevice> devices = contact.getDevices();
                            final IDevice[] devicesArray = devices.toArray(new IDevice[devices.size()]);
                            // create2 receives a one-element file array whose element may be null
                            // when no picture was given or encoding failed.
                            return request.getStub(IContactApiFutured.class).create2(contact.getFirstName(), contact.getLastName(), contact.getFunction(), contact.getGender(),
                                    contact.getBirthDate(), contact.getNote(), new FizFile[] { fizFile }, devicesArray, fullAddressList, placeTypeList);
                        } else {
                            // An update sends the contact object as is, again with a one-element
                            // file array that may hold null.
                            return request.getStub(IContactApiFutured.class).update(contact, new FizFile[] { fizFile });
                        }
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<IEvent> eventCreateOrUpdate(final CacheRequest request, final EventInputBean inputEvent, final Long keepIfMoreRecentThanJump3Months,
            final Media mediaInFS, final IMedia iMediaInCloud) {
        request.forceDeduplicatorDisabled();
        final WriteBackMedia medias;
        // Local media wins over cloud media. If wrapping the local file throws
        // DataFormatException, the exception is dropped and the event is written without media.
        if (mediaInFS != null) {
            WriteBackMedia tmpMedias = null;
            try {
                tmpMedias = new WriteBackMedia(mediaInFS, MultiFamilyManager.get().getFamilyScope());
            } catch (final DataFormatException e) {
            }
            medias = tmpMedias;
        } else if (iMediaInCloud != null) {
            medias = new WriteBackMedia(iMediaInCloud);
        } else {
            medias = null;
        }

        final ACacheWriteBackOperation<IEvent, CacheResult2MutableWrapper<IEvent>, NetworkCacheRunnableImpl> operation;
        // A null MetaId means a new event, so a create operation is used; otherwise an update
        // operation is used. Both receive the current family scope.
        if (inputEvent.getMetaId() == null) {
            operation = new EventCreateOperation(cacheKeyFactory, inputEvent, medias, MultiFamilyManager.get().getFamilyScope(), keepIfMoreRecentThanJump3Months);
        } else {
            operation = new EventUpdateOperation(cacheKeyFactory, inputEvent, medias, MultiFamilyManager.get().getFamilyScope(), //
                    keepIfMoreRecentThanJump3Months);
        }
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<TaskBean> taskCreate(final CacheRequest request, final String taskListName, final String todoText, final List<Long> assignedUserIds, //
            final String note, final MetaId attachedMediaMetaId, final Long keepIfMoreRecentThanJump3Months) {
        request.forceDeduplicatorDisabled();
        // Task creation delegates everything, including key generation, to TaskCreateOperation;
        // only the deduplicator is handled here.
        final TaskCreateOperation operation = new TaskCreateOperation(cacheKeyFactory, taskListName, todoText, note, attachedMediaMetaId, keepIfMoreRecentThanJump3Months,
                assignedUserIds);
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<TaskBean> taskUpdate(final CacheRequest request, final String taskListId, final MetaId taskId, final Long currentKeepIfMoreRecentThanJump3Months, //
            final String todoText, final String note, final Date noteExpiration, final String oldMediaId, //
            final List<Long> assignedIds, final IReminder reminder, final MetaId attachedMediaMetaId, final Media newMedia, //
            final boolean removeMedia, final RecurrencyDescriptor recurrency) {
        request.forceDeduplicatorDisabled();
        WriteBackMedia mediaInFs = null;
        final CacheKey key = cacheKeyFactory.newClientModifIdKey(taskListId, CacheObjectType.MEDIA, MetaIdTypeEnum.media, null);
        // A new media is wrapped only when one is given and removeMedia is false, so removeMedia
        // wins over a newly supplied file.
        if (newMedia != null && !removeMedia) {
            try {
                mediaInFs = new WriteBackMedia(key, newMedia.getFileOrLoad(), newMedia.getType());
            } catch (final DataFormatException e) {
            }
        }
        // mediaInFs stays null when there is no new media or when wrapping it failed; the
        // operation then receives removeMedia and the old media id as they are.
        final TaskUpdateOperation operation = new TaskUpdateOperation(cacheKeyFactory, taskListId, taskId, currentKeepIfMoreRecentThanJump3Months, todoText, note, //
                noteExpiration, oldMediaId, assignedIds, reminder, attachedMediaMetaId, mediaInFs, removeMedia, recurrency);

        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<RecipeBean> mealPlannerRecipeCreateOrUpdate(final CacheRequest request, final String familyScope, //
            final Long keepIfMoreRecentThanJump3Months, final RecipeInputBean recipe, final List<WriteBackMedia> mediasInFsToUpload) {
        request.forceDeduplicatorDisabled();

        // The recipe operation receives the already-wrapped media list; this method performs no
        // wrapping or validation itself.
        final MealPlannerRecipeCreateOrUpdateOperation op = new MealPlannerRecipeCreateOrUpdateOperation(cacheKeyFactory, recipe, mediasInFsToUpload, familyScope,
                keepIfMoreRecentThanJump3Months);

        return cache.registerOperation((ICacheRequestNet) request, op);
    }

    @Override
    public CacheResult<MealBean> mealPlannerMealCreateOrUpdate(final CacheRequest request, final String familyScope, final Long keepIfMoreRecentThanJump3Months,
            final MealInputBean mealInput) {
        request.forceDeduplicatorDisabled();

        // rechercher s'il existe une meal sur le même type et la même date !!!!
        final CacheKey mealCacheKey = CacheKey.newSingletonList(familyScope, CacheObjectType.MEALPLANNER_MEAL);
        // Looks at the meal list already in the cache for this family; no network request is made
        // for this check.
        final ICacheEntryList<MealBean, List<MealBean>> mealBeans = cache.getListByKey(mealCacheKey);
        // Only a meal without an id is matched, and only if the cached list exists and has a
        // value.
        if (mealInput.getMetaId() == null && mealBeans != null && mealBeans.getVal() != null) {
            for (final MealBean mealBean : mealBeans.getVal()) {

                // A cached meal with the same date and the same type gives its id to the input, so
                // the operation updates that meal instead of creating a second one for the slot.
                // For example, an input for a date and type that already has a meal takes that
                // meal's MetaId.
                if (mealBean.getDate().equals(mealInput.getDate()) && mealBean.getType().equals(mealInput.getType())) {
                    // The caller's input bean is modified in place, so the caller sees the reused
                    // id afterwards.
                    mealInput.setMetaId(mealBean.getMetaId());
                    break;
                }
            }
        }

        final MealPlannerMealCreateOrUpdateOperation op = new MealPlannerMealCreateOrUpdateOperation(cacheKeyFactory, mealInput, familyScope,
                keepIfMoreRecentThanJump3Months);

        return cache.registerOperation((ICacheRequestNet) request, op);
    }

    @Override
    public CacheResult<DishBean> mealPlannerDishCreate(final CacheRequest request, final String familyScope, //
            final Long keepIfMoreRecentThanJump3Months, final MetaId recipeId, final MealTypeEnum category, final String date) {
        request.forceDeduplicatorDisabled();

        final MealPlannerDishCreateOperation op;
        // Dish creation is delegated to its own operation with the recipe id, meal type and date
        // string.
        op = new MealPlannerDishCreateOperation(cacheKeyFactory, recipeId, category, date, familyScope, keepIfMoreRecentThanJump3Months);

        return cache.registerOperation((ICacheRequestNet) request, op);
    }

    @Override
    public CacheResult<TimetableBean> timetableCreateOrUpdate(final CacheRequest request, final TimetableInputBean timetableToSend, //
            final Long keepIfMoreRecentThanJump3Months, final String familyScope) {
        request.forceDeduplicatorDisabled();
        // The client operation id is cleared on the caller's bean before sending.
        timetableToSend.setClientOpId(null);

        // A timetable without MetaId is created under a client-generated key; an existing one is
        // keyed by its server id in the given family.
        final boolean create = (timetableToSend.getMetaId() == null);
        final CacheKey key = create ? cacheKeyFactory.newClientModifIdKey(getFamilyScope(), CacheObjectType.TIMETABLE, MetaIdTypeEnum.color, null)
                : CacheKey.newInstance(familyScope, CacheObjectType.TIMETABLE, timetableToSend.getMetaId().toString());

        final CacheSingleObjectOperation<TimetableBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<TimetableBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<TimetableBean>(CacheControl.NETWORK, null), new ANetworkSingleObject<TimetableBean>(key) {

                    @Override
                    public IListenableFuture<TimetableBean> retrieve(final IApiClientRequest request) {
                        return request.getStub(IEventApiFutured.class).timetablePut(timetableToSend);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public void colorPut(final CacheRequest request, final String familyScope, final Long keepIfMoreRecentThanJump3Months, final ColorInputBean colorInput) {
        request.forceDeduplicatorDisabled();
        final boolean create = (colorInput.getMetaId() == null);
        // Only updates are supported: a colour without MetaId throws FizRuntimeException before
        // anything is registered.
        if (create) {
            throw new FizRuntimeException("color creation not supported yet");
        }
        // Even for an update, the operation key is a fresh client-generated id in the current
        // family, not the colour's own id.
        final CacheKey key = cacheKeyFactory.newClientModifIdKey(getFamilyScope(), CacheObjectType.COLOR, MetaIdTypeEnum.color, null);
        final CacheKey listKey = CacheKey.newSingletonList(getFamilyScope(), CacheObjectType.COLOR);

        final CacheSingleObjectOperation<ColorBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<ColorBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<ColorBean>(CacheControl.NETWORK, null), new ANetworkSingleObject<ColorBean>(key) {

                    @Override
                    public IListenableFuture<ColorBean> retrieve(final IApiClientRequest request) {
                        return request.getStub(IColorApiFutured.class).put(colorInput);
                    }
                });
        // The result of registerOperation is dropped, since this method returns nothing; callers
        // cannot observe the colour write through it.
        cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public void categoryPut(final CacheRequest request, final String familyScope, final Long keepIfMoreRecentThanJump3Months, final CategoryInputBean categoryInputBean,
            final MetaId prevId) {
        request.forceDeduplicatorDisabled();
        final boolean create = (categoryInputBean.getMetaId() == null);
        // New categories get a client-generated key; existing ones are keyed by their server id in
        // the current family.
        final CacheKey key = create ? cacheKeyFactory.newClientModifIdKey(getFamilyScope(), CacheObjectType.CATEGORY, MetaIdTypeEnum.category, null)
                : CacheKey.newInstance(getFamilyScope(), CacheObjectType.CATEGORY, categoryInputBean.getMetaId().toString());
        final CacheKey listKey = CacheKey.newSingletonList(getFamilyScope(), CacheObjectType.CATEGORY);

        final CacheSingleObjectOperation<CategoryBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<CategoryBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<CategoryBean>(CacheControl.NETWORK, null), new ANetworkSingleObject<CategoryBean>(key) {

                    @Override
                    public IListenableFuture<CategoryBean> retrieve(final IApiClientRequest request) {
                        // putCategory receives the input bean and prevId unchanged.
                        return request.getStub(IMealPlannerApiFutured.class).putCategory(categoryInputBean, prevId);
                    }
                });
        cache.registerOperation((ICacheRequestNet) request, operation);

    }

    @Override
    public CacheResult<ITaskList> tasklistSuggestedCreateOrRefuse(final CacheRequest request, final Long suggestionId, final boolean add, final String familyScope) {
        request.forceDeduplicatorDisabled();

        // Both answers to a suggestion go through a new client-generated task-list key in the
        // given family.
        final CacheKey key = cacheKeyFactory.newClientModifIdKey(familyScope, CacheObjectType.TASKLIST, MetaIdTypeEnum.taskList, null);

        final CacheSingleObjectOperation<ITaskList, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<ITaskList, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<ITaskList>(CacheControl.NETWORK, null), new ANetworkSingleObject<ITaskList>(key) {

                    @Override
                    public IListenableFuture<ITaskList> retrieve(final IApiClientRequest request) {
                        // The suggestion id and the add flag are sent as they are; the response is
                        // cached under the client key.
                        return request.getStub(ITaskApiFutured.class).respondToSuggested(suggestionId, add);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<TaskListBean> taskListCreateOrUpdate(final CacheRequest request, final String familyScope, final Long keepIfMoreRecentThanJump3Months, final MetaId id,
            final String name, final String color, final Boolean sharedToAll, final Set<Long> sharedMemberIds, final String emoji, final Boolean completedTaskGrouped,
            final TaskSortingEnum taskSorting) {
        request.forceDeduplicatorDisabled();
        // A TaskListBean is assembled from the arguments; a null id marks a new list, and
        // completedTaskGrouped is stored through setCompletedHidden.
        final TaskListBean taskListBean = new TaskListBean();
        taskListBean.setMetaId(id);
        taskListBean.setName(name);
        taskListBean.setColor(color);
        taskListBean.setSharedToAll(sharedToAll);
        taskListBean.setSharedMemberIds(sharedMemberIds);
        taskListBean.setEmoji(emoji);
        taskListBean.setCompletedHidden(completedTaskGrouped);
        taskListBean.setTaskSorting(taskSorting);

        // The operation receives null in its media argument, so task list writes here never upload
        // media.
        final TaskListCreateOrUpdateOperation operation = new TaskListCreateOrUpdateOperation(cacheKeyFactory, taskListBean, null, familyScope,
                keepIfMoreRecentThanJump3Months);
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<TaskListBean> tasklistChangeOrder(final CacheRequest request, final MetaId id, final ITaskList previousElement, final ITaskList nextElement,
            final String familyScope) {
        request.forceDeduplicatorDisabled();

        // Reordering is delegated to TaskListChangeOrderOperation with the neighbours on both
        // sides of the new position.
        final TaskListChangeOrderOperation operation = new TaskListChangeOrderOperation(cacheKeyFactory, id, previousElement, nextElement, familyScope);
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<IWallMessage> shoutCreateOrUpdate(final CacheRequest request, final MetaId metaId, final String text) {
        request.forceDeduplicatorDisabled();
        // Both new and edited shouts use a client-generated wall key in the current family.
        final CacheKey key = cacheKeyFactory.newClientModifIdKey(getFamilyScope(), CacheObjectType.WALL_MESSAGE, MetaIdTypeEnum.wall, null);
        final CacheSingleObjectOperation<IWallMessage, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<IWallMessage, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IWallMessage>(CacheControl.NETWORK, null), new ANetworkSingleObject<IWallMessage>(key) {

                    @Override
                    public IListenableFuture<IWallMessage> retrieve(final IApiClientRequest request) {
                        // No MetaId means a new tagline is published; otherwise the text of the
                        // existing message is updated through the generic meta API, whose future
                        // is cast through the raw type.
                        if (metaId == null) {
                            return request.getStub(IWallMessageApiFutured.class).publishTagLine(text);
                        } else {
                            return (IListenableFuture) request.getStub(IMetaApiFutured.class).updatetext(metaId, text, null);

                        }
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<IFamily> familyUpdate(final CacheRequest request, final MetaId metaId, final String label, final File newIcon, final File newCoverPict) {
        request.forceDeduplicatorDisabled();
        // The family's MetaId string is used as the scope part of a singleton FAMILY key, so each
        // family has its own cached entry.
        final CacheKey key = CacheKey.newSingleton(metaId.toString(), CacheObjectType.FAMILY);
        final CacheSingleObjectOperation<IFamily, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<IFamily, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IFamily>(CacheControl.NETWORK, null), new ANetworkSingleObject<IFamily>(key) {

                    @Override
                    public IListenableFuture<IFamily> retrieve(final IApiClientRequest request) {

                        final FizFile fileIcon;
                        final FizFile fileCoverPict;

                        // File read errors are wrapped in RuntimeException inside retrieve, so
                        // they surface when the request runs, not when this method is called.
                        if (newIcon != null) {
                            try {
                                fileIcon = new FizFile(newIcon, "image/jpeg");
                            } catch (final IOException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            fileIcon = null;
                        }

                        if (newCoverPict != null) {
                            try {
                                fileCoverPict = new FizFile(newCoverPict, "image/jpeg");
                            } catch (final IOException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            fileCoverPict = null;
                        }
                        // The scope is set to the family being edited, which may differ from the
                        // current family.
                        request.setScope(metaId);

                        return request.getStub(IAccountApiFutured.class).updateFamily(label, fileIcon, fileCoverPict);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<SettingsBean> settingsUserUpdate(final CacheRequest request, final SettingsBean settingsBean) {
        request.forceDeduplicatorDisabled();
        // Writes under the same any-families key that getSettingsUser reads, so the response
        // replaces the cached user settings.
        final CacheKey key = CacheKey.newSingletonAnyFamilies(CacheObjectType.SETTINGS_USER);
        final CacheSingleObjectOperation<SettingsBean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<SettingsBean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<SettingsBean>(CacheControl.NETWORK, null), new ANetworkSingleObject<SettingsBean>(key) {

                    @Override
                    public IListenableFuture<SettingsBean> retrieve(final IApiClientRequest request) {
                        // The twelve settings are passed by position; the order of the getters
                        // must match the parameter order of set.
                        return request.getStub(ISettingsApiFutured.class).set(settingsBean.getPushGlobal(), settingsBean.getPushForEvent(), settingsBean.getPushForMessage(),
                                settingsBean.getPushForCheckin(), settingsBean.getPushForPicture(), settingsBean.getGeoTrackingHistory(), settingsBean.getReminderNotificationEnabled(),
                                settingsBean.getPushForTask(), settingsBean.getPushForStatus(), settingsBean.getPushForComment(), settingsBean.getPushForBestMoment(),
                                settingsBean.getPushByEmail());
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<ISettingsPerFamily> settingsPerFamilyUpdate(final CacheRequest request, final ISettingsPerFamily settingsPerFamilyBean) {
        request.forceDeduplicatorDisabled();
        // Writes to the current family's settings key, the same one getSettingsPerFamily reads
        // when called without a scope.
        final CacheKey key = CacheKey.newSingleton(getFamilyScope(), CacheObjectType.SETTINGS);
        final CacheSingleObjectOperation<ISettingsPerFamily, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<ISettingsPerFamily, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<ISettingsPerFamily>(CacheControl.NETWORK, null), new ANetworkSingleObject<ISettingsPerFamily>(key) {

                    @Override
                    public IListenableFuture<ISettingsPerFamily> retrieve(final IApiClientRequest request) {
                        return request.getStub(ISettingsApiFutured.class).setPerFamily(settingsPerFamilyBean);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<IPlaceGeofencing> setGeofencingSettings(final CacheRequest request, final MetaId placeMetaId, final Long placeSubscriberAssociationId, final Boolean geofencingIn,
            final Boolean geofencingOut) {
        request.forceDeduplicatorDisabled();
        // The key combines the place id and the subscriber association id, for example a place id
        // string followed by "_7" for association 7.
        final CacheKey key = CacheKey.newInstance(getFamilyScope(), CacheObjectType.PLACE_GEOFENCING, placeMetaId.toString() + "_" + placeSubscriberAssociationId);
        final CacheSingleObjectOperation<IPlaceGeofencing, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<IPlaceGeofencing, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IPlaceGeofencing>(CacheControl.NETWORK, null), new ANetworkSingleObject<IPlaceGeofencing>(key) {

                    @Override
                    public IListenableFuture<IPlaceGeofencing> retrieve(final IApiClientRequest request) {
                        return request.getStub(ILocationApiFutured.class).setGeofencingSetting(placeMetaId, placeSubscriberAssociationId, geofencingIn, geofencingOut);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<LocationDeviceFlags> locationDeviceFlagUpdate(final CacheRequest request, final LocationDeviceFlags locationDeviceFlags) {
        request.forceDeduplicatorDisabled();
        // The same any-families key as getLocationDeviceFlag, so the stored flags are replaced by
        // the server's response.
        final CacheKey key = CacheKey.newSingletonAnyFamilies(CacheObjectType.LOCATION_DEVICE_FLAGS);
        final CacheSingleObjectOperation<LocationDeviceFlags, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<LocationDeviceFlags, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<LocationDeviceFlags>(CacheControl.NETWORK, null), new ANetworkSingleObject<LocationDeviceFlags>(key) {

                    @Override
                    public IListenableFuture<LocationDeviceFlags> retrieve(final IApiClientRequest request) {
                        return request.getStub(ILocationApiFutured.class).setLocationDeviceFlag(locationDeviceFlags);
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<IPlace> placeCreateOrUpdate(final CacheRequest request, final IPlace place, final File file) {
        request.forceDeduplicatorDisabled();
        // A place without MetaId is created under a client-generated key; an existing one is keyed
        // by its id in the current family.
        final boolean create = (place.getMetaId() == null);
        final CacheKey key = create ? cacheKeyFactory.newClientModifIdKey(getFamilyScope(), CacheObjectType.PLACE, MetaIdTypeEnum.place, null)
                : CacheKey.newInstance(getFamilyScope(), CacheObjectType.PLACE, place.getMetaId().toString());

        FizFile fizFile = null;
        if (file != null) {
            try {
                // Unlike familyUpdate, file errors here are thrown as RuntimeException straight to
                // the caller, before any operation is registered.
                fizFile = new FizFile(file, "image/jpeg");
            } catch (final IOException e) {
                throw new RuntimeException(e);
            }
        }
        // The array always has one slot, but it is passed to the API only when a file was given;
        // otherwise null is sent.
        final FizFile[] fizFiles = new FizFile[] { fizFile };

        final CacheSingleObjectOperation<IPlace, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<IPlace, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IPlace>(CacheControl.NETWORK, null), new ANetworkSingleObject<IPlace>(key) {

                    @Override
                    public IListenableFuture<IPlace> retrieve(final IApiClientRequest request) {

                        if (create) {

                            return request.getStub(IPlaceApiFutured.class).create(place.getName(), place.getGeocodedAddress(), place.getPlaceType(), place.getIsTemporary(),
                                    place.getGeofencingActive(), place.getContactId(), place.getText(), place.getWifiSSID(), place.getWifiMAC(), file != null ? fizFiles : null);
                        } else {
                            return request.getStub(IPlaceApiFutured.class).update(place.getMetaId(), place.getName(), place.getGeocodedAddress(), place.getPlaceType(),
                                    place.getIsTemporary(), place.getGeofencingActive(), place.getContactId(), place.getText(), place.getWifiSSID(), place.getWifiMAC(),
                                    file != null ? fizFiles : null);
                        }
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public CacheResult<IWallMessage> checkinCreate(final CacheRequest request, final MetaId placeMetaId, final String placeName, final String message, final Integer latitudeE6,
            final Integer longitudeE6) {
        request.forceDeduplicatorDisabled();
        // Every check-in creates a new wall message under a client-generated key in the current
        // family.
        final CacheKey key = cacheKeyFactory.newClientModifIdKey(getFamilyScope(), CacheObjectType.WALL_MESSAGE, MetaIdTypeEnum.wall, null);
        final CacheSingleObjectOperation<IWallMessage, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<IWallMessage, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<IWallMessage>(CacheControl.NETWORK, null), new ANetworkSingleObject<IWallMessage>(key) {

                    @Override
                    public IListenableFuture<IWallMessage> retrieve(final IApiClientRequest request) {
                        // Without a place id the check-in is published as a free address with the
                        // name and E6 coordinates; with one it is published as a move into that
                        // place.
                        if (placeMetaId == null) {
                            return request.getStub(ILocationApiFutured.class).publishAddressLocation(message, placeName, latitudeE6, longitudeE6, true, null);
                        } else {
                            return request.getStub(ILocationApiFutured.class).publishPlaceLocation(message, placeMetaId, LocationMoveTypeEnum.IN, null);
                        }
                    }
                });
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public void contactDelete(final CacheRequest request, final MetaId metaId) {
        // Contacts go through the shared multi-delete path, which deletes on the server and drops
        // the cached instance.
        deleteByMetaId(request, metaId, CacheObjectType.CONTACT);
    }

    @Override
    public void messageDelete(final CacheRequest request, final MetaId metaId) {
        // IM messages use the same multi-delete path, keyed under the current family scope.
        deleteByMetaId(request, metaId, CacheObjectType.IM_MESSAGE);
    }

    @Override
    public void tasksDelete(final CacheRequest request, final String familyScope, final MetaId[] taskIds) {
        request.forceDeduplicatorDisabled();
        // Task deletion has its own operation, which receives the family scope and all task ids at
        // once.
        final TaskDeleteOperation operation = new TaskDeleteOperation(cacheKeyFactory, familyScope, taskIds);
        cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public void taskListDelete(final CacheRequest request, final MetaId taskListId) {
        request.forceDeduplicatorDisabled();
        // A DeleteByMetaIdOperation for one task list in the current family; the overrides below
        // supply the keys it needs.
        final DeleteByMetaIdOperation delteTaskListOp = new DeleteByMetaIdOperation(cacheKeyFactory, Collections.singletonList(taskListId),
                MultiFamilyManager.get().getFamilyScope()) {

            @Override
            public ICacheKey generateKeyForListOfObjectToDelete(final String familyScope) {
                // The list that holds the deleted task list is the list-of-task-lists key from
                // TaskListCreateOrUpdateOperation.
                return TaskListCreateOrUpdateOperation.getListOfTaskListKey(familyScope);
            }

            @Override
            public List<ICacheKey> generateObjectListKeys(final String familyScope) {

                final List<ICacheKey> taskKeys = new ArrayList<>();
                for (final MetaId taskId : getMetaIdsToDelete()) {
                    // Each id to delete gets a client-modification TASKLIST key with a null last
                    // argument, one per MetaId.
                    taskKeys.add(CacheKey.newClientModifId(familyScope, CacheObjectType.TASKLIST, taskId, null));
                }
                return taskKeys;
            }

            @Override
            public ICacheKey generateClientModifIdKey(final String familyScope) {
                // The operation's own key is a fresh client-generated task-list id in the given
                // family.
                return getCacheKeyFactoryReal().newClientModifIdKey(familyScope, CacheObjectType.TASKLIST, MetaIdTypeEnum.taskList, null);
            }
        };

        // The success callback is attached before registering, so it is in place whenever the
        // delete completes.
        delteTaskListOp.onSuccess(param -> {
            // refresh the wall once the list is deleted
            final CacheRequest refreshRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

            // The wall list of the current family is read with INVALIDATE and a null keep value;
            // doIt then runs the refresh request.
            DataAccessFactory.getDataAccess().getWallMessageList(refreshRequest, CacheControl.INVALIDATE, MultiFamilyManager.get().getFamilyScope(), null);
            refreshRequest.doIt();
        });
        cache.registerOperation((ICacheRequestNet) request, delteTaskListOp);
    }

    @Override
    public void wallMessageDelete(final CacheRequest request, final MetaId metaId) {
        deleteByMetaId(request, metaId, CacheObjectType.WALL_MESSAGE);
    }

    @Override
    public void eventDelete(final CacheRequest request, final MetaId metaId, final RecurrencyActionOptionEnum recurrencyOption, final MetaId calendarMetaId) {

        // With no calendar given, the calendar is derived from the event type, which throws for
        // unsupported event types.
        final MetaId localCalendarMetaId = calendarMetaId == null ? buildListIdForEvent(metaId) : calendarMetaId;

        // A null recurrence option deletes through the write-back EventDeleteOperation; any option
        // instead uses a local delete plus a direct server call.
        if (recurrencyOption == null) {
            request.forceDeduplicatorDisabled();
            final EventDeleteOperation eventDeleteOperation = new EventDeleteOperation(cacheKeyFactory, getFamilyScope(), new MetaId[] { metaId }, localCalendarMetaId);
            cache.registerOperation((ICacheRequestNet) request, eventDeleteOperation);
        } else {
            // The local delete uses a WALL_MESSAGE key built from the event id and never reaches
            // the server.
            localDeleteByMetaId(request, metaId, CacheObjectType.WALL_MESSAGE);

            // The operation key places the event inside its calendar, the same newInList form
            // getEvent uses.
            final CacheKey key = CacheKey.newInList(getFamilyScope(), CacheObjectType.EVENT, metaId.toString(), localCalendarMetaId.toString());
            final CacheSingleObjectOperation<Boolean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<Boolean, NetworkCacheRunnableImpl>(key,
                    new CacheControlBean<Boolean>(CacheControl.NETWORK, null), new ANetworkSingleObject<Boolean>(key, true) {

                        @SuppressWarnings({ "rawtypes", "unchecked" })
                        @Override
                        public ARepetableListenableFuture<Boolean> retrieve(final IApiClientRequest request) {
                            // The delete call is started, but its future is not kept; a finished
                            // future holding null is returned at once.
                            request.getStub(IEventApiFutured.class).delete(recurrencyOption, new MetaId[] { metaId });
                            return new FinishedFuture(null);
                        }
                    });
            cache.registerOperation((ICacheRequestNet) request, operation);
        }
    }

    @Override
    public void invitationDelete(final CacheRequest request, final MetaId metaId) {
        // An instance key for the invitation in the current family; unlike most writes, the
        // deduplicator is not disabled here.
        final CacheKey key = CacheKey.newInstance(getFamilyScope(), CacheObjectType.INVITATION, metaId.toString());
        final CacheSingleObjectOperation<Boolean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<Boolean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<Boolean>(CacheControl.NETWORK, null), new ANetworkSingleObject<Boolean>(key, true) {

                    @SuppressWarnings({ "rawtypes", "unchecked" })
                    @Override
                    public ARepetableListenableFuture<Boolean> retrieve(final IApiClientRequest request) {
                        // The invitation id is parsed back from the key; the cancel call's own
                        // future is ignored and a finished null future is returned.
                        request.getStub(IFamilyApiFutured.class).cancelInvitation(MetaId.parse(key.getId(), true), null);
                        return new FinishedFuture(null);
                    }
                });
        cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public void placeDelete(final CacheRequest request, final MetaId metaId) {
        // Places use the shared multi-delete path.
        deleteByMetaId(request, metaId, CacheObjectType.PLACE);
    }

    @Override
    public void mediaDelete(final CacheRequest request, final MetaId metaId) {
        // Media use the shared multi-delete path.
        deleteByMetaId(request, metaId, CacheObjectType.MEDIA);
    }

    @Override
    public void dishDelete(final CacheRequest request, final MetaId[] metaId) {
        request.forceDeduplicatorDisabled();

        // A single operation covers every dish id in the array, in the current family.
        final DeleteByMetaIdOperation operation = new DeleteByMetaIdOperation(cacheKeyFactory, Arrays.asList(metaId), MultiFamilyManager.get().getFamilyScope()) {
            @Override
            public ICacheKey generateClientModifIdKey(final String familyScope) {
                return getCacheKeyFactoryReal().newClientModifIdKey(familyScope, CacheObjectType.MEALPLANNER_DISH, MetaIdTypeEnum.dish, null);
            }

            @Override
            public List<ICacheKey> generateObjectListKeys(final String familyScope) {
                final List<ICacheKey> output = new ArrayList<>();
                for (final MetaId metaIdTmp : getMetaIdsToDelete()) {
                    // One client-modification dish key per id, in array order.
                    output.add(CacheKey.newClientModifId(familyScope, CacheObjectType.MEALPLANNER_DISH, metaIdTmp, null));
                }
                return output;
            }

            @Override
            public ICacheKey generateKeyForListOfObjectToDelete(final String familyScope) {
                // The dish list to update comes from MealPlannerDishCreateOperation, built with
                // the outer class's key factory.
                return MealPlannerDishCreateOperation.getDishListKey(cacheKeyFactory, familyScope);
            }
        };
        cache.registerOperation((ICacheRequestNet) request, operation);

    }

    @Override
    public void recipeDelete(final CacheRequest request, final MetaId metaId) {
        request.forceDeduplicatorDisabled();
        // Recipe deletion has its own operation, scoped to the current family.
        final MealPlannerRecipeDeleteOperation operation = new MealPlannerRecipeDeleteOperation(cacheKeyFactory, metaId, MultiFamilyManager.get().getFamilyScope());
        cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public void categoryDelete(final CacheRequest request, final MetaId metaId) {
        // Categories use the shared multi-delete path.
        deleteByMetaId(request, metaId, CacheObjectType.CATEGORY);
    }

    @Override
    public CacheResult<DishBean> mealPlannerMoveDishList(final List<MetaId> metaIdList, final String targetDate, final MealTypeEnum category, final CacheRequest request,
            final String familyScope) {
        request.forceDeduplicatorDisabled();
        // The move uses the current family from MultiFamilyManager.
        final MealPlannerDishMoveOperation op = new MealPlannerDishMoveOperation(cacheKeyFactory, metaIdList, category, targetDate, MultiFamilyManager.get().getFamilyScope());
        return cache.registerOperation((ICacheRequestNet) request, op);
    }

    @Override
    public CacheResult<Boolean> mealPlannerCopyDishRange(final String startDate, final String endDate, final String dateToAdd, final String familyScope, final CacheRequest request) {
        request.forceDeduplicatorDisabled();

        // Copy and clear share one operation: true with a target date copies the range, while
        // false with a null date clears it.
        final MealPlannerDishCopyOrClearOperation op = new MealPlannerDishCopyOrClearOperation(cacheKeyFactory, startDate, endDate, dateToAdd, true,
                MultiFamilyManager.get().getFamilyScope());
        return cache.registerOperation((ICacheRequestNet) request, op);
    }

    @Override
    public CacheResult<Boolean> mealPlannerClearDishRange(final String startDate, final String endDate, final String familyScope, final CacheRequest request) {
        request.forceDeduplicatorDisabled();

        final MealPlannerDishCopyOrClearOperation op = new MealPlannerDishCopyOrClearOperation(cacheKeyFactory, startDate, endDate, null, false,
                MultiFamilyManager.get().getFamilyScope());
        return cache.registerOperation((ICacheRequestNet) request, op);
    }

    private CacheResult<Boolean> deleteByMetaId(final CacheRequest request, final MetaId metaId, final CacheObjectType cacheObjectType) {
        // Wraps a single id in a one-element array so single and multiple deletes follow the same
        // path.
        return deleteByMetaId(request, new MetaId[] { metaId }, cacheObjectType);
    }

    private CacheResult<Boolean> deleteByMetaId(final CacheRequest request, final MetaId[] metaId, final CacheObjectType cacheObjectType) {
        // Every multi-delete disables the deduplicator, whichever public method led here.
        request.forceDeduplicatorDisabled();
        final String familyScope = getFamilyScope();
        // The operation key is a fresh client-generated id whose MetaId type comes from the cache
        // object type.
        final CacheKey key = cacheKeyFactory.newClientModifIdKey(familyScope, cacheObjectType, cacheObjectType.getMetaIdType(), null);

        // The delete always uses NETWORK; the operation itself removes the cached instances after
        // the server call.
        final CacheMultipleDeleteOperation operation = new CacheMultipleDeleteOperation(key, familyScope, metaId, cacheObjectType, new CacheControlBean<Boolean>(
                CacheControl.NETWORK, null));
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    private void localDeleteByMetaId(final CacheRequest request, final MetaId metaId, final CacheObjectType cacheObjectType) {
        request.forceDeduplicatorDisabled();

        // An instance key for the object in the current family, which the no-op network step below
        // is registered against.
        final CacheKey key = CacheKey.newInstance(getFamilyScope(), cacheObjectType, metaId.toString());
        final CacheSingleObjectOperation<Boolean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<Boolean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<Boolean>(CacheControl.NETWORK, null), new ANetworkSingleObject<Boolean>(key, true) {

                    @SuppressWarnings({ "rawtypes", "unchecked" })
                    @Override
                    public ARepetableListenableFuture<Boolean> retrieve(final IApiClientRequest request) {
                        // The retriever calls no API and returns a finished future holding null,
                        // so this operation only affects the cache.
                        return new FinishedFuture(null);
                    }
                });
        cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public void clearAll() {
        // Delegates to the cache; no state of this class needs resetting.
        cache.clearAll();
    }

    @Override
    public void markEverythingAsStale() {
        // The expiry point is set to the current time, so the cache treats everything fetched
        // before this call as expired while keeping the data.
        cache.setCacheExpireTimestamp(System.currentTimeMillis());
    }

    @Override
    public CacheResult<CloudSettings> getCloudSettings(final CacheRequest request, final CacheControl cacheControl, final CloudTypeEnum cloudType) {
        // Only one cloud type is handled; any other value throws RuntimeException before a key is
        // built.
        switch (cloudType) {
            case VERIZON: {
                final CacheObjectType objType = CacheObjectType.CLOUD_SETTINGS_VERIZON;
                final CacheKey key = CacheKey.newSingleton(getFamilyScope(), objType);
                final CacheSingleObjectOperation<CloudSettings, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<CloudSettings, NetworkCacheRunnableImpl>(key,
                        new CacheControlBean<CloudSettings>(cacheControl, null), new ANetworkSingleObject<CloudSettings>(key) {

                            @Override
                            public IListenableFuture<CloudSettings> retrieve(final IApiClientRequest request) {
                                // objType is a local constant set just above, so this check does
                                // not fail as written.
                                if (objType != CacheObjectType.CLOUD_SETTINGS_VERIZON) {
                                    throw new RuntimeException("wrong obty" + objType);
                                }
                                return request.getStub(IVerizonMediaApi2Futured.class).getSettings();
                            }
                        });
                return cache.registerOperation((ICacheRequestNet) request, operation);
            }
            default:
                throw new RuntimeException("cloudType error");
        }

    }

    @Override
    public CacheResultList<ICloudFile, List<ICloudFile>> getCloudMediaList(final CacheRequest request, final CacheControl cacheControl, final String parentId,
            final CloudTypeEnum cloudType, final CloudPaginationInterface cloudPagination) {
        // The load-more flag is read before the switch, so cloudPagination must not be null even
        // for an unsupported cloud type.
        final boolean loadMoreNotLoaded = cloudPagination.isLoadMore();
        switch (cloudType) {
            case VERIZON: {
                final CacheObjectType objType = CacheObjectType.CLOUD_MEDIA_VERIZON;
                // One cached media list per parent folder id within the current family.
                final CacheKey key = CacheKey.newList(getFamilyScope(), objType, parentId);
                final CacheListOperation<ICloudFile, NetworkCacheRunnableImpl> operation = new CacheListOperation<ICloudFile, NetworkCacheRunnableImpl>(key,
                        new CacheControlBean<ICloudFile>(cacheControl, null), new NetworkCloudMediaList(key, loadMoreNotLoaded));
                return (CacheResultList<ICloudFile, List<ICloudFile>>) cache.registerOperation((ICacheRequestNet) request, operation);
            }
            default:
                throw new RuntimeException("cloudType error");

        }

    }

    @Override
    public CacheResult<CloudSettings> cloudSettingsUpdate(final CacheRequest request, final CloudSettings cloudSettings, final CloudTypeEnum cloudType) {
        switch (cloudType) {
            case VERIZON: {
                final CacheObjectType objType = CacheObjectType.CLOUD_SETTINGS_VERIZON;
                // The same singleton key as getCloudSettings, so the server's response replaces
                // the cached settings.
                final CacheKey key = CacheKey.newSingleton(getFamilyScope(), objType);
                final CacheSingleObjectOperation<CloudSettings, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<CloudSettings, NetworkCacheRunnableImpl>(key,
                        new CacheControlBean<CloudSettings>(CacheControl.NETWORK, null), new ANetworkSingleObject<CloudSettings>(key) {

                            @Override
                            public IListenableFuture<CloudSettings> retrieve(final IApiClientRequest request) {
                                if (objType != CacheObjectType.CLOUD_SETTINGS_VERIZON) {
                                    throw new RuntimeException("wrong obty" + objType);
                                }
                                return request.getStub(IVerizonMediaApi2Futured.class).setSettings(cloudSettings);
                            }
                        });
                return cache.registerOperation((ICacheRequestNet) request, operation);
            }
            default:
                throw new RuntimeException("cloudType error");
        }

    }

    @Override
    public CacheResultList<ICloudAlbum, List<ICloudAlbum>> getCloudAlbumList(final CacheRequest request, final CacheControl cacheControl, final CloudTypeEnum cloudType) {
        switch (cloudType) {
            case VERIZON: {
                final CacheObjectType objType = CacheObjectType.CLOUD_ALBUM_VERIZON;
                // One album list per current family, fetched with listAlbum(null).
                final CacheKey key = CacheKey.newSingletonList(getFamilyScope(), objType);
                final CacheListOperation<ICloudAlbum, NetworkCacheRunnableImpl> operation = new CacheListOperation<ICloudAlbum, NetworkCacheRunnableImpl>(key,
                        new CacheControlBean<ICloudAlbum>(cacheControl, null), new ANetworkList<ICloudAlbum>(key) {

                            @Override
                            public IListenableFuture<? extends Collection<? extends ICloudAlbum>> retrieve(final IApiClientRequest request) {
                                if (objType != CacheObjectType.CLOUD_ALBUM_VERIZON) {
                                    throw new RuntimeException("wrong obty" + objType);
                                }
                                return request.getStub(IVerizonMediaApi2Futured.class).listAlbum(null);
                            }
                        });
                return (CacheResultList<ICloudAlbum, List<ICloudAlbum>>) cache.registerOperation((ICacheRequestNet) request, operation);
            }
            default:
                throw new RuntimeException("cloudType error");
        }

    }

    @Override
    public <T> CacheResult<T> getServerKeyFromClientModifId(final String clientModifId) {
        // Returns null when the id is not a client-modification id; otherwise the write-back key
        // manager supplies the matching server value.
        final ICacheKey clientKey = cacheKeyFactory.getClientModifIdKeyFromMetaId(clientModifId, null);
        if (clientKey == null) {
            return null;
        }
        return cache.getWriteBackServerKeyManager().getServerValue(clientKey);
    }

    @Override
    public boolean isMetaIdClientModif(final MetaId metaId) {
        // An id counts as client-generated exactly when the key factory can parse it as a local
        // MetaId.
        final MetaId localMetaId = cacheKeyFactory.parseLocalMetaId(metaId.toString());
        return localMetaId != null;
    }

    // IM
    @Override
    public CacheResult<IIMMessage> sendImMessage(final CacheRequest request, final MetaId imThreadMetaId, final String message, final Media media) {
        request.forceDeduplicatorDisabled();
        final WriteBackMedia mediaInFs;
        // Media that cannot be wrapped is dropped silently, so the message is still sent as text
        // only.
        if (media != null) {
            WriteBackMedia tmpMediaInFs = null;
            final CacheKey mediaKey = cacheKeyFactory.newClientModifIdKey(getFamilyScope(), CacheObjectType.MEDIA, MetaIdTypeEnum.media, null);
            try {
                tmpMediaInFs = new WriteBackMedia(mediaKey, media.getFileOrLoad(), media.getType());
            } catch (final DataFormatException e) {
            }
            mediaInFs = tmpMediaInFs;
        } else {
            mediaInFs = null;
        }
        // The sender is the logged account id from preferences.
        final SendIMMessageOperation operation = new SendIMMessageOperation(cacheKeyFactory, imThreadMetaId, message, AppPrefsHelper.get(mContext).getLoggedAccountId(), mediaInFs);
        return cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public MetaId createThread(final CacheRequest request, final List<IProfile> profile, final IProfile ownerProfile) {
        request.forceDeduplicatorDisabled();
        // IM threads use a null family scope, matching the message list keys.
        final CacheKey imThreadKey = cacheKeyFactory.newClientModifIdKey(null, CacheObjectType.IM_THREAD, MetaIdTypeEnum.imThread, null);
        final CreateIMThreadOperation imOperation = new CreateIMThreadOperation(cacheKeyFactory, imThreadKey, profile, ownerProfile);
        cache.registerOperation((ICacheRequestNet) request, imOperation);
        // The id returned comes from the client key, so it is available at once, before the server
        // has created the thread.
        return cacheKeyFactory.getMetaIdFromClientModifIdKey(imThreadKey);
    }

    @Override
    public void bestMoment(final CacheRequest request, final MetaId metaIdWallMessage, final boolean bestMoment) {
        request.forceDeduplicatorDisabled();
        // The wall message key is built from its MetaId; the overload below accepts a ready-made
        // key.
        final CacheKey wallMessageKey = CacheKey.newClientModifId(getFamilyScope(), CacheObjectType.WALL_MESSAGE, metaIdWallMessage, null);
        final BestMomentOperation operation = new BestMomentOperation(cacheKeyFactory, wallMessageKey, bestMoment, AppPrefsHelper.get(mContext).getLoggedAccountId(), getFamilyScope());
        cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public void bestMoment(final CacheRequest request, final ICacheKey wallMessageKey, final boolean bestMoment) {
        request.forceDeduplicatorDisabled();
        // Same as the MetaId overload, but the caller's key is used as is, which also works for
        // messages that exist only locally.
        final BestMomentOperation operation = new BestMomentOperation(cacheKeyFactory, wallMessageKey, bestMoment, AppPrefsHelper.get(mContext).getLoggedAccountId(), getFamilyScope());
        cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public void comment(final CacheRequest request, final ICacheKey wallMessageKey, final String content) {
        request.forceDeduplicatorDisabled();

        // The comment's author is the logged account id; the family is the current one.
        final CommentOperation operation = new CommentOperation(cacheKeyFactory, wallMessageKey, content, AppPrefsHelper.get(mContext).getLoggedAccountId(), getFamilyScope());
        cache.registerOperation((ICacheRequestNet) request, operation);
    }

    @Override
    public void deleteComment(final CacheRequest request, final ICacheKey wallMessageKey, final MetaId commentId) {

        // The check for a local id and the cancellation run under the write-back lock, so a
        // pending job cannot be picked up between the two steps.
        final CacheLock writeBackLock = cache.getWriteBackLock();
        writeBackLock.lock();
        try {
            // A comment whose id is still local exists only as a pending write-back job: that job
            // is cancelled and nothing is sent to the server.
            final MetaId localId = cacheKeyFactory.parseLocalMetaId(commentId.toString());
            if (localId != null) {
                final CacheKey clientModifIdCommentKey = CacheKey.newClientModifId(getFamilyScope(), CacheObjectType.WALL_MESSAGE, commentId, null);
                cache.cancelWriteBackJob(clientModifIdCommentKey);
                return;
            }
        } finally {
            // The lock is released in finally, including on the early return above.
            writeBackLock.unlock();
        }

        request.forceDeduplicatorDisabled();

        // A comment with a server id is deleted through a network operation keyed by its id in the
        // current family.
        final CacheKey key = CacheKey.newInstance(getFamilyScope(), CacheObjectType.WALL_MESSAGE, commentId.toString());
        final CacheSingleObjectOperation<Boolean, NetworkCacheRunnableImpl> operation = new CacheSingleObjectOperation<Boolean, NetworkCacheRunnableImpl>(key,
                new CacheControlBean<Boolean>(CacheControl.NETWORK, null), new ANetworkSingleObject<Boolean>(key, false) {

                    @Override
                    public IListenableFuture retrieve(final IApiClientRequest request) {
                        return request.getStub(IMetaApiFutured.class).delete(new MetaId[] { commentId });
                    }

                    @Override
                    public NetworkResult<Boolean> parse() throws ExecutionException {
                        // If no request was sent, nothing is parsed.
                        if (futureResult == null) {
                            return null;
                        }
                        // The completed value is discarded; parse returns null in every case, so
                        // no value is stored under the comment key.
                        futureResult.getIfCompleted();

                        return null;
                    }

                });
        cache.registerOperation((ICacheRequestNet) request, operation);
        return;
    }

    @Override
    public void markAsRead(final CacheRequest request, final MetaId imThreadMetaId) {
        request.forceDeduplicatorDisabled();
        // IM thread keys use a null family scope.
        final CacheKey threadKey = CacheKey.newClientModifId(null, CacheObjectType.IM_THREAD, imThreadMetaId, null);
        final MarkAsReadOperation op = new MarkAsReadOperation(cacheKeyFactory, threadKey, AppPrefsHelper.get(mContext).getLoggedAccountId());
        cache.registerOperation((ICacheRequestNet) request, op);
    }

    @Override
    public void taskMarkComplete(final CacheRequest request, final MetaId taskId, final boolean complete, final String familyScope) {
        request.forceDeduplicatorDisabled();
        // The key is built from the task id within the given family.
        final CacheKey threadKey = CacheKey.newClientModifId(familyScope, CacheObjectType.TASK, taskId, null);
        final TaskMarkCompletedOperation op = new TaskMarkCompletedOperation(cacheKeyFactory, threadKey, complete);
        cache.registerOperation((ICacheRequestNet) request, op);
    }

    @Override
    public void taskMarkListComplete(final CacheRequest request, final MetaId listId, final boolean complete, final String familyScope) {
        request.forceDeduplicatorDisabled();
        // A single operation covers the whole list.
        final TaskMarkAllCompletedOperation op = new TaskMarkAllCompletedOperation(cacheKeyFactory, familyScope, listId, complete);
        cache.registerOperation((ICacheRequestNet) request, op);
    }

    @Override
    public void taskChangeOrder(final CacheRequest request, final MetaId taskId, final TaskBean previousElement, final TaskBean nextElement, final String familyScope) {
        request.forceDeduplicatorDisabled();
        final CacheKey threadKey = CacheKey.newClientModifId(familyScope, CacheObjectType.TASK, taskId, null);
        // The neighbour tasks on either side of the new position are passed to the operation.
        final TaskChangeOrderOperation op = new TaskChangeOrderOperation(cacheKeyFactory, threadKey, previousElement, nextElement);
        cache.registerOperation((ICacheRequestNet) request, op);
    }

    @Override
    public void taskCloseList(final CacheRequest request, final String familyScope) {
        request.forceDeduplicatorDisabled();
        // Scoped to the given family.
        final TaskCloseListOperation op = new TaskCloseListOperation(cacheKeyFactory, familyScope);
        cache.registerOperation((ICacheRequestNet) request, op);
    }

    @Override
    public void uploadPics(final CacheRequest request, final List<Media> media, final List<MetaId> addressesMetaIds, final MetaId wallMessageMetaId, final String familyScope) {
        final Long keepIfMoreRecentThanJump3Months = AppPrefsHelper.get(mContext).getLoggedAccountId();

        // One client-generated wall key is shared by every upload in this call, with the wall
        // message's id string in the scope position.
        final CacheKey wallMessageClientKey = cacheKeyFactory.newClientModifIdKey(wallMessageMetaId.toString(), CacheObjectType.WALL_MESSAGE, MetaIdTypeEnum.wall, null);
        // addressed -> Pas besoin pour operation-marker WallMessage

        final List<WriteBackMedia> mediasKeys = new ArrayList<>();

        for (final Media image : media) { // pour chaque image
            // Each image gets its own client-generated media key.
            final CacheKey mediaClientKey = cacheKeyFactory.newClientModifIdKey(wallMessageMetaId.toString(), CacheObjectType.MEDIA, MetaIdTypeEnum.media, null);
            WriteBackMedia writeBackMedia;
            try {
                // An image that fails to wrap is skipped, so the indices below count only the
                // images that were wrapped.
                writeBackMedia = new WriteBackMedia(mediaClientKey, image.getFileOrLoad(), image.getType());
                mediasKeys.add(writeBackMedia);
            } catch (final DataFormatException e) {
            }
        }

        mediasKeys.iterator();
        // One upload operation per wrapped media: each receives the whole list and its own index,
        // so an empty or fully failed input registers nothing.
        for (int i = 0; i < mediasKeys.size(); i++) {
            final ICacheWriteBackOperation operation = new UploadMediaOperation(cacheKeyFactory, familyScope, keepIfMoreRecentThanJump3Months, mediasKeys,
                    wallMessageClientKey, addressesMetaIds, wallMessageMetaId, i);
            cache.registerOperation((ICacheRequestNet) request, operation);
        }

    }

    @Override
    public void cancelOfflineOperation(final ICacheEntry cacheEntry) {

        // NO_OP means no write-back is pending, so there is nothing to cancel.
        if (cacheEntry.getWriteBackStatus() == WriteBackCacheStatusEnum.NO_OP) {
            // No need to cancel if done
            return;
        }

        // Cancellation runs on the application executor, so it completes after this method has
        // returned.
        DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.execute(() -> {
            // Wall messages are recognised by comparing the key's cache unit id with the
            // WALL_MESSAGE enum's string form.
            if (cacheEntry.getKey().getCacheUnitIdAsString().equals(CacheObjectType.WALL_MESSAGE.toString())) {
                final IWallMessage wallMessage = (IWallMessage) cacheEntry.getVal();
                final ICacheKey keyWallMessage = cacheEntry.getKey();
                // Annule les entrées Backend
                cache.cancelWriteBackJob(keyWallMessage);
                // Suppression des medias
                for (final IMedia media : wallMessage.getMedias()) {
                    final MetaId mediaId = media.getMediaId();
                    final ICacheKey key = cacheKeyFactory.getClientModifIdKeyFromMetaId(mediaId.toString(), null);
                    // Only media whose ids map to client-modification keys have pending jobs to
                    // cancel; media already known to the server are left alone.
                    if (key != null && key.isClientModifId()) {
                        cache.cancelWriteBackJob(key);
                    }
                }

            } else {
                // Any other entry has exactly one job, keyed by the entry's own key.
                final ICacheKey key = cacheEntry.getKey();
                cache.cancelWriteBackJob(key);
            }
        });

    }

    @Override
    public void retryOfflineOperation(final ICacheEntry cacheEntry) {

        // Only entries whose status reports an error are retried; other entries are left
        // untouched.
        if (cacheEntry.getWriteBackStatus().isError()) {
            DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.execute(() -> {
                final ICacheKey key = cacheEntry.getKey();
                // The replacement entry keeps the value, is stamped with the current time and is
                // marked PENDING_CREATE and PENDING, whatever the original state was.
                final CacheEntry<?> cacheEntryToRetry = new CacheEntry<>(cacheEntry.getVal(), key, System.currentTimeMillis(), null, WriteBackCacheStateEnum.PENDING_CREATE,
                        WriteBackCacheStatusEnum.PENDING);

                // The old entry is removed from memory and disk before the new one is written, so
                // neither storage keeps the error status.
                cache.getMemoryStorage().remove(cache.getKeyFactory(), key, true);
                cache.getDiskStorage().remove(cache.getKeyFactory(), key, true);

                cache.getMemoryStorage().put(cache.getKeyFactory(), cacheEntryToRetry, null, true);
                cache.getDiskStorage().put(cache.getKeyFactory(), cacheEntryToRetry, null, true);

                // Wall messages also retry the jobs of their locally created media, as in
                // cancelOfflineOperation.
                if (cacheEntry.getKey().getCacheUnitIdAsString().equals(CacheObjectType.WALL_MESSAGE.toString())) {
                    final IWallMessage wallMessage = (IWallMessage) cacheEntry.getVal();
                    // Relance les entrées backend
                    cache.retryWriteBackJob(key);
                    // relance des medias
                    for (final IMedia media : wallMessage.getMedias()) {
                        final MetaId mediaId = media.getMediaId();
                        final ICacheKey keyMedia = cacheKeyFactory.getClientModifIdKeyFromMetaId(mediaId.toString(), null);
                        if (keyMedia != null && keyMedia.isClientModifId()) {
                            cache.retryWriteBackJob(keyMedia);
                        }
                    }
                } else {
                    cache.retryWriteBackJob(key);
                }
            });
        }

    }

    /**
     * A delete of several objects of one cache type: prepareStep sends all the ids to the server
     * in one request, and parseStep then drops each object's instance entry from memory and disk.
     */
    private static class CacheMultipleDeleteOperation extends ACacheOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {

        /**
         * Created lazily on first use, bound to the operation key.
         */
        private CacheResult2MutableWrapper<Boolean> result = null;

        private String familyScope;
        private CacheObjectType type;
        /**
         * The server ids to delete; parseStep rebuilds each instance key from these with the
         * stored family and type.
         */
        private MetaId[] idsToDelete;

        public CacheMultipleDeleteOperation(final ICacheKey key, final String familyScope, final MetaId[] metaIds, final CacheObjectType type,
                final CacheControlBean<?> cacheControlToUse) {
            super(key, cacheControlToUse);
            this.familyScope = familyScope;
            this.type = type;
            idsToDelete = metaIds;
        }

        /**
         * Returns the same wrapper on every call, so all callers observe one result object.
         */
        @Override
        public CacheResult2MutableWrapper<Boolean> getResult() {
            if (result == null) {
                result = cache.newCacheResult(getKey());
            }
            return result;
        }

        @Override
        public Class<CacheMultipleDeleteOperation> getCacheType() {
            // The operation's own class is returned as its cache type.
            return CacheMultipleDeleteOperation.class;
        }

        @Override
        public boolean prepareStep(final NetworkCacheRunnableImpl runnable) {

            final IApiClientRequest request = runnable.getRequest();
            // The delete call's future is not kept, so the server response is never checked.
            request.getStub(IMetaApiFutured.class).delete(idsToDelete);

            return true;
        }

        @Override
        public void parseStep() throws ExecutionException {
            // Every id is removed from both storages after the request step, using the same
            // newInstance key shape the reads build.
            for (final MetaId metaId : idsToDelete) {
                final CacheKey key = CacheKey.newInstance(familyScope, type, metaId.toString());

                memoryStorage.remove(cacheKeyFactory, key);

                diskStorage.remove(cacheKeyFactory, key);
            }
        }

        @Override
        public boolean cacheStep() {
            // Returns false, so this operation has no cache step to run.
            return false;
        }

    }

}
