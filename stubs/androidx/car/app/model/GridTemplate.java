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

    public static final class Builder {
        public boolean loading;
        public ItemList itemList;
        public ActionStrip actionStrip;

        /** Starts over from a blank template: not loading, no items, no action strip. */
        public final Builder c() {
            this.loading = false;
            this.itemList = null;
            this.actionStrip = null;
            return this;
        }

        public final Builder setActionStrip(ActionStrip actionStrip) {
            this.actionStrip = actionStrip;
            return this;
        }

        public final GridTemplate build() {
            return new GridTemplate(this.loading, this.itemList, this.actionStrip);
        }
    }
}
