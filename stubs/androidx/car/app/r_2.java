/* Stand-in for the car app library's car context: b(Class) gives the car service asked for. */
package androidx.car.app;

public final class r_2 {
    public final d_2 appManager = new d_2();

    public final Object b(Class<?> serviceClass) {
        if (serviceClass != d_2.class) {
            throw new IllegalArgumentException("No car service " + serviceClass.getName());
        }
        return this.appManager;
    }
}
