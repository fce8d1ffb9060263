/*
 * A MaterialCardView that implements Checkable by keeping a checked flag and exposing it as the
 * android state_checked drawable state, so the card background color list set in initView changes
 * with it. Clicking does not toggle the flag; callers change it through setChecked or toggle.
 */
package com.lib.widget.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.lib.R;

public class CheckableCardView extends MaterialCardView implements Checkable {

    public static final int[] checkedStateSet = new int[]{ android.R.attr.state_checked };
    public boolean checked;

    public CheckableCardView(Context context) {
        super(context);
        initView();
    }

    public CheckableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CheckableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setClickable(true);
        // The checked look comes from onCreateDrawableState.
        setChecked(false);
        setCardBackgroundColor(ContextCompat.getColorStateList(getContext(), R.color.selector_card_view_colors));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // refreshDrawableState makes the view call onCreateDrawableState again, which is where the
        // flag becomes a visible state.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room to append state_checked to
        // the parent's states.
        final int[] parentDrawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(parentDrawableState, checkedStateSet);
        }
        return parentDrawableState;
    }

}
