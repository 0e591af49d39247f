package equality;

import java.util.Objects;

public final class EqualityChecks {
    /**
     * Null-safe equality.
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
