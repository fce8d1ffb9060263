/*
 * Binds a host context to the doctor list adapter by copying it into the inherited context field
 * that createView uses to build rows.
 */
package app.doctor.list;

import android.content.Context;

public final class ContextDoctorListAdapter extends DoctorListAdapter {
    public Context hostContext;

    public ContextDoctorListAdapter(Context context, Object listener) {
        this.hostContext = context;
        super.context = this.hostContext;
    }
}
