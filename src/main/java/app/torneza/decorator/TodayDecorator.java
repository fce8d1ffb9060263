/*
 * Adds a dot span in COLOR to the single day equal to the current date.
 */
package app.torneza.decorator;

import android.graphics.Color;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;


public class TodayDecorator implements DayViewDecorator {

	public static final int COLOR = Color.parseColor("#76FF03");

	public CalendarDay today;

	public TodayDecorator() {
		// Today is read once at construction, so a decorator kept past midnight goes on marking
		// the earlier day.
		today = CalendarDay.today();
	}

	@Override
	public boolean shouldDecorate(CalendarDay day) {
		return day.equals(today);
	}

	@Override
	public void decorate(DayViewFacade view) {
		DotSpan span = new DotSpan(5.0F, COLOR);
		view.addSpan(span);
	}
}
