/*
 * Call-screen action button that inflates its own layout into itself, binds four child views and
 * applies an optional title and icon from XML attributes. Clicks are forwarded to the background
 * child, and setActive swaps the background drawable while tinting the icon and arrow with one
 * shared color so they change together.
 */
package com.zalvelin.dialer_ui.call_screen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CallActionButtonLayout extends ConstraintLayout {

    @BindView(com.zalvelin.vyng_dialer_ui.R.id.iconActionView) ImageView iconActionView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.textActionView) TextView textActionView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.backgroundView) View backgroundView;
    @BindView(com.zalvelin.vyng_dialer_ui.R.id.arrowTriangleView) ImageView arrowTriangleView;

    public CallActionButtonLayout(Context context) {
        this(context, null);
    }

    public CallActionButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallActionButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate must come before bind: the four ids are looked up among this layout's children,
        // which do not exist until inflation.
        View.inflate(getContext(), com.zalvelin.vyng_dialer_ui.R.layout.call_action_layout, this);
        ButterKnife.bind(this);

        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, com.zalvelin.vyng_dialer_ui.R.styleable.CallActionButtonLayout, defStyleAttr, 0);
        final String title = styledAttributes.getString(com.zalvelin.vyng_dialer_ui.R.styleable.CallActionButtonLayout_call_title);
        if (!TextUtils.isEmpty(title)) {
            textActionView.setText(title);
        }

        // getResourceId returns the -1 default when call_icon is absent, so the layout's own image
        // stays.
        final int iconId = styledAttributes.getResourceId(com.zalvelin.vyng_dialer_ui.R.styleable.CallActionButtonLayout_call_icon, -1);
        if (iconId != -1) {
            iconActionView.setImageResource(iconId);
        }

        // Recycling returns the array to a shared pool, so both attributes are read before this
        // line.
        styledAttributes.recycle();

    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Taps register only on backgroundView; the layout itself never gets the listener.
        backgroundView.setOnClickListener(listener);
    }

    public void setText(String string) {
        textActionView.setText(string);
    }

    public void setText(int string) {
        textActionView.setText(string);
    }

    public void setIcon(int drawable){
        iconActionView.setImageResource(drawable);
    }

    public void setActive(boolean active) {
        backgroundView.setBackgroundResource(
                active ? com.zalvelin.vyng_dialer_ui.R.drawable.background_call_action_active : com.zalvelin.vyng_dialer_ui.R.drawable.background_call_action_inactive
        );
        final int color = ContextCompat.getColor(getContext(), active
                        ? com.zalvelin.vyng_dialer_ui.R.color.call_action_button_active_color
                        : com.zalvelin.vyng_dialer_ui.R.color.call_action_button_inactive_color
        );
        // SRC_ATOP keeps each drawable's shape and alpha but paints it in the active or inactive
        // color.
        iconActionView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        arrowTriangleView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setArrowVisible(boolean visible) {
        // GONE also frees the arrow's layout space, which INVISIBLE would keep.
        arrowTriangleView.setVisibility(visible ? VISIBLE : GONE);
    }
}
