package core;

/**
 * Thrown when a value matches none of the branches that handle its type.
 */
public final class NoBranchMatchedException extends RuntimeException {
}
