/*
 * Base class for MVP controllers that inflates a fixed layout and drives its paired presenter
 * through the view lifecycle. The presenter arrives through setPresenter, normally from the
 * BasePresenter constructor, and must be set before the view is first bound. Each bind calls
 * onInit once and attach every time. Each view teardown clears subscriptions and detaches, while
 * final destruction disposes them and destroys the presenter.
 */
package com.zalvelin.android.base.mvp;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvelin.android.base.BaseController2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public abstract class BaseController<T extends BasePresenter> extends BaseController2 implements PostCallMainControllerBase<T> {

    /**
     * Makes onInit run only on the first bind, even when the view is recreated later.
     */
    private boolean firstBind = true;
    private CompositeDisposable disposables = new CompositeDisposable();

    private int layoutResId;
    private T presenter;

    protected BaseController(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Passing false returns the inflated view unattached; the container only supplies its
        // layout params.
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        Timber.v("%s %s: onViewBound", this.getClass().getSimpleName(), System.identityHashCode(this));
        super.onViewBound(view);
        if(firstBind) {
            firstBind = false;
            presenter.onInit();
        }
        presenter.attach();
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        Timber.v("%s %s: onDestroyView", this.getClass().getSimpleName(), System.identityHashCode(this));
        // clear disposes the current subscriptions but leaves the container usable for the next
        // bound view, whereas dispose in onDestroy makes it dispose anything added afterwards.
        disposables.clear();
        presenter.detach();
        super.onDestroyView(view);
    }

    @Override
    public void onDestroy() {
        Timber.v("%s %s: onDestroy", this.getClass().getSimpleName(), System.identityHashCode(this));
        disposables.dispose();
        presenter.destroy();
        super.onDestroy();
    }

    public void addDisposable(Disposable disposable){
        disposables.add(disposable);
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }
}
