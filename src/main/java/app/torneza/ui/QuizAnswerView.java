package app.torneza.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.lib.widget.cardview.CheckableCardView;

import j.a.a.c.a_2;
import j.a.a.c.b_2;
import j.a.a.c.c_2;

public final class QuizAnswerView extends QuizAnswerLayout implements a_2, b_2
{
  /**
   * Each instance uses its own c_2 rather than a shared one.
   */
  public final c_2 injector = new c_2();

  public boolean inflated = false;

  public QuizAnswerView(Context context)
  {
    super(context);
    // Register this view on its own notifier, then restore the previous one
    final c_2 oldInjector = c_2.b;
    c_2.b = injector;
    c_2.a((b_2) this);
    // Restoring keeps the static c_2.b unchanged for whatever is constructed next.
    c_2.b = oldInjector;
  }

  @SuppressWarnings("unchecked") @Override
  public <T extends View> T a(int id)
  {
    return (T) findViewById(id);
  }

  @Override public void onFinishInflate()
  {
    // The flag makes inflation and binding happen only once, even if this callback repeats.
    if (!inflated) {
      inflated = true;
      LinearLayout.inflate(getContext(), R.layout.item_iq_test_quiz_answer, this);
      // Runs after inflating, so the looked-up IDs exist among the children.
      injector.a((a_2) this);
    }
    super.onFinishInflate();
  }

  @Override public void a(a_2 finder)
  {
    numberingText = (CustomFontTextView) finder.a(R.id.tv_numbering);
    titleText = (CustomFontTextView) finder.a(R.id.tv_title);
    cardView = (CheckableCardView) finder.a(R.id.cardView);
  }
}
