/* Stand-in for the lifecycle library's observer marker: anything a lifecycle registry can hold. */
package androidx.lifecycle;

public interface l_2 {
}
