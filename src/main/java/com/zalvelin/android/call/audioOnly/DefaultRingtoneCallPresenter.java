/*
 * Presenter for the audio-only ringtone view. The constructor registers itself with the view
 * through setPresenter. The view then calls start and stop, and stop clears the shared disposable
 * set.
 */
package com.zalvelin.android.call.audioOnly;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;

public class DefaultRingtoneCallPresenter implements RingtoneCallContract.Presenter {

    private Activity activity;
    private RingtoneCallContract.View2 view;
    private CompositeDisposable disposables;

    public DefaultRingtoneCallPresenter(RingtoneCallContract.View2 view, Activity activity) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // clear disposes every subscription added so far but leaves the set usable for later
        // additions.
        disposables.clear();
    }

    @Override
    public RingtoneCallContract.View2 getView() {
        return view;
    }
}
