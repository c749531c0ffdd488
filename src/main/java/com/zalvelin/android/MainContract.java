package com.zalvelin.android;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;

import com.zalvelin.android.bottomnav.mvp.MenuEvent;
import com.zalvelin.core.base.mvp.BasePresenter;
import com.zalvelin.core.base.mvp.BaseView;

/**
 * Contract between the main screen presenter and its view.
 */
public interface MainContract {
    interface Presenter extends BasePresenter<MainContract.View> {
        /**
         * Handles intent from activity
         *
         * @param intent intent
         */
        void handleIntent(Intent intent);

        /**
         * Sets up bottom navigation
         *
         * @param bottomNavigationView bottom navigation view
         */
        void initBottomNavigation(BottomNavigationView bottomNavigationView);

        /**
         * Handles navigation event
         *
         * @param event navigation event
         */
        void handleNavigationEvent(MenuEvent event);

        /**
         * Handles network state change
         *
         * @param isConnected new state
         */
        void onNetworkStateChanged(boolean isConnected);

        /**
         * Shows if bottom navigation view is ready to be active
         *
         * @return true if ready
         */
        boolean isReady();
    }

    /**
     * Implemented by the activity hosting the primary and secondary routers.
     */
    interface View extends BaseView<MainContract.Presenter> {
        /**
         * Shows bottom navigation view
         *
         * @param isVisible indicates if the view is visible
         */
        void setBottomNavVisible(boolean isVisible);

        /**
         * Shows main screen
         */
        void showMainScreen();

        /**
         * Hides splash screen
         */
        void hideSplash();

        /**
         * Show error messages
         */
        void showError();

        /**
         * Finish activity
         */
        void finishActivity();

        /**
         * Revert activity to initial state
         */
        void recreateActivity();

        /**
         * Open settings dialog
         */
        void openSettings();

        /**
         * Update data in fragments
         */
        void refreshContent();

        /**
         * Get current intent
         *
         * @return current intent
         */
        Intent getIntent();

        /**
         * Get active controller
         *
         * @return active controller
         */
        com.bluelinelabs.conductor.d_2 getRouter();

        /**
         * Set active controller
         */
        void setRouter(com.bluelinelabs.conductor.d_2 router);

        /**
         * Get secondary controller
         *
         * @return secondary controller
         */
        com.bluelinelabs.conductor.d_2 getSecondaryRouter();

        /**
         * Set secondary controller
         */
        void setSecondaryRouter(com.bluelinelabs.conductor.d_2 router);

        /**
         * Show tab with given id
         *
         * @param id tab id
         */
        void showTab(int id);

        /**
         * Set selected tab
         *
         * @param id tab id
         */
        void setSelectedTab(int id);

        /**
         * Clears back stack of controller
         */
        void clearBackStack();
    }
}
