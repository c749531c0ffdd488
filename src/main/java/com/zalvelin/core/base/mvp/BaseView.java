package com.zalvelin.core.base.mvp;

/**
 * View side of a screen; holds the presenter that drives it. Views take their presenter either as
 * its own type P or as any BasePresenter; each setter answers through the other, so a view
 * overrides one of the two.
 *
 * @param <P> the presenter type that drives the view
 */
public interface BaseView<P> {

    BasePresenter getPresenter();

    /**
     * The cast is unchecked here. A presenter of the wrong type fails later, where it is used as
     * P.
     */
    @SuppressWarnings("unchecked")
    default void setPresenter(BasePresenter presenter) {
        setPresenter((P) presenter);
    }

    /**
     * If neither setter is overridden, the two call each other until StackOverflowError.
     */
    default void setPresenter(P presenter) {
        setPresenter((BasePresenter) presenter);
    }
}
