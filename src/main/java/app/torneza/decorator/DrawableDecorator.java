/*
 * Marks a fixed set of calendar days with a background drawable: shouldDecorate picks the days in
 * the set and decorate applies the same drawable to each one.
 */
package app.torneza.decorator;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class DrawableDecorator implements DayViewDecorator {

	public final Drawable drawable;
	public HashSet<CalendarDay> dates;

	public DrawableDecorator(Drawable drawable, Collection<CalendarDay> dates) {
		this.drawable = drawable;
		// Copied into a HashSet, so each lookup is a hash check and later changes to the caller's
		// collection do not apply.
		this.dates = new HashSet<>(dates);
	}

	@Override
	public boolean shouldDecorate(CalendarDay day) {
		return dates.contains(day);
	}

	@Override
	public void decorate(DayViewFacade view) {
		view.setBackgroundDrawable(drawable);
	}
}
