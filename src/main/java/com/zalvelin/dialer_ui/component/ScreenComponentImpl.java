/*
 * Wires the dialer call-screen objects together from one DialerUiModule, serving as the
 * DialerUiComponent for the call screen activity, the calls parent controller, the audio route
 * selector and the conference controller. A Builder must supply the module before the component
 * exists, and the constructor then builds the provider graph once in initialize. Each inject
 * method passes its target to a private bind method, which hands dependencies to the target's
 * injector helpers. Per-call pieces come from CallScreenSubcomponentImpl, which pairs the shared
 * module with one CallScreenArguments.
 */
package com.zalvelin.dialer_ui.component;

import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.dialer_ui.audioroute.AudioRouteController;
import com.zalvelin.dialer_ui.audioroute.AudioRouteController_Factory;
import com.zalvelin.dialer_ui.audioroute.AudioRouteController_MembersInjector;
import com.zalvelin.dialer_ui.audioroute.AudioRouteSelectorFragment;
import com.zalvelin.dialer_ui.audioroute.AudioRouteSelectorFragment_MembersInjector;
import com.zalvelin.dialer_ui.call_screen.CallScreenController;
import com.zalvelin.dialer_ui.call_screen.CallScreenController_MembersInjector;
import com.zalvelin.dialer_ui.call_screen.CallScreenPresenter;
import com.zalvelin.dialer_ui.container.CallContainerDelegate;
import com.zalvelin.dialer_ui.container.CallScreenActivity;
import com.zalvelin.dialer_ui.container.CallScreenActivityInjector;
import com.zalvelin.dialer_ui.container.CallsParentController;
import com.zalvelin.dialer_ui.container.CallsParentControllerInjector;
import com.zalvelin.dialer_ui.container.CallsParentPresenter;
import com.zalvelin.dialer_ui.modules.CallScreenArguments;
import com.zalvelin.dialer_ui.modules.CallScreenPresenterFactory;
import com.zalvelin.dialer_ui.modules.CallScreenRouterFactory;
import com.zalvelin.dialer_ui.modules.CallScreenSubcomponent;
import com.zalvelin.dialer_ui.modules.CallUtilsFactory;
import com.zalvelin.dialer_ui.group.ConferenceInjector;
import com.zalvelin.dialer_ui.group.ConferenceViewModel;
import com.zalvelin.dialer_ui.group.ManageConferenceController;
import javax.inject.Provider;
import me.zalvelin.dialer.core.framework.RingtonePlayer;
import me.zalvelin.dialer.core.model.ContactNameResolver;
import me.zalvelin.dialer.core.model.ProximitySensor;

public final class ScreenComponentImpl implements DialerUiComponent {
    private DialerUiModule screenModule;

    /**
     * Each of the five Provider fields is wrapped in DoubleCheck, so it creates its object on the
     * first get() and returns that same object for the life of this component.
     */
    private Provider<ContactNameResolver> callModelProvider;

    private Provider<RingtonePlayer> frameworkProvider;

    private Provider<ProximitySensor> modelProvider;

    private Provider<ConferenceViewModel> groupProvider;

    private Provider<SchedulerProvider> utilProvider;

    /**
     * sessionModule and controlModule are plain factory objects that are not wrapped in
     * DoubleCheck; they serve only as inputs to other providers' factories in initialize.
     */
    private DialerUiModule_ProvideCallModelFactory sessionModule;

    private DialerUiModule_ProvideContextFactory controlModule;

    private ScreenComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new CallContainerDelegate on every call, so the activity and the parent controller
     * each get their own instance.
     */
    private CallContainerDelegate containerFactory() {
        return new CallContainerDelegate(DialerUiModule_ProvideCallLogFactory.proxyGetCallLog(screenModule), DialerUiModule_ProvideCallModelFactory.proxyGetCallModel(screenModule));
    }

    /**
     * Also builds a new CallsParentPresenter on every call, but three of its inputs come from
     * cached providers, so repeated presenters share those objects.
     */
    private CallsParentPresenter provideContainer() {
        return DialerUiModule_ProvideCallContainerControllerFactory.proxyCreateCallContainerController(screenModule, DialerUiModule_ProvideCallModelFactory.proxyGetCallModel(screenModule), callModelProvider.get(), frameworkProvider.get(), modelProvider.get(), DialerUiModule_ProvideRegistryFactory.proxyGetRegistry(screenModule));
    }

    /**
     * Order matters: controlModule must be assigned before the framework and audio providers are
     * made from it. sessionModule, callModelProvider and utilProvider must be assigned before
     * groupProvider. Each factory receives the field's value at the moment it is created, so a
     * field still unset at that point would be passed as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.screenModule = builder.screenModule;
        this.callModelProvider = dagger.internal.DoubleCheck.provider(DialerUiModule_ProvideCallManagerFactory.create(screenModule));
        this.controlModule = DialerUiModule_ProvideContextFactory.create(screenModule);
        this.frameworkProvider = dagger.internal.DoubleCheck.provider(DialerUiModule_ProvideFrameworkHelperFactory.create(screenModule, controlModule));
        this.modelProvider = dagger.internal.DoubleCheck.provider(DialerUiModule_ProvideCallAudioFactory.create(screenModule, controlModule));
        this.sessionModule = DialerUiModule_ProvideCallModelFactory.create(screenModule);
        this.utilProvider = dagger.internal.DoubleCheck.provider(DialerUiModule_ProvideViewUtilsFactory.create(screenModule));
        this.groupProvider = dagger.internal.DoubleCheck.provider(DialerUiModule_ProvideConferenceControllerFactory.create(screenModule, sessionModule, callModelProvider, utilProvider));
    }

    @Override
    public void inject(CallScreenActivity CallScreenActivity) {
        bindCallScreenActivity(CallScreenActivity);
    }

    @Override
    public void inject(CallsParentController callsParentController) {
        bindCallsParentController(callsParentController);
    }

    @Override
    public void inject(AudioRouteSelectorFragment AudioRouteSelectorFragment) {
        bindModuleController(AudioRouteSelectorFragment);
    }

    @Override
    public void inject(ManageConferenceController ManageConferenceController) {
        bindManageConferenceController(ManageConferenceController);
    }

    /**
     * Every call returns a new subcomponent bound to the given arguments and sharing this
     * component's module; null arguments fail in its initialize.
     */
    @Override
    public CallScreenSubcomponent createCallScreenComponent(CallScreenArguments CallScreenModule) {
        return new CallScreenSubcomponentImpl(CallScreenModule);
    }

    private CallScreenActivity bindCallScreenActivity(CallScreenActivity CallScreenActivity) {
        CallScreenActivityInjector.injectDelegate(CallScreenActivity, containerFactory());
        return CallScreenActivity;
    }

    /**
     * The slot named delegate receives a new CallsParentPresenter, the slot named presenter
     * receives the module's registry, and the slot named framework receives a new
     * CallContainerDelegate that is separate from the one given to the activity.
     */
    private CallsParentController bindCallsParentController(CallsParentController CallsParentController) {
        CallsParentControllerInjector.injectDelegate(CallsParentController, provideContainer());
        CallsParentControllerInjector.injectPresenter(CallsParentController, DialerUiModule_ProvideRegistryFactory.proxyGetRegistry(screenModule));
        CallsParentControllerInjector.injectFramework(CallsParentController, containerFactory());
        return CallsParentController;
    }

    /**
     * Only the audio router, taken from the module on each injection, is set on the fragment.
     */
    private AudioRouteSelectorFragment bindModuleController(AudioRouteSelectorFragment AudioRouteSelectorFragment) {
        AudioRouteSelectorFragment_MembersInjector.injectAudioRouter(AudioRouteSelectorFragment, DialerUiModule_ProvideAudioRouterFactory.proxyGetAudioRouter(screenModule));
        return AudioRouteSelectorFragment;
    }

    /**
     * groupProvider is cached, so every ManageConferenceController injected by this component gets
     * the same ConferenceViewModel.
     */
    private ManageConferenceController bindManageConferenceController(ManageConferenceController ManageConferenceController) {
        ConferenceInjector.injectPresenter(ManageConferenceController, groupProvider.get());
        return ManageConferenceController;
    }

    public static final class Builder {
        private DialerUiModule screenModule;

        private Builder() {
        }

        /**
         * Fails with IllegalStateException if screenModule was never called, and the message names
         * the missing module class.
         */
        public DialerUiComponent build() {
            if (screenModule == null) {
                throw new IllegalStateException(DialerUiModule.class.getCanonicalName() + " must be set");
            }
            return new ScreenComponentImpl(this);
        }

        /**
         * Rejects null at once with checkNotNull, so build can only meet an unset module, not a
         * null one set explicitly.
         */
        public Builder screenModule(DialerUiModule screenModule) {
            this.screenModule = dagger.internal.Preconditions.checkNotNull(screenModule);
            return this;
        }
    }

    /**
     * Holds the arguments for one call screen and reads everything else from the outer component's
     * module. Several call screens can therefore share one component while each keeps its own
     * name, number, label and view.
     */
    private final class CallScreenSubcomponentImpl implements CallScreenSubcomponent {
        private CallScreenArguments arguments;

        private CallScreenSubcomponentImpl(CallScreenArguments CallScreenModuleParam) {
            initialize(CallScreenModuleParam);
        }

        /**
         * Creates a new AudioRouteController with the module's audio router, then sets the same
         * router again through its member injector.
         */
        private AudioRouteController callScreenPresenter() {
            return injectPresenterType(AudioRouteController_Factory.newAudioRouteController(DialerUiModule_ProvideAudioRouterFactory.proxyGetAudioRouter(screenModule)));
        }

        /**
         * Built by the arguments' createCallUtils, which makes a new highlighter on each call.
         */
        private TextHighlighter callUtils() {
            return CallUtilsFactory.provideCallUtilsFromContext(arguments, DialerUiModule_ProvideContextFactory.proxyGetContext(screenModule));
        }

        /**
         * Arguments follow the order of CallScreenPresenterFactory.createPresenter's parameters.
         * The view comes from the arguments and throws if it is null, and the arguments'
         * conference flag decides which presenter type is returned.
         */
        private CallScreenPresenter createPresenter() {
            return CallScreenPresenterFactory.createPresenter(arguments, DialerUiModule_ProvideCallModelFactory.proxyGetCallModel(screenModule), DialerUiModule_ProvideAudioRouterFactory.proxyGetAudioRouter(screenModule), DialerUiModule_ProvideCallEventsFactory.proxyGetCallEvents(screenModule), CallScreenRouterFactory.provideRouterChecked(arguments), DialerUiModule_ProvideCoreBridgeFactory.proxyGetCoreBridge(screenModule), DialerUiModule_ProvideCoreHelperFactory.proxyGetCoreHelper(screenModule), DialerUiModule_ProvideScreenSettingsFactory.proxyGetScreenSettings(screenModule), callUtils());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CallScreenArguments CallScreenModuleParam) {
            this.arguments = dagger.internal.Preconditions.checkNotNull(CallScreenModuleParam);
        }

        @Override
        public void inject(CallScreenController CallScreenController) {
            bindCallScreenController(CallScreenController);
        }

        private AudioRouteController injectPresenterType(AudioRouteController instance) {
            AudioRouteController_MembersInjector.injectAudioRouter(instance, DialerUiModule_ProvideAudioRouterFactory.proxyGetAudioRouter(screenModule));
            return instance;
        }

        /**
         * The call router field (callHandler) gets the AudioRouteController and the presenter field
         * gets the CallScreenPresenter.
         */
        private CallScreenController bindCallScreenController(CallScreenController CallScreenController) {
            CallScreenController_MembersInjector.injectCallRouter(CallScreenController, callScreenPresenter());
            CallScreenController_MembersInjector.injectPresenter(CallScreenController, createPresenter());
            return CallScreenController;
        }
    }
}
