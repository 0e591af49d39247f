// Stand-in for the emoji library's key deletion of a whole emoji.
package editing;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;

import emojicompat.EmojiService;

public final class EmojiDeletion {
    /** Deletes the emoji unit ending (backward) or starting (forward) at the cursor. */
    public static boolean delete(Editable editable, KeyEvent event, boolean forward) {
        int cursor = Selection.getSelectionStart(editable);
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState()) || cursor < 0 || cursor != Selection.getSelectionEnd(editable)) {
            return false;
        }
        for (EmojiService.EmojiSpan span : editable.getSpans(cursor, cursor, EmojiService.EmojiSpan.class)) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            if (forward ? start == cursor : end == cursor) {
                editable.delete(start, end);
                return true;
            }
        }
        return false;
    }
}
