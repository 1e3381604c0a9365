/*
 * Static bridges to Kotlin's raw result encoding for Java callers. A failure is a Result.Failure
 * object, and any other object is a success value.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

/** The raw result form that coroutine bodies receive: a value, or a Result.Failure. */
public final class Results {
    private Results() {
    }

    /** Rethrows the exception that a failed result carries; a value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Throwable exceptionOrNull(Object result) {
        // Any other object, including null, counts as success and gives null.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
