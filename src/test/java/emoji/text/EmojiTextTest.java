/*
 * Exercises the emoji text helpers under Robolectric, with EmojiService built from the flatbuffer
 * made in start. Each test picks an unloaded, loaded or failed service by whether and when it
 * idles the main looper. @Before clears the static instance so no service carries over. Counts of
 * EmojiService.EmojiSpan show whether text was processed.
 */
package emoji.text;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.Selection;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;

import emojicompat.EmojiService;
import widget.AppEditText;

@RunWith(RobolectricTestRunner.class)
public class EmojiTextTest {
    /**
     * One code point written as a surrogate pair, so it is two chars long; the traces below count
     * it as 2, and NEW as 5.
     */
    private static final String E = "\uD83D\uDE00";
    // Newer than the platform's emoji data, so the platform's own deletes split it.
    private static final String NEW = "\uD83E\uDEE9\u200D\uD83D\uDD25";
    private static final String KEY = "android.support.text.emoji.emojiCompat_";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void noService() {
        EmojiService.instance = null;
    }

    // Sets the service up from valid or broken metadata; it loads when the main looper runs.
    private static EmojiService start(boolean valid) {
        // A one-byte buffer that is not a valid metadata table, used for the failing load.
        ByteBuffer data = ByteBuffer.wrap(new byte[] {1});
        if (valid) {
            FlatBufferBuilder b = new FlatBufferBuilder();
            int list = b.createVectorOfTables(new int[] {b.createString(E), b.createString(NEW)});
            b.startTable(2);
            // Field 0 holds the 7 that the input-connection test expects as metadataVersion, and
            // field 1 lists E and NEW as strings.
            b.addInt(0, 7, 0);
            b.addOffset(1, list, 0);
            b.finish(b.endTable());
            data = b.dataBuffer();
        }
        return EmojiService.init(data);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int spans(CharSequence text) {
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), EmojiService.EmojiSpan.class).length : 0;
    }

    private static EmojiTextWatcher watch(AppEditText edit, String text) {
        EmojiTextWatcher watcher = new EmojiTextWatcher(edit);
        edit.addTextChangedListener(watcher);
        edit.setText(text);
        return watcher;
    }

    private static boolean key(EmojiKeyListener keys, AppEditText edit, int code) {
        return keys.onKeyDown(edit, edit.getText(), code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void enablesAndDisablesEmojiOnTextViewKeepingPassword() {
        start(true);
        idle();
        TextView view = new TextView(ctx);
        EmojiTextViewHelperWrapper helper = new EmojiTextViewHelperWrapper(view);
        helper.F(true);
        view.setText("a" + E);
        // With the service loaded, F(true) makes both setText and the view's transformation method
        // mark E with one span.
        assertEquals(1, spans(view.getText()));
        assertEquals(1, spans(view.getTransformationMethod().getTransformation(E, view)));
        helper.F(false);
        assertNull(view.getTransformationMethod());
        assertEquals(0, view.getFilters().length);
        // A password transformation set before F(true) is expected to stay the very same instance
        // rather than be wrapped.
        view.setTransformationMethod(PasswordTransformationMethod.getInstance());
        helper.F(true);
        assertSame(PasswordTransformationMethod.getInstance(), view.getTransformationMethod());
    }

    @Test
    public void keysDeleteWholeEmoji() {
        start(true);
        idle();
        AppEditText edit = new AppEditText(ctx);
        watch(edit, "a" + NEW + E + "b");
        EmojiKeyListener keys = new EmojiKeyListener(edit.getKeyListener());
        // The text is a (1) + NEW (5) + E (2) + b (1), and the cursor at 6 sits between NEW and E.
        // One DEL must take all five chars of NEW and one forward delete both chars of E to leave
        // ab.
        Selection.setSelection(edit.getText(), 1 + NEW.length());
        assertTrue(key(keys, edit, KeyEvent.KEYCODE_DEL));
        assertTrue(key(keys, edit, KeyEvent.KEYCODE_FORWARD_DEL));
        assertEquals("ab", edit.getText().toString());
    }

    @Test
    public void inputConnectionDeletesWholeEmojiAndWritesExtras() {
        start(true);
        idle();
        AppEditText edit = new AppEditText(ctx);
        watch(edit, E + "a" + NEW);
        EditorInfo info = new EditorInfo();
        EmojiInputConnection connection = new EmojiInputConnection(edit, edit.onCreateInputConnection(info), info);
        assertEquals(7, info.extras.getInt(KEY + "metadataVersion"));
        assertFalse(info.extras.getBoolean(KEY + "replaceAll", true));
        // The text is E (2) + a + NEW (5), and the cursor at 2 follows E. Deleting 1 char back
        // must remove both chars of E. Deleting 2 code points forward from 0 covers a and only the
        // first code point of NEW, yet all of NEW must go for the text to end empty.
        Selection.setSelection(edit.getText(), 2);
        assertTrue(connection.deleteSurroundingText(1, 0));
        assertTrue(connection.deleteSurroundingTextInCodePoints(0, 2));
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void typedTextIsProcessedOnceLoadedAndOnlyInInsertedRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppEditText edit = new AppEditText(activity);
        EmojiTextWatcher watcher = watch(edit, "");
        activity.setContentView(edit);
        idle();
        start(true);
        // The service hasn't loaded yet, so the appended E stays plain until idle lets loading
        // finish and the text gets processed.
        edit.append(E);
        assertEquals(0, spans(edit.getText()));
        idle();
        assertEquals(1, spans(edit.getText()));
        // With the watcher disabled, the second E (chars 2 to 4) is appended without processing.
        // The third, appended after re-enabling, is processed, giving 2 spans.
        watcher.enabled = false;
        edit.append(E);
        watcher.enabled = true;
        edit.append(E);
        assertEquals(2, spans(edit.getText()));
        assertEquals(0, edit.getText().getSpans(2, 4, EmojiService.EmojiSpan.class).length);
    }

    @Test
    public void switchIsRefreshedWhenLoadingEndsOrFails() {
        int[] refreshed = {0};
        SwitchCompat view = new SwitchCompat(ctx) {
            @Override
            public void c() {
                refreshed[0]++;
            }
        };
        // One callback is registered for a service that will load and one for a service that will
        // fail, both before idle, so each end of loading should call c once.
        start(true).registerInitCallback(new EmojiInitCallback(view));
        start(false).registerInitCallback(new EmojiInitCallback(view));
        assertEquals(0, refreshed[0]);
        idle();
        assertEquals(2, refreshed[0]);
    }

    @Test
    public void withoutServiceNothingIsTouched() {
        TextView view = new TextView(ctx);
        // With no service, F(true) installs neither a transformation nor a filter, the watcher
        // gets no callback, and no extras are written.
        new EmojiTextViewHelperWrapper(view).F(true);
        assertNull(view.getTransformationMethod());
        assertEquals(0, view.getFilters().length);
        AppEditText edit = new AppEditText(ctx);
        EditorInfo info = new EditorInfo();
        new EmojiInputConnection(edit, null, info);
        assertNull(watch(edit, E).callback);
        assertNull(info.extras);
    }

    @Test
    public void beforeLoadingEndsOrAfterFailureTextIsLeftAlone() {
        // Without idling, the service hasn't finished loading, so text and transformation stay
        // unprocessed and no extras are written; a failed load later leaves the watcher without a
        // callback.
        start(true);
        TextView view = new TextView(ctx);
        new EmojiTextViewHelperWrapper(view).F(true);
        view.setText(E);
        assertEquals(0, spans(view.getText()));
        assertEquals(0, spans(view.getTransformationMethod().getTransformation(E, view)));
        EditorInfo info = new EditorInfo();
        new EmojiInputConnection(new AppEditText(ctx), null, info);
        assertNull(info.extras);
        start(false);
        idle();
        AppEditText edit = new AppEditText(ctx);
        assertNull(watch(edit, E).callback);
        assertEquals(0, spans(edit.getText()));
    }
}
