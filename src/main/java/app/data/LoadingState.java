/*
 * Singleton initial screen state, rendered by buildGridTemplate as a loading grid with no items.
 */
package app.data;

import state.ScreenState;

public final class LoadingState extends ScreenState {
    public static final LoadingState INSTANCE = new LoadingState();
}
