package core;

/**
 * The single "no value" result of the screen's update tasks.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
