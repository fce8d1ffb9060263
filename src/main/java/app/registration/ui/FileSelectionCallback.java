/*
 * Handles the file picker's result for the join-us form by passing the first picked file to the
 * form's image compressor with a CompressCallback, and shows a locate-file error dialog when
 * picking or starting compression fails.
 */
package app.registration.ui;

import com.zalbevan.patient.R;

import java.io.File;
import java.util.List;

import app.filepicker.FilePickerListener;
import app.filepicker.model.PickedFile;

public class FileSelectionCallback implements FilePickerListener {

    public final JoinUsFragment form;

    public FileSelectionCallback(JoinUsFragment form) {
        this.form = form;
    }

    @Override
    public void onFilesSelected(int i, List<PickedFile> list) {
        try {
            // Only the first entry is used; an empty list throws and ends in the catch below.
            form.imageCompressor.compress(new File(list.get(0).path), new CompressCallback(form));
        } catch (Exception exception) {
            exception.printStackTrace();
            JoinUsFragment.showUploadError(form, form.getString(R.string.__t_global_locate_file_failed));
        }
    }

    @Override
    public void onFileSelectError(int i, String s) {
        JoinUsFragment.showErrorDialog(form, form.getString(R.string.__t_global_locate_file_failed));
    }
}
