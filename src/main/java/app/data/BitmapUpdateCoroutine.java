package app.data;

import android.graphics.Bitmap;

import continuation.Resumable;
import core.UnitValue;
import coroutine.SuspendTask;
import functions.TwoArgFunction;
import results.ResultChecks;

/* Replaces the screen's photo, recycling the previous one, and redraws. */
public final class BitmapUpdateCoroutine extends SuspendTask implements TwoArgFunction {
    public final Bitmap bitmap;
    public final TimetableScreen screen;

    public BitmapUpdateCoroutine(TimetableScreen screen, Bitmap bitmap, Resumable completion) {
        super(2, completion);
        this.screen = screen;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // Runs the body at once on a fresh copy; it never suspends and always returns unit.
        BitmapUpdateCoroutine coroutine = (BitmapUpdateCoroutine) create((Resumable) completion, coroutineScope);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Resumable completion, Object coroutineScope) {
        return new BitmapUpdateCoroutine(this.screen, this.bitmap, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        TimetableScreen screen = this.screen;
        Bitmap old = screen.bitmap;
        // The held bitmap is recycled before the swap. The incoming bitmap must therefore be a
        // different object, and the old one must not be drawn afterwards.
        if (old != null) {
            old.recycle();
        }
        screen.bitmap = this.bitmap;
        screen.invalidate();
        return UnitValue.INSTANCE;
    }
}
