// Stand-in for ir.ui.toast.ToastMessage (not served by any registry): shows the text in an
// android.widget.Toast.
package ir.ui.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastMessage {

    /**
     * duration 2 shows a long toast, any other value a short one.
     */
    public ToastMessage(Context context, String text, int duration) {
        Toast.makeText(context, text, duration == 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
