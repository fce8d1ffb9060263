/*
 * Handles numpad keys for PIN entry and keeps the fragment's pin string and its mask views in
 * step. Delete removes the last digit and blanks its view, and digits are added up to six and
 * shown as asterisks. Done sends back a full six-digit pin under ARG_PIN, or shows an invalid-PIN
 * message.
 */
package app.about;

import android.os.Bundle;

import com.zalbevan.patient.R;
import com.zalbevan.widget.Numpad;

import app.util.StringUtils;

public class PinKeyListener implements Numpad.OnNumpadListener {
  public final PinEntryFragment fragment;

  public PinKeyListener(PinEntryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onKeyPressed(String key) {
    switch(key) {
      case "NUMPAD_DELETE":
        if(fragment.pin.length() > 0) {
          fragment.pin = fragment.pin.substring(0, fragment.pin.length() - 1);
          // After the removal, the new length is the index of the removed digit, so going from 123
          // to 12 blanks view index 2.
          fragment.pinViews.get(fragment.pin.length()).setText("");
        }
        break;
      case "NUMPAD_DONE":
        if(StringUtils.isEmptyText(fragment.pin) || fragment.pin.length() < 6) {
          fragment.showMessageDialog(fragment.getString(R.string.__t_setup_pin_enter_pin_invalid));
        } else {
          Bundle data = new Bundle();
          data.putString("ARG_PIN", fragment.pin);
          fragment.navigateBack(data);
        }
        break;
      default:
        // Any other key is a digit.
        if(fragment.pin.length() < 6) {
          fragment.pin += key;
          fragment.pinViews.get(fragment.pin.length() - 1).setText("*");
        }
        break;
    }
  }
}
