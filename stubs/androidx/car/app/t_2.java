/* Stand-in for the car app library's remote call: one call that the dispatcher sends to the host. */
package androidx.car.app;

import java.util.concurrent.Callable;

import callbacks.HostCall;

public final class t_2 implements Callable<Object> {
    public final u_2 dispatcher;
    public final String name;
    public final HostCall call;

    public t_2(u_2 dispatcher, String name, HostCall call) {
        this.dispatcher = dispatcher;
        this.name = name;
        this.call = call;
    }

    @Override
    public final Object call() {
        this.dispatcher.a(this.name, this.call);
        return null;
    }
}
