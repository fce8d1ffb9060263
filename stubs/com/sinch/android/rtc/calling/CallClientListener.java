// Stand-in for the Sinch SDK's call client listener (not served).
package com.sinch.android.rtc.calling;

public interface CallClientListener {
    void onIncomingCall(CallClient callClient, Call call);
}
