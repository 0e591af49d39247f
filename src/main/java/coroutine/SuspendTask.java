package coroutine;

import continuation.Resumable;

/**
 * Base of a suspendable task of the given arity: create makes a fresh copy for one run, and
 * invokeSuspend runs its body.
 */
public abstract class SuspendTask implements Resumable {
    public final int arity;
    public final Resumable completion;

    public SuspendTask(int arity, Resumable completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Resumable create(Resumable completion, Object coroutineScope);

    public abstract Object invokeSuspend(Object result);
}
