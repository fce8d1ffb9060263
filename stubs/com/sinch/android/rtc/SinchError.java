// Stand-in for the Sinch SDK's client error (not served).
package com.sinch.android.rtc;

public class SinchError {
}
