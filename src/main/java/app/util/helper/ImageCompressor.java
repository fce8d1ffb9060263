/*
 * The compress method runs on the caller's thread and reports through Callback before it returns.
 * Its steps run in order: decode, scale down, apply the EXIF orientation, then write the JPEG.
 * Each return path calls exactly one callback method. Output files go to the cache directory and
 * are not deleted here.
 */
package app.util.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked image for upload: it is scaled down to at most MAX_SIDE pixels on its longer
 * side and written as a JPEG into the app's cache. A file that is no image fails.
 */
public class ImageCompressor {
    public static final int MAX_SIDE = 1024;

    public final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public void compress(File image, Callback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
        if (bitmap == null) {
            callback.onCompressFailed();
            return;
        }
        // Example: 4000x3000 gives 1024/4000 = 0.256, so the output is 1024x768. For 800x600 the
        // ratio is 1.28, which is capped at 1, so images are never enlarged.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Math.max(1, …) keeps very thin images valid. For example, 4000x2 scales the height to
        // 0.512, which rounds to 1 instead of 0.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // Rotating after scaling turns the smaller bitmap. A 90° turn only swaps the sides, so the
        // MAX_SIDE bound still holds.
        Matrix orientation = exifMatrix(image);
        if (!orientation.isIdentity()) {
            scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), orientation, true);
        }
        File compressed;
        try {
            // createTempFile adds a unique part between "compressed_" and ".jpg", so repeated
            // calls do not overwrite each other.
            compressed = File.createTempFile("compressed_", ".jpg", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(compressed)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        } catch (IOException e) {
            callback.onCompressFailed();
            return;
        }
        callback.onCompressed(compressed);
    }

    /**
     * Returns the identity matrix when the EXIF data cannot be read or the orientation is normal
     * or unknown; compress then skips the extra bitmap.
     */
    private static Matrix exifMatrix(File image) {
        Matrix matrix = new Matrix();
        int orientation;
        try {
            orientation = new ExifInterface(image.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return matrix;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            // postScale runs after the rotation: turn 90° first, then mirror horizontally.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            // Same as transpose but with -90°: turn first, then mirror.
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                break;
        }
        return matrix;
    }

    public interface Callback {
        void onCompressed(File image);

        void onCompressFailed();
    }
}
