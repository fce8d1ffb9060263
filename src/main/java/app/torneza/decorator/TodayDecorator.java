package app.torneza.decorator;

import android.graphics.Color;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import d.t.a.h_2;
import d.t.a.i_2;

import java.util.LinkedList;

public class TodayDecorator implements h_2 {

	public static final int COLOR = Color.parseColor("#76FF03");

	public CalendarDay today;

	public TodayDecorator() {
		// The day is fixed when the decorator is built. A decorator kept for longer keeps matching
		// that same day.
		today = CalendarDay.d();
	}

	@Override
	public boolean a(CalendarDay day) {
		return day.equals(today);
	}

	@Override
	public void a(i_2 view) {
		d.t.a.b0.a_2 span = new d.t.a.b0.a_2(5.0F, COLOR);
		LinkedList<i_2.a_2> spans = view.d;
		// Nothing is added when the span list is null.
		if (spans != null) {
			spans.add(new i_2.a_2(span));
			view.a = true;
		}
	}
}
