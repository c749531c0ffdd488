/*
 * Builds AskFriendMessageHandler objects for Dagger. It holds one AskFriendModule and fifteen
 * Providers, and each get() runs presenter(), then the static resolvePresenter, which calls
 * Provider.get() on each provider in parameter order. Control then passes to
 * providePresenterChecked, which calls the module's providePresenter and fails with a
 * NullPointerException if that returns null. The static methods let a caller build a handler from
 * providers or from plain values without a factory instance, and create is the static constructor.
 * No result is cached here; whether dependencies are shared depends only on the Providers passed
 * in.
 */
package com.zalvelin.android.home.ringtones.factories;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendMessageHandler;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AskFriendPresenterFactory implements Factory<AskFriendMessageHandler> {
  /**
   * Module whose providePresenter does the actual construction; the same reference serves every
   * get(), which is harmless because AskFriendModule has no fields.
   */
  private final AskFriendModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ChannelDataRepository> repositoryProvider;

  private final Provider<ContactManager> contactsProvider;

  /**
   * Several field names here do not match the types they hold, so go by the type parameter when
   * wiring. This field supplies AnalyticsHub, ringtoneStoreProvider supplies AndroidHelper,
   * ringtoneSourceProvider supplies ToastUtils, callLoggerProvider supplies FeatureFlags and
   * channelStoreProvider supplies TextHighlighter.
   */
  private final Provider<AnalyticsHub> callSettingsProvider;

  private final Provider<AndroidHelper> ringtoneStoreProvider;

  private final Provider<NotificationHelper> notificationsProvider;

  private final Provider<ToastUtils> ringtoneSourceProvider;

  private final Provider<AuthSessionStore> authProvider;

  private final Provider<CacheUtils> videoCacheProvider;

  private final Provider<FeatureFlags> callLoggerProvider;

  private final Provider<SharedVyngtoneHelper> vyngToneProvider;

  private final Provider<VyngtoneHelper> vyngToneUploaderProvider;

  private final Provider<TextHighlighter> channelStoreProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FirebaseJobDispatcher> jobDispatcherProvider;

  /**
   * The constructor only stores references; no provider is called until get(), so constructing the
   * factory never creates any dependency.
   */
  public AskFriendPresenterFactory(
      AskFriendModule module,
      Provider<Context> contextProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<ContactManager> contactsProvider,
      Provider<AnalyticsHub> callSettingsProvider,
      Provider<AndroidHelper> ringtoneStoreProvider,
      Provider<NotificationHelper> notificationsProvider,
      Provider<ToastUtils> ringtoneSourceProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<CacheUtils> videoCacheProvider,
      Provider<FeatureFlags> callLoggerProvider,
      Provider<SharedVyngtoneHelper> vyngToneProvider,
      Provider<VyngtoneHelper> vyngToneUploaderProvider,
      Provider<TextHighlighter> channelStoreProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FirebaseJobDispatcher> jobDispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.contactsProvider = contactsProvider;
    this.callSettingsProvider = callSettingsProvider;
    this.ringtoneStoreProvider = ringtoneStoreProvider;
    this.notificationsProvider = notificationsProvider;
    this.ringtoneSourceProvider = ringtoneSourceProvider;
    this.authProvider = authProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.callLoggerProvider = callLoggerProvider;
    this.vyngToneProvider = vyngToneProvider;
    this.vyngToneUploaderProvider = vyngToneUploaderProvider;
    this.channelStoreProvider = channelStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  /**
   * Dagger calls this each time a handler is needed; it delegates to presenter() and adds no
   * caching.
   */
  @Override
  public AskFriendMessageHandler get() {
    return presenter();
  }

  public AskFriendMessageHandler presenter() {
    return resolvePresenter(
        module,
        contextProvider,
        repositoryProvider,
        contactsProvider,
        callSettingsProvider,
        ringtoneStoreProvider,
        notificationsProvider,
        ringtoneSourceProvider,
        authProvider,
        videoCacheProvider,
        callLoggerProvider,
        vyngToneProvider,
        vyngToneUploaderProvider,
        channelStoreProvider,
        schedulerProvider,
        jobDispatcherProvider);
  }

  /**
   * Calls get() on all fifteen providers before the module runs, left to right in the listed
   * order, so every dependency is created before the handler exists. An exception from any
   * provider aborts the build before providePresenterChecked is reached. For example, if
   * authProvider.get() throws, the context, repository, contacts, callSettings, ringtoneStore,
   * notifications and ringtoneSource providers have already produced values.
   */
  public static AskFriendMessageHandler resolvePresenter(
      AskFriendModule module,
      Provider<Context> contextProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<ContactManager> contactsProvider,
      Provider<AnalyticsHub> callSettingsProvider,
      Provider<AndroidHelper> ringtoneStoreProvider,
      Provider<NotificationHelper> notificationsProvider,
      Provider<ToastUtils> ringtoneSourceProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<CacheUtils> videoCacheProvider,
      Provider<FeatureFlags> callLoggerProvider,
      Provider<SharedVyngtoneHelper> vyngToneProvider,
      Provider<VyngtoneHelper> vyngToneUploaderProvider,
      Provider<TextHighlighter> channelStoreProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FirebaseJobDispatcher> jobDispatcherProvider) {
    return providePresenterChecked(
        module,
        contextProvider.get(),
        repositoryProvider.get(),
        contactsProvider.get(),
        callSettingsProvider.get(),
        ringtoneStoreProvider.get(),
        notificationsProvider.get(),
        ringtoneSourceProvider.get(),
        authProvider.get(),
        videoCacheProvider.get(),
        callLoggerProvider.get(),
        vyngToneProvider.get(),
        vyngToneUploaderProvider.get(),
        channelStoreProvider.get(),
        schedulerProvider.get(),
        jobDispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same sixteen arguments in the same order.
   */
  public static AskFriendPresenterFactory create(
      AskFriendModule module,
      Provider<Context> contextProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<ContactManager> contactsProvider,
      Provider<AnalyticsHub> callSettingsProvider,
      Provider<AndroidHelper> ringtoneStoreProvider,
      Provider<NotificationHelper> notificationsProvider,
      Provider<ToastUtils> ringtoneSourceProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<CacheUtils> videoCacheProvider,
      Provider<FeatureFlags> callLoggerProvider,
      Provider<SharedVyngtoneHelper> vyngToneProvider,
      Provider<VyngtoneHelper> vyngToneUploaderProvider,
      Provider<TextHighlighter> channelStoreProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FirebaseJobDispatcher> jobDispatcherProvider) {
    return new AskFriendPresenterFactory(
        module,
        contextProvider,
        repositoryProvider,
        contactsProvider,
        callSettingsProvider,
        ringtoneStoreProvider,
        notificationsProvider,
        ringtoneSourceProvider,
        authProvider,
        videoCacheProvider,
        callLoggerProvider,
        vyngToneProvider,
        vyngToneUploaderProvider,
        channelStoreProvider,
        schedulerProvider,
        jobDispatcherProvider);
  }

  public static AskFriendMessageHandler providePresenterChecked(
      AskFriendModule module,
      Context context,
      ChannelDataRepository repository,
      ContactManager contactsHelper,
      AnalyticsHub callSettingHelper,
      AndroidHelper androidHelper,
      NotificationHelper notificationHelper,
      ToastUtils toastUtils,
      AuthSessionStore authSessionStore,
      CacheUtils cacheUtils,
      FeatureFlags featureFlags,
      SharedVyngtoneHelper sharedVyngtoneHelper,
      VyngtoneHelper vyngtoneHelper,
      TextHighlighter textHighlighter,
      SchedulerProvider schedulerProvider,
      FirebaseJobDispatcher jobDispatcher) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so a caller of get() never receives null; AskFriendModule.providePresenter
    // builds a new handler on each call.
    return Preconditions.checkNotNull(module.providePresenter(
        context,
        repository,
        contactsHelper,
        callSettingHelper,
        androidHelper,
        notificationHelper,
        toastUtils,
        authSessionStore,
        cacheUtils,
        featureFlags,
        sharedVyngtoneHelper,
        vyngtoneHelper,
        textHighlighter,
        schedulerProvider,
        jobDispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
