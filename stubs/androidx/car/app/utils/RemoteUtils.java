/* Stand-in for the car app library's remote utilities. */
package androidx.car.app.utils;

import android.util.Log;

import java.util.concurrent.Callable;

public final class RemoteUtils {
    /** Sends the call to the host; a failure is logged under the call's name, not thrown. */
    public static void dispatchCallToHost(String name, Callable<?> call) {
        try {
            call.call();
        } catch (Exception e) {
            Log.e("CarApp", "Host call " + name + " failed", e);
        }
    }
}
