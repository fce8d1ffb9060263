/*
 * Builds a labeled input field from an inflated layout. initAttributes inflates the children and
 * copies XML attributes into public fields, onFinishInflate looks the children up by id, and
 * refresh writes every stored field onto them. Most setters store one value and call refresh, so
 * the views follow the fields. Children exist only after onFinishInflate, so refresh and any
 * setter that touches a view depend on it. ErrorLabelLayout2 holds the error line, and the focus
 * and text listeners are attached after the first refresh.
 */
package com.zalbevan.widget.customedittext2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import app.ui.inputs.edit2.ClickListener2;
import app.ui.inputs.edit2.FocusChangeListener2;
import app.ui.inputs.edit2.TextWatcherListener2;
import app.ui.inputs.filter.DecimalFilter;
import app.ui.inputs.filter.NoSpaceFilter;
import app.ui.inputs.filter.SpaceFilter;

public class CustomEditText2 extends LinearLayout {
	public Context context;

	public RelativeLayout editBackgroundLayout;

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
	/**
	 * Zero or less drops the length filter in refresh; the default is 100.
	 */
	public int maxLength;
	public int highlightedTextColor;

	public Drawable highlightedBackground;
	public Drawable normalBackground;
	public Drawable errorBackground;

	public boolean contentEnabled;
	public boolean highlighted;
	public boolean error;

	/**
	 * -1 marks these as unset: refresh applies imeOptions and inputType only when they are zero or
	 * more, so until a setter stores a value the EditText keeps what its layout gave it.
	 */
	public int imeOptions = -1;
	public int inputType = -1;
	public int errorLabelTextColor;

	public String defaultPrefix;
	public String rightDrawableText;

	public boolean rightDrawableVisible;
	public boolean showDropDown;

	public ImageView dropDownView;
	public TextView labelView;
	public PrefixEditText editText;
	public IconTextView rightDrawableView;
	public ErrorLabelLayout2 errorLabelLayout;
	public ClickListener2 clickListener;
	public AfterEditTextChangedListener afterEditTextChangedListener;

	/**
	 * Reads no attributes, so every field takes its default. The children are inflated and looked
	 * up here, because onFinishInflate is not called for a view created in code.
	 */
	public CustomEditText2(Context context) {
		super(context);
		initAttributes(context, null);
		onFinishInflate();
	}

	public CustomEditText2(Context context, AttributeSet attrs) {
		// The children are looked up later in onFinishInflate, which the inflater calls once this
		// view's XML is processed; refresh and the view setters can't be used before then.
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public CustomEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CustomEditText2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs);
	}

	/**
	 * Inflates the children into this view, then reads each attribute once, by index into
	 * Styleable.CustomEditText, into the fields. Absent colors read as 0, label and content sizes
	 * as 10 and 12 px, lines as 1 and length as 100. Missing label, text and hint become empty
	 * strings, while defaultPrefix and rightDrawableText stay null and refresh tests them with
	 * StringUtils.isEmpty.
	 */
	public final void initAttributes(Context context, AttributeSet attrs) {
		this.context = context;

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_custom_edit_text_2, this, true);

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

		// Highlighted and normal share one default drawable, so without attributes highlighting
		// changes only the label color.
		if (highlightedBackground == null) {
			highlightedBackground = ContextCompat.getDrawable(context, R.drawable.shape_bg_white_transparency_50);
		}

		if (normalBackground == null) {
			normalBackground = ContextCompat.getDrawable(context, R.drawable.shape_bg_white_transparency_50);
		}

		if (errorBackground == null) {
			errorBackground = ContextCompat.getDrawable(context, R.drawable.shape_bg_red_transparency_50);
		}

		typedArray.recycle();
	}

	@Override
	public void onFinishInflate() {
		errorLabelLayout = (ErrorLabelLayout2) findViewById(R.id.error_label_layout);
		labelView = (TextView) findViewById(R.id.text_view_label);
		editBackgroundLayout = (RelativeLayout) findViewById(R.id.relative_layout_edit_text_background);
		editText = (PrefixEditText) findViewById(R.id.edit_text_content);
		rightDrawableView = (IconTextView) findViewById(R.id.icon_text_view_right_drawable);
		dropDownView = (ImageView) findViewById(R.id.image_view_drop_down);
		// With the attribute absent errorLabelTextColor is 0, and this call replaces the label
		// color ErrorLabelLayout2 set in its own init.
		errorLabelLayout.setErrorLabelTextColor(errorLabelTextColor);

		setRightDrawableVisible(true);

		// The listeners are added after this first refresh, so its setText and focusability
		// changes are not delivered to them.
		refresh();

		editText.setOnFocusChangeListener(new FocusChangeListener2(this));
		editText.addTextChangedListener(new TextWatcherListener2(this));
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

	/**
	 * EditText.setSelection throws IndexOutOfBoundsException past the text's end; the catch logs
	 * it and leaves the selection alone, so for text "abc" position 3 works and 4 is ignored.
	 */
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

	/**
	 * Touches only the view and the flag, without refresh; the next refresh hides the view again
	 * if rightDrawableText is empty.
	 */
	public void setRightDrawableVisible(boolean rightDrawableVisible) {
		rightDrawableView.setVisibility(rightDrawableVisible ? VISIBLE : GONE);
		this.rightDrawableVisible = rightDrawableVisible;
	}

	public void setContentTextHint(String contentHint) {
		this.contentHint = contentHint;

		refresh();
	}

	/**
	 * Reapplies every stored field to the child views and resets the text to contentText each
	 * time, so a call such as setLabelText replaces whatever the user typed with the stored
	 * contentText.
	 */
	public final void refresh() {
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		labelView.setTextColor(labelTextColor);

		// Null or zero-length label: GONE, taking no space. A non-zero-length label that
		// StringUtils.isEmpty still reports as empty: INVISIBLE, keeping its space. Otherwise it
		// is shown.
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

		// Without a prefix setDefaultPrefix is skipped, so a prefix the EditText already has is
		// left as it was.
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
			// The array length matches the filters filled below: the length filter plus two for
			// the capital-letter type, plus one for the other listed types.
			if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)) {
				filters = new InputFilter[3];
			} else if (inputType == InputType.TYPE_CLASS_NUMBER || inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
				filters = new InputFilter[2];
			} else {
				filters = new InputFilter[1];
			}
			// Example: maxLength 100 with inputType NUMBER|DECIMAL gives [LengthFilter(100),
			// DecimalFilter]; text types get only the length filter.
			filters[0] = new InputFilter.LengthFilter(maxLength);

			if (inputType == InputType.TYPE_CLASS_NUMBER) {
				if (isPrefixEnabled) {
					int prefixLength;
					if (defaultPrefix.contains(" ")) {
						// prefixLength is the index of the first space in the prefix, or -1 when
						// there is none; for the prefix "AB 1" it is 2.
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
			// With no length limit only the type's own filter is set; for any other inputType
			// setFilters is not called, so filters from an earlier refresh stay in place.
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
		// contentEnabled sets these four together; focusableInTouchMode is left alone here, unlike
		// in setContentTextClickable.
		editText.setCursorVisible(contentEnabled);
		editText.setClickable(contentEnabled);
		editText.setEnabled(contentEnabled);
		editText.setFocusable(contentEnabled);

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
			// Example: NUMBER|CAP_CHARACTERS reaches the keyboard as TEXT|CAP_CHARACTERS, while
			// the AllCaps and CustomInputFilter filters set above still apply; every other value
			// passes through unchanged.
			editText.setInputType(inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) : inputType);
		}

		if (!StringUtils.isEmpty(rightDrawableText)) {
			rightDrawableView.setVisibility(rightDrawableVisible ? VISIBLE: GONE);
			rightDrawableView.setText(rightDrawableText);
			// 0 is what getColor returned for an absent attribute, so it keeps the view's current
			// color.
			if (rightDrawableTextColor != 0) {
				rightDrawableView.setTextColor(rightDrawableTextColor);
			}
		} else {
			rightDrawableView.setVisibility(GONE);
			rightDrawableView.setOnClickListener(null);
		}

		// The password types are shown masked
		if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD || inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD || inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
			// Only the four exact values in the condition match; a password type combined with any
			// other flag is not masked. The right drawable's text becomes the icon_cross string.
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			rightDrawableView.setText(context.getString(R.string.icon_cross));
			// Set after setInputType so it replaces the typeface the platform gives password input
			// types.
			editText.setTypeface(AppApplication.regularFont);
		}

		dropDownView.setVisibility(showDropDown ? VISIBLE : GONE);
	}

	public void setCustomEditTextClickListener(ClickListener2 clickListener2) {
		contentEnabled = false;
		// Always fails with a NullPointerException
		throw null;
	}

	public void setAfterEditTextChangedListener(AfterEditTextChangedListener afterEditTextChangedListener) {
	}

	public void setShowDropDown(boolean showDropDown) {
		this.showDropDown = showDropDown;

		refresh();
	}

	public void setEditTextDrawableListener(EditTextDrawableListener drawableListener) {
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
	 * Changes the EditText directly without touching contentEnabled, so the next refresh sets
	 * cursor, clickability, enabled state and focusability back from contentEnabled; only
	 * focusableInTouchMode, which refresh never sets, keeps this value.
	 */
	public void setContentTextClickable(boolean clickable) {
		editText.setCursorVisible(clickable);
		editText.setClickable(clickable);
		editText.setEnabled(clickable);
		editText.setFocusable(clickable);
		editText.setFocusableInTouchMode(clickable);
	}

	public interface AfterEditTextChangedListener {
	}

	public interface EditTextDrawableListener {
	}
}
