package com.zalvelin.dialer_ui.state;

import io.reactivex.Observable;
import io.reactivex.j.e;

public class BooleanStateRelay {

    /**
     * Consumers see only changes: distinctUntilChanged drops a repeated value.
     */
    private e<Boolean> relay = io.reactivex.j.a_2.a();

    public Observable<Boolean> observeState() {
        return relay.distinctUntilChanged();
    }

    public void setState(boolean value) {
        relay.onNext(value);
    }
}
