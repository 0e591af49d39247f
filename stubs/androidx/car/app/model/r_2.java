/* Stand-in for the car app library's item list builder. */
package androidx.car.app.model;

import java.util.ArrayList;

public final class r_2 {
    public final ArrayList<GridItem> a = new ArrayList<>();

    public final ItemList a() {
        return new ItemList(new ArrayList<>(this.a));
    }
}
