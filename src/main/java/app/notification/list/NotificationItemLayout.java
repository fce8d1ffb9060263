/*
 * Builds one notification list row. The constructor resolves the five status colors from
 * resources. onFinishInflate inflates item_notification into this view once and fires the
 * notifier, which calls onViewChanged to look up the date, type and status text views.
 * NotificationItemView reads these fields when binding, so the colors exist right after
 * construction but the text views exist only after onFinishInflate has run.
 */
package app.notification.list;

import android.view.View;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zalbevan.patient.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationItemLayout extends NotificationItemView implements HasViews, OnViewChangedListener {
  /**
   * Guards inflation so that repeated onFinishInflate calls add the layout only once.
   */
  private boolean inflated = false;

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  public NotificationItemLayout(Context context) {
    super(context);
    {
      // Register with this view's own notifier while the colors are resolved, then restore the previous one
      final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
      OnViewChangedNotifier.replaceNotifier(this.viewInjector);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      colorGrey = ContextCompat.getColor(getContext(), R.color.color_app_grey_dark);
      colorGreen = ContextCompat.getColor(getContext(), R.color.color_app_green);
      colorBlue = ContextCompat.getColor(getContext(), R.color.color_app_blue);
      colorOrange = ContextCompat.getColor(getContext(), R.color.color_app_orange);
      colorRed = ContextCompat.getColor(getContext(), R.color.color_app_red);
      OnViewChangedNotifier.replaceNotifier(previous);
    }
  }

  @SuppressWarnings("unchecked")
  public <T extends android.view.View> T a(final int id) {
    // The cast is unchecked: a T that does not match the view fails with ClassCastException where
    // the result is assigned, and an id not in the layout yields null.
    return (T) this.findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    if(!inflated) {
      inflated = true;
      LinearLayout.inflate(getContext(), R.layout.item_notification, this);
      // Must come after the inflate call, because the lookups in onViewChanged find nothing until
      // the layout has been added.
      this.viewInjector.notifyViewChanged(this);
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

  public void a(NotificationItemLayout finder) {
    this.dateText = finder.a(R.id.text_view_date);
    this.typeText = finder.a(R.id.text_view_notification_type);
    this.statusText = finder.a(R.id.text_view_notification_status);
  }
}
