// Replaces oxim.digital rx2anim's RxAnimations (library not served): view fades as Completables, members named as the files call them.
package oxim.digital.rx2anim;

import android.view.View;

import io.reactivex.Completable;

public final class RxAnimations {

    static final int DEFAULT_DURATION = 300;

    private RxAnimations() {
    }

    /** Fade in (alpha to 1) over the default duration. */
    public static Completable a(View view) {
        return a(view, DEFAULT_DURATION);
    }

    /** Fade in (alpha to 1) over {@code duration} ms. */
    public static Completable a(View view, int duration) {
        return alpha(view, 1f, duration, 0);
    }

    /** Fade out (alpha to 0) over the default duration. */
    public static Completable b(View view) {
        return b(view, DEFAULT_DURATION);
    }

    /** Fade out (alpha to 0) over {@code duration} ms. */
    public static Completable b(View view, int duration) {
        return alpha(view, 0f, duration, 0);
    }

    /** Fade out (alpha to 0) over {@code duration} ms after {@code delay} ms. */
    public static Completable c(View view, int duration, int delay) {
        return alpha(view, 0f, duration, delay);
    }

    static Completable alpha(View view, float to, int duration, int delay) {
        return Completable.create(emitter -> {
            view.animate().cancel();
            view.animate().alpha(to).setDuration(duration).setStartDelay(delay)
                    .withEndAction(emitter::onComplete);
            emitter.setCancellable(() -> view.animate().cancel());
        });
    }
}
