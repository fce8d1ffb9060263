// Stand-in for the Sinch SDK's local frame listener (not served): it gets each captured frame and
// runs done when it has finished with it.
package com.sinch.android.rtc.video;

public interface LocalVideoFrameListener {
    void onFrame(VideoFrame frame, Runnable done);
}
