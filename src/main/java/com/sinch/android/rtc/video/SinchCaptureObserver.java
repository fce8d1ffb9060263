/*
 * Sits between a WebRTC video capturer and its WebRTC observer. Start and stop events pass
 * straight through. When both a local frame listener and an effect processor are set, each
 * captured frame goes to the listener as I420 planes before it is forwarded. The WebRTC observer
 * must be set before capture starts, because every path calls it. Listener-path frames are
 * forwarded on the thread that captured them, through a Handler that is rebuilt whenever that
 * thread changes.
 */
package com.sinch.android.rtc.video;

import android.graphics.ImageFormat;
import android.os.Handler;

import com.sinch.android.rtc.internal.client.video.VideoEffectProcessor;

import java.nio.ByteBuffer;

import org.webrtc.VideoCapturer;

public class SinchCaptureObserver implements VideoCapturer.CapturerObserver {

    public VideoCapturer.CapturerObserver webrtcCaptureObserver;
    public LocalVideoFrameListener localVideoFrameListener;
    public VideoEffectProcessor videoEffectProcessor;

    /**
     * Kept as a pair: the handler is bound to currentCaptureThread's Looper.
     */
    public Handler captureThreadHandler = null;
    public Thread currentCaptureThread = null;

    @Override
    public void onCapturerStarted(boolean success) {
        webrtcCaptureObserver.onCapturerStarted(success);
    }

    @Override
    public void onCapturerStopped() {
        webrtcCaptureObserver.onCapturerStopped();
    }

    @Override
    public void onFrameCaptured(org.webrtc.VideoFrame videoFrame) {
        // If either the listener or the processor is missing, the frame goes to WebRTC untouched,
        // with no copies or extra references.
        if (localVideoFrameListener == null || videoEffectProcessor == null) {
            webrtcCaptureObserver.onFrameCaptured(videoFrame);
        } else {
            updateCaptureThreadHandler();

            org.webrtc.VideoFrame bufferVideoFrame;
            // Texture frames are replaced by the processor's converted frame; other frames are
            // retained so this method holds its own reference.
            if (videoFrame.getBuffer() instanceof org.webrtc.VideoFrame.TextureBuffer) {
                bufferVideoFrame = videoEffectProcessor.convertTextureToBuffer(videoFrame);
            } else {
                videoFrame.retain();
                bufferVideoFrame = videoFrame;
            }
            // Releases the incoming reference; finalVideoFrame keeps the one taken or created
            // above until the callback runs.
            videoFrame.release();

            final org.webrtc.VideoFrame finalVideoFrame = bufferVideoFrame;
            // The I420 buffer holds its own reference and is released only in the listener's
            // completion callback.
            org.webrtc.VideoFrame.I420Buffer buffer = finalVideoFrame.getBuffer().toI420();

            // duplicate() shares the pixel bytes but has its own position and limit, so the
            // listener's reads don't move the buffer's positions.
            ByteBuffer[] planes = new ByteBuffer[] {
                    buffer.getDataY().duplicate(),
                    buffer.getDataU().duplicate(),
                    buffer.getDataV().duplicate()
            };

            int[] strides = new int[] {
                    buffer.getStrideY(),
                    buffer.getStrideU(),
                    buffer.getStrideV()
            };

            VideoFrame.DefaultVideoFrame newVideoFrame = new VideoFrame.DefaultVideoFrame(planes, strides, buffer.getWidth(), buffer.getHeight(), finalVideoFrame.getRotation(), ImageFormat.YUV_420_888);

            // Copied to a local so the callback posts to this frame's capture thread even if a
            // later frame replaces the field.
            Handler captureThreadHandler = this.captureThreadHandler;

            // Hand the original frame on to WebRTC on the capture thread once the listener is done,
            // and only then free the I420 buffer whose planes the listener reads
            localVideoFrameListener.onFrame(newVideoFrame, () -> captureThreadHandler.post(() -> {
                buffer.release();
                webrtcCaptureObserver.onFrameCaptured(finalVideoFrame);
                finalVideoFrame.release();
            }));
        }
    }

    private void updateCaptureThreadHandler() {
        // new Handler() binds to the calling thread's Looper, so it is rebuilt whenever frames
        // start arriving on a different thread.
        if (captureThreadHandler == null || Thread.currentThread() != currentCaptureThread) {
            currentCaptureThread = Thread.currentThread();
            captureThreadHandler = new Handler();
        }
    }

    public void setVideoEffectProcessor(VideoEffectProcessor videoEffectProcessor) {
        this.videoEffectProcessor = videoEffectProcessor;
    }

    public void setLocalVideoFrameListener(LocalVideoFrameListener localVideoFrameListener) {
        this.localVideoFrameListener = localVideoFrameListener;
    }

    public void setWebrtcObserver(VideoCapturer.CapturerObserver webrtcCaptureObserver) {
        this.webrtcCaptureObserver = webrtcCaptureObserver;
    }
}
