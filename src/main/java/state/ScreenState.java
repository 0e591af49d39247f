package state;

/**
 * What the timetable screen shows: loading, no lesson, an error or a lesson.
 */
public abstract class ScreenState {
}
