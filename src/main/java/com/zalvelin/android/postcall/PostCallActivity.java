/*
 * Shows the post-call screen as an overlay view that a presenter supplies, hosted by an activity
 * whose own window ignores touches and can appear over the lock screen. When started with a phone
 * number, it looks up the call data at once and hands it to a fresh presenter. Without a number,
 * it waits for call events from CallConfig: it builds the presenter from the first event and tells
 * it when a new call starts ringing. Lifecycle and finish hooks can run before a presenter exists,
 * so they check it for null. finish() stops the presenter and detaches the overlay from the window
 * manager before the activity closes.
 */
package com.zalvelin.android.postcall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalvelin.android.FeatureFlags;
import com.zalvelin.android.R;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.CallDataProvider;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.debugpanel.DebugPanelManager;
import com.zalvelin.android.model.Contact;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;

import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Inject;
import javax.inject.Provider;
import timber.log.Timber;

public class PostCallActivity extends AppCompatActivity {

  private RelativeLayout rootLayout;
  private PostCallContract.Presenter presenter;

  private PhoneCall callInfo;

  private CompositeDisposable disposables = new CompositeDisposable();

  @Inject AndroidHelper androidHelper;
  @Inject Provider<PostCallContract.Presenter> presenterProvider;
  @Inject CallConfig callConfig;
  @Inject ContactManager contactManager;
  @Inject CallDataProvider callDataProvider;
  @Inject DebugPanelManager debugPanelManager;
  @Inject ActivityNavigator activityNavigator;

  /**
   * Launches without extras, so onCreate takes the call-event subscription path.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, PostCallActivity.class);
    context.startActivity(intent);
  }

  /**
   * The extra keys must match the ones read in onCreate. An empty or null phone falls back to the
   * subscription path, as start() does.
   */
  public static void startWithCall(Context context, String phone, boolean showInvite) {
    Intent intent = new Intent(context, PostCallActivity.class);
    intent.putExtra("phone", phone);
    intent.putExtra("show_invite", showInvite);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Called with zero resources before super.onCreate so the activity appears without an enter
    // animation; finish() does the same on exit.
    overridePendingTransition(0, 0);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_post_call);

    // Injection has to run before initAnalytics and the androidHelper check below, because both
    // read injected fields. The component is released again in onDestroy.
    VyngApplication.getInstance()
            .getAppComponent()
            .createPostCallComponent(this)
            .inject(this);

    initAnalytics();

    Timber.d("PostCallActivity::onCreate:");

    // While this screen is showing, the hardware volume keys adjust the ringer stream.
    setVolumeControlStream(AudioManager.STREAM_RING);

    if (androidHelper.isAtLeastLollipop()) {
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
    // FLAG_NOT_TOUCHABLE lets touches pass through the activity window, so input reaches the
    // overlay that PostCallView adds through the window manager. The other flags wake the screen,
    // keep it on and show it over the lock screen.
    getWindow().addFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
    );

    String startNumber = getIntent().getStringExtra("phone");
    boolean showInvite = getIntent().getBooleanExtra("show_invite", false);

    // Example: startWithCall(ctx, "555", true) resolves "555" and passes true to setCallEnded,
    // while start(ctx) has no phone extra and subscribes instead.
    if (!TextUtils.isEmpty(startNumber)) {
      PhoneCall call = resolveCallInfo(startNumber);
      showPostCall(call, showInvite);
    } else {
      subscribeToCallState();
    }
  }

  /**
   * A number that matches a saved contact gets call data built from that contact; any other number
   * is used raw.
   */
  private PhoneCall resolveCallInfo(String startNumber) {
    Contact contact = contactManager.getContactByNumber(startNumber);
    if (contact == null) {
      return callDataProvider.getCallDataForNumber(startNumber);
    } else {
      return callDataProvider.getCallDataForContact(contact);
    }
  }

  /**
   * The showInvite flag arrives here as postCall and is forwarded to setCallEnded. rootLayout
   * keeps the view so that removeOverlayView can detach it later.
   */
  private void showPostCall(PhoneCall call, boolean postCall) {
    callInfo = call;
    presenter = createPresenter();
    presenter.onCallInfo(this.callInfo);
    presenter.setCallEnded(postCall);
    presenter.getView().addToScreen();
    rootLayout = (RelativeLayout) presenter.getView();
  }

  /**
   * Each subscription fires at most once. The first fires on the first event of any state; the
   * second fires on the first event whose state is INCOMING_RING or OUTGOING_CALL. Both are
   * disposed in onDestroy.
   */
  private void subscribeToCallState() {
    disposables.add(
        callConfig.getCallEvents()
            .take(1)
            .subscribe(this::onInitialCallState));

    disposables.add(
        callConfig.getCallEvents()
            .filter(event -> isCallStarting(event))
            .take(1)
            .subscribe(this::onCallRinging));
  }

  private void onInitialCallState(CallConfig.CallEvent event) throws Exception {
    callInfo = event.getCallEvent();
    presenter = createPresenter();
    presenter.onCallInfo(this.callInfo);
    // The event's media is passed to the presenter only when that event reports a finished call.
    if (event.getState() == CallConfig.CallState.FINISHED) {
      presenter.onVideoChanged(event.getMedia());
    }
    presenter.setVisible(true);
    presenter.getView().addToScreen();
    rootLayout = (RelativeLayout) presenter.getView();
  }

  private static boolean isCallStarting(CallConfig.CallEvent it) throws Exception {
    return it.getState().equals(CallConfig.CallState.INCOMING_RING) ||
        it.getState().equals(CallConfig.CallState.OUTGOING_CALL);
  }

  /**
   * The event is only a trigger; its data is not read.
   */
  private void onCallRinging(CallConfig.CallEvent ignored) throws Exception {
    presenter.onRinging();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skipped when no presenter has been created yet, as in onPause.
    if (presenter != null) {
      presenter.setVisible(false);
    }
    Timber.d("PostCallActivity::onDestroy:");
    disposables.dispose();
    // Releases the component that onCreate obtained through createPostCallComponent.
    VyngApplication.getInstance().getAppComponent().clearPostCallComponent();
  }

  @Override
  protected void onPause() {
    super.onPause();
    Timber.d("PostCallActivity::onPause:");
    if (presenter != null){
      presenter.onPause();
    }
  }

  /**
   * Both post-call paths get their presenter from the injected provider here.
   */
  private PostCallContract.Presenter createPresenter() {
    return presenterProvider.get();
  }

  @Override
  public void finish() {
    Timber.d("PostCallActivity::finish:");
    if (presenter != null) {
      presenter.stop();
    }
    removeOverlayView();
    super.finish();
    overridePendingTransition(0, 0);
  }

  /**
   * Any exception thrown by removeView, for instance when no view was ever added, is swallowed so
   * that finish() can continue.
   */
  private void removeOverlayView() {
    try {
      getWindowManager().removeView(rootLayout);
    } catch (Exception ignored) {
      // failures to remove the view are ignored
    }
  }

  /**
   * The debug drawer is attached only when the global feature flag is on.
   */
  private void initAnalytics() {
    if (FeatureFlags.enabled) {
      debugPanelManager.createDebugDrawer(this, activityNavigator);
    }
  }
}
