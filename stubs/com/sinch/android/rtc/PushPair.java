// Stand-in for the Sinch SDK's push payload pair (not served).
package com.sinch.android.rtc;

public interface PushPair {
}
