/*
 * Receives the compressor's result. On success the y.a value for the file becomes
 * profileImagePath, which is previewed at once and later sent by submitProfile. On failure a
 * compress-failed message is shown.
 */
package app.profile.edit;

import b.w.y;

import com.zalbevan.patient.R;

import app.util.helper.ImageCompressor;
import app.util.ImageLoader;

import java.io.File;

public class ImageCompressCallback implements ImageCompressor.Callback {

    public final ProfileEditFragment fragment;

    public ImageCompressCallback(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompressed(File image) {
        fragment.profileImagePath = y.a(image);
        ImageLoader.loadFile(fragment.context, fragment.profileImagePath, fragment.profileImageView);
    }

    @Override
    public void onCompressFailed() {
        ProfileEditFragment.showCompressError(fragment, fragment.getString(R.string.__t_global_compress_failed));
    }
}
