package app.player;

import d.k.d.m;

public class ListItem {
    public Renderer renderer;
    public m model;

    public ListItem(m model, Renderer renderer) {
        this.model = model;
        this.renderer = renderer;
    }

    @Override
    public String toString() {
        // Adapters that display toString show model.a here, so model must be non-null.
        return model.a;
    }
}
