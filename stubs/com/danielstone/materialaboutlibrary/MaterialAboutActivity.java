// Stand-in for material-about-library (not served here): builds the about-list screen from cards of plain rows, written from the callers.
package com.danielstone.materialaboutlibrary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItem;
import com.danielstone.materialaboutlibrary.model.MaterialAboutCard;
import com.danielstone.materialaboutlibrary.model.MaterialAboutList;
import com.danielstone.materialaboutlibrary.util.ViewTypeManager;

/** Shows the list that the subclass builds: its cards one under another, each a column of rows. */
public abstract class MaterialAboutActivity extends AppCompatActivity {

    protected abstract MaterialAboutList getMaterialAboutList(Context context);

    protected abstract CharSequence getActivityTitle();

    protected ViewTypeManager getViewTypeManager() {
        return new ViewTypeManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getActivityTitle());

        LinearLayout cards = new LinearLayout(this);
        cards.setOrientation(LinearLayout.VERTICAL);
        ViewTypeManager viewTypeManager = getViewTypeManager();
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        // getMaterialAboutList runs here on the main thread during onCreate, and each card is a
        // plain vertical LinearLayout inside one ScrollView, unlike the library, which builds the
        // list in the background and shows cards in a RecyclerView.
        for (MaterialAboutCard card : getMaterialAboutList(this).getCards()) {
            LinearLayout cardView = new LinearLayout(this);
            cardView.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, gap, gap, gap);
            for (MaterialAboutItem item : card.getItems()) {
                cardView.addView(viewTypeManager.createView(this, item));
            }
            cards.addView(cardView, params);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(cards);
        setContentView(scrollView);
    }
}
