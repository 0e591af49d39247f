/* Stand-in for the car app library's action builder. */
package androidx.car.app.model;

public final class a_2 {
    public CarText a;
    public OnClickDelegateImpl b;
    public CarColor c;
    public int d;
}
