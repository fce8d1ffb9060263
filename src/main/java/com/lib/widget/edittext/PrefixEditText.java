/*
 * An EditText that keeps a fixed prefix at the start of its text. The prefix comes from an XML
 * attribute or from setDefaultPrefix. A TextWatcher repairs the text whenever an edit damages the
 * prefix, and click, focus and selection hooks move the cursor back behind it. prefixHead, the
 * prefix without its last character, lets the watcher keep the user's input when only the prefix's
 * tail is deleted.
 */
package com.lib.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.lib.R;
import app.util.StringUtils;

/**
 *
 * 带有字符缀的 EditText
 */
public class PrefixEditText extends AppCompatEditText {

    public String prefix;              // 缀字符
    public String prefixHead;          // 缀头字符
    public int prefixLength;           // 缀字符长度
    public int prefixHeadLength;       // 缀头字符长度

    /**
     * This constructor skips initAttributes, so prefix stays null and none of the listeners are
     * installed; setDefaultPrefix later adds the watcher but not the click or focus listeners.
     */
    public PrefixEditText(Context context) {
        super(context);
    }

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 读取xml中设置的值
     * @param context
     * @param attrs
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrefixEditText);

        prefix = a.getString(R.styleable.PrefixEditText_pet_defaultPrefix);
        a.recycle();

        if (!StringUtils.isEmpty(prefix)) {
            prefixLength = prefix.length();
            prefixHead = prefix.substring(0, prefixLength - 1);
            prefixHeadLength = prefixHead.length();
            // The prefix is set before the watcher is added, so this first setText is not run
            // through it.
            setText(prefix);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                keepCursorAfterPrefix();
            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keepCursorAfterPrefix();
                }
            }
        });

        addTextChangedListener(textWatcher);
    }

    /**
     * 替换前缀的处理
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        @SuppressLint("SetTextI18n")
        public void afterTextChanged(Editable s) {
            if(!StringUtils.isEmpty(prefix)) {
                String text = s.toString();
                int length = s.length();
                // Worked with prefix "ID:" (head "ID"): "ID" is shorter than 3 and is reset to
                // "ID:", dropping what remains; "IDabc" lacks "ID:" but contains "ID", so
                // everything through "ID" is cut and the result is "ID:abc".
                if(length < prefixLength) {
                    setText(prefix);
                } else if(!text.contains(prefix)) {
                    // Text containing neither gets the whole prefix put in front of it; with a
                    // one-character prefix the head is empty, which every string contains, so the
                    // else branch cuts nothing and just prepends the prefix.
                    if(!text.contains(prefixHead)) {
                        setText(new StringBuilder().append(prefix).append(text).toString());
                    } else {
                        text = text.substring(text.indexOf(prefixHead) + prefixHeadLength);
                        setText(new StringBuilder().append(prefix).append(text).toString());
                    }
                }
                // Each setText above re-enters this watcher; the nested pass finds the prefix
                // present and only moves the cursor, so the recursion stops after one level.
                keepCursorAfterPrefix();
            }
        }
    };

    /**
     * 光标保持在前缀之后
     */
    public void keepCursorAfterPrefix() {
        if(!StringUtils.isEmpty(prefix)) {
            // Only a cursor before the end of the prefix is moved, and only when the text is long
            // enough to hold it; with prefix "ID:" a tap at index 1 moves the cursor to 3,
            // collapsing any selection.
            if(getSelectionEnd() < prefixLength) {
                if(getTextOriginal().length() >= prefixLength) {
                    setSelection(prefixLength);
                }
            }
        }
    }

    public String getTextPrefix() {
        return prefix;
    }

    /**
     * 获取原始输入文本（默认前缀+输入字符）
     * @return 原始输入文本（默认前缀+输入字符）
     */
    public String getTextOriginal() {
        return String.valueOf(getText());
    }

    /**
     * 原始输入文本减去默认前缀的输入字符
     * @return 原始输入文本减去默认前缀的输入字符
     */
    public String getTextWithoutPrefix() {
        String content = getTextOriginal();
        if(!StringUtils.isEmpty(content)) {
            if(prefixLength > 0) {
                if(content.startsWith(prefix)) {
                    content = content.substring(prefixLength, content.length());
                }
            }
        }
        return content;
    }

    public void setTextOriginal(String text) {
        // Empty text is ignored and the current content is kept. Text that starts with the prefix
        // is set as it is; any other text gets the prefix prepended.
        if(!StringUtils.isEmpty(text)) {
            if(prefixLength > 0) {
                if(!text.startsWith(prefix)) {
                    text = new StringBuilder().append(prefix).append(text).toString();
                }
            }
            setText(text);
        }
    }

    /**
     * 设置默认前缀
     * @param prefix
     */
    public void setDefaultPrefix(String prefix) {
        if(!StringUtils.isEmpty(prefix)) {
            this.prefix = prefix;
            prefixLength = prefix.length();
            prefixHead = prefix.substring(0, prefix.length() - 1);
            prefixHeadLength = prefixHead.length();

            // The watcher is detached while the new prefix replaces the whole text, so existing
            // input is discarded without the watcher running on it.
            removeTextChangedListener(textWatcher);
            setText(prefix);
            addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // setSelection inside keepCursorAfterPrefix can re-enter this method, but then the
        // selection end is at the prefix length and nothing more is moved.
        keepCursorAfterPrefix();
        super.onSelectionChanged(selStart, selEnd);
    }

}
