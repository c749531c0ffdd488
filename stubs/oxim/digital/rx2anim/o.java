// Replaces a shortened class of oxim.digital rx2anim (library not served): slides a view vertically as a Completable, as BottomNavView calls it.
package oxim.digital.rx2anim;

import android.view.View;

import io.reactivex.Completable;

public final class o {

    private o() {
    }

    /** Moves the view's translationY from {@code fromY} to {@code toY} over the default duration. */
    public static Completable b(View view, int fromY, int toY) {
        return Completable.create(emitter -> {
            view.animate().cancel();
            view.setTranslationY(fromY);
            view.animate().translationY(toY).setDuration(RxAnimations.DEFAULT_DURATION)
                    .withEndAction(emitter::onComplete);
            emitter.setCancellable(() -> view.animate().cancel());
        });
    }
}
