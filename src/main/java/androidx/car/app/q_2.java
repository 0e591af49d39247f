package androidx.car.app;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.data.TimetableScreen;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The screen's merged lambda 1: when the screen is destroyed, its coroutine scope is cancelled,
 * which ends the lesson fetch and the image rounds.
 */
public final class q_2 implements DefaultLifecycleObserver {
    public final int a;
    public final TimetableScreen screen;

    public q_2(int a, TimetableScreen screen) {
        this.a = a;
        this.screen = screen;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        CoroutineScopeKt.cancel(this.screen.coroutineScope, null);
    }
}
