/* Stand-in for the car app library's service base: the host binds it and gets its session from the binder. */
package androidx.car.app;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class CarAppService extends Service {
    public abstract Session onCreateSession();

    @Override
    public final IBinder onBind(Intent intent) {
        return new SessionBinder();
    }

    /** What the host holds once bound. */
    public final class SessionBinder extends Binder {
        public final Session createSession() {
            return onCreateSession();
        }
    }
}
