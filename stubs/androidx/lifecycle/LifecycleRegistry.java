/* Stand-in for the lifecycle library's registry: holds its owner's state and observers; the host moves the state. */
package androidx.lifecycle;

import java.util.ArrayList;

public final class LifecycleRegistry extends Lifecycle {
    public final LifecycleOwner owner;
    public final ArrayList<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void addObserver(LifecycleObserver observer) {
        this.observers.add(observer);
    }

    @Override
    public final void removeObserver(LifecycleObserver observer) {
        this.observers.remove(observer);
    }

    @Override
    public final State getCurrentState() {
        return this.state;
    }

    /**
     * Moves to the given state; reaching DESTROYED tells each default observer.
     */
    public final void setCurrentState(State state) {
        this.state = state;
        if (state == State.DESTROYED) {
            for (LifecycleObserver observer : new ArrayList<>(this.observers)) {
                if (observer instanceof DefaultLifecycleObserver) {
                    ((DefaultLifecycleObserver) observer).onDestroy(this.owner);
                }
            }
        }
    }
}
