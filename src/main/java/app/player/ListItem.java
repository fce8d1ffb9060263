/*
 * Pairs a decoded barcode Result with a Renderer; its string form is the decoded text.
 */
package app.player;

import com.google.zxing.Result;

public class ListItem {
    public Renderer renderer;
    public Result model;

    public ListItem(Result model, Renderer renderer) {
        this.model = model;
        this.renderer = renderer;
    }

    @Override
    public String toString() {
        return model.getText();
    }
}
