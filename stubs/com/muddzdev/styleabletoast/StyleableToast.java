// Replaces StyleableToast (com.muddzdev, not served): a toast with its own background and text colour; Builder members named as the files call them (b(int) = backgroundColor, a(int) = textColor, a(String) = text, a() = show).
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {

    private StyleableToast() {
    }

    public static class Builder {
        private final Context context;
        private int backgroundColor = 0xFF555555;
        private int textColor = 0xFFFFFFFF;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder b(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder a(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder a(String text) {
            this.text = text;
            return this;
        }

        /**
         * Shows the toast: the text on a rounded background of the chosen colour.
         */
        public Toast a() {
            float density = context.getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            background.setCornerRadius(24 * density);

            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(textColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setGravity(Gravity.CENTER);
            int padH = (int) (16 * density);
            int padV = (int) (10 * density);
            view.setPadding(padH, padV, padH, padV);
            view.setBackground(background);

            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
            return toast;
        }
    }
}
