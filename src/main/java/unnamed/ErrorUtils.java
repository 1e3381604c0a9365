/*
 * Two helpers that always throw. The RuntimeException return type lets callers write throw
 * ErrorUtils.illegalState(msg), so the compiler treats the branch as ending.
 */
package unnamed;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** Throws an IllegalStateException with the message; declared to return it for throw sites. */
    public static RuntimeException illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws an IllegalArgumentException with the message; declared to return it for throw sites. */
    public static RuntimeException illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
