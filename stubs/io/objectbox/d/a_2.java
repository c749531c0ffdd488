// Stand-in for ObjectBox's RxQuery under the shortened name the files call (io.objectbox.d.a_2; ObjectBox is not
// served): an Observable of a query's results, emitted on subscription and again after each commit of its entity.
package io.objectbox.d;

import io.objectbox.query.Query;
import io.reactivex.Observable;

import java.util.List;

public class a_2 {
    /** observable */
    public static <T> Observable<List<T>> a(Query<T> query) {
        return Observable.create(emitter -> {
            Runnable cancel = query.internalSubscribe(() -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(query.find());
                }
            });
            emitter.setCancellable(cancel::run);
            if (!emitter.isDisposed()) {
                emitter.onNext(query.find());
            }
        });
    }
}
