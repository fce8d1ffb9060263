/*
 * Static helpers for closing the soft keyboard when a touch lands outside the text field being
 * edited.
 */
package app.core.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when a text field has the focus and the touch falls outside it.
     */
    public static boolean shouldHideKeyboard(View view, MotionEvent event) {
        // Views that are not an EditText give false, so the keyboard is kept open.
        if (!(view instanceof EditText)) return false;
        Rect bounds = new Rect();
        // Raw touch coordinates are screen coordinates, matching the global visible rectangle.
        view.getGlobalVisibleRect(bounds);
        return !bounds.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
