/*
 * Singleton state that buildGridTemplate renders as the placeholder grid item with no lesson
 * details.
 */
package app.data;

import state.ScreenState;

public final class EmptyState extends ScreenState {
    public static final EmptyState INSTANCE = new EmptyState();
}
