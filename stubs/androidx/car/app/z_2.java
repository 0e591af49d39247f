/* Stand-in for the car app library's session: holds the car context and makes the first screen for the host. */
package androidx.car.app;

import androidx.lifecycle.LifecycleOwner;

public abstract class z_2 {
    public final r_2 carContext = new r_2();

    public abstract LifecycleOwner onCreateScreen();
}
