// Replaces oxim.digital rx2anim's RxValueAnimator (library not served): runs a ValueAnimator as a Completable, members named as the files call them.
package oxim.digital.rx2anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import io.reactivex.Completable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

public final class RxValueAnimator {

    private RxValueAnimator() {
    }

    /**
     * Starts {@code animator}, hands every frame to {@code onUpdate} and completes when it ends;
     * disposing cancels it. An infinitely repeating animator never completes.
     */
    public static Completable a(ValueAnimator animator, Consumer<ValueAnimator> onUpdate) {
        return Completable.create(emitter -> {
            animator.addUpdateListener(animation -> {
                try {
                    onUpdate.accept(animation);
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    animator.cancel();
                    emitter.tryOnError(t);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    emitter.onComplete();
                }
            });
            emitter.setCancellable(() -> {
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
                animator.cancel();
            });
            animator.start();
        });
    }
}
