/* Stand-in for the car app library's session: holds the car context and makes the first screen for the host. */
package androidx.car.app;

import androidx.lifecycle.LifecycleOwner;

public abstract class Session {
    public final CarContext carContext = new CarContext();

    public abstract LifecycleOwner onCreateScreen();
}
