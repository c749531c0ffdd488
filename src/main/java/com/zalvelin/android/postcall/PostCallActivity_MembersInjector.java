/*
 * Copies injectable dependencies into the package-visible fields of a PostCallActivity. create()
 * captures one provider per dependency. injectMembers then resolves each provider and writes the
 * result through the static inject methods, which can also be called on their own. The presenter
 * dependency is handled differently: the provider itself is stored on the activity, so the
 * activity can obtain presenters later instead of receiving one at injection time.
 * PostCallActivity requests injection in onCreate, before it reads any of these fields.
 */
package com.zalvelin.android.postcall;

import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.CallDataProvider;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.debugpanel.DebugPanelManager;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PostCallActivity_MembersInjector implements MembersInjector<PostCallActivity> {
  /**
   * Takes the seven providers in the same order as the private constructor and returns a new
   * injector that holds them.
   */
  public static MembersInjector<PostCallActivity> create(
      Provider<PostCallContract.Presenter> presenterProvider,
      Provider<AndroidHelper> androidHelperProvider,
          Provider<CallConfig> callConfigProvider,
      Provider<ContactManager> contactManagerProvider,
          Provider<CallDataProvider> callDataProviderProvider,
          Provider<DebugPanelManager> debugPanelManagerProvider,
          Provider<ActivityNavigator> activityNavigatorProvider) {
    return new PostCallActivity_MembersInjector(
            presenterProvider,
            androidHelperProvider,
            callConfigProvider,
            contactManagerProvider,
            callDataProviderProvider,
            debugPanelManagerProvider,
            activityNavigatorProvider
    );
  }

  public static void injectAndroidHelper(PostCallActivity instance, AndroidHelper androidHelper) {
    instance.androidHelper = androidHelper;
  }

  public static void injectPresenterProvider(
          PostCallActivity instance, Provider<PostCallContract.Presenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }

  /**
   * Despite its name, this writes the callConfig field. Likewise, injectCallInfoFactory writes
   * callDataProvider and injectReporter writes debugPanelManager.
   */
  public static void injectCallManager(PostCallActivity instance, CallConfig callConfig) {
    instance.callConfig = callConfig;
  }

  public static void injectContactManager(PostCallActivity instance, ContactManager contactManager) {
    instance.contactManager = contactManager;
  }

  public static void injectCallInfoFactory(PostCallActivity instance, CallDataProvider callDataProvider) {
    instance.callDataProvider = callDataProvider;
  }

  public static void injectReporter(PostCallActivity instance, DebugPanelManager debugPanelManager) {
    instance.debugPanelManager = debugPanelManager;
  }

  public static void injectNavigator(PostCallActivity instance, ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }

  /**
   * Each call resolves every non-presenter provider once, so whether an activity gets a shared or
   * a new instance depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(PostCallActivity postCallActivity) {
    // Storing the Provider rather than a presenter lets PostCallActivity.createPresenter call
    // get() only once a call's data is ready.
    injectPresenterProvider(postCallActivity, presenterProvider);
    injectAndroidHelper(postCallActivity, androidHelperProvider.get());
    injectCallManager(postCallActivity, callConfigProvider.get());
    injectContactManager(postCallActivity, contactManagerProvider.get());
    injectCallInfoFactory(postCallActivity, callDataProviderProvider.get());
    injectReporter(postCallActivity, debugPanelManagerProvider.get());
    injectNavigator(postCallActivity, activityNavigatorProvider.get());
  }

  /**
   * Held for the injector's lifetime and reused on every injectMembers call.
   */
  private final Provider<PostCallContract.Presenter> presenterProvider;
  private final Provider<AndroidHelper> androidHelperProvider;
  private final Provider<CallConfig> callConfigProvider;
  private final Provider<ContactManager> contactManagerProvider;
  private final Provider<CallDataProvider> callDataProviderProvider;
  private final Provider<DebugPanelManager> debugPanelManagerProvider;
  private final Provider<ActivityNavigator> activityNavigatorProvider;

  private PostCallActivity_MembersInjector(
      Provider<PostCallContract.Presenter> presenterProvider,
      Provider<AndroidHelper> androidHelperProvider,
          Provider<CallConfig> callConfigProvider,
          Provider<ContactManager> contactManagerProvider,
          Provider<CallDataProvider> callDataProviderProvider,
          Provider<DebugPanelManager> debugPanelManagerProvider,
          Provider<ActivityNavigator> activityNavigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.androidHelperProvider = androidHelperProvider;
    this.callConfigProvider = callConfigProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.callDataProviderProvider = callDataProviderProvider;
    this.debugPanelManagerProvider = debugPanelManagerProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }
}
