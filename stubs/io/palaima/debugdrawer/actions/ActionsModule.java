// Stand-in for debugdrawer-actions' ActionsModule (not served): a drawer module that stacks its actions' rows under a title and passes the drawer's lifecycle on to each of them.
package io.palaima.debugdrawer.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.palaima.debugdrawer.base.DebugModule;

public class ActionsModule implements DebugModule {

    private final Action[] actions;

    public ActionsModule(Action... actions) {
        this.actions = actions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // The container and its "Actions" title are built in code here, whereas the library's
        // ActionsModule inflates them from its own layout.
        LinearLayout container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(parent.getContext());
        title.setText("Actions");
        container.addView(title);
        for (Action action : actions) {
            container.addView(action.a(inflater, container));
        }
        return container;
    }

    @Override
    public void onOpened() {
        for (Action action : actions) action.a();
    }

    @Override
    public void onClosed() {
        for (Action action : actions) action.b();
    }

    @Override
    public void onResume() {
        for (Action action : actions) action.c();
    }

    @Override
    public void onPause() {
        for (Action action : actions) action.d();
    }

    @Override
    public void onStart() {
        for (Action action : actions) action.e();
    }

    @Override
    public void onStop() {
        for (Action action : actions) action.f();
    }
}
