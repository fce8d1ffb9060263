package image.preview;

import java.util.List;

/**
 * For deserialisation to List of strings
 */
public class StringListTypeToken extends d.k.c.d0.a_2<List<String>> {
    /**
     * ImagePreviewFragment uses this to parse imagesJson into the adapter's path list.
     */
    public StringListTypeToken(ImagePreviewFragmentBase fragment) {
    }
}
