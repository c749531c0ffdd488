/*
 * Shows a column of small floating buttons stacked above an anchor button, inside a frame that
 * stays GONE until expanded. setItems builds one button per item and setAnchorButton supplies the
 * anchor; positions are computed once both exist, so either call may come first. expand, collapse
 * and toggle change visibility and report each real change to the listener, and tapping the frame
 * itself or any item collapses it.
 */
package com.zalvelin.android.fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.zalvelin.android.R;

import java.util.ArrayList;
import java.util.List;

public class FabMenu extends FrameLayout {
    /**
     * Item buttons in list order; index 0 sits closest to the anchor.
     */
    private List<FloatingActionButton> buttons = new ArrayList<>();
    private float spacing;
    private float buttonSize;
    /**
     * True while the frame is VISIBLE; expand and collapse only act when this actually flips.
     */
    private boolean expanded = false;
    private FloatingActionButton anchorButton;
    private FabMenuListener listener;

    public FabMenu(Context context) {
        super(context);
        init();
    }

    public FabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FabMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FabMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Pixel sizes are read once here and reused by every layout pass; the menu starts hidden, and
     * a tap on the frame outside the item buttons collapses it.
     */
    private void init() {
        spacing = getResources().getDimensionPixelSize(R.dimen.fab_menu_padding_between_buttons);
        buttonSize = getResources().getDimensionPixelSize(R.dimen.fab_diameter);
        setVisibility(GONE);
        setOnClickListener(this::onAnchorClicked);
    }

    private void onAnchorClicked(View view) {
        collapse();
    }

    public void setAnchorButton(FloatingActionButton anchorButton) {
        this.anchorButton = anchorButton;
        // The anchor's position is not known until it has been laid out, so stacking waits for its
        // next global layout and then unregisters, running once per call.
        anchorButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                anchorButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutButtons();
            }
        });
    }

    /**
     * Replaces all buttons; a null list leaves the menu empty, and canExpand then keeps it from
     * opening.
     */
    public void setItems(List<FabMenuItem> items) {
        removeAllViews();
        buttons.clear();
        if (items == null) {
            return;
        }
        for (FabMenuItem item : items) {
            FloatingActionButton button = createButton(item);
            buttons.add(button);
            addView(button);
        }
        layoutButtons();
    }

    /**
     * Stacks buttons upward from the anchor, aligned to its X. With anchor Y 1000, button size 56
     * and spacing 16, the first button goes to 928 and the second to 856. Does nothing without an
     * anchor or buttons.
     */
    private void layoutButtons() {
        if (!canExpand()) {
            return;
        }
        float currentY = anchorButton.getY() - spacing - buttonSize;
        for (FloatingActionButton button : buttons) {
            button.setY(currentY);
            button.setX(anchorButton.getX());
            currentY -= (buttonSize + spacing);
        }
    }

    public void expand() {
        if (expanded || !canExpand()) {
            return;
        }
        expanded = true;
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onExpanded();
        }
    }

    public void collapse() {
        // Does nothing when already collapsed or when there is no anchor or no buttons, so the
        // listener hears only real changes.
        if (!expanded || !canExpand()) {
            return;
        }
        expanded = false;
        setVisibility(GONE);
        if (listener != null) {
            listener.onCollapsed();
        }
    }

    public void toggle() {
        if (!canExpand()) {
            return;
        }
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void setListener(FabMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Opening requires both an anchor and at least one item button.
     */
    private boolean canExpand() {
        return anchorButton != null && !buttons.isEmpty();
    }

    private FloatingActionButton createButton(FabMenuItem item) {
        FloatingActionButton button = (FloatingActionButton) LayoutInflater.from(getContext())
                .inflate(R.layout.item_fab_menu, this, false);
        button.setImageDrawable(item.icon);
        // A colorRes of 0 keeps the tint from the item layout.
        if (item.colorRes != 0) {
            button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), item.colorRes)));
        }
        button.setOnClickListener(view -> onItemClicked(item, view));
        return button;
    }

    private void onItemClicked(FabMenuItem item, View view) {
        // The menu closes before the item's own listener runs, so that listener sees it collapsed.
        collapse();
        if (item.clickListener != null) {
            item.clickListener.onClick(view);
        }
    }

    /**
     * One menu entry; the outer class reads these private fields directly. A default-built item
     * has no icon, colorRes 0 and no click listener.
     */
    public static class FabMenuItem {
        private Drawable icon;
        private int colorRes;
        private View.OnClickListener clickListener;

        public FabMenuItem() {
        }

        public FabMenuItem(Drawable icon, int colorRes, View.OnClickListener clickListener) {
            this.icon = icon;
            this.colorRes = colorRes;
            this.clickListener = clickListener;
        }
    }

    public interface FabMenuListener {
        void onExpanded();
        void onCollapsed();
    }
}
