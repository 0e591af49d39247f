/*
 * Immutable screen state carrying the four strings shown for one lesson: subject becomes the grid
 * title, and status, start and end are joined into the item text. Equality compares all four
 * fields.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import state.ScreenState;

public final class LoadedState extends ScreenState {
    public final String end;
    public final String start;
    public final String status;
    public final String subject;

    /**
     * Arguments are stored as given, with no null check.
     */
    public LoadedState(String subject, String status, String start, String end) {
        this.subject = subject;
        this.status = status;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadedState)) {
            return false;
        }
        LoadedState loadedState = (LoadedState) o;
        if (!Intrinsics.areEqual(subject, loadedState.subject)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, loadedState.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(start, loadedState.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(end, loadedState.end)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain over the same four fields that equals compares.
        // Every field must be non-null, or hashCode throws.
        return ((subject.hashCode() * 31 + status.hashCode()) * 31 + start.hashCode()) * 31 + end.hashCode();
    }

    @Override
    public final String toString() {
        return "Loaded(subject=" + subject + ", status=" + status + ", start=" + start + ", end=" + end + ")";
    }
}
