/*
 * Hides the floating button when nested content scrolls down and shows it again on upward scroll,
 * but only while the presenter reports the menu open. The presenter is injected on the first
 * scroll rather than at construction, and every nested scroll is accepted so these callbacks keep
 * arriving.
 */
package com.zalvelin.android.fab;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import com.zalvelin.android.VyngApplication;

import timber.log.Timber;

public class ScrollFabBehaviour extends CoordinatorLayout.Behavior {

    /**
     * Package-visible so ScrollFabBehaviourInjector can set it; null until the first nested
     * scroll.
     */
    FabContract.FabPresenter presenter;

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        handleNestedScroll(coordinatorLayout, (FloatingActionButton) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return acceptNestedScroll(coordinatorLayout, (FloatingActionButton) child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * CoordinatorLayout uses this two-argument constructor when the behaviour is named in a layout
     * attribute; nothing is injected yet.
     */
    public ScrollFabBehaviour(Context context, AttributeSet attrs) {
        Timber.d("Constructor");
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Lazy injection: the first scroll fills presenter from the app component, and later
        // scrolls reuse it.
        if (presenter == null) {
            VyngApplication.getInstance().getAppComponent().getMainComponent()
                    .injectScrollFabBehaviour(this);
        }
        if(presenter.isMenuOpen()) {
            // dyConsumed above 0 means content moved toward its end; a pure horizontal scroll has
            // dyConsumed 0 and matches neither branch.
            if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
                // User scrolled down and the FAB is currently visible.
                child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onHidden(FloatingActionButton fab) {
                        super.onHidden(fab);
                        fab.setVisibility(View.INVISIBLE);
                    }
                });
            } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
                child.show();
            }
        }
    }

    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                      View directTargetChild, View target, int nestedScrollAxes) {
        // Accepting every axis means onNestedScroll also runs for horizontal scrolls.
        return true;
    }
}
