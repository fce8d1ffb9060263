package app.player;

import android.util.Size;

/**
 * Draws a Player's content onto its surface.
 */
public interface Renderer {
    void onSizeChanged(Size size);
}
