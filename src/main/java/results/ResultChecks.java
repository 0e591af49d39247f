package results;

import kotlin.ResultKt;

public final class ResultChecks {
    /**
     * Throws the exception that a failed result holds; any other value passes.
     */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
