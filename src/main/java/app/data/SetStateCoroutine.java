/*
 * Assigns a new ScreenState to a TimetableScreen and calls its invalidate. invoke builds a copy
 * bound to the given completion through create and runs invokeSuspend on the calling thread, so
 * showLesson returns only after uiState is set.
 */
package app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import state.ScreenState;

/* function for state update */
public final class SetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenState newState;
    public final TimetableScreen screen;

    public SetStateCoroutine(TimetableScreen screen, ScreenState state, Continuation completion) {
        super(2, completion);
        this.screen = screen;
        this.newState = state;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        SetStateCoroutine coroutine = (SetStateCoroutine) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation completion) {
        return new SetStateCoroutine(this.screen, this.newState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows if the result passed in is a failure. invoke always passes Unit,
        // so the body goes ahead.
        ResultKt.throwOnFailure(result);
        ScreenState newState = this.newState;
        TimetableScreen screen = this.screen;
        screen.uiState = newState;
        screen.invalidate();
        return Unit.INSTANCE;
    }
}
