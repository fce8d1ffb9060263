// Stand-in for the Sinch SDK's video scaling types (not served).
package com.sinch.android.rtc.video;

public enum VideoScalingType {
    ASPECT_FIT, ASPECT_FILL
}
