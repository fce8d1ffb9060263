/*
 * Pinch zoom sets the view's own scaleX and scaleY, so the whole view is scaled, not an image
 * matrix. The gesture detector has an empty listener and serves only the double-tap listener set
 * from outside.
 */
package com.lib.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch (from 1 to 4 times) and reports taps to its double-tap
 * listener.
 */
public class TouchImageView extends AppCompatImageView {

    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The X scale is the base for both axes. Example: 3.5 × 1.5 = 5.25, which clamps
                // to 4; from 1, a factor of 0.2 gives 0.2, which clamps to 1.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors get every event, with the scale detector first.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true for every event keeps the rest of each gesture coming to this view.
        return true;
    }
}
