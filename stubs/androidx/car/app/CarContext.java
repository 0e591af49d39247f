/* Stand-in for the car app library's car context: getCarService(Class) gives the car service asked for. */
package androidx.car.app;

public final class CarContext {
    public final AppManager appManager = new AppManager();

    public final <T> T getCarService(Class<T> serviceClass) {
        if (serviceClass != AppManager.class) {
            throw new IllegalArgumentException("No car service " + serviceClass.getName());
        }
        return serviceClass.cast(this.appManager);
    }
}
