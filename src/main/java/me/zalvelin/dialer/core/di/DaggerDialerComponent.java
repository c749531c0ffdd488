/*
 * Wires the dialer's object graph by hand. The constructor builds one provider per binding from
 * the CoreModule and Context held by the builder, each wrapped in DoubleCheck, so the first get()
 * creates the value and later calls return the same object for this component. Injection methods
 * fill fields of framework and model objects through their members injectors, pulling values from
 * these providers, and the getters expose the same cached values. createCallComponent builds a
 * nested ServiceInjector that shares the outer providers and adds its own cached bindings from an
 * AppModule. The builder needs both a module and a context before build succeeds.
 */
package me.zalvelin.dialer.core.di;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationManagerCompat;
import android.telecom.TelecomManager;

import com.zalvelin.android.util.AppUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallEvents;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.zalvelin.dialer.core.di2.AppModule;
import me.zalvelin.dialer.core.di2.AppModule_ProvideAudioRouterFactory;
import me.zalvelin.dialer.core.di2.AppModule_ProvideCallManagerFactory;
import me.zalvelin.dialer.core.di2.AppModule_ProvideCallNotifierFactory;
import me.zalvelin.dialer.core.di2.AppModule_ProvideRingerFactory;
import me.zalvelin.dialer.core.di2.ServiceInjector;
import me.zalvelin.dialer.core.framework.ScreenController;
import me.zalvelin.dialer.core.framework.VibrationController;
import me.zalvelin.dialer.core.framework.VibrationController_MembersInjector;
import me.zalvelin.dialer.core.framework.VyngInCallService;
import me.zalvelin.dialer.core.framework.VyngInCallService_MembersInjector;
import me.zalvelin.dialer.core.framework.notifications.CallNotifier;
import me.zalvelin.dialer.core.framework.notifications.NotificationBroadcastReceiver;
import me.zalvelin.dialer.core.framework.notifications.NotificationBroadcastReceiver_MembersInjector;
import me.zalvelin.dialer.core.framework.notifications.NotificationChannelSetup;
import me.zalvelin.dialer.core.framework.notifications.NotificationChannelSetup_MembersInjector;
import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.CallManagerMembersInjector;
import me.zalvelin.dialer.core.model.CallerNameNotifier;
import me.zalvelin.dialer.core.model.ContactNameResolver;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.PhoneAccountManagerMembersInjector;
import me.zalvelin.dialer.core.model.ProximityController;
import me.zalvelin.dialer.core.model.ProximityControllerMembersInjector;
import me.zalvelin.dialer.core.model.ProximitySensor;
import me.zalvelin.dialer.core.model.VolumeManager;
import me.zalvelin.dialer.core.model.VolumeManagerMembersInjector;
import me.zalvelin.dialer.core.model.call.CallContact;
import me.zalvelin.dialer.core.model.call.CallList;
import me.zalvelin.dialer.core.model.call.CallContactMembersInjector;
import me.zalvelin.dialer.core.model.call.ConferenceCall;
import me.zalvelin.dialer.core.model.call.SingleCall;
import me.zalvelin.dialer.core.model.call.SingleCallMembersInjector;

public final class DaggerDialerComponent implements DialerComponent {
  /**
   * Wraps the builder's Context so factories that need a Provider of Context can take it; the same
   * Context is also kept in the plain context field.
   */
  private Provider<Context> contextProvider;

  /**
   * Holds the PhoneNumberFormatter binding. Field names in this class do not follow the types they
   * hold, so read the generic type.
   */
  private Provider<PhoneNumberFormatter> telephonyInfoProvider;

  private Provider<CallList> callContactFactoryProvider;

  private Context context;

  private Provider<AnalyticsHub> coreConfigProvider;

  private Provider<CallSuccessObserver> coreClientProvider;

  private Provider<FeatureFlags> coreSettingsProvider;

  private Provider<CallEvents> callStateProvider;

  private Provider<NotificationManagerCompat> notificationCompatProvider;

  private Provider<CallNotifier> notificationHelperProvider;

  private Provider<AppUtils> contactInfoProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<AudioManager> audioManagerProvider;

  private Provider<Vibrator> vibratorProvider;

  private Provider<TelecomManager> telecomManagerProvider;

  private Provider<ScreenController> callHelperProvider;

  private Provider<ProximitySensor> dialerPreferencesProvider;

  /**
   * Holds the ContactNameResolver binding, which CallComponentImpl passes to the factory for
   * CallerNameNotifier.
   */
  private Provider<ContactNameResolver> audioRouterProvider;

  private DaggerDialerComponent(DaggerDialerComponentBuilder builder) {
    this.initialize(builder);
  }

  public static DialerComponent.DialerComponentBuilder builder() {
    return new DaggerDialerComponentBuilder();
  }

  /**
   * The order of assignments matters: a provider must be built before any factory that takes it.
   * So telephonyInfoProvider comes before callContactFactoryProvider and callStateProvider, and
   * notificationCompatProvider comes before notificationHelperProvider. Nothing is created here;
   * factories run only on the first get().
   */
  private void initialize(final DaggerDialerComponentBuilder builder) {
    this.contextProvider = InstanceFactory.create(builder.contextHolder);
    // DoubleCheck caches the first result under a lock, so this formatter is created once and
    // shared by CallList, CallEvents, the injected models and getPhoneNumberHelper.
    this.telephonyInfoProvider = dagger.internal.DoubleCheck.provider(HelperFactory.create(builder.coreConfigModule, contextProvider));
    this.callContactFactoryProvider = dagger.internal.DoubleCheck.provider(CallModelFactory.create(builder.coreConfigModule, telephonyInfoProvider));
    this.context = builder.contextHolder;
    this.coreConfigProvider = dagger.internal.DoubleCheck.provider(CoreRepositoryFactory.create(builder.coreConfigModule));
    this.coreClientProvider = dagger.internal.DoubleCheck.provider(CoreStoreFactory.create(builder.coreConfigModule));
    this.coreSettingsProvider = dagger.internal.DoubleCheck.provider(CoreServiceFactory.create(builder.coreConfigModule));
    // Passes the cached analytics, settings and formatter providers into the factory, so
    // CallEvents receives the same instances the other bindings use.
    this.callStateProvider = dagger.internal.DoubleCheck.provider(CompositeServiceFactory.create(builder.coreConfigModule, coreConfigProvider, coreClientProvider, coreSettingsProvider, contextProvider, telephonyInfoProvider));
    this.notificationCompatProvider = dagger.internal.DoubleCheck.provider(FragmentManagerFactory.create(builder.coreConfigModule, contextProvider));
    this.notificationHelperProvider = dagger.internal.DoubleCheck.provider(NotificationHelperFactory.create(builder.coreConfigModule, contextProvider, notificationCompatProvider));
    this.contactInfoProvider = dagger.internal.DoubleCheck.provider(UtilFactory.create(builder.coreConfigModule, contextProvider));
    this.notificationManagerProvider = dagger.internal.DoubleCheck.provider(NotificationManagerFactory.create(builder.coreConfigModule, contextProvider));
    this.audioManagerProvider = dagger.internal.DoubleCheck.provider(AudioManagerFactory.create(builder.coreConfigModule, contextProvider));
    this.vibratorProvider = dagger.internal.DoubleCheck.provider(VibratorFactory.create(builder.coreConfigModule, contextProvider));
    this.telecomManagerProvider = dagger.internal.DoubleCheck.provider(TelecomManagerFactory.create(builder.coreConfigModule, contextProvider));
    this.callHelperProvider = dagger.internal.DoubleCheck.provider(FrameworkFactory.create(builder.coreConfigModule, contextProvider));
    this.dialerPreferencesProvider = dagger.internal.DoubleCheck.provider(DeviceModelFactory.create(builder.coreConfigModule, contextProvider));
    this.audioRouterProvider = dagger.internal.DoubleCheck.provider(ConfigModelFactory.create(builder.coreConfigModule, contextProvider));
  }

  /**
   * The object passed in is built elsewhere; these methods only set its fields.
   */
  @Override
  public void injectCallModel(CallManager callModel) {
    injectCallModelMembers(callModel);
  }

  @Override
  public void injectNotificationChannelSetup(NotificationChannelSetup notificationChannelSetup) {
    injectNotificationChannelSetupMembers(notificationChannelSetup);
  }

  @Override
  public void injectFrameworkHelper(VibrationController helper) {
    injectFrameworkMembers(helper);
  }

  @Override
  public void injectModelHelper(VolumeManager helper) {
    injectModelMembers(helper);
  }

  @Override
  public void injectSettings(ProximityController settings) {
    injectSettingsMembers(settings);
  }

  @Override
  public void injectCallHelper(SingleCall callHelper) {
    injectCallHelperMembers(callHelper);
  }

  @Override
  public void injectAudioRouter(PhoneAccountManager audioRouter) {
    injectAudioRouterMembers(audioRouter);
  }

  @Override
  public void injectContactInfo(CallContact contactInfo) {
    injectContactInfoMembers(contactInfo);
  }

  @Override
  public void injectConferenceCall(ConferenceCall conferenceCall) {
  }

  /**
   * Returns the cached CallList; the first call from any path, getter or injection, creates it.
   */
  @Override
  public CallList getCallList() {
    return callContactFactoryProvider.get();
  }

  /**
   * Returns the Context given to the builder directly, with no provider in between.
   */
  @Override
  public Context context() {
    return context;
  }

  @Override
  public CallEvents getPrefs() {
    return callStateProvider.get();
  }

  @Override
  public CallNotifier getNotifier() {
    return notificationHelperProvider.get();
  }

  @Override
  public PhoneNumberFormatter getPhoneNumberHelper() {
    return telephonyInfoProvider.get();
  }

  @Override
  public AppUtils getAppUtils() {
    return contactInfoProvider.get();
  }

  @Override
  public ScreenController getCallStateProvider() {
    return callHelperProvider.get();
  }

  @Override
  public ProximitySensor getProximitySensor() {
    return dialerPreferencesProvider.get();
  }

  @Override
  public TelecomManager telecomManager() {
    return telecomManagerProvider.get();
  }

  @Override
  public AudioManager audioManager() {
    return audioManagerProvider.get();
  }

  /**
   * Each call builds a new CallComponentImpl with fresh caches, so two calls give separate cached
   * instances of the AppModule bindings.
   */
  @Override
  public ServiceInjector createCallComponent(AppModule module) {
    return new CallComponentImpl(module);
  }

  /**
   * Each get() creates the binding on its first use anywhere in the component and returns the
   * cached one afterwards. The CallList and formatter set here are therefore the same objects that
   * getCallList and getPhoneNumberHelper return.
   */
  private CallManager injectCallModelMembers(CallManager instance) {
    CallManagerMembersInjector.injectCalls(instance, callContactFactoryProvider.get());
    CallManagerMembersInjector.injectContext(instance, this.context);
    CallManagerMembersInjector.injectPrefs(instance, callStateProvider.get());
    CallManagerMembersInjector.injectNotifier(instance, notificationHelperProvider.get());
    CallManagerMembersInjector.injectPhoneNumberHelper(instance, telephonyInfoProvider.get());
    CallManagerMembersInjector.injectUtils(instance, contactInfoProvider.get());
    return instance;
  }

  private NotificationChannelSetup injectNotificationChannelSetupMembers(
      NotificationChannelSetup instance) {
    NotificationChannelSetup_MembersInjector.injectContext(instance, this.context);
    NotificationChannelSetup_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    return instance;
  }

  private VibrationController injectFrameworkMembers(VibrationController instance) {
    VibrationController_MembersInjector.injectContext(instance, this.context);
    VibrationController_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    VibrationController_MembersInjector.injectVibrator(instance, vibratorProvider.get());
    return instance;
  }

  /**
   * VolumeManager and VibrationController receive the same cached AudioManager.
   */
  private VolumeManager injectModelMembers(VolumeManager instance) {
    VolumeManagerMembersInjector.injectTelecomManager(instance, telecomManagerProvider.get());
    VolumeManagerMembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    VolumeManagerMembersInjector.injectContext(instance, this.context);
    return instance;
  }

  /**
   * ProximityController shares the CallList held by CallManager, since both come from
   * callContactFactoryProvider.
   */
  private ProximityController injectSettingsMembers(ProximityController instance) {
    ProximityControllerMembersInjector.injectCallStateProvider(instance, callHelperProvider.get());
    ProximityControllerMembersInjector.injectCallList(instance, callContactFactoryProvider.get());
    ProximityControllerMembersInjector.injectProximitySensor(instance, dialerPreferencesProvider.get());
    return instance;
  }

  /**
   * SingleCall and CallContact get only the shared formatter.
   */
  private SingleCall injectCallHelperMembers(SingleCall instance) {
    SingleCallMembersInjector.injectPhoneFormatter(instance, telephonyInfoProvider.get());
    return instance;
  }

  private PhoneAccountManager injectAudioRouterMembers(PhoneAccountManager instance) {
    PhoneAccountManagerMembersInjector.injectTelecomManager(instance, telecomManagerProvider.get());
    return instance;
  }

  private CallContact injectContactInfoMembers(CallContact instance) {
    CallContactMembersInjector.injectPhoneFormatter(instance, telephonyInfoProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs. Each setter rejects null at once with a NullPointerException from
   * checkNotNull and returns the builder for chaining.
   */
  private static final class DaggerDialerComponentBuilder implements DialerComponent.DialerComponentBuilder {
    private Context contextHolder;

    private CoreModule coreConfigModule;

    private DaggerDialerComponentBuilder() {
    }

    @Override
    public DialerComponent.DialerComponentBuilder setContext(Context context) {
      this.contextHolder = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public DialerComponentBuilder setModule(CoreModule coreConfigModule) {
      this.coreConfigModule = Preconditions.checkNotNull(coreConfigModule);
      return this;
    }

    /**
     * Example: calling build after only setContext throws IllegalStateException with the message
     * "me.zalvelin.dialer.core.di.CoreModule must be set"; the module is checked before the
     * context.
     */
    @Override
    public DialerComponent build() {
      if (coreConfigModule == null) {
        throw new IllegalStateException(CoreModule.class.getCanonicalName() + " must be set");
      }
      if (contextHolder == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      return new DaggerDialerComponent(this);
    }
  }

  /**
   * A non-static inner class, so its factories can read the outer component's
   * notificationHelperProvider and audioRouterProvider. Objects it injects therefore share the
   * outer singletons, while its own four bindings are cached per instance.
   */
  private final class CallComponentImpl implements ServiceInjector {
    private AppModule callManagerModule;

    private Provider<CallManager> callProvider;

    private Provider<CallerNameNotifier> callHelperProvider;

    private Provider<AudioRouter> callNotificationProvider;

    private Provider<VolumeManager> callLoggerProvider;

    private CallComponentImpl(AppModule callManagerModule) {
      this.initialize(callManagerModule);
    }

    private void initialize(final AppModule callManagerModule) {
      // checkNotNull throws a NullPointerException for a null module before any factory is
      // created.
      this.callManagerModule = Preconditions.checkNotNull(callManagerModule);
      this.callProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideCallManagerFactory.create(callManagerModule));
      // Built after callProvider because the CallerNameNotifier factory takes it, together with
      // the outer CallNotifier and ContactNameResolver providers.
      this.callHelperProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideCallNotifierFactory.create(callManagerModule, callProvider, notificationHelperProvider, audioRouterProvider));
      this.callNotificationProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideAudioRouterFactory.create(callManagerModule));
      this.callLoggerProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideRingerFactory.create(callManagerModule));
    }

    @Override
    public void inject(VyngInCallService vyngInCallService) {
      injectInCallServiceMembers(vyngInCallService);
    }

    @Override
    public void inject(NotificationBroadcastReceiver receiver) {
      injectNotificationReceiverMembers(receiver);
    }

    /**
     * The service and the receiver get the same CallManager and AudioRouter objects from this
     * subcomponent's caches.
     */
    private VyngInCallService injectInCallServiceMembers(VyngInCallService instance) {
      VyngInCallService_MembersInjector.injectCallManager(instance, callProvider.get());
      VyngInCallService_MembersInjector.injectCallNotifier(instance, callHelperProvider.get());
      VyngInCallService_MembersInjector.injectAudioRouter(instance, callNotificationProvider.get());
      VyngInCallService_MembersInjector.injectRinger(instance, callLoggerProvider.get());
      return instance;
    }

    private NotificationBroadcastReceiver injectNotificationReceiverMembers(
        NotificationBroadcastReceiver instance) {
      NotificationBroadcastReceiver_MembersInjector.injectCallManager(instance, callProvider.get());
      NotificationBroadcastReceiver_MembersInjector.injectAudioRouter(instance, callNotificationProvider.get());
      return instance;
    }
  }
}
