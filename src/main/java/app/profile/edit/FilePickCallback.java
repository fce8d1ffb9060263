/*
 * Receives the file picker's result. Only the first picked file is handed to the fragment's image
 * compressor, with an ImageCompressCallback for the outcome. A picker error and any exception
 * while starting compression both show the same locate-file-failed message.
 */
package app.profile.edit;

import app.filepicker.FilePickerListener;
import app.filepicker.model.PickedFile;

import com.zalbevan.patient.R;

import java.io.File;
import java.util.List;

public class FilePickCallback implements FilePickerListener {

    public final ProfileEditFragment fragment;

    public FilePickCallback(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilesSelected(int requestId, List<PickedFile> files) {
        try {
            // An empty file list throws here and ends in the catch below, as does any exception
            // thrown by the compressor.
            fragment.imageCompressor.compress(new File(files.get(0).path), new ImageCompressCallback(fragment));
        } catch (Exception e) {
            e.printStackTrace();
            ProfileEditFragment.showLocateError(fragment, fragment.getString(R.string.__t_global_locate_file_failed));
        }
    }

    @Override
    public void onFileSelectError(int requestId, String errorMessage) {
        ProfileEditFragment.showLocateFailure(fragment, fragment.getString(R.string.__t_global_locate_file_failed));
    }
}
