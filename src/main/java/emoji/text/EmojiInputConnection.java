/*
 * Input connection wrapper for an AppEditText. It routes surrounding-text deletions to
 * DeleteHelper first, and passes them to the wrapped connection only when the helper does not
 * handle them. When an emoji service exists and reports load state 1, the constructor also writes
 * the metadata version and replaceAll set to false into the editor's extras.
 */
package emoji.text;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import emojicompat.CompatInternal;
import emojicompat.EmojiService;
import flatbuffer.FlatTable;
import input.DeleteHelper;
import widget.AppEditText;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final AppEditText editText;
    public final DeleteHelper helper;

    public EmojiInputConnection(AppEditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        DeleteHelper helper = new DeleteHelper(13);
        this.editText = editText;
        this.helper = helper;
        if (EmojiService.instance != null) {
            EmojiService emojiCompat = EmojiService.get();
            int loadState = emojiCompat.getLoadState();
            // Extras are written only when the load state is 1 and editorInfo is present.
            // Otherwise the connection still wraps the input but writes nothing.
            if (loadState != 1) {
                return;
            }
            if (editorInfo == null) {
                return;
            }
            // extras can be null on a fresh EditorInfo, so a Bundle is created before anything is
            // written to it.
            if (editorInfo.extras == null) {
                editorInfo.extras = new Bundle();
            }

            CompatInternal metadataRepoLoader = emojiCompat.internal;
            BaseBundle extras = editorInfo.extras;
            FlatTable metadataRepo = metadataRepoLoader.metadataRepo.metadataList;
            // Metadata version is read from the flatbuffer table, 0 when the field is absent
            int bits = metadataRepo.offset(4);
            // offset(4) looks up the field's slot in the table. When present, the int is read at
            // the table position plus that offset.
            extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", bits != 0 ? metadataRepo.buffer.getInt(bits + metadataRepo.position) : 0);
            editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int latterLength, int afterLength) {
        Editable editable = this.editText.getEditableText();
        // The helper receives the edit text's Editable and both lengths; false means the lengths
        // count UTF-16 chars. A true result means the helper handled the deletion, so the wrapped
        // connection is not called.
        if (DeleteHelper.handleDeleteSurroundingText(this, editable, latterLength, afterLength, false)) {
            return true;
        }
        return super.deleteSurroundingText(latterLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int latterLength, int afterLength) {
        Editable editable = this.editText.getEditableText();
        // Same path with the code-point flag set, so the lengths count code points.
        if (DeleteHelper.handleDeleteSurroundingText(this, editable, latterLength, afterLength, true)) {
            return true;
        }
        return super.deleteSurroundingTextInCodePoints(latterLength, afterLength);
    }
}
