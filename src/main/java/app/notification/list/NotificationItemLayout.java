package app.notification.list;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zalbevan.patient.R;

/**
 * Concrete row that inflates item_notification into itself and takes its text fields from that
 * layout.
 */
public final class NotificationItemLayout extends NotificationItemView implements j.a.a.c.a_2, j.a.a.c.b_2 {
  private boolean inflated = false;

  private final j.a.a.c.c_2 viewInjector = new j.a.a.c.c_2();

  /**
   * Colors are resolved once here and reused by every bind.
   */
  public NotificationItemLayout(Context context) {
    super(context);
    {
      // Register with this view's own notifier while the colors are resolved, then restore the previous one
      final j.a.a.c.c_2 previous = j.a.a.c.c_2.b;
      j.a.a.c.c_2.b = this.viewInjector;
      j.a.a.c.c_2.a((j.a.a.c.b_2) this);
      colorGrey = ContextCompat.getColor(getContext(), R.color.color_app_grey_dark);
      colorGreen = ContextCompat.getColor(getContext(), R.color.color_app_green);
      colorBlue = ContextCompat.getColor(getContext(), R.color.color_app_blue);
      colorOrange = ContextCompat.getColor(getContext(), R.color.color_app_orange);
      colorRed = ContextCompat.getColor(getContext(), R.color.color_app_red);
      j.a.a.c.c_2.b = previous;
    }
  }

  /**
   * Looks up only within this view's own subtree and returns null when the id is absent.
   */
  @Override
  @SuppressWarnings("unchecked")
  public <T extends android.view.View> T a(final int id) {
    return (T) this.findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    // Inflates and binds only once. A second pass would attach a duplicate set of children to this
    // view.
    if(!inflated) {
      inflated = true;
      LinearLayout.inflate(getContext(), R.layout.item_notification, this);
      this.viewInjector.a((j.a.a.c.a_2) this);
    }
    super.onFinishInflate();
  }

  /**
   * These ids must exist in item_notification, or bind will dereference null fields.
   */
  @Override
  public void a(final j.a.a.c.a_2 finder) {
    this.dateText = finder.a(R.id.text_view_date);
    this.typeText = finder.a(R.id.text_view_notification_type);
    this.statusText = finder.a(R.id.text_view_notification_status);
  }
}
