/* Stand-in for the car app library's icon constraints: a custom icon needs an image, and a bitmap must still be drawable. */
package constraints;

import androidx.car.app.model.CarIcon;
import androidx.core.graphics.drawable.IconCompat;

public final class IconConstraints {
    public static final IconConstraints DEFAULT = new IconConstraints();

    public final void validate(CarIcon icon) {
        if (icon.type == 1 && icon.icon == null) {
            throw new IllegalArgumentException("A custom icon needs an image");
        }
    }

    public final void validateCompat(IconCompat icon) {
        if (icon.bitmap.isRecycled()) {
            throw new IllegalArgumentException("The icon's bitmap is recycled");
        }
    }
}
