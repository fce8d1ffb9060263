// Stand-in for the Sinch SDK's end causes (not served), in the order the app maps them by ordinal.
package com.sinch.android.rtc.calling;

public enum CallEndCause {
    NONE, TIMEOUT, DENIED, NO_ANSWER, FAILURE, HUNG_UP, CANCELED
}
