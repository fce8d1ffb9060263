package app.torneza.decorator;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import d.t.a.h_2;
import d.t.a.i_2;

import java.util.Collection;
import java.util.HashSet;

public class DrawableDecorator implements h_2 {

	public final Drawable drawable;
	public HashSet<CalendarDay> dates;

	public DrawableDecorator(Drawable drawable, Collection<CalendarDay> dates) {
		this.drawable = drawable;
		// The dates are copied into a set, so later changes to the caller's collection are
		// ignored. A null collection throws here.
		this.dates = new HashSet<>(dates);
	}

	@Override
	public boolean a(CalendarDay day) {
		return dates.contains(day);
	}

	@Override
	public void a(i_2 view) {
		view.a(drawable);
	}
}
