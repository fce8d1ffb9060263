// Stand-in for the Sinch SDK's video frame (not served): the planes of a frame handed to a
// LocalVideoFrameListener.
package com.sinch.android.rtc.video;

import java.nio.ByteBuffer;

public interface VideoFrame {

    class DefaultVideoFrame implements VideoFrame {
        public final ByteBuffer[] planes;
        public final int[] strides;
        public final int width;
        public final int height;
        public final int rotation;
        public final int format;

        public DefaultVideoFrame(ByteBuffer[] planes, int[] strides, int width, int height, int rotation, int format) {
            this.planes = planes;
            this.strides = strides;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.format = format;
        }
    }
}
