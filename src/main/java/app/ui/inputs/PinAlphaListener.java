/*
 * Feeds a running integer animation into the alpha of the PIN view's shared text paint.
 */
package app.ui.inputs;

import android.animation.ValueAnimator;

import com.zalbevan.widget.PinEntryEditText;

public class PinAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final PinEntryEditText view;

    public PinAlphaListener(PinEntryEditText view) {
        this.view = view;
    }

    @Override public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must be built with int values, or this cast fails.
        Integer value = (Integer) animator.getAnimatedValue();
        view.textPaint.setAlpha(value);
    }
}
