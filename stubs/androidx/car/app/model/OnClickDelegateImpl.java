/* Stand-in for the car app library's click delegate: the host's click reaches the listener. */
package androidx.car.app.model;

public final class OnClickDelegateImpl {
    public final OnClickListener listener;

    private OnClickDelegateImpl(OnClickListener listener) {
        this.listener = listener;
    }

    public static OnClickDelegateImpl create(OnClickListener listener) {
        return new OnClickDelegateImpl(listener);
    }

    public final void sendClick() {
        this.listener.onClick();
    }
}
