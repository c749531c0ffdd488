// Stand-in for material-about-library (not served here): builds the about-list screen from cards of plain rows, written from the callers.
package com.danielstone.materialaboutlibrary.items;

import android.content.Context;
import android.view.View;

/** One row of a card; it makes its own view. */
public abstract class MaterialAboutItem {
    public abstract View createView(Context context);
}
