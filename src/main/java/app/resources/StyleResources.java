/*
 * Exposes R's CustomFontTextView attribute array and indices under fixed names, for reading the
 * widget's font type, strike-through and underline settings.
 */
package app.resources;

import com.zalbevan.patient.R;

/**
 * The attribute array of CustomFontTextView and its indices (res/values/attrs_widgets.xml).
 */
public final class StyleResources {
    /**
     * Pass this array to obtainStyledAttributes; each index below then picks its attribute from
     * the result.
     */
    public static final int[] CustomFontTextView = R.styleable.CustomFontTextView;
    public static final int CustomFontTextView_cftv_fontType = R.styleable.CustomFontTextView_cftv_fontType;
    public static final int CustomFontTextView_cftv_strike_thru = R.styleable.CustomFontTextView_cftv_strike_thru;
    public static final int CustomFontTextView_cftv_underline = R.styleable.CustomFontTextView_cftv_underline;
}
