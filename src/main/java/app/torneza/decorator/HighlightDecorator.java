package app.torneza.decorator;

import android.graphics.Color;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import d.t.a.h_2;
import d.t.a.i_2;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;

public class HighlightDecorator implements h_2 {

	public static final int COLOR = Color.parseColor("#0033EE");

	public HashSet<CalendarDay> dates;

	public HighlightDecorator(Collection<CalendarDay> dates) {
		// The dates are copied into a set, so later changes to the caller's collection are ignored
		// and duplicates collapse. A null collection throws here.
		this.dates = new HashSet<>(dates);
	}

	@Override
	public boolean a(CalendarDay day) {
		return dates.contains(day);
	}

	@Override
	public void a(i_2 view) {
		d.t.a.b0.a_2 span = new d.t.a.b0.a_2(5.0F, COLOR);
		LinkedList<i_2.a_2> spans = view.d;
		if (spans != null) {
			spans.add(new i_2.a_2(span));
			view.a = true;
		}
	}
}
