// Stand-in for the emoji text view helpers' abstract base (obfuscated name kept).
package android.support.v4.media.session;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

public abstract class b_2 {
    public b_2(int mode) {
    }

    public abstract void E(boolean z);

    public abstract void F(boolean z);

    public abstract TransformationMethod O(TransformationMethod transformationMethod);

    public abstract InputFilter[] w(InputFilter[] inputFilterArr);

    public abstract boolean z();
}
