/*
 * Wraps another transformation and hands its output, or the source when none is wrapped, to the
 * loaded emoji service for processing. Focus changes pass straight through to the wrapped method.
 */
package emoji.text;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import emojicompat.EmojiService;

/**
 * Applies the wrapped transformation, then processes emoji in its result once the service has
 * loaded.
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod original;

    public EmojiTransformationMethod(TransformationMethod original) {
        this.original = original;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // The layout editor gets the raw text, skipping even the wrapped transformation.
        if (view.isInEditMode()) {
            return source;
        }
        if (this.original != null) {
            source = this.original.getTransformation(source, view);
        }
        // A wrapped method may return null, which is passed on as is. A service that hasn't loaded
        // leaves the transformed text unprocessed.
        if (source == null || EmojiService.instance == null || EmojiService.get().getLoadState() != 1) {
            return source;
        }
        return EmojiService.get().process(source, 0, source.length());
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (this.original != null) {
            this.original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
