/*
 * SybeTiaAdapter subclass that stores the given context both in its own field and in the inherited
 * one.
 */
package app.dashboard.adapter;

import android.content.Context;

public final class EmptySybeTiaAdapter extends SybeTiaAdapter {

    public Context context;

    public EmptySybeTiaAdapter(Context context, Object object) {
        this.context = context;
        super.context = this.context;
    }
}
