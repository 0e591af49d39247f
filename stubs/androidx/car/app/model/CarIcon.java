/* Stand-in for the car app library's icon: type 1 is a custom image, APP_ICON the app's own icon. */
package androidx.car.app.model;

import androidx.core.graphics.drawable.IconCompat;

public final class CarIcon {
    public static final CarIcon APP_ICON = new CarIcon(null, null, 5);

    public final IconCompat icon;
    public final CarColor tint;
    public final int type;

    public CarIcon(IconCompat icon, CarColor tint, int type) {
        this.icon = icon;
        this.tint = tint;
        this.type = type;
    }
}
