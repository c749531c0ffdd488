/*
 * Wraps a FloatingActionButton and its FabMenu for the presenter: button taps go to the presenter,
 * which may call toggleMenu or closeMenu back here. The menu's expand and collapse callbacks swap
 * the button between the close icon and the add icon, each with its own background tint.
 */
package com.zalvelin.android.fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.zalvelin.android.R;
import com.zalvelin.core.base.mvp.BasePresenter;

public class FabViewImpl implements View.OnClickListener, FabContract.FabView {

    private FloatingActionButton fab;
    private FabContract.FabPresenter presenter;
    private Context context;
    private FabMenu menu;

    @Override
    public BasePresenter getPresenter() {
        return getBoundPresenter();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((FabContract.FabPresenter) presenter);
    }

    public FabViewImpl(View view, FabMenu menu, Context context) {
        // The passed view must be a FloatingActionButton or this cast throws.
        this.fab = (FloatingActionButton) view;
        this.context = context;
        view.setOnClickListener(this);
        this.menu = menu;
        // The menu stacks its items above this button, so it becomes the anchor here.
        this.menu.setAnchorButton(fab);
        this.menu.setListener(new FabMenu.FabMenuListener() {
            @Override
            public void onExpanded() {
                showCloseIcon();
            }

            @Override
            public void onCollapsed() {
                showAddIcon();
            }
        });
    }

    public void attachPresenter(FabContract.FabPresenter presenter) {
        this.presenter = presenter;
    }

    public FabContract.FabPresenter getBoundPresenter() {
        return presenter;
    }

    @Override
    public void hideFab() {
        // After the hide animation the button is set INVISIBLE, which keeps its layout space;
        // ScrollFabBehaviour uses the same pattern and shows it again when visibility is not
        // VISIBLE.
        fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onHidden(FloatingActionButton fab) {
                super.onHidden(fab);
                fab.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void setAnchorId(int id) {
        // Works only when the button's layout params are CoordinatorLayout params; otherwise the
        // cast throws, which FabPresenterImpl.changeAnchor catches. Setting the params again
        // requests a new layout with the anchor applied.
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        params.setAnchorId(id);
        fab.setLayoutParams(params);
    }

    public void setIcon(int iconRes) {
        // Hiding then showing plays the button's hide and show animations around the icon change.
        fab.setImageResource(iconRes);
        fab.hide();
        fab.show();
    }

    @Override
    public void toggleMenu() {
        menu.toggle();
    }

    @Override
    public void closeMenu() {
        menu.collapse();
    }

    @Override
    public void onClick(View view) {
        presenter.onFabClicked(view);
    }

    public void showCloseIcon() {
        ViewCompat.setBackgroundTintList(fab, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
        setIcon(R.drawable.ic_close_black_24dp);
    }

    public void showAddIcon() {
        ViewCompat.setBackgroundTintList(fab, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tealish)));
        setIcon(R.drawable.ic_add_white_24dp);
    }
}
