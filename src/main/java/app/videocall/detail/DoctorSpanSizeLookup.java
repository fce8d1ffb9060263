/*
 * Lets null adapter items fill both columns of the two-column doctor grid, while each doctor takes
 * one column.
 */
package app.videocall.detail;

import androidx.recyclerview.widget.GridLayoutManager;

public class DoctorSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public final DoctorListFragment owner;
	
	public DoctorSpanSizeLookup(DoctorListFragment owner) {
		this.owner = owner;
	}
	
	@Override public int getSpanSize(int position) {
		final Object item = owner.adapter.getItem(position);
		if (item == null)
			return 2;
		else
			return 1;
	}
}
