/*
 * Forwards TextureView surface events to a Player. The new size is stored on the player before
 * each notification, so the player already sees the current dimensions when it reacts.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.TextureView;

public class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final Player player;

    public SurfaceListener(Player player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        player.surfaceSize = new Size(width, height);
        Player.onSurfaceAvailable(player);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        player.surfaceSize = new Size(width, height);
        player.onSurfaceSizeChanged();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false means the TextureView does not release the SurfaceTexture, which leaves
        // releasing it to whoever holds it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
