// Stand-in for the emoji library's callback for the end of loading.
package emojicompat;

public abstract class InitCallback {
    public void onInitialized() {
    }

    public void onFailed() {
    }
}
