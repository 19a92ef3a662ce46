/*
 * Keeps the bindings from Fiz API types to the bean classes that implement them, each with a
 * Callable that builds a new bean. addImplementationBinding records each binding in keyedFactories
 * and passes it straight on to the CodecConfiguration's object factory. configure later reads the
 * recorded bindings back and declares each one with the registrar, so initDefault and any extra
 * bindings must come before configure. A repeat binding for a key throws unless overwrite is set;
 * with overwrite it replaces the entry and disables the generated engine.
 */
package com.dranero.fiz.core.codec.config;

import com.dranero.fiz.api.account.AccountBean;
import com.dranero.fiz.api.account.AccountIdentifierBean;
import com.dranero.fiz.api.account.ExtendedFamilyMemberBean;
import com.dranero.fiz.api.account.FamilyBean;
import com.dranero.fiz.api.account.FamilyMemberBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.IToken;
import com.dranero.fiz.api.account.InvitationBean;
import com.dranero.fiz.api.account.ProfileBean;
import com.dranero.fiz.api.account.TokenBean;
import com.dranero.fiz.api.addressbook.AddressBean;
import com.dranero.fiz.api.addressbook.ContactBean;
import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.auth.ApiKeyBean;
import com.dranero.fiz.api.auth.IApiKey;
import com.dranero.fiz.api.billing.CreditBean;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.billing.IPromoCodeCampaign;
import com.dranero.fiz.api.billing.IPromoPush;
import com.dranero.fiz.api.billing.IPromoPushCampaign;
import com.dranero.fiz.api.billing.PromoCodeBean;
import com.dranero.fiz.api.billing.PromoCodeCampaignBean;
import com.dranero.fiz.api.billing.PromoPushBean;
import com.dranero.fiz.api.billing.PromoPushCampaignBean;
import com.dranero.fiz.api.category.CategoryBean;
import com.dranero.fiz.api.category.ICategory;
import com.dranero.fiz.api.common.CommentBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.event.AttendeeBean;
import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaBean;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.LocationBean;
import com.dranero.fiz.api.place.PlaceBean;
import com.dranero.fiz.api.place.PlaceGeofencingBean;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.WallMessageBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.IRegistrar;
import com.dranero.fiz.core.codec.impl.IIntrospector;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * basic binding between Fiz classes and their bean implementations.
 */
public class FizBeanImplementationBindingConfig implements ICodecConfiguration.IRegistrarConfigurator
{
    /**
     * Holds one binding per key class, and a later put for the same key replaces the earlier one.
     * HashMap keeps no insertion order, so configure visits the bindings in an order unrelated to
     * how they were added.
     */
    private final Map<Class<?>, FactoryImplementationBinding<?, ?>> keyedFactories =
        new HashMap<Class<?>, FactoryImplementationBinding<?, ?>>();

    /**
     * Shared configuration that gets every binding as soon as it is added, and whose generated
     * engine is disabled when an existing binding is overwritten.
     */
    private final CodecConfiguration codecConfiguration;

    /**
     * Starts with no bindings; nothing is recorded until initDefault or addImplementationBinding
     * is called.
     */
    public FizBeanImplementationBindingConfig(CodecConfiguration codecConfiguration)
    {
        this.codecConfiguration = codecConfiguration;
    }

    /**
     * Replays only the bindings present at call time. Bindings added afterwards still reach the
     * object factory, but not this registrar unless configure runs again. The Callable stored with
     * each binding is not used here, only its key and implementation classes.
     */
    @Override
    public void configure(ICodecConfiguration configuration, IRegistrar registrar, IIntrospector introspector)
    {
        for( FactoryImplementationBinding codecable : keyedFactories.values() )
        {
            // The last argument is true for every binding, whatever overwrite flag that binding
            // was added with.
            registrar.declareImplementation(codecable.getKeyClass(), codecable.getImplementationClass(), introspector, true);
        }
    }

    /**
     * Adds with overwrite false, so a second binding for the same key throws FizRuntimeException.
     */
    public <K, I extends K> void addImplementationBinding(Class<K> clazz, Class<I> implcls, Callable<I> callable)
    {
        addImplementationBinding(clazz, implcls, false, callable);
    }

    public <K, I extends K> void addImplementationBinding(Class<K> clazz, Class<I> implcls, boolean overwrite,
                                                          Callable<I> callable)
    {
        // Only a key that is already present leads to a check. A first binding with overwrite true
        // is simply added, without disabling the generated engine.
        if( keyedFactories.containsKey(clazz) )
        {
            // Example: if a caller binds IApiKey before initDefault, initDefault's own IApiKey
            // binding has overwrite false and throws here, with a message built from the key
            // class's toString.
            if( !overwrite )
                throw new FizRuntimeException("duplicate " + clazz + " in ObjectFactory");
            else
                codecConfiguration.disableGeneratedEngine();
        }
        // Replaces any earlier binding for the key, so after an overwrite configure declares only
        // the newest implementation class.
        keyedFactories.put(clazz, new FactoryImplementationBinding<K, I>(clazz, implcls, callable));
        // The overwrite flag is passed through, so the object factory is also asked to accept the
        // replacement.
        codecConfiguration.getObjectFactory().bindFactory(clazz, implcls, overwrite, callable);
    }

    /**
     * Installs default beans for 29 API types, each with a factory that builds a new bean per
     * call. Nine of them pass overwrite true: contacts, devices, addresses, reminders, attendees
     * and the four promo types. The other twenty throw if their key is already bound, so calling
     * initDefault twice on one instance fails at the first binding, IApiKey.
     */
    public void initDefault()
    {
        addImplementationBinding(IApiKey.class, ApiKeyBean.class, new Callable<ApiKeyBean>()
        {
            @Override
            public ApiKeyBean call() throws Exception
            {
                // Each call builds a new bean rather than handing out a shared one.
                return new ApiKeyBean();
            }
        });
        addImplementationBinding(IAccount.class, AccountBean.class, new Callable<AccountBean>()
        {
            @Override
            public AccountBean call() throws Exception
            {
                return new AccountBean();
            }
        });
        addImplementationBinding(IAccountIdentifier.class, AccountIdentifierBean.class, new Callable<AccountIdentifierBean>()
        {
            @Override
            public AccountIdentifierBean call() throws Exception
            {
                return new AccountIdentifierBean();
            }
        });
        // These three address-book bindings pass overwrite true. A binding made earlier for the
        // same key is replaced and the generated engine is disabled; on a first binding nothing
        // extra happens.
        addImplementationBinding(IContact.class, ContactBean.class, true, new Callable<ContactBean>()
        {
            @Override
            public ContactBean call() throws Exception
            {
                return new ContactBean();
            }
        });
        addImplementationBinding(IDevice.class, DeviceBean.class, true, new Callable<DeviceBean>()
        {
            @Override
            public DeviceBean call() throws Exception
            {
                return new DeviceBean();
            }
        });
        addImplementationBinding(IAddress.class, AddressBean.class, true, new Callable<AddressBean>()
        {
            @Override
            public AddressBean call() throws Exception
            {
                return new AddressBean();
            }
        });
        // Overwrite is false again from here, so the family bindings must not already exist.
        addImplementationBinding(IFamily.class, FamilyBean.class, new Callable<FamilyBean>()
        {
            @Override
            public FamilyBean call() throws Exception
            {
                return new FamilyBean();
            }
        });
        addImplementationBinding(IFamilyMember.class, FamilyMemberBean.class, new Callable<FamilyMemberBean>()
        {
            @Override
            public FamilyMemberBean call() throws Exception
            {
                return new FamilyMemberBean();
            }
        });
        addImplementationBinding(IExtendedFamilyMember.class, ExtendedFamilyMemberBean.class, new Callable<ExtendedFamilyMemberBean>()
        {
            @Override
            public ExtendedFamilyMemberBean call() throws Exception
            {
                return new ExtendedFamilyMemberBean();
            }
        });
        // IProfile is bound to ProfileBean from the account package, not from the profile package
        // where IProfile is declared.
        addImplementationBinding(IProfile.class, ProfileBean.class, new Callable<ProfileBean>()
        {
            @Override
            public ProfileBean call() throws Exception
            {
                return new ProfileBean();
            }
        });
        addImplementationBinding(IWallMessage.class, WallMessageBean.class, new Callable<WallMessageBean>()
        {
            @Override
            public WallMessageBean call() throws Exception
            {
                return new WallMessageBean();
            }
        });
        addImplementationBinding(IComment.class, CommentBean.class, new Callable<CommentBean>()
        {
            @Override
            public CommentBean call() throws Exception
            {
                return new CommentBean();
            }
        });
        addImplementationBinding(ILocation.class, LocationBean.class, new Callable<LocationBean>()
        {
            @Override
            public LocationBean call() throws Exception
            {
                return new LocationBean();
            }
        });
        addImplementationBinding(IPlace.class, PlaceBean.class, new Callable<PlaceBean>()
        {
            @Override
            public PlaceBean call() throws Exception
            {
                return new PlaceBean();
            }
        });
        addImplementationBinding(IInvitation.class, InvitationBean.class, new Callable<InvitationBean>()
        {
            @Override
            public InvitationBean call() throws Exception
            {
                return new InvitationBean();
            }
        });
        addImplementationBinding(ITaskList.class, TaskListBean.class, new Callable<TaskListBean>()
        {
            @Override
            public TaskListBean call() throws Exception
            {
                return new TaskListBean();
            }
        });
        addImplementationBinding(IMedia.class, MediaBean.class, new Callable<MediaBean>()
        {
            @Override
            public MediaBean call() throws Exception
            {
                return new MediaBean();
            }
        });
        addImplementationBinding(ICredit.class, CreditBean.class, new Callable<CreditBean>()
        {
            @Override
            public CreditBean call() throws Exception
            {
                return new CreditBean();
            }
        });
        addImplementationBinding(IToken.class, TokenBean.class, new Callable<TokenBean>()
        {
            @Override
            public TokenBean call() throws Exception
            {
                return new TokenBean();
            }
        });
        addImplementationBinding(IPlaceGeofencing.class, PlaceGeofencingBean.class, new Callable<PlaceGeofencingBean>()
        {
            @Override
            public PlaceGeofencingBean call() throws Exception
            {
                return new PlaceGeofencingBean();
            }
        });
        // Settings are bound per family through SettingsPerFamilyBean, without overwrite.
        addImplementationBinding(ISettingsPerFamily.class, SettingsPerFamilyBean.class, new Callable<SettingsPerFamilyBean>()
        {
            @Override
            public SettingsPerFamilyBean call() throws Exception
            {
                return new SettingsPerFamilyBean();
            }
        });
        // IEvent is bound without overwrite, while the reminder and attendee bindings that follow
        // pass overwrite true.
        addImplementationBinding(IEvent.class, EventBean.class, new Callable<EventBean>()
        {
            @Override
            public EventBean call() throws Exception
            {
                return new EventBean();
            }
        });
        addImplementationBinding(IReminder.class, ReminderBean.class, true, new Callable<ReminderBean>()
        {
            @Override
            public ReminderBean call() throws Exception
            {
                return new ReminderBean();
            }
        });
        addImplementationBinding(IAttendee.class, AttendeeBean.class, true, new Callable<AttendeeBean>()
        {
            @Override
            public AttendeeBean call() throws Exception
            {
                return new AttendeeBean();
            }
        });

        // Both promo code bindings and both promo push bindings, each with its campaign type, pass
        // overwrite true. A caller's earlier binding for any of these four keys is therefore
        // replaced rather than rejected.
        addImplementationBinding(IPromoCode.class, PromoCodeBean.class, true, new Callable<PromoCodeBean>()
        {
            @Override
            public PromoCodeBean call() throws Exception
            {
                return new PromoCodeBean();
            }
        });
        addImplementationBinding(IPromoCodeCampaign.class, PromoCodeCampaignBean.class, true, new Callable<PromoCodeCampaignBean>()
        {
            @Override
            public PromoCodeCampaignBean call() throws Exception
            {
                return new PromoCodeCampaignBean();
            }
        });

        addImplementationBinding(IPromoPush.class, PromoPushBean.class, true, new Callable<PromoPushBean>()
        {
            @Override
            public PromoPushBean call() throws Exception
            {
                return new PromoPushBean();
            }
        });
        addImplementationBinding(IPromoPushCampaign.class, PromoPushCampaignBean.class, true, new Callable<PromoPushCampaignBean>()
        {
            @Override
            public PromoPushCampaignBean call() throws Exception
            {
                return new PromoPushCampaignBean();
            }
        });
        // ICategory is the last default and uses overwrite false. A category binding made before
        // initDefault makes it throw here, after all the earlier defaults have already been
        // recorded and forwarded.
        addImplementationBinding(ICategory.class, CategoryBean.class, new Callable<CategoryBean>()
        {
            @Override
            public CategoryBean call() throws Exception
            {
                return new CategoryBean();
            }
        });
    }
}
