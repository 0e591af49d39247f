/* Stand-in for the car app library's app manager: it holds the host dispatcher. */
package androidx.car.app;

public final class AppManager {
    public final HostDispatcher hostDispatcher = new HostDispatcher();
}
