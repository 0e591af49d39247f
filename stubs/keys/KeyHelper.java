// Stand-in for the emoji library's key helper; the key listener only constructs it.
package keys;

public final class KeyHelper {
    public KeyHelper(int flags) {
    }
}
