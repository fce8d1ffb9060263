/*
 * A vertical LinearLayout that adds its own error TextView right after the first EditText or
 * RelativeLayout child placed in it. initViews creates the label hidden, with red app text and
 * left padding, and registers the layout as its own hierarchy listener; setError shows the label
 * with a message and hideError hides it again.
 */
package com.zalbevan.widget.customedittext;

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

public class ErrorLabelLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
	
	public TextView errorLabel;

	public ErrorLabelLayout(Context context) {
		super(context);
		initViews(context);
	}
	
	public ErrorLabelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
        initViews(context);
	}

	public ErrorLabelLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	public final void initViews(Context context){
		setOnHierarchyChangeListener(this);
		setOrientation(VERTICAL);
		errorLabel=new TextView(getContext());
		errorLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._9ssp));
		errorLabel.setTextColor(ContextCompat.getColor(context, R.color.color_app_red));
		errorLabel.setPadding(getResources().getDimensionPixelSize(R.dimen._8sdp),0,0,0);
		errorLabel.setVisibility(GONE);
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		// errorLabel.getParent() is null only until the label is added, so it goes in once, right
		// after the first matching child; adding it fires this callback again, but a TextView does
		// not match.
		if((child instanceof EditText || child instanceof RelativeLayout) && errorLabel.getParent() == null){
			addView(errorLabel);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {

	}
	
	public void setError(String errorString){
		errorLabel.setVisibility(VISIBLE);
		errorLabel.setText(errorString);
	}
	
	/**
	 * The value goes straight to setTextColor, so it is used as a colour int, and it replaces the
	 * red set in initViews.
	 */
	public void setErrorLabelTextColor(int resId){
		errorLabel.setTextColor(resId);
	}
	public void hideError(){
		errorLabel.setVisibility(GONE);
	}
}
