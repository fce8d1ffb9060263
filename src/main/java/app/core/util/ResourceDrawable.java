/*
 * Inflates a layout once, measures and lays it out at its own content size, then draws that view
 * whenever the drawable is drawn, so a layout can stand in wherever a Drawable is expected.
 */
package app.core.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A drawable that draws a layout resource, e.g. the back icon's view_menu_back.
 */
public class ResourceDrawable extends Drawable {
    public final View view;

    public ResourceDrawable(Context context, int layoutId) {
        view = LayoutInflater.from(context).inflate(layoutId, null);
        // UNSPECIFIED lets the view take its content size; layout and bounds must follow before
        // drawing, since a view that was never laid out has no size to draw at.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        setBounds(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public int getIntrinsicWidth() {
        return view.getMeasuredWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return view.getMeasuredHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        view.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        // Drawable alpha runs from 0 to 255 and view alpha from 0 to 1, so 128 becomes about 0.5.
        view.setAlpha(alpha / 255f);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
