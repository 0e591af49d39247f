// Stand-in for the emoji library's helper for an input method's surrounding-text deletes.
package input;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import emojicompat.EmojiService;

public final class DeleteHelper {
    public DeleteHelper(int flags) {
    }

    /** Deletes the range widened to whole emoji units when it touches any; false when none. */
    public static boolean handleDeleteSurroundingText(InputConnection connection, Editable editable, int before, int after, boolean inCodePoints) {
        int cursor = Selection.getSelectionStart(editable);
        // A negative length passes here when the sum is positive; EmojiCompat returns false when
        // either length is below zero.
        if (cursor < 0 || cursor != Selection.getSelectionEnd(editable) || before + after <= 0) {
            return false;
        }
        int start = Math.max(0, cursor - before);
        int end = Math.min(editable.length(), cursor + after);
        if (inCodePoints) {
            start = Character.offsetByCodePoints(editable, cursor, -Math.min(before, Character.codePointCount(editable, 0, cursor)));
            end = Character.offsetByCodePoints(editable, cursor, Math.min(after, Character.codePointCount(editable, cursor, editable.length())));
        }
        EmojiService.EmojiSpan[] spans = editable.getSpans(start, end, EmojiService.EmojiSpan.class);
        if (spans.length == 0) {
            return false;
        }
        for (EmojiService.EmojiSpan span : spans) {
            start = Math.min(start, editable.getSpanStart(span));
            end = Math.max(end, editable.getSpanEnd(span));
        }
        connection.beginBatchEdit();
        editable.delete(start, end);
        connection.endBatchEdit();
        return true;
    }
}
