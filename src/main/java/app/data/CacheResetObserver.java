package app.data;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.s_2;

import common.EmptyValue;

/**
 * Resets the cached session state.
 */
public final class CacheResetObserver implements DefaultLifecycleObserver {
    /**
     * Clears both statics together, so the next session starts uninitialized with an empty cache.
     */
    @Override
    public final void b(s_2 owner) {
        TimetableSession.initialized = false;
        TimetableSession.cachedState = EmptyValue.INSTANCE;
    }
}
