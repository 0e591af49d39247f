/*
 * The car host's part, which can't be had here: binds the car app service as a host does, shows each
 * template it gets as text, clicks "Aktualisieren" once and destroys the screen, against the school
 * stand-in. Run: mvn -B test -Dtest=CarHost
 */
package app.data;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.car.app.CarAppService;
import androidx.car.app.AppManager;
import androidx.car.app.Session;
import androidx.car.app.model.Action;
import androidx.car.app.model.GridItem;
import androidx.car.app.model.GridTemplate;
import androidx.lifecycle.Lifecycle;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Clock;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callbacks.HostCall;
import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class CarHost {
    /** Binds the service, attaches the host to the session's dispatcher and gets the first screen. */
    static TimetableScreen connect(Consumer<HostCall> host) {
        TimetableService service = Robolectric.setupService(TimetableService.class);
        Session session = ((CarAppService.SessionBinder) service.onBind(new Intent("androidx.car.app.CarAppService"))).createSession();
        session.carContext.getCarService(AppManager.class).hostDispatcher.host = host;
        return (TimetableScreen) session.onCreateScreen();
    }

    /** Points the app at a school stand-in with the given clock. */
    static HttpServer school(Clock clock) throws Exception {
        HttpServer server = SchoolServer.start(0, Paths.get("stubs/school"), clock);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("timetable.url", base + "/current");
        System.setProperty("images.url", base);
        return server;
    }

    /** One line: [loading], then [title: text (photo)] for each tile, then <title> for each action. */
    static String show(GridTemplate template) {
        StringBuilder text = new StringBuilder(template.loading ? "[loading]" : "");
        if (template.itemList != null) {
            for (GridItem item : template.itemList.items) {
                text.append('[').append(item.title).append(item.text == null ? "" : ": " + item.text)
                        .append(item.image.icon == null ? "" : " (photo)").append(']');
            }
        }
        for (Action action : template.actionStrip.actions) {
            text.append(" <").append(action.getTitle()).append('>');
        }
        return text.toString();
    }

    /** Runs the main thread's work until done holds, for at most about ten seconds. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    static void click(TimetableScreen screen, String title) {
        for (Action action : screen.buildGridTemplate().actionStrip.actions) {
            if (action.getTitle().toString().equals(title)) {
                action.onClickDelegate.sendClick();
            }
        }
    }

    private int redraws;

    @Test
    public void drive() throws Exception {
        HttpServer server = school(Clock.systemDefaultZone());
        TimetableScreen[] screen = new TimetableScreen[1];
        screen[0] = connect(call -> {
            redraws++;
            System.out.println("redraw: " + show(screen[0].buildGridTemplate()));
        });
        screen[0].lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        screen[0].lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        System.out.println("start:  " + show(screen[0].buildGridTemplate()));
        idleUntil(() -> redraws >= 2);
        System.out.println("click Aktualisieren");
        click(screen[0], "Aktualisieren");
        idleUntil(() -> redraws >= 3);
        screen[0].lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        System.out.println("destroyed");
        server.stop(0);
    }
}
