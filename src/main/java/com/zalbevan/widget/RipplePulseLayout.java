/*
 * Hosts one circle-drawing child, centred and hidden, and a prepared animation that grows the
 * circle's radius from a base value to a maximum while fading it from opaque to transparent,
 * repeating without end. initAttributes reads colour, radii, stroke width, duration and type from
 * XML attributes, builds one Paint that the layout and the child share, adds the child and then
 * assembles the AnimatorSet. The set is only built here, not started; callers reach it and the
 * child through the public fields.
 */
package com.zalbevan.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import app.ui.Styleable;

public class RipplePulseLayout extends RelativeLayout {

	public Paint mPaint;
	public AnimatorSet mAnimatorSet;
	public RippleCircleView mRippleView;


	public RipplePulseLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}
	public RipplePulseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}
	public RipplePulseLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs);
	}


	/**
	 * Each constructor runs this once after super, so the child view and animator set exist when
	 * construction ends; in the layout editor it returns early and both fields stay null.
	 */
	public final void initAttributes(Context context, AttributeSet attrs) {

		// 在编译器模式下不载入布局
		if (isInEditMode()) {
			return;
		}

		TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.RipplePulseLayout);
		int color = typedArray.getColor(2, getResources().getColor(android.R.color.holo_blue_bright));
		// These defaults come from getMeasuredWidth, which is 0 until the view has been measured,
		// so without the attributes the base and maximum radii are both 0 here.
		float baseRadius = typedArray.getDimension(4, getMeasuredWidth());
		float maxRadiusRate = typedArray.getDimension(1, getMeasuredWidth() * 2);
		float strokeWidth = typedArray.getDimension(5, 4);
		int rippleDuration = typedArray.getInteger(0, 2000);
		String rippleType = typedArray.getString(3);
		if (TextUtils.isEmpty(rippleType)) rippleType = "0";

		mPaint = new Paint();
		mPaint.setColor(color);
		mPaint.setAntiAlias(true);
		// A missing or empty type falls back to "0", so only the exact string "1" selects an
		// outlined ring; every other value gives a filled disc with zero stroke.
		if (rippleType.equals("1")) {
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(strokeWidth);
		} else {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setStrokeWidth(0);
		}

		mRippleView = new RippleCircleView(getContext(), mPaint, baseRadius);
		// The cast binds before the multiply, so the fraction is dropped first: maximum 100.5 and
		// stroke 4 give (int)104.5 = 104, then a 208 px square, room for the largest circle plus
		// its stroke.
		LayoutParams rippleParams = new LayoutParams((int) (maxRadiusRate + strokeWidth) * 2, (int) (maxRadiusRate + strokeWidth) * 2);
		rippleParams.addRule(CENTER_IN_PARENT, TRUE);
		addView(mRippleView, rippleParams);
		mRippleView.setVisibility(View.INVISIBLE);

		// 水波纹扩散动画
		mAnimatorSet = new AnimatorSet();

		// ObjectAnimator drives "radius" through RippleCircleView.setRadius, which redraws on
		// every frame; "alpha" goes through View.setAlpha.
		ObjectAnimator rippleRadiusAnimator = ObjectAnimator.ofFloat(mRippleView, "radius", baseRadius, maxRadiusRate);
		rippleRadiusAnimator.setRepeatCount(ValueAnimator.INFINITE);

		ObjectAnimator rippleAlphaAnimator = ObjectAnimator.ofFloat(mRippleView, "alpha", 1.0f, 0.0f);
		rippleAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);

		// The set's duration and interpolator are applied to both children, so each repeat of
		// growth and fade spans rippleDuration milliseconds, 2000 by default.
		mAnimatorSet.setDuration(rippleDuration);
		mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		mAnimatorSet.playTogether(rippleRadiusAnimator, rippleAlphaAnimator);
	}


	/**
	 * Draws one circle centred in its own bounds; its Paint is the layout's own instance, so
	 * changing the layout's mPaint changes how this view draws.
	 */
	public static class RippleCircleView extends View {

		public float mRadius;
		public Paint mPaint;


		public RippleCircleView(Context context, Paint paint, float radius) {
			super(context);
			this.mPaint = paint;
			this.mRadius = radius;
		}

		public void setRadius(float radius) {
			this.mRadius = radius;
			invalidate();
		}

		@Override
		public void onDraw(Canvas canvas) {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, mRadius, mPaint);
		}
	}

}
