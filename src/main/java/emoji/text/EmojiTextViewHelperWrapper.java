/*
 * Guards EmojiTextViewHelper behind EmojiService.instance. While no instance exists, no call
 * changes the view, and O and w return their input unchanged.
 */
package emoji.text;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import emojicompat.EmojiService;

public final class EmojiTextViewHelperWrapper extends android.support.v4.media.session.b_2 {

    public final EmojiTextViewHelper helper;

    public EmojiTextViewHelperWrapper(TextView textView) {
        super(0);
        this.helper = new EmojiTextViewHelper(textView);
    }

    @Override
    public final void E(boolean isEnable) {
        // loadState here is 1 when a service instance exists and 0 otherwise. It is not the
        // service's own load state.
        int loadState = EmojiService.instance != null ? 1 : 0;
        if (loadState == 0) {
            return;
        }
        helper.E(isEnable);
    }

    @Override
    public final void F(boolean isEnable) {
        EmojiTextViewHelper helper = this.helper;
        int loadState = EmojiService.instance != null ? 1 : 0;
        if (loadState == 0) {
            // Without a service, only the flag is stored, so z reports the requested value even
            // though the view's transformation and filters are unchanged.
            helper.enabled = isEnable;
            return;
        }
        helper.F(isEnable);
    }

    @Override
    public final TransformationMethod O(TransformationMethod transformationMethod) {
        int loadState = EmojiService.instance != null ? 1 : 0;
        if (loadState == 0) {
            return transformationMethod;
        }
        return helper.O(transformationMethod);
    }

    @Override
    public final InputFilter[] w(InputFilter[] inputFilterArr) {
        int loadState = EmojiService.instance != null ? 1 : 0;
        if (loadState == 0) {
            return inputFilterArr;
        }
        return helper.w(inputFilterArr);
    }

    @Override
    public final boolean z() {
        // Reads the helper's flag directly, so it gives the same answer with or without a service.
        return helper.enabled;
    }
}
