/* Stand-in for the car app library's grid template builder: a is loading, b the item list, b(strip) the action strip. */
package androidx.car.app.model;

public final class l_2 {
    public boolean a;
    public ItemList b;
    public ActionStrip actionStrip;

    /** Starts over from a blank template: not loading, no items, no action strip. */
    public final l_2 c() {
        this.a = false;
        this.b = null;
        this.actionStrip = null;
        return this;
    }

    public final l_2 b(ActionStrip actionStrip) {
        this.actionStrip = actionStrip;
        return this;
    }

    public final GridTemplate a() {
        return new GridTemplate(this.a, this.b, this.actionStrip);
    }
}
