/*
 * Menu adapter that takes a context when built and copies it into the inherited context field.
 */
package app.bloodtest.adapter;

import android.content.Context;

public final class BloodTestMenuContextAdapter extends BloodTestMenuAdapter {

    public Context context;

    public BloodTestMenuContextAdapter(Context context, Object parent) {
        super();
        this.context = context;
        super.context = this.context;
    }

}
