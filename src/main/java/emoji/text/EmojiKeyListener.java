/*
 * KeyListener wrapper that lets EmojiDeletion handle backspace and forward delete before the
 * wrapped listener sees them. Every other callback is passed straight through.
 */
package emoji.text;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import editing.EmojiDeletion;
import keys.KeyHelper;

public final class EmojiKeyListener implements KeyListener {
    public final KeyHelper helper;
    public final KeyListener keyListener;
    
    public EmojiKeyListener(KeyListener keyListener) {
        KeyHelper helper = new KeyHelper(13);
        this.keyListener = keyListener;
        this.helper = helper;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.keyListener.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.keyListener.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent event) {
        boolean shouldConsume;
        // 67 and 112 are KeyEvent.KEYCODE_DEL and KEYCODE_FORWARD_DEL. The boolean passed to
        // EmojiDeletion.delete is true for forward deletion.
        switch (keyCode) {
            case 67:
                shouldConsume = EmojiDeletion.delete(editable, event, false);
                break;
            case 112:
                shouldConsume = EmojiDeletion.delete(editable, event, true);
                break;
            default:
                shouldConsume = false;
                break;
        }
        if (shouldConsume) {
            // When the key is consumed here, the wrapped listener never sees it, so the meta-key
            // state is adjusted here as it would be after a normal key press.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        // Short-circuit: the wrapped onKeyDown runs only when the key was not consumed.
        return shouldConsume || this.keyListener.onKeyDown(view, editable, keyCode, event);
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent event) {
        return this.keyListener.onKeyOther(view, editable, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent event) {
        return this.keyListener.onKeyUp(view, editable, keyCode, event);
    }
}
