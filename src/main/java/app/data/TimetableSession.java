package app.data;

import androidx.car.app.z_2;

import common.EmptyValue;

public final class TimetableSession extends z_2 {

    /**
     * Process-wide statics; CacheResetObserver resets both of them.
     */
    public static boolean initialized = false;
    
    public static Object cachedState = EmptyValue.INSTANCE;
}
