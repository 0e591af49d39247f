/*
 * Swaps the bitmap shown on a TimetableScreen and calls its invalidate. invoke builds a fresh copy
 * bound to the given completion through create and runs invokeSuspend straight away on the calling
 * thread. The swap has therefore happened by the time invoke returns.
 */
package app.data;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* Replaces the screen's photo, recycling the previous one, and redraws. */
public final class BitmapUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final TimetableScreen screen;

    public BitmapUpdateCoroutine(TimetableScreen screen, Bitmap bitmap, Continuation completion) {
        super(2, completion);
        this.screen = screen;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        BitmapUpdateCoroutine coroutine = (BitmapUpdateCoroutine) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation completion) {
        return new BitmapUpdateCoroutine(this.screen, this.bitmap, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TimetableScreen screen = this.screen;
        // The previous bitmap is recycled before the field is replaced, so it must not be drawn
        // again after this point. A null previous bitmap, as on the first image, is skipped.
        Bitmap old = screen.bitmap;
        if (old != null) {
            old.recycle();
        }
        screen.bitmap = this.bitmap;
        screen.invalidate();
        return Unit.INSTANCE;
    }
}
