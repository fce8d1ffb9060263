// Stand-in for the Sinch SDK's audio controller (not served): the speaker's state.
package com.sinch.android.rtc;

public class AudioController {
    public boolean speakerEnabled;

    public void enableSpeaker() {
        speakerEnabled = true;
    }
}
