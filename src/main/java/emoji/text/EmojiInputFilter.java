/*
 * Inserted text is left unchanged while the view is in edit mode, no emoji service exists, or the
 * service's load state isn't 1. Otherwise only the inserted slice goes through the service's
 * process.
 */
package emoji.text;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import emojicompat.EmojiService;

/**
 * Processes emoji in inserted text once the service has loaded; otherwise the text is kept.
 */
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (this.textView.isInEditMode() || EmojiService.instance == null || EmojiService.get().getLoadState() != 1) {
            // Returning null tells Android to keep the source as typed.
            return null;
        }
        CharSequence inserted = source.subSequence(start, end);
        return EmojiService.get().process(inserted, 0, inserted.length());
    }
}
