/*
 * Immutable screen state holding one error message, with equality and hashing based on that
 * message alone. hashCode calls message.hashCode(), so the message must be non-null;
 * ErrorUpdateCoroutine substitutes "?" for a null exception message before building one.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import state.ScreenState;

public final class ErrorState extends ScreenState {
    public final String message;

    public ErrorState(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) o;
        if (!Intrinsics.areEqual(message, errorState.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(msg=" + message + ")";
    }
}
