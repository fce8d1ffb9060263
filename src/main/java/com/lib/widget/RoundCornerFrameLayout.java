/*
 * Draws a FrameLayout whose background and child-clipping outline share the same per-corner
 * radius, with an optional triangular arrow cut into the bottom or top edge of the clip outline.
 * The constructor reads the attributes into public fields. applyBackground turns those fields into
 * a GradientDrawable background, and updatePath turns them into the Path that dispatchDraw clips
 * children to. The path depends on the view size, so onSizeChanged rebuilds it, and each corner
 * setter rebuilds both background and path.
 */
package com.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.lib.R;

/**
 * 自定义FrameLayout，支持四个角可选支持圆角和箭头
 */
public class RoundCornerFrameLayout extends FrameLayout {

    public int viewHeight, viewWidth;

    public boolean roundTopLeft, roundTopRight, roundBottomRight, roundBottomLeft;

    public int arrowDirection;

    public int arrowHeight, arrowWidth;

    public int strokeWidth, strokeColor;

    public int fillColor;

    public float cornerRadius;

    public Path path = new Path();

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerFrameLayout);
        // Before layout the size is normally 0, so the path built at the end of the constructor is
        // degenerate until onSizeChanged supplies the measured size.
        viewWidth = getWidth();
        viewHeight = getHeight();
        // 设置四个角是否支持圆角，默认为true
        roundTopLeft = ta.getBoolean(R.styleable.RoundCornerFrameLayout_rcfl_roundTopLeft, true);
        roundTopRight = ta.getBoolean(R.styleable.RoundCornerFrameLayout_rcfl_roundTopRight, true);
        roundBottomRight = ta.getBoolean(R.styleable.RoundCornerFrameLayout_rcfl_roundBottomRight, true);
        roundBottomLeft = ta.getBoolean(R.styleable.RoundCornerFrameLayout_rcfl_roundBottomLeft, true);

        // 圆角弧度，默认为4dp
        cornerRadius = ta.getDimension(R.styleable.RoundCornerFrameLayout_rcfl_roundCornerRadius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));

        // Dimensions are truncated to whole pixels; strokeWidth also insets the clip rectangle on
        // all four sides in updatePath.
        strokeWidth = (int) ta.getDimension(R.styleable.RoundCornerFrameLayout_rcfl_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundCornerFrameLayout_rcfl_strokeColor, ContextCompat.getColor(context, android.R.color.transparent));
        fillColor = ta.getColor(R.styleable.RoundCornerFrameLayout_rcfl_fillColor, ContextCompat.getColor(context, android.R.color.transparent));

        // The path uses arrowWidth as the arrow's depth measured vertically from the edge and
        // arrowHeight as the width of its base along the edge; the arrow is drawn only when both
        // are positive.
        arrowHeight = (int) ta.getDimension(R.styleable.RoundCornerFrameLayout_rcfl_arrowHeight, 0);
        arrowWidth = (int) ta.getDimension(R.styleable.RoundCornerFrameLayout_rcfl_arrowWidth, 0);
        arrowDirection = ta.getInteger(R.styleable.RoundCornerFrameLayout_rcfl_arrowDirection, 0);

        ta.recycle();
        applyBackground();
        updatePath();
    }

    /**
     * 按四个角是否支持圆角，获取对应的四个角的摆放顺序
     * @return 四个角的存储顺序可参考CornerRadius说明：
     * { topLeft.x top.left.y  topRight.x  topRight.y  bottomRight.x  bottomRight.y  bottomLeft.x bottomLeft.y }
     */
    private float[] getCornerRadii() {
        // Eight values, an x and y radius for each corner clockwise from top-left, as
        // GradientDrawable.setCornerRadii expects; with cornerRadius 12 and only the top corners
        // rounded this gives {12,12,12,12,0,0,0,0}.
        return new float[]{
                roundTopLeft ? cornerRadius : 0,
                roundTopLeft ? cornerRadius : 0,

                roundTopRight ? cornerRadius : 0,
                roundTopRight ? cornerRadius : 0,

                roundBottomRight ? cornerRadius : 0,
                roundBottomRight ? cornerRadius : 0,

                roundBottomLeft ? cornerRadius : 0,
                roundBottomLeft ? cornerRadius : 0
        };
    }

    /**
     * 根据设置的参数，重新设置layout的背景(描边，四个角圆角等)
     */
    public final void applyBackground() {
        GradientDrawable gd = new GradientDrawable();
        // 类型
        gd.setShape(GradientDrawable.RECTANGLE);
        // 四个角度
        gd.setCornerRadii(getCornerRadii());
        // 填充色
        gd.setColor(fillColor);
        // 边框
        gd.setStroke(strokeWidth, strokeColor);
        // The new drawable replaces any background set earlier, including one given in XML.
        setBackgroundDrawable(gd);
    }

    /**
     * 设置了圆角，箭头等
     */
    public final void updatePath() {
        // Example: a 200x100 view with strokeWidth 2 gives rect (2,2,198,98); with arrowWidth 10
        // and arrowHeight 20 in the bottom branch the arrow tip is at (100,98), its base runs from
        // (110,88) to (90,88), and the bottom corners are lifted 10px to sit on that base.
        RectF rect = new RectF(strokeWidth, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth);
        path.reset();
        // A corner that is not rounded gets radius 0, which gives its arcTo a zero-size oval
        // placed at that corner.
        float radiusTopLeft = roundTopLeft ? cornerRadius : 0;
        float radiusTopRight = roundTopRight ? cornerRadius : 0;
        float radiusBottomRight = roundBottomRight ? cornerRadius : 0;
        float radiusBottomLeft = roundBottomLeft ? cornerRadius : 0;
        // Every value other than 1, including the default 0, takes this branch. The clip path
        // rounds only the corners whose roundX flag is set.
        if (arrowDirection != 1) { // 箭头在底部
            path.moveTo(radiusTopLeft, rect.top);
            path.lineTo(rect.width(), rect.top);
            // arcTo angles are degrees clockwise from the positive x axis: 270 sweeping 90 is the
            // top-right corner, then 0, 90 and 180 for the other corners, so the outline runs
            // clockwise, and each arcTo joins its arc to the previous point with a straight line.
            path.arcTo(new RectF(rect.right - radiusTopRight * 2, rect.top, rect.right, rect.top + radiusTopRight * 2), 270, 90);
            path.arcTo(new RectF(rect.right - radiusBottomRight * 2, rect.bottom - radiusBottomRight * 2 - arrowWidth, rect.right, rect.bottom - arrowWidth), 0, 90);
            if (arrowWidth > 0 && arrowHeight > 0) {
                path.lineTo((rect.left + rect.right) / 2f + arrowHeight / 2f, rect.bottom - arrowWidth);
                path.lineTo((rect.left + rect.right) / 2f, rect.bottom);
                path.lineTo((rect.left + rect.right) / 2f - arrowHeight / 2f, rect.bottom - arrowWidth);
                path.lineTo(rect.left, rect.bottom - arrowWidth);
            }
            path.arcTo(new RectF(rect.left, rect.bottom - radiusBottomLeft * 2 - arrowWidth, rect.left + radiusBottomLeft * 2, rect.bottom - arrowWidth), 90, 90);
            path.lineTo(rect.left, rect.top);
            path.arcTo(new RectF(rect.left, rect.top, rect.left + radiusTopLeft * 2, rect.top + radiusTopLeft * 2), 180, 90);
        } else { // 箭头在顶部
            // With arrowDirection 1 the start point, the top edge and the top corner ovals are
            // pushed down by arrowWidth, leaving that strip for the arrow whose tip touches
            // rect.top.
            path.moveTo(radiusTopLeft, rect.top + arrowWidth);
            if (arrowWidth > 0 && arrowHeight > 0) {
                path.lineTo((rect.left + rect.right) / 2f - arrowHeight / 2f, rect.top + arrowWidth);
                path.lineTo((rect.left + rect.right) / 2f, rect.top);
                path.lineTo((rect.left + rect.right) / 2f + arrowHeight / 2f, rect.top + arrowWidth);
                path.lineTo(rect.right, rect.top + arrowWidth);
            }
            path.arcTo(new RectF(rect.right - radiusTopRight * 2, rect.top + arrowWidth, rect.right, rect.top + radiusTopRight * 2 + arrowWidth), 270, 90);

            path.arcTo(new RectF(rect.right - radiusBottomRight * 2, rect.bottom - radiusBottomRight * 2, rect.right, rect.bottom), 0, 90);

            path.arcTo(new RectF(rect.left, rect.bottom - radiusBottomLeft * 2, rect.left + radiusBottomLeft * 2, rect.bottom), 90, 90);
            path.lineTo(rect.left, rect.top + arrowWidth);
            path.arcTo(new RectF(rect.left, rect.top + arrowWidth, rect.left + radiusTopLeft * 2, rect.top + radiusTopLeft * 2 + arrowWidth), 180, 90);
        }


        path.close();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Only children are clipped: the background is drawn before dispatchDraw and is shaped by
        // the GradientDrawable instead; restoring to saveCount keeps the clip from affecting later
        // drawing such as the foreground.
        int saveCount = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        updatePath();
    }

    /**
     * Each corner setter refreshes the background and the clip path together so the two outlines
     * keep matching.
     */
    public void setRoundTopLeft(boolean roundTopLeft){
        this.roundTopLeft = roundTopLeft;
        applyBackground();
        updatePath();
    }

    public void setRoundBottomLeft(boolean roundBottomLeft){
        this.roundBottomLeft = roundBottomLeft;
        applyBackground();
        updatePath();
    }

    public void setRoundBottomRight(boolean roundBottomRight){
        this.roundBottomRight = roundBottomRight;
        applyBackground();
        updatePath();
    }

    public void setRoundTopRight(boolean roundTopRight){
        this.roundTopRight = roundTopRight;
        applyBackground();
        updatePath();
    }
}
