/*
 * Base presenter that pairs itself with its view on construction and tracks attach state and
 * subscriptions across the view's lifecycle. detach clears subscriptions for reuse; destroy
 * disposes them for good and completes the lifecycle subject.
 */
package com.zalvelin.android.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<T extends PostCallMainControllerBase> {

    private CompositeDisposable disposables = new CompositeDisposable();

    private final io.reactivex.subjects.CompletableSubject lifecycleSubject = io.reactivex.subjects.CompletableSubject.create();

    private T view;
    private boolean attached = false;

    public BasePresenter(T view) {
        this.view = view;
        // Registers itself with the view here, so constructing a presenter is all it takes to pair
        // the two.
        view.setPresenter(this);
    }

    protected void onInit() {
    }

    protected void attach() {
        this.attached = true;
    }

    protected void detach() {
        disposables.clear();
        this.attached = false;
    }

    protected void destroy() {
        disposables.dispose();
        lifecycleSubject.onComplete();
    }

    protected void addDisposable(Disposable disposable){
        disposables.add(disposable);
    }

    public T getView(){
        return view;
    }
}
