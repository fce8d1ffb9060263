package app.filepicker;

import java.util.List;

import app.filepicker.model.PickedFile;

/**
 * Told what the file picker (b.w.y) picked, or why nothing could be picked.
 */
public interface FilePickerListener {
    void onFilesSelected(int requestId, List<PickedFile> files);

    void onFileSelectError(int requestId, String errorMessage);
}
