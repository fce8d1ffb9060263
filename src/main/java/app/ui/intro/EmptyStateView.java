/*
 * List item view that accepts a string item but always hides itself on bind, so it takes no space.
 */
package app.ui.intro;

import android.content.Context;

import app.api.request.BaseItemView;

public class EmptyStateView extends BaseItemView<String> {
  public EmptyStateView(Context context) {
    super(context);
  }

  @Override
  public void bindItem(String item, int position) {
    final String imageUrl = (String) item;

    setVisibility(GONE);
  }
}
