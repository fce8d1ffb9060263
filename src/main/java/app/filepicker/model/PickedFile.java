package app.filepicker.model;

/**
 * A file picked on the device, by its absolute path.
 */
public class PickedFile {
    public String path;

    public PickedFile(String path) {
        this.path = path;
    }
}
