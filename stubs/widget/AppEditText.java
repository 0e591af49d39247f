// Stand-in for the app's edit text that the emoji helpers take.
package widget;

import android.content.Context;
import android.widget.EditText;

public class AppEditText extends EditText {
    public AppEditText(Context context) {
        super(context);
    }
}
