package app.data;

import androidx.car.app.CarAppService;
import androidx.car.app.Session;

/**
 * The car app service that the car host binds; each session shows the timetable screen.
 */
public final class TimetableService extends CarAppService {
    @Override
    public final Session onCreateSession() {
        return new TimetableSession();
    }
}
