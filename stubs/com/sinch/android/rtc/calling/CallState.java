// Stand-in for the Sinch SDK's call states (not served).
package com.sinch.android.rtc.calling;

public enum CallState {
    INITIATING, PROGRESSING, ESTABLISHED, ENDED
}
