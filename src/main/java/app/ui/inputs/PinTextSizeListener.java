/*
 * Animates the text size of the whole PIN view's paint from a float animator, redrawing on each
 * frame.
 */
package app.ui.inputs;

import android.animation.ValueAnimator;

import com.zalbevan.widget.PinEntryEditText;

public class PinTextSizeListener implements ValueAnimator.AnimatorUpdateListener {

    public final PinEntryEditText view;

    public PinTextSizeListener(PinEntryEditText editText) {
        this.view = editText;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; int values would make this cast fail.
        view.textPaint.setTextSize((Float) animation.getAnimatedValue());
        view.invalidate();
    }
}
