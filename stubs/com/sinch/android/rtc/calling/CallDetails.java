// Stand-in for the Sinch SDK's call details (not served): a video call, and why it ended.
package com.sinch.android.rtc.calling;

public class CallDetails {
    public CallEndCause endCause = CallEndCause.NONE;

    public boolean isVideoOffered() {
        return true;
    }

    public CallEndCause getEndCause() {
        return endCause;
    }
}
