/*
 * Turns an exception into an ErrorState on a TimetableScreen and calls its invalidate. Like the
 * other update coroutines, invoke copies itself onto the given completion and runs the body
 * immediately on the calling thread, then returns Unit.
 */
package app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* function for error update */
public final class ErrorUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception exception;
    public final TimetableScreen screen;

    public ErrorUpdateCoroutine(TimetableScreen screen, Exception exception, Continuation completion) {
        super(2, completion);
        this.screen = screen;
        this.exception = exception;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        ErrorUpdateCoroutine coroutine = (ErrorUpdateCoroutine) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation completion) {
        return new ErrorUpdateCoroutine(this.screen, this.exception, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String message = exception.getMessage();
        // A null exception message becomes "?", so the error grid item gets a text line. An
        // exception whose message is the empty string still produces an item with only its title.
        ErrorState error = new ErrorState(message == null ? "?" : message);
        TimetableScreen screen = this.screen;
        screen.uiState = error;
        screen.invalidate();
        return Unit.INSTANCE;
    }
}
