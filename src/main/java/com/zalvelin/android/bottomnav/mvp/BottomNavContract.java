package com.zalvelin.android.bottomnav.mvp;

import android.view.MenuItem;

import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.base.mvp.PresenterView;

public class BottomNavContract {

    /**
     * The presenter drives the bar only through these calls, so selection and visibility stay in
     * one place.
     */
    public interface View extends BaseView<Presenter> {
        /**
         * Sets listener for manual item selection via click
         */
        void setItemListener();

        /**
         * Hides the bar
         *
         * @param visible true to slide the bar out before hiding it
         */
        void setBarVisible(boolean visible);

        /**
         * @return currently selected menu item ID
         */
        int getSelectedItem();

        /**
         * @param id is the menu item res ID to set as selected
         */
        void setSelectedItem(int id);

        /**
         * Removes listener to avoid setSelectedItem() firing the item change listener
         */
        void clearItemListener();

        /**
         * @return true if bar is invisible or hidden
         */
        boolean isHidden();

        /**
         * Disposes any pending bar animation; called from the presenter's stop().
         */
        void unsubscribe();
    }

    /**
     * The event type is MenuEvent, so subscribers see every bar click, including share.
     */
    public interface Presenter extends PresenterView<View, MenuEvent> {

        void restoreSelectedItem(int id);

        boolean onMenuItemSelected(MenuItem item);

        void onVisibilityRestored(boolean visible, boolean isPersistent);

        void onTabsVisibilityChanged(boolean visible);
    }
}
