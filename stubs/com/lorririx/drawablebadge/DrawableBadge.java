// Stand-in for drawablebadge's DrawableBadge (the library is not served; the files hold its PositionSwitchMap), with
// the shortened member names the files call: draws the icon with a round counter badge in one of its corners.
package com.lorririx.drawablebadge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrawableBadge {
    private final Context context;
    private final int drawableResId;
    private final int badgeColor;
    private final int badgeSize;
    private final BadgePosition badgePosition;
    private final int textColor;
    private final boolean showBorder;

    private DrawableBadge(Builder builder) {
        context = builder.context;
        drawableResId = builder.drawableResId;
        badgeColor = builder.badgeColor;
        badgeSize = builder.badgeSize;
        badgePosition = builder.badgePosition;
        textColor = builder.textColor;
        showBorder = builder.showBorder;
    }

    /** The icon with the counter drawn in the badge; a counter of 0 or less gives the plain icon. */
    public Drawable get(int counter) {
        Drawable icon = ContextCompat.getDrawable(context, drawableResId);
        if (icon == null) {
            throw new IllegalArgumentException("No drawable for resource " + drawableResId);
        }
        if (counter <= 0) {
            return icon;
        }
        int width = Math.max(icon.getIntrinsicWidth(), badgeSize);
        int height = Math.max(icon.getIntrinsicHeight(), badgeSize);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);

        float radius = badgeSize / 2f;
        float cx;
        float cy;
        switch (PositionSwitchMap.$SwitchMap$com$lorririx$drawablebadge$Position[badgePosition.ordinal()]) {
            case 1:
                cx = radius;
                cy = radius;
                break;
            case 2:
                cx = width - radius;
                cy = radius;
                break;
            case 3:
                cx = radius;
                cy = height - radius;
                break;
            default:
                cx = width - radius;
                cy = height - radius;
                break;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (showBorder) {
            paint.setColor(textColor);
            canvas.drawCircle(cx, cy, radius, paint);
            radius -= Math.max(1f, badgeSize / 12f);
        }
        paint.setColor(badgeColor);
        canvas.drawCircle(cx, cy, radius, paint);

        String text = counter > 99 ? "99+" : String.valueOf(counter);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(radius * (text.length() > 2 ? 0.8f : 1.1f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, cx, cy + bounds.height() / 2f, textPaint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** get */
    public Drawable a(int counter) {
        return get(counter);
    }

    public static class Builder {
        private final Context context;
        private int drawableResId;
        private int badgeColor;
        private int badgeSize;
        private BadgePosition badgePosition = BadgePosition.TOP_RIGHT;
        private int textColor;
        private boolean showBorder = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** drawableResId */
        public Builder a(int drawableResId) {
            this.drawableResId = drawableResId;
            return this;
        }

        /** badgeColor, a color resource */
        public Builder c(int colorResId) {
            badgeColor = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /** badgeSize, a dimension resource */
        public Builder f(int dimenResId) {
            badgeSize = context.getResources().getDimensionPixelOffset(dimenResId);
            return this;
        }

        public Builder badgePosition(BadgePosition position) {
            badgePosition = position;
            return this;
        }

        /** badgePosition */
        public Builder a(BadgePosition position) {
            return badgePosition(position);
        }

        /** textColor, a color resource */
        public Builder b(int colorResId) {
            textColor = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /** showBorder */
        public Builder a(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        public DrawableBadge build() {
            return new DrawableBadge(this);
        }

        /** build */
        public DrawableBadge a() {
            return build();
        }
    }
}
