/* Stand-in for the car app library's thread utilities. */
package androidx.car.app.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    /** Runs the task now on the main thread, or posts it there from any other. */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
