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

    public static final class Builder {
        public CarText title;
        public CarText text;
        public CarIcon image;
        public int imageType;

        public final Builder setTitle(CharSequence title) {
            this.title = CarText.create(title);
            return this;
        }

        public final GridItem build() {
            // Builds with no checks; the library's builder throws when an item that isn't loading
            // has no image.
            return new GridItem(this.title, this.text, this.image, this.imageType);
        }
    }
}
