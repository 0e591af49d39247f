/* Stand-in for the car app library's app manager; c is its host dispatcher. */
package androidx.car.app;

public final class d_2 {
    public final u_2 c = new u_2();
}
