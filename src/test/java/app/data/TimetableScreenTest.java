/*
 * Drives the timetable screen through the CarHost helpers against the school server or one-body
 * servers, checking the grid text, the photo tile, refresh, errors and destroy. Each test points
 * timetable.url and images.url before connecting or refreshing. The @After step destroys the
 * screen and stops the server so coroutines and ports don't carry over.
 */
package app.data;

import static app.data.CarHost.connect;
import static app.data.CarHost.idleUntil;
import static app.data.CarHost.school;
import static app.data.CarHost.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import callbacks.HostCall;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

@RunWith(RobolectricTestRunner.class)
public class TimetableScreenTest {
    private final List<HostCall> calls = new ArrayList<>();
    private HttpServer server;
    private TimetableScreen screen;

    /** The school stand-in at the given UTC time of day, and a started screen showing its answer. */
    private TimetableScreen startAt(String time) throws Exception {
        // A fixed clock makes the school server's answer depend only on the time given; for
        // example, "08:10" becomes 08:10:00 UTC.
        server = school(Clock.fixed(Instant.parse("2026-12-16T" + time + ":00Z"), ZoneOffset.UTC));
        screen = connect(calls::add);
        // Going straight to STARTED makes the registry pass through CREATED, delivering create and
        // then start to its observers.
        screen.lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        return screen;
    }

    /** A server that answers every request with this body. */
    private static String answering(String body) throws Exception {
        // Port 0 lets the system pick a free port. The context on / answers every path, so the
        // /current returned is just the path the app is given.
        HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fixed.start();
        return "http://127.0.0.1:" + fixed.getAddress().getPort() + "/current";
    }

    private String shownLesson() throws Exception {
        // Fails the test if the screen is still loading after idleUntil's roughly ten seconds of
        // looper rounds.
        assertTrue(idleUntil(() -> !(screen.uiState instanceof LoadingState)));
        // The photo tile is cut out so lesson checks don't depend on whether an image round has
        // finished yet.
        return show(screen.buildGridTemplate()).replace("[FSAE41 Foto (photo)]", "");
    }

    @After
    public void destroy() {
        // The null checks cover tests that set no server field or drop the screen before this
        // runs. The status-label test also calls this between its cases.
        if (screen != null) {
            screen.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void hostGetsTheLoadingGridFirst() throws Exception {
        startAt("08:10");
        // startAt never idles the main looper, so no fetch result has been shown yet.
        assertEquals("[loading] <Aktualisieren>", show(screen.buildGridTemplate()));
    }

    @Test
    public void runningLessonIsShown() throws Exception {
        startAt("08:10");
        assertEquals("[Mathematik: Läuft gerade • 08:00–08:45] <Aktualisieren>", shownLesson());
    }

    @Test
    public void noLessonLeftShowsKeineStunden() throws Exception {
        startAt("13:00");
        assertEquals("[Keine Stunden] <Aktualisieren>", shownLesson());
    }

    @Test
    public void serverDownShowsFehler() throws Exception {
        // Starting and then stopping the server leaves timetable.url pointing at a closed port, so
        // the fetch fails. The screen is never started, yet the error is still expected to appear.
        server = school(Clock.systemUTC());
        server.stop(0);
        screen = connect(calls::add);
        assertTrue(shownLesson().matches("\\[Fehler: .+] <Aktualisieren>"));
    }

    @Test
    public void photoTileAppearsAndNewerOneReplacesIt() throws Exception {
        startAt("08:10");
        assertTrue(idleUntil(() -> screen.bitmap != null));
        Bitmap first = screen.bitmap;
        assertTrue(show(screen.buildGridTemplate()).contains("[FSAE41 Foto (photo)]"));
        assertEquals(256, first.getWidth());
        // A second 256 by 256 bitmap is handed over as the next image. The first must then be
        // recycled, and tile 1, after the lesson tile, must carry the new one.
        Bitmap newer = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        screen.showImage(newer);
        assertTrue(first.isRecycled());
        assertEquals(newer, screen.buildGridTemplate().itemList.items.get(1).image.icon.bitmap);
    }

    @Test
    public void aktualisierenFetchesTheLessonAgain() throws Exception {
        startAt("08:10");
        shownLesson();
        // A body that is not JSON now: the new fetch shows the error.
        System.setProperty("timetable.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/files/images/r1/red.png");
        CarHost.click(screen, "Aktualisieren");
        assertTrue(idleUntil(() -> screen.uiState instanceof ErrorState));
        assertTrue(show(screen.buildGridTemplate()).startsWith("[Fehler: "));
    }

    @Test
    public void redrawsReachTheHostOnlyWhileStarted() throws Exception {
        server = school(Clock.systemUTC());
        screen = connect(calls::add);
        screen.lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        shownLesson();
        assertEquals(0, calls.size());
        screen.lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        screen.showLesson(EmptyState.INSTANCE);
        assertEquals(10, calls.get(0).kind);
    }

    @Test
    public void destroyEndsTheRoundsAndResetsTheSessionCache() throws Exception {
        startAt("08:10");
        TimetableSession.initialized = true;
        TimetableSession.cachedState = "cached";
        screen.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        // JobKt.getJob throws if the context holds no Job, so this also checks that the scope has
        // one.
        Job job = JobKt.getJob(screen.coroutineScope.getCoroutineContext());
        // A cancelled job completes only once its children have finished, so the looper is run
        // until it does.
        assertTrue(idleUntil(job::isCompleted));
        assertTrue(job.isCancelled());
        assertFalse(TimetableSession.initialized);
        assertEquals(common.EmptyValue.INSTANCE, TimetableSession.cachedState);
        // Nulling the screen makes the @After step skip the already destroyed screen.
        screen = null;
    }

    @Test
    public void statusLabelsAndMissingSubject() throws Exception {
        // endTime "x" can't be parsed, so every case shows --:-- as the end. The start keeps its
        // written local time 09:00 despite the +01:00 offset.
        String lesson = "{\"lesson\":{\"subject\":{\"name\":\"Kunst\"},\"startTime\":\"2026-12-16T09:00:00+01:00\",\"endTime\":\"x\"}";
        // An unknown status is shown as written and a missing one as an empty label. An empty
        // lesson shows ? with both times missing.
        String[][] cases = {
            {lesson + ",\"status\":\"next\"}", "[Kunst: Nächste Stunde • 09:00–--:--] <Aktualisieren>"},
            {lesson + ",\"status\":\"later\"}", "[Kunst: later • 09:00–--:--] <Aktualisieren>"},
            {lesson + "}", "[Kunst:  • 09:00–--:--] <Aktualisieren>"},
            {"{\"lesson\":{},\"status\":\"running\"}", "[?: Läuft gerade • --:--–--:--] <Aktualisieren>"},
        };
        System.setProperty("images.url", "http://127.0.0.1:1");
        for (String[] c : cases) {
            System.setProperty("timetable.url", answering(c[0]));
            screen = connect(calls::add);
            assertEquals(c[1], shownLesson());
            destroy();
        }
    }

    @Test
    public void formatTimeKeepsTheLocalTimeOrGivesThePlaceholder() {
        // Only the local clock time in the string is kept, so the +01:00 and Z offsets both yield
        // 08:15. Null, blank, or a time without a date gives the placeholder.
        assertEquals("08:15", TimetableScreen.formatTime(null, "2026-12-16T08:15:00+01:00"));
        assertEquals("08:15", TimetableScreen.formatTime(null, "2026-12-16T08:15:00Z"));
        assertEquals("--:--", TimetableScreen.formatTime(null, null));
        assertEquals("--:--", TimetableScreen.formatTime(null, " "));
        assertEquals("--:--", TimetableScreen.formatTime(null, "08:15"));
    }
}
