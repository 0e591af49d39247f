/* Stand-in for the car app library's click delegate: the host's click reaches the listener. */
package androidx.car.app.model;

public final class OnClickDelegateImpl {
    public final C_2 listener;

    private OnClickDelegateImpl(C_2 listener) {
        this.listener = listener;
    }

    public static OnClickDelegateImpl create(C_2 listener) {
        return new OnClickDelegateImpl(listener);
    }

    public final void sendClick() {
        this.listener.onClick();
    }
}
