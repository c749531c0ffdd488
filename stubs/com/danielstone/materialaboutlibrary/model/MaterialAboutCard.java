// Stand-in for material-about-library (not served here): builds the about-list screen from cards of plain rows, written from the callers.
package com.danielstone.materialaboutlibrary.model;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItem;

import java.util.ArrayList;
import java.util.List;

public class MaterialAboutCard {
    private final List<MaterialAboutItem> items;

    private MaterialAboutCard(List<MaterialAboutItem> items) {
        this.items = items;
    }

    public List<MaterialAboutItem> getItems() {
        return items;
    }

    public static class Builder {
        private final List<MaterialAboutItem> items = new ArrayList<>();

        public Builder addItem(MaterialAboutItem item) {
            items.add(item);
            return this;
        }

        public MaterialAboutCard build() {
            return new MaterialAboutCard(new ArrayList<>(items));
        }
    }
}
