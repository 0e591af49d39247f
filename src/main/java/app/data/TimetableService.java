package app.data;

import androidx.car.app.CarAppService;
import androidx.car.app.z_2;

/**
 * The car app service that the car host binds; each session shows the timetable screen.
 */
public final class TimetableService extends CarAppService {
    @Override
    public final z_2 onCreateSession() {
        return new TimetableSession();
    }
}
