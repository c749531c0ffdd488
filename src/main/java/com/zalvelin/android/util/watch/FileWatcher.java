/*
 * Turns Android FileObserver callbacks into RxJava Observables. watch creates an observer only
 * when the Observable is subscribed, stores it in a map keyed by path and starts it. Each file
 * event is emitted as an Event that carries the caller's value, the event mask, the watched path
 * and the file name. Disposing the subscription stops the stored observer for that path and
 * removes it from the map.
 */
package com.zalvelin.android.util.watch;

import android.os.FileObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class FileWatcher {

    private Map<String, FileObserver> observers;

    public FileWatcher() {
        this.observers = new HashMap<>();
    }

    public <T> Observable<Event<T>> watch(final String path, final int event, final T value) {
        return Observable
                .<Event<T>>create(emitter -> emitEvents(path, event, value, emitter))
                .doOnDispose(() -> stopObserving(path));
    }

    private void emitEvents(final String path, final int event, final Object value, final ObservableEmitter emitter) throws Exception {
        // onEvent runs on FileObserver's own thread, so emissions reach subscribers on that thread
        // unless they switch schedulers.
        FileObserver observer = new FileObserver(path, event) {
            @Override
            public void onEvent(int event, String file) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(new Event(value, event, path, file));
                }
            }
        };

        // The map holds one observer per path, and a later watch on the same path overwrites the
        // stored entry.
        observers.put(path, observer);
        observer.startWatching();
    }

    private void stopObserving(String path) throws Exception {
        // Disposing when no observer is stored for the path does nothing.
        if (observers.get(path) != null) {
            observers.get(path).stopWatching();
            observers.remove(path);
        }
    }

    public static class Event<T> {
        private T value;
        private int event;
        private String path;
        private String fileName;

        Event(T value, int event, String path, String fileName) {
            this.value = value;
            this.event = event;
            this.path = path;
            this.fileName = fileName;
        }

        public T getValue() {
            return value;
        }
    }
}
