/*
 * Handles the refresh button. Each click launches a new LessonFetcher on the screen's IO coroutine
 * scope. Earlier fetches are not cancelled, so rapid clicks start independent fetches.
 */
package app.data;

import androidx.car.app.model.OnClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshClickListener implements OnClickListener {
    public final TimetableScreen screen;

    public RefreshClickListener(TimetableScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick() {
        TimetableScreen screen = this.screen;
        BuildersKt.launch(screen.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new LessonFetcher(screen).fetch(cont));
    }
}
