/*
 * Keeps a TextView's transformation method and input filters in line with an enabled flag. When
 * enabled, it wraps the transformation in EmojiTransformationMethod and appends an
 * EmojiInputFilter; when disabled, it unwraps the transformation and removes those filters. F
 * changes the flag and applies both, and E reapplies only the transformation. O and w compute the
 * new values without touching the view.
 */
package emoji.text;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends android.support.v4.media.session.b_2 {
    public final EmojiInputFilter emojiFilter;
    public boolean enabled;
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        super(0);
        this.textView = textView;
        this.enabled = true;
        this.emojiFilter = new EmojiInputFilter(textView);
    }

    @Override
    public final void E(boolean z) {
        if (z) {
            TextView view = textView;
            view.setTransformationMethod(O(view.getTransformationMethod()));
        }
    }

    @Override
    public final void F(boolean z) {
        this.enabled = z;
        TextView view = textView;
        view.setTransformationMethod(O(view.getTransformationMethod()));
        view.setFilters(w(view.getFilters()));
    }

    @Override
    public final TransformationMethod O(TransformationMethod transformationMethod) {
        // An already wrapped method is returned as is, so wrappers never nest. Password
        // transformations are never wrapped.
        if (this.enabled) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new EmojiTransformationMethod(transformationMethod);
        }
        // Disabling removes only one layer, returning the method the wrapper keeps in original.
        if (transformationMethod instanceof EmojiTransformationMethod) {
            return ((EmojiTransformationMethod) transformationMethod).original;
        }
        return transformationMethod;
    }

    @Override
    public final InputFilter[] w(InputFilter[] inputFilterArr) {
        boolean z = this.enabled;
        if (z) {
            int length = inputFilterArr.length;
            for (int i = 0; i < length; i++) {
                // This is an identity check against this helper's own filter, so another
                // EmojiInputFilter instance does not count. Example: [A, B] becomes [A, B, emoji],
                // and a second call returns the array unchanged.
                if (inputFilterArr[i] == this.emojiFilter) {
                    return inputFilterArr;
                }
            }
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length + 1];
            System.arraycopy(inputFilterArr, 0, inputFilterArr2, 0, length);
            inputFilterArr2[length] = this.emojiFilter;
            return inputFilterArr2;
        }
        // Disabling removes every EmojiInputFilter, not only this helper's own. The SparseArray
        // works as a set of indices to drop: [A, E1, B, E2] records 1 and 3, gives a new array of
        // length 4 − 2 = 2, and copies A and B in order.
        SparseArray sparseArray = new SparseArray(1);
        for (int i2 = 0; i2 < inputFilterArr.length; i2++) {
            InputFilter inputFilter = inputFilterArr[i2];
            if (inputFilter instanceof EmojiInputFilter) {
                sparseArray.put(i2, inputFilter);
            }
        }
        if (sparseArray.size() == 0) {
            return inputFilterArr;
        }
        int length2 = inputFilterArr.length;
        InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length - sparseArray.size()];
        int i3 = 0;
        for (int i4 = 0; i4 < length2; i4++) {
            if (sparseArray.indexOfKey(i4) < 0) {
                inputFilterArr3[i3] = inputFilterArr[i4];
                i3++;
            }
        }
        return inputFilterArr3;
    }

    @Override
    public final boolean z() {
        return this.enabled;
    }
}
