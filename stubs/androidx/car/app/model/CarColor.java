/* Stand-in for the car app library's colour; DEFAULT leaves the colour to the host. */
package androidx.car.app.model;

public final class CarColor {
    public static final CarColor DEFAULT = new CarColor();
}
