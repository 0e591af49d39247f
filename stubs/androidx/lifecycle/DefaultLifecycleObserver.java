/* Stand-in for the lifecycle library's default observer: b is called when its owner is destroyed. */
package androidx.lifecycle;

public interface DefaultLifecycleObserver extends l_2 {
    void b(s_2 owner);
}
