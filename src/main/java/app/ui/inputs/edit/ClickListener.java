/*
 * Abstract click listener with no members; subclasses supply onClick.
 */
package app.ui.inputs.edit;

import android.view.View;

public abstract class ClickListener implements View.OnClickListener {
}
