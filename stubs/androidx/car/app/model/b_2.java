/* Stand-in for the car app library's action strip builder: the actions and their types. */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.HashSet;

public final class b_2 {
    public final ArrayList<Action> a = new ArrayList<>();
    public final HashSet<Integer> b = new HashSet<>();
}
