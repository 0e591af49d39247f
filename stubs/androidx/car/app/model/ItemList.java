/* Stand-in for the car app library's item list. */
package androidx.car.app.model;

import java.util.List;

public final class ItemList {
    public final List<GridItem> items;

    public ItemList(List<GridItem> items) {
        this.items = items;
    }
}
