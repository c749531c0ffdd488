/*
 * Keeps the last boolean set and replays it to each new observer, which sees nothing before the
 * first setState and skips repeated values.
 */
package com.zalvelin.dialer_ui.state;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

public class BooleanStateRelay {

    private Subject<Boolean> relay = io.reactivex.subjects.BehaviorSubject.create();

    public Observable<Boolean> observeState() {
        return relay.distinctUntilChanged();
    }

    public void setState(boolean value) {
        relay.onNext(value);
    }
}
