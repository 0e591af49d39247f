package androidx.car.app;

import androidx.lifecycle.LifecycleObserver;

import app.data.TimetableScreen;

/**
 * The screen's merged lambda 2: adds the observer to the screen's lifecycle.
 */
public final class l_2 implements Runnable {
    public final int a;
    public final TimetableScreen screen;
    public final LifecycleObserver observer;

    public l_2(int a, TimetableScreen screen, LifecycleObserver observer) {
        this.a = a;
        this.screen = screen;
        this.observer = observer;
    }

    @Override
    public final void run() {
        this.screen.lifecycleRegistry.addObserver(this.observer);
    }
}
