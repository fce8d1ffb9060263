/*
 * Concrete PIN setup screen built on PinSetupBaseFragment. onCreate loads the button label and
 * spinner color, creates the presenter and registers this fragment for view-change events.
 * onCreateView supplies the layout, and onViewCreated fires the notifier so that onViewChanged
 * binds the views by id. Binding wires the update button to onUpdateClick and makes both PIN
 * fields masked numeric inputs whose drawables toggle visibility. It then prepares both fields for
 * validation. onDestroyView drops every view reference until the next view is bound.
 */
package app.profile.edit;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;

import com.zalbevan.patient.R;
import com.zalbevan.widget.customedittext3.CustomEditText3;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PinSetupFragment extends PinSetupBaseFragment
  implements HasViews, OnViewChangedListener {

  /**
   * Layout inflated by onCreateView when the superclass returns no view.
   */
  public static final int LAYOUT = R.layout.fragment_setup_pin_info;

  /**
   * Root of the current view hierarchy. It is null before onCreateView and after onDestroyView,
   * and a(int) returns null in those states.
   */
  public View rootView;

  /** Notifies the listeners once the views of this fragment are available. */
  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public PinSetupFragment() {
    new HashMap<>();
  }

  /**
   * Returns a new builder for this fragment.
   *
   * @return An instance of {@link PinSetupBuilder}.
   */
  public static PinSetupBuilder builder() {
    // Callers set arguments on the returned builder and call build() to get a PinSetupFragment
    // with those arguments attached.
    return new PinSetupBuilder();
  }

  public <T extends View> T a(@IdRes int id) {
    // Looks up a view by id inside rootView and returns null instead of throwing when no view
    // exists.
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedState) {
    // The replaced notifier is kept so that registration below goes to binder and the previous
    // notifier can be restored at the end of onCreate.
    final OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(binder);
    {
      // getActivity() is dereferenced directly, so an attached activity is required here.
      final Resources resources = getActivity().getResources();

      // --- Initializes the class fields.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // setLoading(false) puts this label back on the update button.
      updateButtonText = resources.getString(R.string.__t_button_update);
      progressColor = ContextCompat.getColor(getActivity(), R.color.color_white);

      // --- Initializes other fragment fields.
      serviceLocator = AppServiceLocator.getInstance(getActivity());
      // Created before init(), which makes this fragment the presenter's listener.
      presenter = new ServiceContainer<>(getActivity(), this);
      // --- Initializes the screen.
      init();
    }
    // The base onCreate runs after the fields above are ready and while binder is still installed.
    super.onCreate(savedState);
    // Restores the notifier that was active before this fragment's setup.
    OnViewChangedNotifier.replaceNotifier(saved);
  }

  @Override
  @CallSuper
  @SuppressWarnings("PMD")
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
    // The superclass gets the first chance to provide the view. The fallback inflates LAYOUT
    // without attaching it.
    rootView =
        (View) super.onCreateView(inflater, container, savedState);
    if (rootView == null) {
      rootView = inflater.inflate(LAYOUT, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears every bound view so the fragment keeps no references to the destroyed hierarchy.
    // onViewChanged binds them again for the next view.
    rootView = null;
    toolbarLayout = null;
    appBarLayout = null;
    toolbar = null;
    loadingLayout = null;
    progressBar = null;
    materialProgressBar = null;
    messageLayout = null;
    messageIcon = null;
    messageTitle = null;
    messageAction = null;
    newPinField = null;
    confirmPinField =null;
    updateButton = null;
    buttonProgressBar = null;
    blockageLayout = null;
  }

  @Override
  @CallSuper
  public void onViewCreated(View view, Bundle savedState) {
    super.onViewCreated(view, savedState);
    // Fires onViewChanged on the registered listeners, which binds the views now that rootView is
    // set.
    binder.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Makes lookups through the HasViews contract go through the same rootView search.
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Binds the views from this fragment's own root.
    a(this);
  }

  /**
   * Any lookup returns null if its id is missing. Only updateButton is null-checked, and
   * buttonProgressBar and both PIN fields are used directly below, so the layout must contain
   * them.
   */
  public void a(PinSetupFragment viewFinder) {
    //noinspection ConstantConditions
    this.toolbarLayout =
        (LinearLayout) viewFinder.a(R.id.linear_layout_toolbar);
    //noinspection ConstantConditions
    this.appBarLayout =
        (AppBarLayout) viewFinder.a(R.id.app_bar_layout);
    //noinspection ConstantConditions
    this.toolbar =
        (Toolbar) viewFinder.a(R.id.toolbar);
    //noinspection ConstantConditions
    this.loadingLayout =
        (RelativeLayout) viewFinder.a(R.id.relative_layout_progress_bar_container);
    //noinspection ConstantConditions
    this.progressBar =
        (ProgressBar) viewFinder.a(R.id.progress_bar_loading);
    //noinspection ConstantConditions
    this.materialProgressBar =
        (MaterialProgressBar) viewFinder.a(R.id.progress_bar_horizontal);
    //noinspection ConstantConditions
    this.messageLayout =
        (LinearLayout) viewFinder.a(R.id.linear_layout_exception_container);
    //noinspection ConstantConditions
    this.messageIcon =
        (ImageView) viewFinder.a(R.id.image_view_exception_icon);
    //noinspection ConstantConditions
    this.messageTitle =
        (TextView) viewFinder.a(R.id.text_view_exception_message);
    //noinspection ConstantConditions
    this.messageAction =
        (TextView) viewFinder.a(R.id.text_view_exception_button);
    //noinspection ConstantConditions
    this.newPinField =
        (CustomEditText3) viewFinder.a(R.id.edit_text_pin);
    //noinspection ConstantConditions
    this.confirmPinField =
        (CustomEditText3) viewFinder.a(R.id.edit_text_confirm_pin);
    //noinspection ConstantConditions
    this.updateButton =
        (CustomFontTextView) viewFinder.a(R.id.text_view_update);
    //noinspection ConstantConditions
    this.buttonProgressBar =
        (ProgressBar) viewFinder.a(R.id.progress_bar_button_loading);
    //noinspection ConstantConditions
    this.blockageLayout =
        (RelativeLayout) viewFinder.a(R.id.relative_layout_blockage);
    // The click is forwarded to onUpdateClick, which checks the view id and the isReady guard.
    if (this.updateButton != null) {
      // --- Creates the internal click listener.
      final View.OnClickListener listener =
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              PinSetupFragment.this.onUpdateClick(view);
            }
          };
      // --- Sets the internal click listener for the instance fragment
      this.updateButton.setOnClickListener(listener);
    }
    // --- Fields are validated while typing only after the first submit.
    isInteractive = false;
    // SRC_IN recolors the spinner's indeterminate drawable to progressColor and keeps its shape.
    buttonProgressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);

    // The number class with the password variation gives a numeric keypad and masks the digits.
    newPinField.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
    // A tap on the field's drawable toggles whether the new PIN is shown.
    newPinField.setEditTextDrawableListener(new PinFieldListener(PinSetupFragment.this));

    confirmPinField.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
    confirmPinField.setEditTextDrawableListener(new ConfirmPinFieldListener(PinSetupFragment.this));

    // --- Setup all fields
    setupEditText(newPinField);
    // Both fields get the Done action, the shared change listener and a reset to their normal
    // state.
    setupEditText(confirmPinField);

    // --- Sets the toolbar based on the layout code.
    setupToolbar();
  }

  /**
   * Typed to the base fragment, so callers of build() see only a PinSetupBaseFragment.
   */
  public static class PinSetupBuilder extends FragmentBuilder<PinSetupBuilder, PinSetupBaseFragment> {
    @Override
    public PinSetupBaseFragment build() {
      PinSetupFragment fragment = new PinSetupFragment();
      // args is the bundle built up by the builder's setters.
      fragment.setArguments(args);
      return fragment;
    }
  }
}
