// Stand-in for the compat switch widget; c() re-applies its text through its transformation.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.Switch;

public class SwitchCompat extends Switch {
    public SwitchCompat(Context context) {
        super(context);
    }

    public void c() {
        setText(getText());
    }
}
