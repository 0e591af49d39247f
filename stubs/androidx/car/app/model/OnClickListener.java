/* Stand-in for the car app library's click listener. */
package androidx.car.app.model;

public interface OnClickListener {
    void onClick();
}
