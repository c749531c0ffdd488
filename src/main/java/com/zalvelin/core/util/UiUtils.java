/*
 * Gathers activity-bound UI helpers: keyboard control, resource and pixel conversion, drawable
 * tinting, overlay navigation through a Conductor router, dialogs exposed as RxJava Single and
 * Observable, one tracked loading dialog, spring scale animations and a swipe-to-dismiss touch
 * handler. The loading dialog state in loadingDialog, loadingShownAt and handler is shared by
 * showLoadingDialog and dismissLoadingDialog, which can hold the dialog for a minimum time.
 * Overlay calls need setOverlayRouter first and only log until then. Dialog results are produced
 * inside Rx create blocks, so nothing is shown until a subscriber arrives.
 */
package com.zalvelin.core.util;

import timber.log.Timber;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zalvelin.core.callbacks.SwipeDismissCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.HashSet;

public class UiUtils {
    private Activity activity;
    private AndroidHelper capabilities;
    private ToastUtils toasts;
    /**
     * Created in the constructor, so it posts to the Looper of the thread that built this object;
     * delayed dismissals run there.
     */
    private Handler handler;
    /**
     * The one loading dialog this instance tracks; null when none, and replaced each time
     * showLoadingDialog runs.
     */
    private MaterialDialog loadingDialog;
    /**
     * Null until setOverlayRouter is called; showOverlay and popOverlay check it before use.
     */
    private com.bluelinelabs.conductor.Router overlayRouter;
    /**
     * Time in milliseconds when the loading dialog was last shown; at -1 the computed shown
     * duration is huge, so a deferred dismissal happens at once.
     */
    private long loadingShownAt = -1;

    private SpringSystem springSystem;
    /**
     * dispatchTouch forwards each event to every detector in this set and then to touchSubject.
     */
    private HashSet<android.support.v4.view.GestureDetectorCompat> touchListeners = new HashSet<>();
    private io.reactivex.subjects.PublishSubject<MotionEvent> touchSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Outcomes emitted by the Rx dialog methods; DISMISS comes only from showDialogSingle and
     * NEGATIVE_BUTTON only from showDialogObservable.
     */
    public enum DialogAction {
        POSITIVE_BUTTON,
        NEGATIVE_BUTTON,
        DISMISS
    }


    public UiUtils(Activity activity, AndroidHelper capabilities, ToastUtils toasts) {
        this.activity = activity;
        this.capabilities = capabilities;
        this.toasts = toasts;
        // One SpringSystem is shared by every spring that animateScale creates.
        this.springSystem = SpringSystem.create();
        this.loadingDialog = null;
        this.handler = new Handler();
    }


    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Hides using the window token of the focused view; does nothing when the activity or the
     * focused view is null.
     */
    public void hideKeyboard() {
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * A given field is shown with SHOW_IMPLICIT; with null it falls back to the focused view with
     * SHOW_FORCED, and with no focus nothing happens.
     */
    public void showKeyboard(TextView editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (editText != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    imm.showSoftInput(view,InputMethodManager.SHOW_FORCED);
                }
            }
        } else {
            timber.log.Timber.e("UiUtils::showKeyboard: imm is null!");
        }
    }

    /**
     * The args fill the resource's format placeholders; with no args the plain string comes back.
     */
    public String getString(int stringResId, Object ... args) {
        return this.activity.getString(stringResId, args);
    }

    /**
     * Returns the dimension already converted to pixels for the current display metrics.
     */
    public float getDimension(int dimenResourceId) throws Resources.NotFoundException {
        return this.activity.getResources().getDimension(dimenResourceId);
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline: 20 dp on a 480 dpi screen gives 20 × 3 = 60
     * px.
     */
    public float dpToPx(float dp) {
        return dp * (((float)this.activity.getResources().getDisplayMetrics().densityDpi)/(float)(DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Wrapping through DrawableCompat lets the compat tint call in applyColorFilter act on the
     * drawable.
     */
    public Drawable getTintedDrawable(int colorResId, int drawableResId) {
        Drawable d = DrawableCompat.wrap(ContextCompat.getDrawable(this.activity, drawableResId));
        return tintDrawableWithColorRes(colorResId, d);
    }

    public Drawable tintDrawableWithColorRes(int colorResId, Drawable d) {
        return applyColorFilter(ContextCompat.getColor(this.activity, colorResId),d);
    }

    /**
     * mutate() gives the drawable its own state so the color does not spread to other drawables
     * loaded from the same resource; without tint support, SRC_IN keeps the drawable's shape and
     * alpha but replaces its color.
     */
    public Drawable applyColorFilter(int color, Drawable d) {
        if(this.capabilities.supportsTinting()) {
            d.mutate();
            DrawableCompat.setTint(d, color);
        } else {
            d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return d;
    }

    /**
     * Read from the system Resources rather than the activity's, so the values are not tied to the
     * activity's configuration.
     */
    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public void setOverlayRouter(com.bluelinelabs.conductor.Router overlayRouter) {
        this.overlayRouter = overlayRouter;
    }

    /**
     * A NullPointerException from the push is logged at info level and not rethrown.
     */
    public void showOverlay(com.bluelinelabs.conductor.RouterTransaction overlay) {
        if (overlayRouter != null) {
            try {
                overlayRouter.pushController(overlay);
            } catch (NullPointerException e) {
                timber.log.Timber.i(e);
            }
        } else {
            timber.log.Timber.e("Please set overlay router first!");
        }
    }

    /**
     * Returns true only after popping the current controller; false when no router is set or it
     * has no root controller.
     */
    public boolean popOverlay() {
        if (overlayRouter != null && overlayRouter.hasRootController()) {
            overlayRouter.popCurrentController();
            return true;
        } else {
            timber.log.Timber.w("Please set overlay router first!");
            return false;
        }
    }

    //************
    // Old stuff
    // Please use only RxJava ones
    //************
    @Deprecated
    public MaterialDialog createDialog(int titleId, int messageId, int positiveButtonId, int negativeButtonId, MaterialDialog.SingleButtonCallback callback) {
        // Each of these builders shows the dialog at once and returns it; the callbacks pass
        // straight through to the builder.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this.activity)
                .title(titleId)
                .content(messageId)
                .positiveText(positiveButtonId)
                .negativeText(negativeButtonId)
                .onPositive(callback);
        return dialogBuilder.show();
    }

    @Deprecated
    public MaterialDialog createDialogWithDismissListener(int titleId, int messageId, int positiveButtonId, MaterialDialog.SingleButtonCallback callback, DialogInterface.OnDismissListener dismissListener) {
        // Only a positive button; the dismiss listener runs whenever the dialog is dismissed, not
        // only on cancel.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this.activity)
                .title(titleId)
                .content(messageId)
                .positiveText(positiveButtonId)
                .onPositive(callback)
                .dismissListener(dismissListener);
        return dialogBuilder.show();
    }

    @Deprecated
    public MaterialDialog createDialogWithButtons(int titleId, int messageId, int positiveButtonId, int negativeButtonId, MaterialDialog.SingleButtonCallback positiveButtonCallback, MaterialDialog.SingleButtonCallback negativeButtonCallback) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this.activity)
                .title(titleId)
                .content(messageId)
                .positiveText(positiveButtonId)
                .negativeText(negativeButtonId)
                .onPositive(positiveButtonCallback)
                .onNegative(negativeButtonCallback);
        return dialogBuilder.show();
    }

    //************
    // RxJava stuff, use this!
    //************

    private void emitSingleDialogResult(int titleId, int messageId, int positiveButtonId, SingleEmitter<DialogAction> emitter) throws Exception {
        // Runs inside the Single's create block, so a dialog appears on each subscription; the
        // positive callback and the dismiss listener both feed the same emitter.
        createDialogWithDismissListener(titleId, messageId, positiveButtonId,
                (dialog, which) -> onPositiveSingleResult(emitter, dialog, which),
                dialog -> onDismissSingleResult(emitter, dialog));
    }

    public Single<DialogAction> showDialogSingle(int titleId, int messageId, int positiveButtonId) {
        // Emits POSITIVE_BUTTON or DISMISS once; the dialog is shown on subscription.
        return Single.create(emitter -> emitSingleDialogResult(titleId, messageId, positiveButtonId, emitter));
    }

    private static void onPositiveSingleResult(SingleEmitter<DialogAction> emitter, MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Once the Single has succeeded the emitter reports disposed, so if a dismissal follows
        // the positive click its second result is dropped here.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(DialogAction.POSITIVE_BUTTON);
        }
    }

    private static void onDismissSingleResult(SingleEmitter<DialogAction> emitter, DialogInterface dialog) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(DialogAction.DISMISS);
        }
    }



    /**
     * Each subscription shows a new two-button dialog; every click is sent with onNext and no
     * completion is signalled, so the stream stays open until disposed.
     */
    public Observable<DialogAction> showDialogObservable(int titleId, int messageId, int positiveButtonId, int negativeButtonId) {
        return Observable.create(emitter -> emitDialogResult(titleId, messageId, positiveButtonId, negativeButtonId, emitter));
    }

    private void emitDialogResult(int titleId, int messageId, int positiveButtonId, int negativeButtonId, ObservableEmitter<DialogAction> emitter) throws Exception {
        createDialogWithButtons(titleId, messageId, positiveButtonId, negativeButtonId,
                (dialog, which) -> onPositiveClick(emitter, dialog, which),
                (dialog, which) -> onNegativeClick(emitter, dialog, which));
    }

    private static void onPositiveClick(ObservableEmitter<DialogAction> emitter, MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Keeps clicks that arrive after the subscriber disposed from reaching the emitter.
        if (!emitter.isDisposed())
            emitter.onNext(DialogAction.POSITIVE_BUTTON);
    }

    private static void onNegativeClick(ObservableEmitter<DialogAction> emitter, MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        if (!emitter.isDisposed()) {
            emitter.onNext(DialogAction.NEGATIVE_BUTTON);
        }
    }



    public void showMessage(int messageId, boolean cancellable) {
        showLoadingDialog(this.getString(messageId), cancellable);
    }

    /**
     * Any previous loading dialog is dismissed first, synchronously because subscribe runs the
     * create block at once, so only one is ever tracked. The dialog shows an indeterminate spinner
     * with autoDismiss off; a show failure is logged, and the start time is stamped even then.
     */
    public void showLoadingDialog(CharSequence message, boolean cancellable) {
        dismissLoadingDialog(true).subscribe();
        this.loadingDialog = new MaterialDialog.Builder(this.activity)
                        .content(message)
                        .cancelable(cancellable)
                        .autoDismiss(false)
                        .progress(true, 0)
                        .build();
        try {
            this.loadingDialog.show();
        } catch (Exception e) {
            timber.log.Timber.i(e);
        }

        this.loadingShownAt = System.currentTimeMillis();
    }

    /**
     * The immediate variant: the same as dismissLoadingDialog(true) subscribed with no observer.
     */
    public void hideLoadingDialog() {
        dismissLoadingDialog(true).subscribe();
    }

    /**
     * Nothing runs until subscription. With now true it dismisses at once, completes, and clears
     * every pending handler callback so an earlier deferred dismissal cannot fire later. With now
     * false the dialog stays up at least 1500 ms from loadingShownAt: shown 400 ms ago,
     * dismissLoadingDialogNow is posted 1100 ms later; shown 2000 ms ago, it dismisses and
     * completes at once.
     */
    public Observable<Object> dismissLoadingDialog(boolean now) {
        return Observable.create(emitter -> {
            if (now) {
                if(this.loadingDialog != null) {
                    if(this.loadingDialog.isShowing()) {
                        this.loadingDialog.dismiss();
                    }
                    // The reference is cleared even when the dialog was already hidden, so the
                    // next show starts from null.
                    this.loadingDialog = null;
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
                this.handler.removeCallbacksAndMessages(null);
            } else {
                long frameMillis = 1500; // number of milliseconds shown
                long dialogShownDuration = System.currentTimeMillis() - this.loadingShownAt;
                if(dialogShownDuration < frameMillis) {
                    this.handler.postDelayed(() -> dismissLoadingDialogNow(emitter), frameMillis-dialogShownDuration);
                } else {
                    if(this.loadingDialog != null) {
                        this.loadingDialog.dismiss();
                        this.loadingDialog = null;
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }
        });
    }

    /**
     * Reads loadingDialog when the delay expires, dismisses it if still set, then completes the
     * emitter unless it was disposed meanwhile.
     */
    private void dismissLoadingDialogNow(ObservableEmitter<Object> emitter) {
        if(this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }


    /**
     * Delegates to the ToastUtils given to the constructor.
     */
    public void showErrorToast(int messageResId) {
        this.toasts.showErrorToast(messageResId);
    }

    public void showSuccessToast(int messageResId) {
        this.toasts.showSuccessToast(messageResId);
    }

    /**
     * Each call creates a new spring with tension 43 and friction 5 from the shared system and
     * drives it to 1.0; every update writes the current value to both scale axes, so the view ends
     * at full size.
     */
    public void animateScale(View view){
        Spring scaleAnimatedSpring = this.springSystem.createSpring();
        scaleAnimatedSpring.setSpringConfig(new SpringConfig(43.0D,5.0D));
        scaleAnimatedSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float scale = (float) spring.getCurrentValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        scaleAnimatedSpring.setEndValue(1.0D);
    }

    /**
     * Every registered gesture detector sees the event before touchSubject passes it to its
     * current subscribers.
     */
    public void dispatchTouch(MotionEvent ev) {
        for (android.support.v4.view.GestureDetectorCompat tl : this.touchListeners) {
            tl.onTouchEvent(ev);
        }
        this.touchSubject.onNext(ev);
    }

    /**
     * The listener keeps its own state per view: the press position, a swiping flag, and values
     * fixed when it is set, 20 dp to start a swipe, a fifth of the screen width as the left edge,
     * and the screen height for the dismiss distance.
     */
    public void setSwipeDismissListener(View contentView, View view, boolean canDismiss, SwipeDismissCallback callback) {
        view.setOnTouchListener(new View.OnTouchListener() {
            final float swipeThreshold = dpToPx(20);
            float downX;
            float downY;
            boolean swiping = false;
            // Integer division happens before the float conversion: a 1080 px wide screen gives an
            // edge of 216 px.
            float edge = (getScreenWidth()/5);
            float screenHeight = getScreenHeight();

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates stay valid while contentView is moved under the
                        // finger.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        // A release after a swipe either dismisses or snaps back, and only when
                        // canDismiss is set.
                        if(swiping) {
                            if(canDismiss) {
                                float distance = event.getRawY() - downY;
                                // The drop must exceed a quarter of the screen: on a 1920 px tall
                                // screen more than 480 px down dismisses, while anything less
                                // animates contentView back to y 0 over 300 ms and reports a
                                // cancel.
                                boolean pastDismissTheshold = distance > screenHeight / 4;
                                if(pastDismissTheshold) {
                                    callback.onSwipeDismiss();
                                } else {
                                    contentView.animate()
                                            .y(0)
                                            .setDuration(300)
                                            .start();
                                    callback.onSwipeCancel();
                                }
                            }
                        } else {
                            // A tap counts as left edge only when press and release are both left
                            // of edge; a press right of edge is a right-side tap wherever it ends,
                            // and a press exactly on edge, or one that starts left and ends right,
                            // reports nothing.
                            if(event.getRawX() < edge && downX < edge) {
                                callback.onLeftEdgeTap();
                            } else if(downX > edge) {
                                callback.onRightSideTap();
                            }
                        }
                        // Reset before the next gesture; performClick keeps the view's click
                        // handling and accessibility events, since this listener consumes every
                        // event.
                        swiping = false;
                        view.performClick();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled swipe snaps back the same way as a short one.
                        if(swiping && canDismiss) {
                            contentView.animate()
                                    .y(0)
                                    .setDuration(300)
                                    .start();
                            callback.onSwipeCancel();
                        }
                        swiping = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Only downward motion beyond the threshold starts a swipe; once set,
                        // swiping stays true until release or cancel, so moving back up keeps
                        // dragging.
                        if( ((event.getRawY()) - downY) > swipeThreshold || swiping) {
                            swiping = true;
                            if(canDismiss) {
                                // Subtracting the threshold makes the content start moving from 0
                                // instead of jumping: a finger 100 px below the press with a 60 px
                                // threshold places contentView at y 40.
                                contentView.setY((event.getRawY()) - downY - swipeThreshold);
                                callback.onSwipe(event.getRawY());
                            }
                        }
                        break;
                }
                // Returning true consumes every event, so this view keeps receiving the rest of
                // each gesture.
                return true;
            }
        });
    }

    /**
     * Clears any touch listener on the view, including the one installed by
     * setSwipeDismissListener.
     */
    public void removeTouchListener(View view) {
        view.setOnTouchListener(null);
    }
}
