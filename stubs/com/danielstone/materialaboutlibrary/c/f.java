// Stand-in for material-about-library (not served here): builds the about-list screen from cards of plain rows, written from the callers.
package com.danielstone.materialaboutlibrary.c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Switch;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItem;

/** The library's shortened name of its switch row: an icon, a text and a switch that reports changes. */
public class f extends MaterialAboutItem {

    public interface CheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    private final int textRes;
    private final Drawable icon;
    private final int iconRes;
    private final boolean checked;
    private final CheckedChangeListener listener;

    private f(a_2 builder) {
        this.textRes = builder.textRes;
        this.icon = builder.icon;
        this.iconRes = builder.iconRes;
        this.checked = builder.checked;
        this.listener = builder.listener;
    }

    @Override
    public View createView(Context context) {
        Switch view = new Switch(context);
        view.setText(textRes);
        view.setChecked(checked);
        Drawable drawable = icon != null ? icon : iconRes != 0 ? ContextCompat.getDrawable(context, iconRes) : null;
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setCompoundDrawablePadding(padding);
        view.setPadding(padding, padding, padding, padding);
        if (listener != null) {
            view.setOnCheckedChangeListener((button, isChecked) -> listener.onCheckedChanged(isChecked));
        }
        return view;
    }

    /** The builder; shortened names: b(int) icon, a(Drawable) icon, a(int) text, a(boolean) checked, a(listener), a() build. */
    public static class a_2 {
        private int textRes;
        private Drawable icon;
        private int iconRes;
        private boolean checked;
        private CheckedChangeListener listener;

        public a_2 b(int iconRes) {
            this.iconRes = iconRes;
            this.icon = null;
            return this;
        }

        public a_2 a(Drawable icon) {
            this.icon = icon;
            this.iconRes = 0;
            return this;
        }

        public a_2 a(int textRes) {
            this.textRes = textRes;
            return this;
        }

        public a_2 a(boolean checked) {
            this.checked = checked;
            return this;
        }

        public a_2 a(CheckedChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public f a() {
            return new f(this);
        }
    }
}
