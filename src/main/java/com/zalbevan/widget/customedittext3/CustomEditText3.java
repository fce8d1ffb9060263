/*
 * Builds a labeled input field with error states from an inflated layout. initAttributes copies
 * XML attributes into public fields, onFinishInflate finds the child views and runs the first
 * refresh, and refresh writes the fields onto them; most setters store a value and call refresh.
 * showError, clearError, updateState and resetNormalState switch the background, label color and
 * ErrorLabelLayout3 message outside refresh. A LayoutClickListener turns the field into a tappable
 * control that takes no typing, and the right drawable either reports clicks to an
 * EditTextDrawableListener or forwards them to the EditText.
 */
package com.zalbevan.widget.customedittext3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalbevan.patient.R;
import com.base.widget.IconTextView;
import com.lib.widget.edittext.PrefixEditText;

import app.common.text.filter.CustomInputFilter;
import app.util.StringUtils;
import app.core.AppApplication;
import app.ui.Styleable;
import app.ui.inputs.edit3.FocusChangeListener3;
import app.ui.inputs.edit3.LayoutClickListener;
import app.ui.inputs.edit3.TextWatcherListener3;
import app.ui.inputs.filter.DecimalFilter;
import app.ui.inputs.filter.NoSpaceFilter;
import app.ui.inputs.filter.SpaceFilter;

public class CustomEditText3 extends LinearLayout {
	public Context context;

	public String labelText;
	public int labelTextColor;
	public int labelTextSize;

	public String contentText;
	public String contentHint;
	public int contentTextColor;
	public int errorTextColor;
	public int hintTextColor;
	public int rightDrawableTextColor;
	public int contentTextSize;
	public int maxLines;
	public int maxLength;
	public int highlightedTextColor;

	public Drawable highlightedBackground;
	public Drawable normalBackground;
	public Drawable errorBackground;

	public boolean contentEnabled;
	public boolean highlighted;
	public boolean error;

	public int imeOptions = -1;
	public int inputType = -1;
	public int errorLabelTextColor;

	public String defaultPrefix;
	public String rightDrawableText;

	public boolean rightDrawableVisible;
	public boolean showDropDown;

	public ImageView dropDownView;

	public TextView labelView;

	public RelativeLayout editBackgroundLayout;

	public PrefixEditText editText;

	public IconTextView rightDrawableView;
	public ErrorLabelLayout3 errorLabelLayout;

	public LayoutClickListener clickListener;
	public AfterEditTextChangedListener afterEditTextChangedListener;
	public EditTextDrawableListener editTextDrawableListener;

	public CustomEditText3(Context context) {
		super(context);
		initAttributes(context, null);
		onFinishInflate();
	}

	/**
	 * The children are looked up in onFinishInflate, which the inflater calls once this view's XML
	 * is processed; refresh and the view setters need that first.
	 */
	public CustomEditText3(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public CustomEditText3(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CustomEditText3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs);
	}

	/**
	 * Inflates the children, then reads each attribute once, by index into
	 * Styleable.CustomEditText; absent colors read as 0, sizes as 10 and 12 px, lines as 1 and
	 * length as 100. Missing label, text and hint become empty strings, while defaultPrefix and
	 * rightDrawableText stay null and refresh tests them with StringUtils.isEmpty.
	 */
	public final void initAttributes(Context context, AttributeSet attrs) {
		this.context = context;

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_custom_edit_text_3, this, true);

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.CustomEditText, 0, 0);

		labelText = typedArray.getString(14);
		defaultPrefix = typedArray.getString(12);
		rightDrawableText = typedArray.getString(18);

		contentText = typedArray.getString(0);
		contentHint = typedArray.getString(7);

		labelTextColor = typedArray.getColor(16, 0);
		highlightedTextColor = typedArray.getColor(15, 0);
		contentTextColor = typedArray.getColor(5, 0);
		rightDrawableTextColor = typedArray.getColor(19, 0);
		errorTextColor = typedArray.getColor(6, 0);
		hintTextColor = typedArray.getColor(8, 0);
		errorLabelTextColor = typedArray.getColor(13, 0);

		labelTextSize = typedArray.getDimensionPixelSize(17, 10);
		contentTextSize = typedArray.getDimensionPixelSize(11, 12);

		contentEnabled = typedArray.getBoolean(4, true);
		showDropDown = typedArray.getBoolean(20, false);

		maxLines = typedArray.getInt(10, 1);
		maxLength = typedArray.getInt(9, 100);

		highlightedBackground = typedArray.getDrawable(1);
		normalBackground = typedArray.getDrawable(3);
		errorBackground = typedArray.getDrawable(2);

		if (labelText == null) {
			labelText = "";
		}

		if (contentText == null) {
			contentText = "";
		}

		if (contentHint == null) {
			contentHint = "";
		}

		if (highlightedBackground == null) {
			highlightedBackground = ContextCompat.getDrawable(context, R.drawable.shape_bg_white_border_grey_v2);
		}

		if (normalBackground == null) {
			normalBackground = ContextCompat.getDrawable(context, R.drawable.shape_bg_white_border_grey_v2);
		}

		if (errorBackground == null) {
			errorBackground = ContextCompat.getDrawable(context, R.drawable.shape_bg_white_border_red_v2);
		}

		typedArray.recycle();
	}

	/**
	 * Applies the look for the current error flag, then clears focus from the EditText. With error
	 * set it keeps whatever message is shown; otherwise it hides the message. The highlighted flag
	 * plays no part here.
	 */
	public void updateState(){
		if(error){
			editBackgroundLayout.setBackground(errorBackground);
			labelView.setTextColor(this.errorTextColor);
		}else{
			editBackgroundLayout.setBackground(normalBackground);
			labelView.setTextColor(labelTextColor);
			errorLabelLayout.hideError();
		}

		editText.clearFocus();
	}

	@Override
	public void onFinishInflate() {
		errorLabelLayout = (ErrorLabelLayout3) findViewById(R.id.error_label_layout);
		labelView = (TextView) findViewById(R.id.text_view_label);
		editBackgroundLayout = (RelativeLayout) findViewById(R.id.relative_layout_edit_text_background);
		editText = (PrefixEditText) findViewById(R.id.edit_text_content);
		rightDrawableView = (IconTextView) findViewById(R.id.icon_text_view_right_drawable);
		dropDownView = (ImageView) findViewById(R.id.image_view_drop_down);
		errorLabelLayout.setErrorLabelTextColor(errorLabelTextColor);

		setRightDrawableVisible(true);

		// The focus and text listeners are attached after this first refresh, so its setText and
		// focusability changes are not delivered to them.
		refresh();

		editText.setOnFocusChangeListener(new FocusChangeListener3(this));
		editText.addTextChangedListener(new TextWatcherListener3(this));
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;

		refresh();
	}

	public void setImeOptions(int imeOptions) {
		this.imeOptions = imeOptions;

		refresh();
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;

		refresh();
	}

	public void setSelection(int position) {
		try {
			editText.setSelection(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setContentTextColor(int contentTextColor) {
		this.contentTextColor = contentTextColor;

		refresh();
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;

		refresh();
	}

	public void setRightDrawableVisible(boolean rightDrawableVisible) {
		rightDrawableView.setVisibility(rightDrawableVisible ? VISIBLE : GONE);
		this.rightDrawableVisible = rightDrawableVisible;
	}

	public void setContentTextHint(String contentHint) {
		this.contentHint = contentHint;

		refresh();
	}

	/**
	 * Reapplies every stored field to the views and resets the text to contentText each time, so a
	 * setter such as setInputType replaces what the user typed with the stored contentText.
	 */
	public final void refresh() {
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		labelView.setTextColor(labelTextColor);

		if (labelText != null && labelText.length() > 0) {
			if (StringUtils.isEmpty(labelText)) {
				labelView.setVisibility(View.INVISIBLE);
			} else {
				labelView.setVisibility(View.VISIBLE);
				labelView.setText(labelText);
			}
		} else {
			labelView.setVisibility(GONE);
		}

		boolean isPrefixEnabled = !StringUtils.isEmpty(defaultPrefix);

		if (isPrefixEnabled) {
			editText.setDefaultPrefix(defaultPrefix);
		}

		editText.setGravity(Gravity.TOP);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
		editText.setHintTextColor(hintTextColor);
		editText.setMaxLines(maxLines);
		editText.setLines(maxLines);
		editText.setSingleLine(maxLines == 1);

		// The capital-letter number type is applied as cap-character text
		if (maxLength > 0) {
			InputFilter[] filters;
			if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)) {
				filters = new InputFilter[3];
			} else if (inputType == InputType.TYPE_CLASS_NUMBER || inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
				filters = new InputFilter[2];
			} else {
				filters = new InputFilter[1];
			}
			// Example: maxLength 20 with inputType NUMBER and no prefix gives [LengthFilter(20),
			// NoSpaceFilter]; text types get only the length filter.
			filters[0] = new InputFilter.LengthFilter(maxLength);

			if (inputType == InputType.TYPE_CLASS_NUMBER) {
				if (isPrefixEnabled) {
					int prefixLength;
					if (defaultPrefix.contains(" ")) {
						// For the prefix "AB 1" the first space is at index 2, which SpaceFilter
						// receives; a prefix without a space gives -1.
						prefixLength = defaultPrefix.indexOf(" ");
					} else {
						prefixLength = -1;
					}

					filters[1] = new SpaceFilter(prefixLength);
				} else {
					filters[1] = new NoSpaceFilter();
				}
			} else if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
				filters[1] = new DecimalFilter();
			} else if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)) {
				filters[1] = new InputFilter.AllCaps();
				filters[2] = new CustomInputFilter();
			}

			editText.setFilters(filters);
		} else {
			// With no length limit only the type's filter is set, and for any other inputType
			// setFilters isn't called, so filters from an earlier refresh stay.
			if (inputType == InputType.TYPE_CLASS_NUMBER) {
				if (isPrefixEnabled) {
					int prefixLength;
					if (defaultPrefix.contains(" ")) {
						prefixLength = defaultPrefix.indexOf(" ");
					} else {
						prefixLength = -1;
					}

					InputFilter[] filters = new InputFilter[] {
							new SpaceFilter(prefixLength)
					};
					editText.setFilters(filters);
				} else {
					InputFilter[] filters = new InputFilter[] {
							new NoSpaceFilter()
					};
					editText.setFilters(filters);
				}
			} else if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
				InputFilter[] filters = new InputFilter[] {
						new DecimalFilter()
				};
				editText.setFilters(filters);
			} else if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)) {
				InputFilter[] filters = new InputFilter[] {
						new InputFilter.AllCaps(), new CustomInputFilter()
				};
				editText.setFilters(filters);
			}
		}

		editText.setText(contentText);
		editText.setHint(contentHint);

		// With a click listener the EditText stays clickable and enabled so taps reach it, but
		// shows no cursor and is focusable only if contentEnabled, which
		// setCustomEditTextClickListener sets false.
		if (clickListener != null) {
			editText.setClickable(true);
			editText.setEnabled(true);

			editText.setCursorVisible(false);
			editText.setFocusable(contentEnabled);
		} else {
			editText.setCursorVisible(contentEnabled);
			editText.setClickable(contentEnabled);
			editText.setEnabled(contentEnabled);
			editText.setFocusable(contentEnabled);
		}

		if (highlighted) {
			editBackgroundLayout.setBackground(highlightedBackground);
			labelView.setTextColor(highlightedTextColor);

			errorLabelLayout.hideError();
		} else {
			editBackgroundLayout.setBackground(normalBackground);
		}

		editText.setTextColor(contentTextColor);

		if (imeOptions >= 0) {
			editText.setImeOptions(imeOptions);
		}

		if (inputType >= 0) {
			// Example: NUMBER|CAP_CHARACTERS reaches the keyboard as TEXT|CAP_CHARACTERS while the
			// AllCaps and CustomInputFilter filters above still apply; other values pass
			// unchanged.
			editText.setInputType(inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) : inputType);
		}

		if (!StringUtils.isEmpty(rightDrawableText)) {
			rightDrawableView.setVisibility(rightDrawableVisible ? VISIBLE: GONE);
			rightDrawableView.setText(rightDrawableText);

			// The drawable listener wins over clickListener; with neither set, a click listener
			// from an earlier refresh stays on the view. setEditTextDrawableListener doesn't
			// refresh, so a listener stored after the last refresh is picked up by the next one.
			// The field is read again at click time, so setting it to null later turns clicks into
			// no-ops.
			if (editTextDrawableListener != null) {
				rightDrawableView.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View view) {

						if (editTextDrawableListener != null) {
							editTextDrawableListener.onDrawableClick();
						}
					}
				});
			} else if (clickListener != null){
				rightDrawableView.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View view) {
						// Goes through the EditText's own click handling, which
						// setCustomEditTextClickListener points at the same LayoutClickListener.
						editText.performClick();
					}
				});
			}

			if (rightDrawableTextColor != 0) {
				rightDrawableView.setTextColor(rightDrawableTextColor);
			}
		} else {
			rightDrawableView.setVisibility(GONE);
			rightDrawableView.setOnClickListener(null);
		}

		// The password types are shown masked
		if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD || inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD || inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			// Starts on the icon_unview string, the one togglePasswordVisibility pairs with the
			// masked state.
			rightDrawableView.setText(context.getString(R.string.icon_unview));
			editText.setTypeface(AppApplication.regularFont);
		}

		dropDownView.setVisibility(showDropDown ? VISIBLE : GONE);
	}

	public interface EditTextDrawableListener {
		void onDrawableClick();
	}

	/**
	 * Resets the flag and hides the message but leaves the error background and label color;
	 * updateState or resetNormalState restore those.
	 */
	public void clearError() {
		error = false;

		errorLabelLayout.hideError();
	}

	/**
	 * Applies the error look at once, without refresh; a later refresh puts the normal or
	 * highlighted background and label color back but keeps the message unless highlighted is set.
	 */
	public void showError(String message) {
		error = true;

		editBackgroundLayout.setBackground(errorBackground);
		labelView.setTextColor(errorTextColor);

		// The cursor shows only while the field takes typing (contentEnabled with no click
		// listener, or after setContentTextClickable(true)), so a click-only field gets neither
		// focus nor keyboard.
		if (editText.isCursorVisible()) {
			editText.requestFocus();
			// toggleSoftInput flips the keyboard, so if it is already showing this call hides it.
			toggleKeyboard(context);
		}

		errorLabelLayout.setError(message);
	}

	/**
	 * clickListener3 must not be null, since applyStyle is called on it directly. Unless
	 * highlighted was already true, the refresh below applies normalBackground and labelTextColor
	 * to the same views passed to applyStyle; the highlighted look, which also hides the error
	 * line, arrives with the next refresh.
	 */
	public void setCustomEditTextClickListener(LayoutClickListener clickListener3) {
		this.clickListener = clickListener3;
		contentEnabled = false;

		clickListener3.applyStyle(editBackgroundLayout, labelView, highlightedBackground, highlightedTextColor);

		editBackgroundLayout.setOnClickListener(clickListener3);
		errorLabelLayout.setOnClickListener(clickListener3);
		editText.setOnClickListener(clickListener3);

		errorLabelLayout.setClickable(true);

		refresh();

		highlighted = true;
	}

	public void setAfterEditTextChangedListener(AfterEditTextChangedListener afterEditTextChangedListener) {
		this.afterEditTextChangedListener = afterEditTextChangedListener;
	}

	public void setShowDropDown(boolean showDropDown) {
		this.showDropDown = showDropDown;

		refresh();
	}

	/**
	 * Takes effect at the next refresh, which is where the right drawable's click listener is
	 * attached.
	 */
	public void setEditTextDrawableListener(EditTextDrawableListener drawableListener) {
		this.editTextDrawableListener = drawableListener;
	}

	public EditText getEditTextContent() {
		return editText;
	}

	public int getEditTextSelection() {
		return editText.getSelectionEnd();
	}

	public String getEditTextValue() {
		return editText.getTextOriginal();
	}

	public String getEditTextValueWithoutPrefix() {
		return editText.getTextWithoutPrefix();
	}

	/**
	 * Stores both and refreshes; a color of 0 keeps the drawable's current color, and text
	 * StringUtils.isEmpty reports as empty hides the view and removes its click listener.
	 */
	public void setRightDrawable(String rightDrawableText, int rightDrawableTextColor) {
		this.rightDrawableText = rightDrawableText;
		this.rightDrawableTextColor = rightDrawableTextColor;
		this.refresh();
	}

	/**
	 * Sets the EditText directly without changing contentEnabled or clickListener, so the next
	 * refresh overrides all of this except focusableInTouchMode, which refresh never sets.
	 */
	public void setContentTextClickable(boolean clickable) {
		editText.setCursorVisible(clickable);
		editText.setClickable(clickable);
		editText.setEnabled(clickable);
		editText.setFocusable(clickable);
		editText.setFocusableInTouchMode(clickable);
	}

	/**
	 * Tells masked from plain by comparing with the single shared instance
	 * PasswordTransformationMethod.getInstance returns, switches to the other one and swaps the
	 * icon to match. A field that isn't masked, password type or not, gets masked by its first
	 * call. The regular font is reapplied after each switch.
	 */
	public void togglePasswordVisibility() {
		if (editText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			rightDrawableView.setText(context.getString(R.string.icon_view));
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			rightDrawableView.setText(context.getString(R.string.icon_unview));
		}

		editText.setTypeface(AppApplication.regularFont);
	}

	public void toggleKeyboard(Context context) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * Same look as updateState's normal branch, but it leaves the error flag set and does not
	 * clear focus.
	 */
	public void resetNormalState() {
		editBackgroundLayout.setBackground(normalBackground);
		labelView.setTextColor(labelTextColor);

		errorLabelLayout.hideError();
	}

	public interface AfterEditTextChangedListener {
		void onAfterTextChanged(View view);
	}
}
