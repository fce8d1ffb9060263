// Stand-in for the Sinch SDK's video controller (not served): the local and remote video are
// plain views; the camera switch flips which camera is in use.
package com.sinch.android.rtc.video;

import android.content.Context;
import android.view.View;

public class VideoController {
    public final View localView;
    public final View remoteView;
    public VideoScalingType resizeBehaviour;
    public boolean backCamera;

    public VideoController(Context context) {
        localView = new View(context);
        remoteView = new View(context);
    }

    public View getLocalView() {
        return localView;
    }

    public View getRemoteView() {
        return remoteView;
    }

    public void setResizeBehaviour(VideoScalingType resizeBehaviour) {
        this.resizeBehaviour = resizeBehaviour;
    }

    public void toggleCaptureDevicePosition() {
        backCamera = !backCamera;
    }
}
