/* Stand-in for the car app library's grid template. */
package androidx.car.app.model;

public final class GridTemplate {
    public final boolean loading;
    public final ItemList itemList;
    public final ActionStrip actionStrip;

    public GridTemplate(boolean loading, ItemList itemList, ActionStrip actionStrip) {
        this.loading = loading;
        this.itemList = itemList;
        this.actionStrip = actionStrip;
    }
}
