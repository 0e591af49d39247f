/*
 * Watches edits on an AppEditText and runs emoji processing over newly inserted text. When the
 * service reports load state 1, only the changed range is processed. In load state 0 or 3, one
 * EmojiInitCallback is registered, and it later calls processEditText on the whole text.
 */
package emoji.text;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import emojicompat.EmojiService;
import widget.AppEditText;

public final class EmojiTextWatcher implements TextWatcher {
    public EmojiInitCallback callback;
    public boolean enabled;
    public final AppEditText view;

    public EmojiTextWatcher(AppEditText view) {
        this.view = view;
        this.enabled = true;
    }

    public static void processEditText(EditText editText, int processMode) {
        if (processMode != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editable = editText.getEditableText();
        // The selection is captured before processing and restored after it. Each bound is used
        // only if it is non-negative, since -1 means there is no selection.
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        EmojiService emoji = EmojiService.get();
        int length;
        if (editable == null) {
            length = 0;
        } else {
            length = editable.length();
        }
        emoji.process(editable, 0, length);
        if (start >= 0 && end >= 0) {
            Selection.setSelection(editable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(editable, start);
        } else if (end >= 0) {
            Selection.setSelection(editable, end);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AppEditText view = this.view;
        if (view.isInEditMode() || !this.enabled || EmojiService.instance == null) {
            return;
        }
        // Pure deletions, and edits that remove more chars than they add, are skipped because
        // there is no new text to process.
        if (before > count) {
            return;
        }
        if (!(charSequence instanceof Spannable)) {
            return;
        }
        int loadState = EmojiService.get().getLoadState();
        if (loadState != 0) {
            if (loadState == 1) {
                Spannable spannable = (Spannable) charSequence;
                // Only the inserted range is processed. For example, typing two characters at
                // index 5 gives start 5 and count 2, so chars 5 to 7.
                EmojiService.get().process(spannable, start, start + count);
                return;
            }
            if (loadState != 3) {
                return;
            }
        }
        // Not loaded yet: process the text once initialization finishes
        EmojiService emojiService = EmojiService.get();
        // The callback is created once and reused, so every registration passes the same object.
        if (this.callback == null) {
            this.callback = new EmojiInitCallback(view);
        }
        emojiService.registerInitCallback(this.callback);
    }
}
