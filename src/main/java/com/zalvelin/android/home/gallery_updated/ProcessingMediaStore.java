/*
 * Keeps ProcessingMedia records keyed by media id in an ObjectBox box, so other code can ask
 * whether a media id is being processed. Every id passed to remove is pushed to a PublishSubject
 * that observeRemoved exposes.
 */
package com.zalvelin.android.home.gallery_updated;

import com.zalvelin.android.model.ProcessingMedia;
import com.zalvelin.android.model.ProcessingMedia_;

import io.objectbox.BoxStore;
import io.reactivex.Observable;

public class ProcessingMediaStore {

    private io.reactivex.subjects.Subject<Long> removedSubject = io.reactivex.subjects.PublishSubject.create();
    private io.objectbox.Box<ProcessingMedia> box;

    public ProcessingMediaStore(BoxStore boxStore) {
        box = boxStore.d(ProcessingMedia.class);
    }

    public boolean isProcessing(Long id) {
        // True only when the number returned by the query on the mediaId property is above zero.
        return box.g()
                .a(ProcessingMedia_.mediaId, id)
                .b()
                .d() > 0;
    }

    public void add(Long id) {
        box.a(new ProcessingMedia(id));
    }

    public void remove(Long id) {
        ProcessingMedia media = box.g()
                .a(ProcessingMedia_.mediaId, id)
                .b()
                .b();
        box.b(media);
        // The id is emitted after the box call. A PublishSubject does not replay, so subscribers
        // only see removals made after they subscribe.
        removedSubject.onNext(id);
    }

    public Observable<Long> observeRemoved() {
        return removedSubject;
    }
}
