/*
 * Drives the size of one PIN digit from a float animation and redraws the view on each frame.
 */
package app.ui.inputs;

import android.animation.ValueAnimator;

import com.zalbevan.widget.PinEntryEditText;

public class PinDigitAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final PinEntryEditText view;

    public final int index;

    public PinDigitAnimationListener(PinEntryEditText view, int index) {
        this.view = view;
        // Names the slot in the view's textSizes array; it must be within that array's bounds.
        this.index = index;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        view.textSizes[index] = value;
        // Without invalidate the new size would not show until the view next redraws.
        view.invalidate();
    }
}
