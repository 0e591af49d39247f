package app.data;

import continuation.Resumable;
import core.UnitValue;
import coroutine.SuspendTask;
import functions.TwoArgFunction;
import results.ResultChecks;
import state.ScreenState;

/* function for state update */
public final class SetStateCoroutine extends SuspendTask implements TwoArgFunction {
    public final ScreenState newState;
    public final TimetableScreen screen;

    public SetStateCoroutine(TimetableScreen screen, ScreenState state, Resumable completion) {
        super(2, completion);
        this.screen = screen;
        this.newState = state;
    }

    /**
     * Runs the body at once on a fresh copy with a unit result. Nothing suspends, so it always
     * returns unit.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        SetStateCoroutine coroutine = (SetStateCoroutine) create((Resumable) completion, coroutineScope);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Resumable completion, Object coroutineScope) {
        return new SetStateCoroutine(this.screen, this.newState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        ScreenState newState = this.newState;
        TimetableScreen screen = this.screen;
        // State is assigned before invalidate so the redraw builds from the new state.
        screen.uiState = newState;
        screen.invalidate();
        return UnitValue.INSTANCE;
    }
}
