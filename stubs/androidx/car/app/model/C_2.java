/* Stand-in for the car app library's click listener. */
package androidx.car.app.model;

public interface C_2 {
    void onClick();
}
