/* Stand-in for the car app library's call to the host; kind 10 asks the host to redraw (invalidate). */
package callbacks;

public final class HostCall {
    public final int kind;

    public HostCall(int kind) {
        this.kind = kind;
    }
}
