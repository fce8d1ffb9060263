package app.ui.intro;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbevan.patient.R;

public final class IntroImageView extends EmptyStateView implements j.a.a.c.a_2, j.a.a.c.b_2 {
  public boolean inflated = false;
  public final j.a.a.c.c_2 binder = new j.a.a.c.c_2();

  {
    // Runs for every instance before the constructor body. The static field is put back
    // afterwards, so the swap lasts only for this call.
    j.a.a.c.c_2 lastBinder = j.a.a.c.c_2.b;
    j.a.a.c.c_2.b = binder;
    j.a.a.c.c_2.a((j.a.a.c.b_2) this);
    j.a.a.c.c_2.b = lastBinder;
  }

  public IntroImageView(Context context) {
    super(context);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T a(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    // The flag makes the layout inflate only once, even if this callback runs again.
    if (!inflated) {
      inflated = true;
      LinearLayout.inflate(getContext(), R.layout.item_intro_image, this);
      binder.a((j.a.a.c.a_2) this);
    }

    super.onFinishInflate();
  }

  @Override
  public void a(j.a.a.c.a_2 finder) {
    ImageView imageViewIntro = finder.a(R.id.image_view_intro);
  }
}
