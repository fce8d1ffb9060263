/*
 * Abstract click listener that adds an applyStyle hook. Its default does nothing, so subclasses
 * override it to restyle the layout and text.
 */
package app.ui.inputs.edit3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LayoutClickListener implements View.OnClickListener {

    public void applyStyle(RelativeLayout layout,
                           TextView editText,
                           Drawable background,
                           int textColor) {}
}
