/* Stand-in for the car app library's action strip. */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ActionStrip {
    public final List<Action> actions;

    public ActionStrip(Builder builder) {
        this.actions = new ArrayList<>(builder.actions);
    }

    /** The actions and their types. */
    public static final class Builder {
        public final ArrayList<Action> actions = new ArrayList<>();
        public final HashSet<Integer> actionTypes = new HashSet<>();
    }
}
