/*
 * Vertical LinearLayout holding one error TextView, created hidden in init and appended when the
 * first EditText or RelativeLayout child is added. setError shows a message in it, hideError hides
 * it, and setErrorLabelTextColor recolors it.
 */
package com.zalbevan.widget.customedittext3;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalbevan.patient.R;

public class ErrorLabelLayout3 extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
	public TextView errorLabel;

	public ErrorLabelLayout3(Context context) {
		super(context);
		init(context);
	}

	public ErrorLabelLayout3(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ErrorLabelLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Registering the hierarchy listener before any XML children arrive means each later addView
	 * reaches onChildViewAdded; children added after the label end up below it.
	 */
	public final void init(Context context) {
		setOnHierarchyChangeListener(this);
		setOrientation(VERTICAL);

		errorLabel = new TextView(getContext());
		errorLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._9ssp));
		errorLabel.setTextColor(ContextCompat.getColor(context, R.color.color_app_red));
		errorLabel.setPadding(getResources().getDimensionPixelSize(R.dimen._3sdp), 0, 0, 0);
		errorLabel.setVisibility(GONE);
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		if ((child instanceof EditText || child instanceof RelativeLayout) && errorLabel.getParent() == null) {
			// errorLabel is a TextView, so adding it does not recurse. addView throws if
			// errorLabel already has a parent, so it is added only after the first such child.
			addView(errorLabel);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
	}

	/**
	 * A null message leaves a blank visible line, since TextView.setText treats null as empty.
	 */
	public void setError(String errorLabelText) {
		errorLabel.setVisibility(View.VISIBLE);
		errorLabel.setText(errorLabelText);
	}

	public void setErrorLabelTextColor(int errorLabelTextColor) {
		errorLabel.setTextColor(errorLabelTextColor);
	}

	/**
	 * The hidden line takes no space and keeps its text until the next setError replaces it.
	 */
	public void hideError() {
		errorLabel.setVisibility(View.GONE);
	}
}
