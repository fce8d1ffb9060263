/*
 * Builds and releases the looping progress tone for a call. The static factory turns a raw
 * resource into a static-mode AudioTrack. The caller keeps that track, and stop() releases
 * whatever is stored in the track field.
 */
package app.videocall.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.zalbevan.patient.R;

import java.io.FileInputStream;
import java.io.IOException;

public class ProgressTonePlayer {

    public AudioTrack track;
    public Context context;

    public ProgressTonePlayer(Context context) {
        // The application context is kept so the player does not hold a shorter-lived context.
        this.context = context.getApplicationContext();
    }

    /**
     * Setting the field to null after release makes a second stop() do nothing.
     */
    public void stop() {
        if(track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }

    /**
     * This returns a new track and does not store it in the track field.
     */
    public static AudioTrack createProgressTrack(Context context) throws IOException {
        AssetFileDescriptor toneFd = context.getResources().openRawResourceFd(R.raw.progress_tone);
        // The file length in bytes sets both the static buffer size and the read array.
        int size = (int) toneFd.getLength();
        AudioTrack track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STATIC);

        byte[] soundData = new byte[size];
        FileInputStream inputStream = toneFd.createInputStream();
        int totalRead = 0;
        // read may return fewer bytes than asked for, so the loop keeps reading until the array is
        // full. If the stream ends early, the rest of the array stays zero, which plays as
        // silence.
        while(totalRead < soundData.length) {
            int read = inputStream.read(soundData, totalRead, soundData.length - totalRead);
            if(read == -1) {
                break;
            }
            totalRead += read;
        }

        track.write(soundData, 0, soundData.length);

        // End point is in frames: 16-bit mono has 2 bytes per frame; loops 30 times
        track.setLoopPoints(0, soundData.length / 2, 30);

        return track;
    }
}
