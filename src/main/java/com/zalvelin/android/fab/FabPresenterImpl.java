/*
 * Decides what a tap on the floating button does and keeps a menuOpen flag that start sets and
 * onFabHidden clears. Taps toggle the item menu when the camera button is visible and otherwise go
 * to the optional click listener; hide and anchor requests are forwarded to the view.
 */
package com.zalvelin.android.fab;

import android.view.View;

import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.base.mvp.BaseView;

import timber.log.Timber;

public class FabPresenterImpl implements FabContract.FabPresenter {

    private FabContract.FabView view;
    private View.OnClickListener clickListener;
    private boolean menuOpen = false;
    private boolean cameraEnabled = false;
    private FeatureFlags featureFlags;

    @Override
    public BaseView getView() {
        return getFabView();
    }

    public FabPresenterImpl(FabContract.FabView view, FeatureFlags featureFlags) {
        this.view = view;
        this.featureFlags = featureFlags;
        // Binding itself to the view lets view clicks reach onFabClicked.
        view.setPresenter(this);
    }

    @Override
    public void stop() {
        clickListener = null;
    }

    public FabContract.FabView getFabView() {
        return view;
    }

    @Override
    public void onFabClicked(View view) {
        // Menu toggling wins over the click listener; with neither available, the tap is ignored.
        if (isCameraVisible()) {
            getFabView().toggleMenu();
        } else if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void onFabHidden() {
        // The flag is cleared before the view hides the button, so scroll handling that checks
        // isMenuOpen stops showing it again.
        setMenuOpen(false);
        view.hideFab();
        if (isCameraVisible()) {
            getFabView().closeMenu();
        }
    }

    @Override
    public boolean isMenuOpen() {
        return menuOpen;
    }

    private void setMenuOpen(boolean value) {
        menuOpen = value;
    }

    @Override
    public void start() {
        setMenuOpen(true);
    }

    @Override
    public void changeAnchor(int anchorId) {
        // setAnchorId fails when the button's layout params are not CoordinatorLayout params; the
        // error is logged and the anchor stays unchanged.
        try {
            view.setAnchorId(anchorId);
        } catch (Exception exception) {
            Timber.d(exception, "changeLayoutAnchorId error!");
        }
    }

    private boolean isCameraVisible() {
        // True only when cameraEnabled is set and the show_camera_button flag is on.
        return cameraEnabled && featureFlags.isEnabled("show_camera_button");
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> getEvents() {
        return null;
    }
}
