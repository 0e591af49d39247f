/* Stand-in for the car app library's action; type 1 is a custom action, every other type a standard one. */
package androidx.car.app.model;

public final class Action {
    public final CarText title;
    public final OnClickDelegateImpl onClickDelegate;
    public final CarColor backgroundColor;
    public final int type;

    public Action(Builder builder) {
        this.title = builder.title;
        this.onClickDelegate = builder.onClickDelegate;
        this.backgroundColor = builder.backgroundColor;
        this.type = builder.type;
    }

    public static boolean isStandardActionType(int type) {
        return type != 1;
    }

    public final int getType() {
        return this.type;
    }

    public final CarText getTitle() {
        return this.title;
    }

    public static final class Builder {
        public CarText title;
        public OnClickDelegateImpl onClickDelegate;
        public CarColor backgroundColor;
        public int type;
    }
}
