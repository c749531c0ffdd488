// Stand-in for material-about-library (not served here): builds the about-list screen from cards of plain rows, written from the callers.
package com.danielstone.materialaboutlibrary.util;

import android.content.Context;
import android.view.View;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItem;

/** Turns each row into its view; a screen may give its own. */
public class ViewTypeManager {
    public View createView(Context context, MaterialAboutItem item) {
        return item.createView(context);
    }
}
