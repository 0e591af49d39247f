/* Stand-in for the lifecycle library's registry: holds its owner's state and observers; the host moves the state. */
package androidx.lifecycle;

import java.util.ArrayList;

public final class u_2 {
    public final s_2 owner;
    public final ArrayList<l_2> observers = new ArrayList<>();
    public m_2 c = m_2.INITIALIZED;

    public u_2(s_2 owner) {
        this.owner = owner;
    }

    public final void a(l_2 observer) {
        this.observers.add(observer);
    }

    /**
     * Moves to the given state; reaching DESTROYED tells each default observer.
     */
    public final void setCurrentState(m_2 state) {
        this.c = state;
        if (state == m_2.DESTROYED) {
            for (l_2 observer : new ArrayList<>(this.observers)) {
                if (observer instanceof DefaultLifecycleObserver) {
                    ((DefaultLifecycleObserver) observer).b(this.owner);
                }
            }
        }
    }
}
