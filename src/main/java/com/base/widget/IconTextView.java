/*
 * Text view that tries to draw with the icon font file from the app's assets, whatever typeface
 * callers request. Both setTypeface overrides load that font and pass it to the superclass. They
 * fall back to the caller's typeface only when loading fails, and the two-argument form keeps the
 * caller's style.
 */
package com.base.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconTextView extends AppCompatTextView {
    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Creates a new Typeface from the asset on every call and returns null when the asset cannot
     * be loaded.
     */
    private Typeface getIconFontTypeface() {
        try {
            AssetManager am = getContext().getAssets();
            return Typeface.createFromAsset(am, "fonts/IconFonts.ttf");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        Typeface iconTypeface = getIconFontTypeface();
        iconTypeface = iconTypeface != null ? iconTypeface : tf;
        super.setTypeface(iconTypeface);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        Typeface iconTypeface = getIconFontTypeface();
        iconTypeface = iconTypeface != null ? iconTypeface : tf;
        super.setTypeface(iconTypeface, style);
    }
}
