/*
 * A CheckBox whose constructors each clear the background drawable, so no background or background
 * animation is drawn; the button drawable and text are left as CheckBox sets them.
 */
package com.lib.widget.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 去除checkBox自带的播放背景动画的效果
 */
public class NoAnimationCheckBox extends CheckBox {

    public NoAnimationCheckBox(Context context) {
        super(context);
        // 去掉背景
        setBackground(null);
    }

    public NoAnimationCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
    }

    public NoAnimationCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(null);
    }
}
