/* Stand-in for the core library's icon: createWithBitmap(Bitmap) makes an icon of a bitmap. */
package androidx.core.graphics.drawable;

import android.graphics.Bitmap;

public final class IconCompat {
    public final Bitmap bitmap;

    private IconCompat(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static IconCompat createWithBitmap(Bitmap bitmap) {
        return new IconCompat(bitmap);
    }
}
