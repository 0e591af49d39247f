/*
 * Callback for when emoji support finishes loading or fails, serving one of two view kinds chosen
 * by the constructor: mode 0 for an AppEditText, mode 1 for a SwitchCompat. Views are held through
 * a WeakReference, so a pending callback does not keep a view reachable, and each handler copes
 * with a cleared reference.
 */
package emoji.text;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

import emojicompat.InitCallback;
import widget.AppEditText;

public final class EmojiInitCallback extends InitCallback {

    public final WeakReference viewRef;
    public final int mode;

    public EmojiInitCallback(AppEditText view) {
        super();
        this.mode = 0;
        this.viewRef = new WeakReference<>(view);
    }

    public EmojiInitCallback(SwitchCompat switchCompatView) {
        super();
        this.mode = 1;
        this.viewRef = new WeakReference<>(switchCompatView);
    }

    @Override
    public void onFailed() {
        // Failure is acted on only for the switch; an edit text is left unchanged.
        switch (this.mode) {
            case 1:
                SwitchCompat switchCompat = (SwitchCompat) viewRef.get();
                if (switchCompat != null) {
                    switchCompat.c();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onInitialized() {
        switch (this.mode) {
            case 0:
                // processEditText returns at once if the reference was cleared or the view is
                // detached. Mode 1 is the only mode in which it processes the whole text.
                EmojiTextWatcher.processEditText((EditText) viewRef.get(), 1);
                return;
            default:
                SwitchCompat switchCompat = (SwitchCompat) viewRef.get();
                if (switchCompat != null) {
                    switchCompat.c();
                }
                return;
        }
    }
}
