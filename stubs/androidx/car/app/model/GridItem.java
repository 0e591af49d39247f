/* Stand-in for the car app library's grid item. */
package androidx.car.app.model;

public final class GridItem {
    public final CarText title;
    public final CarText text;
    public final CarIcon image;
    public final int imageType;

    public GridItem(CarText title, CarText text, CarIcon image, int imageType) {
        this.title = title;
        this.text = text;
        this.image = image;
        this.imageType = imageType;
    }
}
