/*
 * Immutable record of a menu item ID and the kind of event, posted by the presenter on each item
 * click.
 */
package com.zalvelin.android.bottomnav.mvp;

public class MenuEvent {

    public enum EventType {
        ITEM_CLICKED
    }

    private int itemId;
    private EventType type;

    public MenuEvent(int itemId, EventType type) {
        this.itemId = itemId;
        this.type = type;
    }

    public int getItemId() {
        return itemId;
    }

    public EventType getType() {
        return type;
    }

}
