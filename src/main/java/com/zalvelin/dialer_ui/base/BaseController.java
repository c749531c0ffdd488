package com.zalvelin.dialer_ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bluelinelabs.conductor.Controller;

/**
 * Controller base class for providing basic bind/unbind butterknife support for controller views.
 */
public abstract class BaseController extends Controller {

    private Unbinder unbinder;

    protected BaseController() {
        super();
    }

    protected BaseController(Bundle args) {
        super(args);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = createView(inflater, container);
        link_view(view);
        return view;
    }

    private void link_view(View view){
        unbinder = ButterKnife.bind(this, view);
        onViewBound(view);
    }

    /**
     * Callback after binding view
     * so you don't have to override and call super.
     * @param view View of controller to bind
     */
    protected void onViewBound(View view){}

    /**
     * Unbinds after super, and nulls the unbinder so a repeated call does nothing.
     */
    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);
}
