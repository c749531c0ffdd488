// Stand-in for material-about-library (not served here): builds the about-list screen from cards of plain rows, written from the callers.
package com.danielstone.materialaboutlibrary.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

/** A row with an icon, a text, an optional smaller text, and an action on tap. */
public class MaterialAboutActionItem extends MaterialAboutItem {
    private final CharSequence text;
    private final int textRes;
    private final CharSequence subText;
    private final Drawable icon;
    private final int iconRes;
    private final MaterialAboutItemOnClickAction onClickAction;

    private MaterialAboutActionItem(Builder builder) {
        this.text = builder.text;
        this.textRes = builder.textRes;
        this.subText = builder.subText;
        this.icon = builder.icon;
        this.iconRes = builder.iconRes;
        this.onClickAction = builder.onClickAction;
    }

    @Override
    public View createView(Context context) {
        TextView view = new TextView(context);
        CharSequence title = textRes != 0 ? context.getText(textRes) : text;
        // Text and subtext share one TextView, joined by a line break, where the library shows
        // them as separate views.
        view.setText(subText != null ? title + "\n" + subText : title);
        Drawable drawable = icon != null ? icon : iconRes != 0 ? ContextCompat.getDrawable(context, iconRes) : null;
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setCompoundDrawablePadding(padding);
        view.setPadding(padding, padding, padding, padding);
        if (onClickAction != null) {
            view.setOnClickListener(v -> onClickAction.onClick());
        }
        return view;
    }

    /** Shortened names: a(int) text, a(CharSequence) text, b(CharSequence) subText, b(int) icon, a(action) setOnClickAction. */
    public static class Builder {
        private CharSequence text;
        private int textRes;
        private CharSequence subText;
        private Drawable icon;
        private int iconRes;
        private MaterialAboutItemOnClickAction onClickAction;

        public Builder a(int textRes) {
            this.textRes = textRes;
            this.text = null;
            return this;
        }

        public Builder a(CharSequence text) {
            this.text = text;
            this.textRes = 0;
            return this;
        }

        public Builder b(CharSequence subText) {
            this.subText = subText;
            return this;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            this.iconRes = 0;
            return this;
        }

        public Builder b(int iconRes) {
            this.iconRes = iconRes;
            this.icon = null;
            return this;
        }

        public Builder a(MaterialAboutItemOnClickAction onClickAction) {
            this.onClickAction = onClickAction;
            return this;
        }

        public MaterialAboutActionItem build() {
            return new MaterialAboutActionItem(this);
        }
    }
}
