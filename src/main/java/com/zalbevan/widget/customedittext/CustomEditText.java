/*
 * Compound input field: a label, an input with an optional prefix, a right-side icon, a drop-down
 * arrow and an error line, all inflated from one layout into this LinearLayout. The constructors
 * read styled attributes into public fields; onFinishInflate then binds the child views, wires
 * focus and text listeners and calls updateViews, which pushes every field onto the children.
 * Setters change one field and rerun updateViews in full, so the views must be bound before any
 * setter is called. updateBackground and resetState switch only the frame and label colour between
 * the normal and error looks.
 */
package com.zalbevan.widget.customedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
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
import app.ui.inputs.edit.ClickListener;
import app.ui.inputs.edit.FocusChangeListener;
import app.ui.inputs.edit.TextWatcherListener;
import app.ui.inputs.filter.DecimalFilter;
import app.ui.inputs.filter.NoSpaceFilter;
import app.ui.inputs.filter.SpaceFilter;

public class CustomEditText extends LinearLayout{

    /**
     * Colours default to 0, and sizes are read as pixel dimensions and applied with
     * COMPLEX_UNIT_PX.
     */
    public int labelColor, labelSize, contentSize, contentColor, errorLabelColor, hintColor, errorTextColor;
    public Drawable focusedBackground, normalBackground, errorBackground;

    public String labelText;
    public String contentText;
    public String iconText;
    public int iconColor;

    public IconTextView iconView;
    public TextView labelView;
    public RelativeLayout editBackground;

    public PrefixEditText editText;
    public ErrorLabelLayout errorLabelLayout;
    public ImageView dropDownView;

    public AfterTextChangedListener afterTextChangedListener;
    public ClickListener customEditTextClickListener;
    /**
     * focused and error are never assigned in this class; updateViews reads focused and
     * updateBackground reads error to pick the frame.
     */
    public boolean focused, error, iconVisible, contentEditable, showDropDown;

    public Context context;
    public int focusedLabelColor;
    public int maxLength;
    public int maxLines;
    public String hintText;
    /**
     * -1 means not set: updateViews applies imeOptions or inputType only when the value is 0 or
     * more.
     */
    public int imeOptions=-1;
    public int inputType=-1;
    public String prefix;

    /**
     * Reads no attributes, so every field takes its default. The children are inflated and bound
     * here, because onFinishInflate is not called for a view created in code.
     */
    public CustomEditText(Context context) {
        super(context);
        initAttributes(context, null);
        onFinishInflate();
    }

    /**
     * Inflation from XML calls onFinishInflate after this constructor, and that call binds the
     * children; the other attribute constructors rely on the same call.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Inflates the child layout into this view first, then reads attributes; with null attrs every
     * read returns its default, for example a 10 px label, 12 px content, one line, a length limit
     * of 100 and editable content.
     */
    public final void initAttributes(Context context, AttributeSet attrs){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_edit_text, this,true);
        TypedArray arr = getContext().obtainStyledAttributes(attrs, Styleable.CustomEditText, 0, 0);
        labelText = arr.getString(14);
        labelColor =arr.getColor(16,0);
        focusedLabelColor=arr.getColor(15,0);
        labelSize =arr.getDimensionPixelSize(17,10);
        showDropDown =arr.getBoolean(20,false);

        prefix = arr.getString(12);
        iconText = arr.getString(18);
        iconColor = arr.getColor(19,0);

        contentText = arr.getString(0);
        hintText= arr.getString(7);
        contentColor = arr.getColor(5, 0);
        hintColor = arr.getColor(8, 0);
        errorLabelColor = arr.getColor(6, 0);
        contentSize= arr.getDimensionPixelSize(11, 12);
        contentEditable= arr.getBoolean(4, true);
        maxLines= arr.getInt(10, 1);
        maxLength= arr.getInt(9, 100);

        focusedBackground = arr.getDrawable(1);
        normalBackground = arr.getDrawable(3);
        errorBackground = arr.getDrawable(2);
        errorTextColor=arr.getColor(13, 0);

        // Null strings become empty so that updateViews can call length and setText on them;
        // prefix and iconText are left as read.
        if(labelText==null){
            labelText ="";
        }
        if(contentText==null){
            contentText ="";
        }
        if(hintText==null){
            hintText ="";
        }
        // Missing backgrounds fall back to the app's white shapes with blue, grey and red borders
        // for the focused, normal and error looks.
        if(focusedBackground==null){
            focusedBackground = ContextCompat.getDrawable(context, R.drawable.shape_bg_white_border_blue);
        }
        if(normalBackground==null){
            normalBackground = ContextCompat.getDrawable(context,R.drawable.shape_bg_white_border_grey);
        }
        if(errorBackground==null){
            errorBackground = ContextCompat.getDrawable(context, R.drawable.shape_bg_white_border_red);
        }

        // Recycled only after the last read; arr must not be read after this.
        arr.recycle();
    }

    /**
     * Chooses the frame and label colour from error alone; only the non-error path hides the error
     * line, and focus is always cleared afterwards.
     */
    public void updateBackground(){
        if (error) {
            editBackground.setBackground(errorBackground);
            labelView.setTextColor(errorLabelColor);
        }else{
            editBackground.setBackground(normalBackground);
            labelView.setTextColor(labelColor);
            errorLabelLayout.hideError();
        }
        editText.clearFocus();
    }

    @Override
    public void onFinishInflate() {
        errorLabelLayout = (ErrorLabelLayout) findViewById(R.id.error_label_layout);
        labelView = (TextView) findViewById(R.id.text_view_label);
        editBackground = (RelativeLayout) findViewById(R.id.relative_layout_edit_text_background);
        editText = (PrefixEditText) findViewById(R.id.edit_text_content);
        iconView = (IconTextView) findViewById(R.id.icon_text_view_right_drawable);
        dropDownView = (ImageView) findViewById(R.id.image_view_drop_down);

        errorLabelLayout.setErrorLabelTextColor(errorTextColor);
        // Setting iconVisible to true first means updateViews shows the icon whenever iconText is
        // non-blank and hides it otherwise.
        setIconVisible(true);
        updateViews();

        // These listeners receive this view, and they are added again each time onFinishInflate
        // runs.
        editText.setOnFocusChangeListener(new FocusChangeListener(this));
        editText.addTextChangedListener(new TextWatcherListener(this));
    }

    /**
     * Reapplies every stored field to the children on each call, including setText(contentText),
     * which replaces whatever is shown with the stored string.
     */
    public final void updateViews(){
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,labelSize);
        labelView.setTextColor(labelColor);
        // An empty label is GONE and takes no space; a non-empty label that StringUtils.isBlank
        // reports as blank is INVISIBLE and keeps its space; any other label is shown with its
        // text.
        if(labelText!=null && labelText.length()>0) {
            if (StringUtils.isBlank(labelText)) {
                labelView.setVisibility(View.INVISIBLE);
            } else {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(labelText);
            }
        }else {
            labelView.setVisibility(View.GONE);
        }
        boolean isPrefixExist = !StringUtils.isBlank(prefix);
        // Only the caps case changes this copy; inputType itself keeps its value, so the later
        // comparisons still see the original.
        int appliedInputType = inputType;
        if(isPrefixExist) {
            editText.setDefaultPrefix(prefix);
        }

        editText.setGravity(Gravity.TOP);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        editText.setHintTextColor(hintColor);
        editText.setMaxLines(maxLines);
        // setLines fixes the height at maxLines rows, and a maxLines of 1 also forces single-line
        // mode.
        editText.setLines(maxLines);
        if(maxLines==1) {
            editText.setSingleLine(true);
        }else{
            editText.setSingleLine(false);
        }
        // With a positive limit, LengthFilter always sits at index 0 and the array is sized for
        // the extras: plain number and decimal number take 2 slots, number with the caps flag
        // takes 3, and any other type takes 1.
        if(maxLength>0){
            InputFilter[] filterValues;
            if(inputType==InputType.TYPE_CLASS_NUMBER
                    || inputType==(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)){
                filterValues = new InputFilter[2];
            }else if(inputType==(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)){
                filterValues = new InputFilter[3];
            }else{
                filterValues = new InputFilter[1];
            }
            filterValues[0] = new InputFilter.LengthFilter(maxLength);

            if(inputType==InputType.TYPE_CLASS_NUMBER){
                if(isPrefixExist) {
                    // The position of the prefix's first space, or -1 when it has none, goes to
                    // SpaceFilter; for the prefix "ab c" that is 2.
                    int dash = prefix.contains(" ") ? prefix.indexOf(" ") : -1;
                    filterValues[1] = new SpaceFilter(dash);
                }else{
                    filterValues[1] = new NoSpaceFilter();
                }
            }else if(inputType==(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)){
                filterValues[1] = new DecimalFilter();
            }else if(inputType==(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)){
                filterValues[1] = new InputFilter.AllCaps();
                filterValues[2] = new CustomInputFilter();
                // The stored type is kept; setInputType below receives the caps flag on the
                // text class.
                appliedInputType=InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            }

            // setFilters replaces any earlier filters, so the array built here is the whole set
            // for the field.
            editText.setFilters(filterValues);

        }else {
            // Without a limit, filters are set only for the three numeric types; for any other
            // type the filters already on editText stay in place.
            if (inputType == InputType.TYPE_CLASS_NUMBER) {
                if(isPrefixExist) {
                    int dash = prefix.contains(" ") ? prefix.indexOf(" ") : -1;
                    editText.setFilters(new InputFilter[]{new SpaceFilter(dash)});
                }else{
                    editText.setFilters(new InputFilter[]{new NoSpaceFilter()});
                }
            } else if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
                editText.setFilters(new InputFilter[]{new DecimalFilter()});
            } else if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)) {
                editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(),new CustomInputFilter()});
                appliedInputType=InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            }
        }

        editText.setText(contentText);
        editText.setHint(hintText);

        // contentEditable toggles cursor, click, enabled and focus together, but not
        // focusableInTouchMode, which only setContentTextClickable sets.
        editText.setCursorVisible(contentEditable);
        editText.setClickable(contentEditable);
        editText.setEnabled(contentEditable);
        editText.setFocusable(contentEditable);

        // The focused look also recolours the label and hides the error line; otherwise only the
        // frame returns to normal, and the label keeps the labelColor set above.
        if(focused){
            editBackground.setBackground(focusedBackground);
            labelView.setTextColor(focusedLabelColor);
            errorLabelLayout.hideError();
        }else{
            editBackground.setBackground(normalBackground);
        }
        editText.setTextColor(contentColor);
        if(imeOptions>=0){
            editText.setImeOptions(imeOptions);
        }
        if(inputType>=0){
            // appliedInputType is used rather than inputType so that the caps case gets the text
            // class.
            editText.setInputType(appliedInputType);
        }

        // A blank iconText hides the icon whatever iconVisible says, and it removes any click
        // listener from the icon.
        if(!StringUtils.isBlank(iconText)) {
            iconView.setVisibility(iconVisible?VISIBLE:GONE);
            iconView.setText(iconText);
            if(iconColor!=0)iconView.setTextColor(iconColor);
        }else{
            iconView.setVisibility(GONE);
            iconView.setOnClickListener(null);
        }
        // Four exact values count as password: the bare text-password variation, the text class
        // with it, the bare number-password variation and the number class with it. Each masks the
        // text, sets the icon text to R.string.icon_unview and applies the app's regular font;
        // this runs after the icon block, so it overrides iconText.
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD|| inputType==(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)|| inputType==InputType.TYPE_NUMBER_VARIATION_PASSWORD|| inputType==(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iconView.setText(context.getString(R.string.icon_unview));
            editText.setTypeface(AppApplication.regularFont);
        }

        dropDownView.setVisibility(showDropDown ? View.VISIBLE : View.GONE);
    }

    /**
     * EditText.setSelection throws IndexOutOfBoundsException when the position lies beyond the
     * text; the catch logs it and leaves the cursor where it was.
     */
    public void setSelection(int length){
        try {
            editText.setSelection(length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * These getters delegate to the PrefixEditText child and do not read contentText.
     */
    public String getEditTextValue(){
        return editText.getTextOriginal();
    }
    public String getEditTextValueWithoutPrefix(){
        return editText.getTextWithoutPrefix();
    }
    public String getEditTextPrefixValue(){
        return editText.getTextPrefix();
    }
    public EditText getEditTextContent(){
        return editText;
    }
    /**
     * When nothing is selected, the selection end is the cursor position.
     */
    public int getEditTextSelection(){
        return editText.getSelectionEnd();
    }
    /**
     * Each of these setters stores one field and reruns the whole of updateViews.
     */
    public void setContentText(String contentText){
        this.contentText = contentText;
        updateViews();
    }
    public void setContentTextHint(String hintText){
        this.hintText = hintText;
        updateViews();
    }
    public void setContentTextColor(int contentColor){
        this.contentColor = contentColor;
        updateViews();
    }
    public void setLabelText(String labelText){
        this.labelText = labelText;
        updateViews();
    }
    /**
     * Changes visibility directly without running updateViews; the next updateViews reapplies
     * iconVisible only while iconText is non-blank.
     */
    public void setIconVisible(boolean visible){
        iconView.setVisibility(visible?View.VISIBLE:View.GONE);
        iconVisible = visible;
    }
    public void setInputType(int inputType){
        this.inputType = inputType;
        updateViews();
    }

    public void setImeOptions(int imeOptions){
        this.imeOptions = imeOptions;
        updateViews();
    }
    public void setShowDropDown(boolean show){
        this.showDropDown = show;
        updateViews();
    }
    /**
     * Acts on editText only and leaves contentEditable untouched, so the next updateViews resets
     * cursor, click, enabled and focus to contentEditable.
     */
    public void setContentTextClickable(boolean clickable){
        editText.setCursorVisible(clickable);
        editText.setClickable(clickable);
        editText.setEnabled(clickable);
        editText.setFocusable(clickable);
        editText.setFocusableInTouchMode(clickable);
    }

    /**
     * Matches the non-error branch of updateBackground, but it ignores error and keeps focus.
     */
    public void resetState() {
        editBackground.setBackground(normalBackground);
        labelView.setTextColor(labelColor);
        errorLabelLayout.hideError();
    }

    public static interface EditTextDrawableListener{}
    public static interface AfterTextChangedListener{}

    public void setEditTextDrawableListener(EditTextDrawableListener editTextDrawableListener) {

    }

    public void setAfterEditTextChangedListener(AfterTextChangedListener afterTextChangedListener) {
        this.afterTextChangedListener = afterTextChangedListener;
    }

    public void setCustomEditTextClickListener(ClickListener clickListener) {
        contentEditable = false;
        throw new NullPointerException();
    }

}
