package app.ui;

import com.zalbevan.patient.R;

/**
 * The attribute arrays of the widgets that read their attributes by index
 * (res/values/attrs_widgets.xml).
 */
public final class Styleable {
    public static final int[] CustomEditText = R.styleable.CustomEditText;
    public static final int[] RipplePulseLayout = R.styleable.RipplePulseLayout;
}
