/*
 * Builds the in-call activity, sets its window to show over the lock screen, and finishes it when
 * the call manager reports ALL_CALLS_FINISHED. It puts a Conductor router into the dialer
 * container with CallsParentController as root. Volume keys go to the injected
 * CallContainerDelegate before the default handling. Back presses go to the router before the
 * activity. The delegate has to be injected before anything reads it, which is why injection is
 * the first step after super.onCreate.
 */
package com.zalvelin.dialer_ui.container;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.zalvelin.dialer_ui.di.DialerUiComponentManager;
import com.zalvelin.vyng_dialer_ui.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * The in-call screen: hosts CallsParentController, shows over the lock screen, and closes once
 * every call has ended.
 */
public class CallScreenActivity extends AppCompatActivity {

    CallContainerDelegate delegate;
    private Router router;
    private Disposable callsFinished;

    public static Intent createIntent(Context context) {
        // NEW_TASK lets a non-activity context start the screen, and SINGLE_TOP reuses an instance
        // already on top instead of stacking a second one.
        return new Intent(context, CallScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // delegate is read just below and in onKeyDown, so injection has to come first.
        DialerUiComponentManager.getInstance().getComponent().inject(this);

        // From API 27 the activity's own methods replace the window flags that older releases use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_dialer_call_screen);

        // finish() runs on the main thread; errors are only logged, and the subscription lives
        // until onDestroy.
        callsFinished = delegate.observeAllCallsFinished()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> finish(), Timber::e);

        router = Conductor.attachRouter(this, (ViewGroup) findViewById(R.id.dialer_container), savedInstanceState);
        // After recreation, attachRouter restores the saved controllers, so the root is set only
        // when none came back; otherwise a second CallsParentController would be stacked.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(new CallsParentController()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the delegate used the key to silence the ringer, the key is consumed and the volume
        // stays as it is.
        return delegate.onKeyDown(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Controllers pushed on the router are popped first; only an unhandled back closes the
        // activity.
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        callsFinished.dispose();
        super.onDestroy();
    }
}
