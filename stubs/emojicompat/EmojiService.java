// Stand-in for the emoji library's core service: loads emoji metadata and marks emoji in text.
package emojicompat;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import metadata.MetadataList;

public final class EmojiService {
    /** Marks one emoji as a unit over its chars. */
    public static final class EmojiSpan {
    }

    public static EmojiService instance;

    public final CompatInternal internal = new CompatInternal();
    private final List<InitCallback> callbacks = new ArrayList<>();
    private String[] emoji;
    private int loadState;

    /** Sets up the service in state 0 (loading); the metadata is parsed on the main thread. */
    public static EmojiService init(ByteBuffer metadata) {
        EmojiService service = new EmojiService();
        instance = service;
        new Handler(Looper.getMainLooper()).post(() -> service.load(metadata));
        return service;
    }

    public static EmojiService get() {
        // Gives null before init, where EmojiCompat.get() throws.
        return instance;
    }

    private void load(ByteBuffer metadata) {
        try {
            MetadataList list = new MetadataList(metadata);
            this.emoji = list.emoji();
            this.internal.metadataRepo.metadataList = list;
            this.loadState = 1;
        } catch (RuntimeException e) {
            this.loadState = 2;
        }
        for (InitCallback callback : this.callbacks) {
            report(callback);
        }
        this.callbacks.clear();
    }

    private void report(InitCallback callback) {
        if (this.loadState == 1) {
            callback.onInitialized();
        } else {
            callback.onFailed();
        }
    }

    public int getLoadState() {
        return this.loadState;
    }

    public void registerInitCallback(InitCallback callback) {
        if (this.loadState == 0) {
            this.callbacks.add(callback);
        } else {
            // Reports at once on the calling thread; EmojiCompat posts the report to the main
            // thread.
            report(callback);
        }
    }

    /** Marks each emoji in [start, end), longest match first; returns text, or a spannable copy. */
    public CharSequence process(CharSequence text, int start, int end) {
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        for (int i = start; i < end; ) {
            int length = 0;
            for (String e : this.emoji) {
                if (e.length() > length && e.length() <= end - i && TextUtils.regionMatches(text, i, e, 0, e.length())) {
                    length = e.length();
                }
            }
            if (length == 0) {
                i++;
                continue;
            }
            if (spannable.getSpans(i, i + length, EmojiSpan.class).length == 0) {
                spannable.setSpan(new EmojiSpan(), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += length;
        }
        // Always a spannable, even when nothing matched; EmojiCompat then returns the given text
        // itself.
        return spannable;
    }
}
