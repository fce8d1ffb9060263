package image.preview;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * For deserialisation to List of strings
 */
public class StringListTypeToken extends TypeToken<List<String>> {
    /**
     * ImagePreviewFragment uses this to parse imagesJson into the adapter's path list.
     */
    public StringListTypeToken(ImagePreviewFragmentBase fragment) {
    }
}
