/* Stand-in for the car app library's template wrapper; the screen only declares a field of it. */
package androidx.car.app.model;

public final class TemplateWrapper {
}
