/*
 * Abstract click listener with no members; subclasses supply onClick.
 */
package app.ui.inputs.edit2;

import android.view.View;

public abstract class ClickListener2 implements View.OnClickListener {
}
