package textutil;

import kotlin.text.StringsKt;

public final class TextChecks {
    /**
     * True when the text is empty or only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
