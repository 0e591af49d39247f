/* Stand-in for the car app library's action strip. */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

public final class ActionStrip {
    public final List<Action> actions;

    public ActionStrip(b_2 builder) {
        this.actions = new ArrayList<>(builder.a);
    }
}
