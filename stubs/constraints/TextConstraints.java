/* Stand-in for the car app library's text constraints: plain text carries no spans, so only a missing text is refused. */
package constraints;

import java.util.Objects;

import androidx.car.app.model.CarText;

public final class TextConstraints {
    public static final TextConstraints GRID_ITEM = new TextConstraints();
    public static final TextConstraints ACTION_TITLE = new TextConstraints();

    public final void validate(CarText text) {
        Objects.requireNonNull(text);
    }
}
