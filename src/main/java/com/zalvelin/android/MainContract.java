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
        void onMenuItemSelected(MenuEvent event);

        /**
         * Marks whether the auth flow is running
         *
         * @param authInProgress new state
         */
        void setAuthInProgress(boolean authInProgress);

        /**
         * Shows if the auth flow is running
         *
         * @return true if running
         */
        boolean isAuthInProgress();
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
        void dismissSplash();

        /**
         * Shows bottom navigation view
         */
        void showBottomNavigation();

        /**
         * Finish activity
         */
        void finishActivity();

        /**
         * Revert activity to initial state
         */
        void recreateActivity();

        /**
         * Hides the offline banner
         */
        void hideOfflineMode();

        /**
         * Shows the offline banner
         */
        void showOfflineMode();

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
        com.bluelinelabs.conductor.Controller getCurrentController();

        /**
         * Set active controller
         */
        void setRootController(com.bluelinelabs.conductor.Controller router);

        /**
         * Get secondary controller
         *
         * @return secondary controller
         */
        com.bluelinelabs.conductor.Controller getTopController();

        /**
         * Set secondary controller
         */
        void pushController(com.bluelinelabs.conductor.Controller router);

        /**
         * Show message with given string id
         *
         * @param id string id
         */
        void showMessage(int id);

        /**
         * Set selected tab
         *
         * @param id tab id
         */
        void selectNavigationItem(int id);

        /**
         * Clears back stack of controller
         */
        void clearBackStack();
    }
}
