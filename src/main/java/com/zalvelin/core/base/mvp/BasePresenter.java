package com.zalvelin.core.base.mvp;

/**
 * Presenter side of a screen: started and stopped with its view, and able to hand back the view
 * it drives.
 *
 * @param <V> the view type the presenter drives
 */
public interface BasePresenter<V> {

    void start();

    void stop();

    BaseView getView();
}
