/* Stand-in for the car app library's grid item builder: b(title), text b, image c and image type d. */
package androidx.car.app.model;

public final class k_2 {
    public CarText title;
    public CarText b;
    public CarIcon c;
    public int d;

    public final k_2 b(CharSequence title) {
        this.title = CarText.create(title);
        return this;
    }

    public final GridItem a() {
        return new GridItem(this.title, this.b, this.c, this.d);
    }
}
