/* Stand-in for the car app library's text. */
package androidx.car.app.model;

public final class CarText {
    public final String text;

    private CarText(String text) {
        this.text = text;
    }

    public static CarText create(CharSequence text) {
        // Drops any spans in the text, unlike the library's CarText.
        return new CarText(text.toString());
    }

    @Override
    public String toString() {
        return this.text;
    }
}
