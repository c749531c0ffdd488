package com.zalvelin.core.base.mvp;

import io.reactivex.subjects.PublishSubject;

/**
 * A presenter that also reports what happens on its screen as a stream of events. Presenters
 * give the stream either as getEvents() or as getEventSubject(); each one answers through the
 * other, so an implementation overrides one of the two.
 *
 * @param <V> the view type the presenter drives
 * @param <E> the event type it emits
 */
public interface PresenterView<V, E> extends BasePresenter<V> {

    /**
     * Unchecked cast: a subject of another element type fails as ClassCastException in
     * subscribers.
     */
    @SuppressWarnings("unchecked")
    default PublishSubject<E> getEvents() {
        return (PublishSubject<E>) getEventSubject();
    }

    /**
     * Overriding neither makes the two call each other until StackOverflowError.
     */
    default PublishSubject<?> getEventSubject() {
        return getEvents();
    }
}
