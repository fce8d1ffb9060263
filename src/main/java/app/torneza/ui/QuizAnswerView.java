/*
 * Row view that inflates item_iq_test_quiz_answer into itself and then binds the numbering, title
 * and card fields by id. The constructor registers the view with its own notifier. onFinishInflate
 * inflates the layout once and fires that notifier, which calls onViewChanged and so the field
 * binding. Until then the fields stay null, so bindAnswer must not run earlier.
 */
package app.torneza.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.lib.widget.cardview.CheckableCardView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class QuizAnswerView extends QuizAnswerLayout implements HasViews, OnViewChangedListener
{
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public boolean inflated = false;

  public QuizAnswerView(Context context)
  {
    super(context);
    // Register this view on its own notifier, then restore the previous one
    final OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(oldInjector);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T a(int id)
  {
    return (T) findViewById(id);
  }

  @Override public void onFinishInflate()
  {
    // The flag stops a second call from inflating the layout again and adding a duplicate set of
    // children.
    if (!inflated) {
      inflated = true;
      LinearLayout.inflate(getContext(), R.layout.item_iq_test_quiz_answer, this);
      injector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    a(this);
  }

  public void a(QuizAnswerView finder)
  {
    numberingText = (CustomFontTextView) finder.a(R.id.tv_numbering);
    titleText = (CustomFontTextView) finder.a(R.id.tv_title);
    cardView = (CheckableCardView) finder.a(R.id.cardView);
  }
}
