// Stand-in for WebRTC's video capturer (org.webrtc, the video engine under the Sinch SDK; not served).
package org.webrtc;

public interface VideoCapturer {

    interface CapturerObserver {
        void onCapturerStarted(boolean success);

        void onCapturerStopped();

        void onFrameCaptured(VideoFrame frame);
    }
}
