/*
 * Defers registering the held observer on the screen's lifecycleRegistry until the runnable is
 * run, so the caller decides when and on which thread the observer joins the lifecycle.
 */
package androidx.car.app;

import androidx.lifecycle.LifecycleObserver;

import app.data.TimetableScreen;

/**
 * Lambda 2 of the screen: adds the observer to the screen's lifecycle.
 */
public final class AddObserverTask implements Runnable {
    public final int a;
    public final TimetableScreen screen;
    public final LifecycleObserver observer;

    public AddObserverTask(int a, TimetableScreen screen, LifecycleObserver observer) {
        this.a = a;
        this.screen = screen;
        this.observer = observer;
    }

    @Override
    public final void run() {
        this.screen.lifecycleRegistry.addObserver(this.observer);
    }
}
