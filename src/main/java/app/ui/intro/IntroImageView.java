/*
 * Intro list item that inflates its own layout once and then binds its views through a notifier.
 * The instance initializer registers this view on its own binder by briefly swapping that binder
 * in as the current notifier and then restoring the previous one. onFinishInflate inflates the
 * image layout on the first call only, guarded by inflated, and fires the binder, which calls back
 * into onViewChanged and the finder lookup.
 */
package app.ui.intro;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbevan.patient.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntroImageView extends EmptyStateView implements HasViews, OnViewChangedListener {
  public boolean inflated = false;
  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  {
    OnViewChangedNotifier lastBinder = OnViewChangedNotifier.replaceNotifier(binder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(lastBinder);
  }

  public IntroImageView(Context context) {
    super(context);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T a(int id) {
    return (T) findViewById(id);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    a(this);
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      LinearLayout.inflate(getContext(), R.layout.item_intro_image, this);
      binder.notifyViewChanged(this);
    }

    super.onFinishInflate();
  }

  public void a(IntroImageView finder) {
    ImageView imageViewIntro = finder.a(R.id.image_view_intro);
  }
}
