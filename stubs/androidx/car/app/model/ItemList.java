/* Stand-in for the car app library's item list. */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
    public final List<GridItem> items;

    public ItemList(List<GridItem> items) {
        this.items = items;
    }

    public static final class Builder {
        public final ArrayList<GridItem> items = new ArrayList<>();

        public final ItemList build() {
            return new ItemList(new ArrayList<>(this.items));
        }
    }
}
