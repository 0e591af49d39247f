/* Stand-in for the car app library's host dispatcher: hands each call to the host attached to it. */
package androidx.car.app;

import java.util.function.Consumer;

import callbacks.HostCall;

public final class HostDispatcher {
    /** Set by the car host when it connects. */
    public Consumer<HostCall> host;

    public final void dispatch(String name, HostCall call) {
        if (this.host == null) {
            throw new IllegalStateException("No host to send " + name + " to");
        }
        this.host.accept(call);
    }
}
