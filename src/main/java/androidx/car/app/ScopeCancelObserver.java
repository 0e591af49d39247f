package androidx.car.app;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.data.TimetableScreen;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Lambda 1 of the screen: when the screen is destroyed, its coroutine scope is cancelled,
 * which ends the lesson fetch and the image rounds.
 */
public final class ScopeCancelObserver implements DefaultLifecycleObserver {
    public final int a;
    public final TimetableScreen screen;

    public ScopeCancelObserver(int a, TimetableScreen screen) {
        this.a = a;
        this.screen = screen;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        CoroutineScopeKt.cancel(this.screen.coroutineScope, null);
    }
}
