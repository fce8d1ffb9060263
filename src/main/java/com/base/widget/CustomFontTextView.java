/*
 * Android text view that loads a font file from the app's assets according to a font-type
 * attribute, and can also draw underline or strike-through. Each constructor calls
 * applyAttributes, which reads the styled attributes and stores fontType. It then gets a typeface
 * from getFontTypeface, sets it, and adds any paint flags. fontType must be set before
 * getFontTypeface runs, because the asset path is built from it.
 */
package com.base.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.StyleResources;
import app.util.StringUtils;

public class CustomFontTextView extends AppCompatTextView {
    /**
     * Raw cftv_fontType value; null or empty selects the Regular file.
     */
    public String fontType;

    public CustomFontTextView(Context context) {
        // Delegates with null attrs, so applyAttributes still runs and ends with the Regular font
        // and no decorations.
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);

    }

    private Typeface getFontTypeface() {
        try {
            AssetManager am = getContext().getAssets();
            String string = "fonts/Poppins-";
            if (StringUtils.isEmpty(fontType)) {
                string += "Regular";
            } else {
                // Each named weight is rendered one step heavier
                switch (fontType) {
                    case "Bold":
                        string += "Bold";
                        break;
                    case "Medium":
                        string += "SemiBold";
                        break;
                    case "SemiBold":
                        string += "Bold";
                        break;
                    // Any other value is used verbatim, so "Light" yields fonts/Poppins-Light.ttf.
                    // If no such asset exists, createFromAsset throws and the catch below returns
                    // null.
                    default:
                        string += fontType;
                        break;
                }
            }
            string += ".ttf";
            return Typeface.createFromAsset(am, string);
        } catch (Exception e) {
            e.printStackTrace();
            // This null reaches setTypeface in applyAttributes unchanged.
            return null;
        }
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        // attrs may be null when coming from the one-argument constructor. The array is recycled
        // only after every read and the paint changes are done.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleResources.CustomFontTextView);
        this.fontType = typedArray.getString(StyleResources.CustomFontTextView_cftv_fontType);
        boolean underline = typedArray.getBoolean(StyleResources.CustomFontTextView_cftv_underline, false);
        boolean strikeThrough = typedArray.getBoolean(StyleResources.CustomFontTextView_cftv_strike_thru, false);

        Typeface face = getFontTypeface();
        setTypeface(face);

        if (underline) {
            underline();
        }
        if (strikeThrough) {
            strikeThrough();
        }
        typedArray.recycle();
    }

    public void strikeThrough() {
        // OR-ing keeps existing paint flags, so underline and strike-through can be combined;
        // invalidate forces a redraw with the new flag.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        invalidate();
    }

    public void underline() {
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        invalidate();
    }
}
