/*
 * Serializes onNext, onError and onComplete calls that may come from several threads into one
 * sequential stream for the downstream subscriber, while request and cancel pass straight to the
 * upstream subscription. The first caller that finds emitting false becomes the emitter: it calls
 * downstream directly, then drainLoop replays whatever other threads queued in the meantime. The
 * monitor on this guards emitting and queue. done is volatile so each signal can bail out before
 * taking the lock, and it is checked again once the lock is held.
 */
package io.reactivex.subscribers;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Serializes signals to the downstream subscriber; signals arriving while another
 * thread is emitting are queued and replayed by the emitting thread.
 */
public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {
    final Subscriber<? super T> downstream;
    /**
     * When true, an error that arrives during emission is appended after the pending items; when
     * false, it is placed at the head so it overtakes them.
     */
    final boolean delayError;

    Subscription upstream;
    /**
     * Created lazily with node capacity 4, only when a signal lands while another thread is
     * emitting; drainLoop swaps it for null on each pass.
     */
    AppendOnlyLinkedArrayList<Object> queue;
    boolean emitting;
    volatile boolean done;

    public SerializedSubscriber(Subscriber<? super T> actual) {
        this(actual, false);
    }

    public SerializedSubscriber(final Subscriber<? super T> actual, final boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(final Subscription s) {
        // validate only succeeds while no subscription is stored, so a second onSubscribe is not
        // forwarded downstream.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(final T t) {
        if (this.done) {
            return;
        }
        // A null item cancels upstream and is turned into an onError, which ends the sequence.
        if (t == null) {
            this.upstream.cancel();
            this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            // Example: thread A is inside downstream.onNext(a) when thread B calls onNext(b); B
            // only queues next(b) and returns, and A's drainLoop later delivers b.
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> q = this.queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            this.emitting = true;
        }
        this.downstream.onNext(t);
        this.drainLoop();
    }

    @Override
    public void onError(final Throwable t) {
        if (this.done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean report;
        synchronized (this) {
            // Another thread finished between the unlocked check and the lock, so this error
            // cannot go downstream and is sent to the global plugin handler instead.
            if (this.done) {
                report = true;
            } else if (this.emitting) {
                // done is set now, before the error is replayed, so onNext calls from other
                // threads are dropped at once.
                this.done = true;
                AppendOnlyLinkedArrayList<Object> q = this.queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = q;
                }
                final Object err = NotificationLite.error(t);
                if (this.delayError) {
                    q.add(err);
                } else {
                    // setFirst writes the head slot, so the drain meets the error before any
                    // queued item. Because accept stops at a terminal notification, the items
                    // behind it are not delivered.
                    q.setFirst(err);
                }
                return;
            } else {
                this.done = true;
                // emitting is set here and never cleared, so no other thread starts emitting while
                // this error is delivered outside the lock; done rejects all later signals.
                this.emitting = true;
                report = false;
            }
        }
        if (report) {
            RxJavaPlugins.onError(t);
        } else {
            this.downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                // Setting done before the completion is replayed makes later onNext calls return
                // at the unlocked check.
                this.done = true;
                AppendOnlyLinkedArrayList<Object> q = this.queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            this.done = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }

    /**
     * Each pass takes the whole queue under the lock and replays it outside the lock. emitting is
     * cleared in the same locked block that sees the queue empty, so a signal queued just before
     * cannot be left behind. When accept reports a terminal notification, the loop stops with
     * emitting still true.
     */
    void drainLoop() {
        AppendOnlyLinkedArrayList<Object> q;
        while (true) {
            synchronized (this) {
                q = this.queue;
                if (q == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            if (q.accept(this.downstream)) {
                break;
            }
        }
    }

    @Override
    public void request(final long n) {
        this.upstream.request(n);
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

}
