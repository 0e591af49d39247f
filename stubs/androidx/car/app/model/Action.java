/* Stand-in for the car app library's action; type 1 is a custom action, every other type a standard one. */
package androidx.car.app.model;

public final class Action {
    public final CarText title;
    public final OnClickDelegateImpl onClickDelegate;
    public final CarColor backgroundColor;
    public final int type;

    public Action(a_2 builder) {
        this.title = builder.a;
        this.onClickDelegate = builder.b;
        this.backgroundColor = builder.c;
        this.type = builder.d;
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
}
