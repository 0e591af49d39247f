/*
 * On the owner's destroy event, puts the session's static initialized flag and cachedState back to
 * the values they start with.
 */
package app.data;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import common.EmptyValue;

/**
 * Resets the cached session state.
 */
public final class CacheResetObserver implements DefaultLifecycleObserver {
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        TimetableSession.initialized = false;
        TimetableSession.cachedState = EmptyValue.INSTANCE;
    }
}
