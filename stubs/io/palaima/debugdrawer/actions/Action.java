// Stand-in for debugdrawer-actions' Action (not served): one row of the debug drawer's actions module, with its view and drawer lifecycle calls under the names the files give them.
package io.palaima.debugdrawer.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public interface Action {

    /** Makes the row's view for the module's container. */
    View a(LayoutInflater inflater, LinearLayout container);

    /** Drawer opened. */
    void a();

    /** Drawer closed. */
    void b();

    /** Activity resumed. */
    void c();

    /** Activity paused. */
    void d();

    /** Activity started. */
    void e();

    /** Activity stopped. */
    void f();
}
