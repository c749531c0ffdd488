/*
 * Keeps a registry of sets of media ids that callers hold to protect media from cache removal. A
 * caller gets a LockedMediaIds holder from createListener and fills it with setSingleLock or
 * setLockedMedias. isMediaLocked reports whether any holder still alive lists the media's id. The
 * registry list and each holder's id set are guarded by separate read-write locks, so updating one
 * holder never blocks the registry.
 */
package com.zalvelin.android.video.cache;

import com.zalvelin.android.model.Media;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CacheListeners {


    /**
     * Holders are held weakly, so an id stays locked only while the caller keeps its own strong
     * reference to the returned holder; after the holder is collected, its entry is pruned on the
     * next isMediaLocked call.
     */
    private List<WeakReference<LockedMediaIds>> listeners = new ArrayList<>();

    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Each call registers a new, empty holder, so it locks nothing until one of its setters runs.
     */
    public LockedMediaIds createListener() {
        LockedMediaIds cacheListener = new LockedMediaIds();
        Lock writeLock = lock.writeLock();

        writeLock.lock();
        listeners.add(new WeakReference<>(cacheListener));
        writeLock.unlock();

        return cacheListener;
    }

    /**
     * Takes the write lock rather than the read lock because the scan removes cleared references
     * from the list. The loop does not stop at the first match, so every dead entry is pruned in
     * each call; the result is true if any live holder contains the id.
     */
    public boolean isMediaLocked(Media media) {
        Lock writeLock = lock.writeLock();

        writeLock.lock();
        Iterator<WeakReference<LockedMediaIds>> iterator = listeners.iterator();
        boolean result = false;
        while (iterator.hasNext()) {
            LockedMediaIds listener = iterator.next().get();
            if (listener == null) {
                iterator.remove();
            } else if (listener.containsMedia(media)) {
                result = true;
            }
        }
        writeLock.unlock();

        return result;
    }


    /**
     * One caller's set of locked ids, guarded by its own lock so readers in isMediaLocked can run
     * while other holders change.
     */
    public static class LockedMediaIds {

        private Set<Long> lockedIds = new HashSet<>();
        private ReadWriteLock lock = new ReentrantReadWriteLock();

        public boolean containsMedia(Media media) {
            Lock readLock = lock.readLock();

            readLock.lock();
            boolean result = lockedIds.contains(media.getId());
            readLock.unlock();

            return result;
        }

        public void setSingleLock(Media media) {
            Lock writeLock = lock.writeLock();
            writeLock.lock();
            // Replaces the whole set with an immutable one-element set, dropping every id locked
            // before.
            lockedIds = Collections.singleton(media.getId());
            writeLock.unlock();
        }

        public void setLockedMedias(List<Media> medias) {
            Lock writeLock = lock.writeLock();
            writeLock.lock();
            // A fresh set is built, so earlier ids are released, and an empty list unlocks
            // everything for this holder.
            lockedIds = new HashSet<>();
            for(Media item : medias){
                lockedIds.add(item.getId());
            }
            writeLock.unlock();
        }
    }
}
