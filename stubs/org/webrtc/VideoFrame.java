// Stand-in for WebRTC's video frame (org.webrtc, the video engine under the Sinch SDK; not served):
// a reference-counted frame over a buffer that can be read as I420 planes.
package org.webrtc;

import java.nio.ByteBuffer;

public interface VideoFrame {
    Buffer getBuffer();

    int getRotation();

    void retain();

    void release();

    interface Buffer {
        I420Buffer toI420();

        void release();
    }

    interface TextureBuffer extends Buffer {
    }

    interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();

        int getWidth();

        int getHeight();
    }
}
