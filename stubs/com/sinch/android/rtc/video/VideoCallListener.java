// Stand-in for the Sinch SDK's video call listener (not served).
package com.sinch.android.rtc.video;

import com.sinch.android.rtc.PushPair;
import com.sinch.android.rtc.calling.Call;

import java.util.List;

public interface VideoCallListener {
    void onCallProgressing(Call call);

    void onCallEstablished(Call call);

    void onCallEnded(Call call);

    void onShouldSendPushNotification(Call call, List<PushPair> pushPairs);

    void onVideoTrackAdded(Call call);

    void onVideoTrackPaused(Call call);

    void onVideoTrackResumed(Call call);
}
