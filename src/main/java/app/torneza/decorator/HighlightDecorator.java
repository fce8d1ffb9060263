/*
 * Adds a dot span in COLOR to each day of a given set; the days are copied into a HashSet at
 * construction, so later changes to the caller's collection do not affect which days match.
 */
package app.torneza.decorator;

import android.graphics.Color;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class HighlightDecorator implements DayViewDecorator {

	public static final int COLOR = Color.parseColor("#0033EE");

	public HashSet<CalendarDay> dates;

	public HighlightDecorator(Collection<CalendarDay> dates) {
		this.dates = new HashSet<>(dates);
	}

	@Override
	public boolean shouldDecorate(CalendarDay day) {
		return dates.contains(day);
	}

	@Override
	public void decorate(DayViewFacade view) {
		// 5.0F is the dot radius; a new span is created for each matching day's view.
		DotSpan span = new DotSpan(5.0F, COLOR);
		view.addSpan(span);
	}
}
