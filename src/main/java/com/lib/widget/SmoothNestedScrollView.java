/*
 * A NestedScrollView that leaves mostly horizontal drags to its children. While deciding whether
 * to intercept, it sums the absolute x and y movement since the last ACTION_DOWN. It declines
 * whenever the x total is larger and otherwise defers to NestedScrollView's own interception. The
 * totals and last position carry over between successive calls for one gesture.
 */
package com.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class SmoothNestedScrollView extends NestedScrollView {
    public float totalDeltaX;
    public float totalDeltaY;
    public float lastX;
    public float lastY;
    public SmoothNestedScrollView(Context context) {
        super(context);
        initEdgeSlop(context);
    }

    public final void initEdgeSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int edgeSlop = configuration.getScaledEdgeSlop();
    }

    public SmoothNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEdgeSlop(context);
    }

    public SmoothNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEdgeSlop(context);
    }


    /**
     * 横向滑动距离大于纵向时不拦截，交给子View处理
     * @param ev the MotionEvent dispatched from the parent
     * @return 是否拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts the totals from zero so the previous drag does not bias the
                // decision.
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                computeScroll(); // call to ensure the scroller position is updated
                break;
            case MotionEvent.ACTION_MOVE:
                // Absolute steps are summed, so back-and-forth motion still counts; for moves of
                // (+5,+2) then (+4,-3) the totals are 9 and 5 and the event is not intercepted.
                totalDeltaX += Math.abs(currentX - lastX);
                totalDeltaY += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;

                // Once super intercepts, later events go to onTouchEvent and this method is not
                // called again for the gesture, so a drag that turns sideways afterwards keeps
                // scrolling vertically.
                if (totalDeltaX > totalDeltaY) {
                    return false; // We consider this gesture as a horizontal gesture so we don't intercept it.
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        View contentView = getChildAt(getChildCount() - 1);
        int contentViewHeight = contentView.getBottom();
        int scrollHeight = getHeight();
        int scrollY = getScrollY();

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setSmoothNestedScrollViewInteractionListener(SmoothNestedScrollViewInteractionListener listener) {
    }

    public interface SmoothNestedScrollViewInteractionListener {
    }

}
