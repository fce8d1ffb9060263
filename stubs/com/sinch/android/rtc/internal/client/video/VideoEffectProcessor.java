// Stand-in for the Sinch SDK's video effect processor (not served).
package com.sinch.android.rtc.internal.client.video;

import org.webrtc.VideoFrame;

public interface VideoEffectProcessor {
    VideoFrame convertTextureToBuffer(VideoFrame frame);
}
