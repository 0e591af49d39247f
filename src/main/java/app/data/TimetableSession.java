/*
 * Car app session whose only screen is a TimetableScreen. The static initialized flag and
 * cachedState live here, and the CacheResetObserver attached in onCreateScreen puts them back to
 * their starting values.
 */
package app.data;

import androidx.car.app.Session;

import common.EmptyValue;

public final class TimetableSession extends Session {

    /**
     * The host's first screen; its destruction resets the cached state.
     */
    @Override
    public final TimetableScreen onCreateScreen() {
        TimetableScreen screen = new TimetableScreen(carContext);
        screen.registerObserver(new CacheResetObserver());
        return screen;
    }

    public static boolean initialized = false;
    
    public static Object cachedState = EmptyValue.INSTANCE;
}
