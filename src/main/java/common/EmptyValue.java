package common;

/**
 * Marks a cache that holds nothing yet.
 */
public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
