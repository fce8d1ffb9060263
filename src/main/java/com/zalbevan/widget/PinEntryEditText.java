/*
 * Draws six underlined slots in onDraw in place of the usual EditText look, and a length filter
 * keeps the text to six characters. onTextChanged sets textSizes for the digits and, when text
 * grew, starts an animator whose listener gets this view and the index of the last inserted
 * character. onDraw reads textSizes for each digit, so the two share that array.
 */
package com.zalbevan.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.inputs.PinDigitAnimationListener;

/**
 * A six-digit PIN field that draws each digit in its own slot over a line, at that digit's size
 * in textSizes: a digit just typed grows from nothing to the text size.
 */
public class PinEntryEditText extends AppCompatEditText {

    public static final int PIN_LENGTH = 6;

    public Paint textPaint;
    public float[] textSizes = new float[PIN_LENGTH];

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint(getPaint());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView sets its first text before the fields of this class exist.
        if (textPaint == null) {
            return;
        }
        // Each present digit is set back to full size, while entries past the text keep old values
        // but are not drawn.
        for (int i = 0; i < text.length(); i++) {
            textSizes[i] = textPaint.getTextSize();
        }
        if (lengthAfter > lengthBefore) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, textPaint.getTextSize());
            // For one digit typed after three, start is 3 and lengthAfter is 1, so the listener
            // gets index 3.
            animator.addUpdateListener(new PinDigitAnimationListener(this, start + lengthAfter - 1));
            animator.start();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence text = getText();
        float textSize = textPaint.getTextSize();
        // Each slot is a sixth of the inner width. At 600 pixels a slot is 100, its line runs from
        // 12.5 to 87.5, and the digit is centred at 50, drawn 25 above the bottom.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) PIN_LENGTH;
        float bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < PIN_LENGTH; i++) {
            float left = getPaddingLeft() + i * slot;
            canvas.drawLine(left + slot / 8, bottom, left + slot * 7 / 8, bottom, textPaint);
            if (i < text.length()) {
                textPaint.setTextSize(textSizes[i]);
                canvas.drawText(text, i, i + 1, left + slot / 2, bottom - slot / 4, textPaint);
            }
        }
        // The loop changed the paint's size for each digit, so the size is restored here for the
        // next draw and the next animator's end value.
        textPaint.setTextSize(textSize);
    }
}
