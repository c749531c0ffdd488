/*
 * Pairs the floating-button screen with its presenter: the view hides the button, moves its anchor
 * and opens or closes its menu, while the presenter receives clicks, hides and anchor changes.
 */
package com.zalvelin.android.fab;

import android.view.View;

import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.base.mvp.PresenterView;

public class FabContract {
    public interface FabView extends BaseView<FabPresenter> {

        void hideFab();

        void setAnchorId(int id);

        void toggleMenu();

        void closeMenu();
    }

    public interface FabPresenter extends PresenterView<FabView, String> {

        void onFabClicked(View view);

        void onFabHidden();

        void changeAnchor(int id);

        boolean isMenuOpen();
    }
}
