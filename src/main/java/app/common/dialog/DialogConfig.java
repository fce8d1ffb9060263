package app.common.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What BaseActivity.showDialog shows: title, message, optional logo and up to three buttons. A
 * button without text is hidden.
 */
public class DialogConfig {
    public String title;
    public String message;
    public Drawable logo;
    public int colorType;
    public String positiveText;
    public View.OnClickListener positiveListener;
    public String negativeText;
    public View.OnClickListener negativeListener;
    public String neutralText;
    public View.OnClickListener neutralListener;
    public DialogInterface.OnCancelListener cancelListener;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;

    public static class AlertDialogBuilder extends DialogConfig {

        public DialogConfig build() {
            return this;
        }
    }
}
