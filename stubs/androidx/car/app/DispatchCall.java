/* Stand-in for the car app library's remote call: one call that the dispatcher sends to the host. */
package androidx.car.app;

import java.util.concurrent.Callable;

import callbacks.HostCall;

public final class DispatchCall implements Callable<Object> {
    public final HostDispatcher dispatcher;
    public final String name;
    public final HostCall call;

    public DispatchCall(HostDispatcher dispatcher, String name, HostCall call) {
        this.dispatcher = dispatcher;
        this.name = name;
        this.call = call;
    }

    @Override
    public final Object call() {
        this.dispatcher.dispatch(this.name, this.call);
        return null;
    }
}
