package com.lib.widget.edittext;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Editable;
import android.view.ContextThemeWrapper;

import com.zalbevan.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A field whose layout gives it the prefix "+60 " keeps that prefix in front of what is typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefixEditTextTest {

    @Test
    public void keepsItsPrefixWhileTextIsTyped() {
        PrefixEditText field = new PrefixEditText(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Robolectric.buildAttributeSet().addAttribute(R.attr.pet_defaultPrefix, "+60 ").build());
        assertEquals("+60 ", field.getTextOriginal());

        Editable text = field.getText();
        text.append("123");
        assertEquals("+60 123", field.getTextOriginal());
        assertEquals("123", field.getTextWithoutPrefix());

        // A backspace over the prefix's space puts the space back before the number.
        text.delete(3, 4);
        assertEquals("+60 123", field.getTextOriginal());

        // Clearing the field leaves the prefix, with the cursor after it.
        text.clear();
        assertEquals("+60 ", field.getTextOriginal());
        field.setSelection(0);
        assertEquals(4, field.getSelectionEnd());
    }
}
