package app.data;

import continuation.Resumable;
import core.UnitValue;
import coroutine.SuspendTask;
import functions.TwoArgFunction;
import results.ResultChecks;

/* function for error update */
public final class ErrorUpdateCoroutine extends SuspendTask implements TwoArgFunction {
    public final Exception exception;
    public final TimetableScreen screen;

    public ErrorUpdateCoroutine(TimetableScreen screen, Exception exception, Resumable completion) {
        super(2, completion);
        this.screen = screen;
        this.exception = exception;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // Runs the body at once on a fresh copy; it never suspends and always returns unit.
        ErrorUpdateCoroutine coroutine = (ErrorUpdateCoroutine) create((Resumable) completion, coroutineScope);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Resumable completion, Object coroutineScope) {
        return new ErrorUpdateCoroutine(this.screen, this.exception, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        String message = exception.getMessage();
        // A null message becomes "?" because ErrorState.hashCode dereferences its message.
        ErrorState error = new ErrorState(message == null ? "?" : message);
        TimetableScreen screen1 = this.screen;
        screen1.uiState = error;
        screen1.invalidate();
        return UnitValue.INSTANCE;
    }
}
