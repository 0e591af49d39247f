/* Stand-in for the lifecycle library's states, in lifecycle order. */
package androidx.lifecycle;

public enum m_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
