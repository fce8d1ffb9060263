package app.player;

import android.util.Size;

/**
 * Plays onto a TextureView's surface. SurfaceListener hands it the surface once it is available
 * and each new size; the renderer draws at that size.
 */
public class Player {
    public Size surfaceSize;
    public boolean surfaceAvailable;
    public Renderer renderer;

    public static void onSurfaceAvailable(Player player) {
        player.surfaceAvailable = true;
        player.onSurfaceSizeChanged();
    }

    public void onSurfaceSizeChanged() {
        if (surfaceAvailable && renderer != null) renderer.onSizeChanged(surfaceSize);
    }
}
