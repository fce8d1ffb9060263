/*
 * Sets up the PIN entry screen: it lays out the numpad and six PIN boxes and hands keypresses to a
 * PinKeyListener, which edits the inherited pin. onCreate sets up services while this fragment's
 * notifier is current, and onCreateView inflates the layout. onViewCreated fires the notifier so
 * that onViewChanged can bind the views, and onDestroyView clears them again. Tapping the
 * transparent background goes back without a PIN.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalbevan.patient.R;
import com.zalbevan.widget.Numpad;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * {@link Fragment} to <b>handle</b> <i>pin number setup</i>.
 */
public final class PinSetupFragment extends PinEntryFragment implements HasViews, OnViewChangedListener {
  /**
   * Calls onViewChanged on this fragment once the view exists. It is made current during onCreate
   * so that the registration lands on it.
   */
  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public View rootView;

  public PinSetupFragment() {
    new HashMap<>();
  }

  public static PinSetupFragmentBuilder newBuilder() {
    return new PinSetupFragmentBuilder();
  }

  /**
   * Returns null rather than failing when the layout is absent, and the null checks further down
   * rely on this.
   */
  public <T extends View> T a(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  //region Lifecycle Methods
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier the current one while initialising, then restore the previous one.
    OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(binder);
    // Registers while binder is current, so binder is the notifier that later calls onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    serviceLocator = AppServiceLocator.getInstance(getActivity());
    presenter = new ServiceContainer<>(getActivity(), this);
    init();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent's layout is kept if the parent returns one, and the PIN layout is inflated only
    // otherwise.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if(rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_pin_layout, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears each view reference so the old layout can be collected while the fragment itself
    // lives on.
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
    numpad = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires only after the view exists, so the lookups in onViewChanged find real views.
    binder.notifyViewChanged(this);
  }
  //endregion

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    a(this);
  }

  public void a(PinSetupFragment finder) {
    toolbarLayout = (LinearLayout) finder.a(R.id.linear_layout_toolbar);
    appBarLayout = (AppBarLayout) finder.a(R.id.app_bar_layout);
    toolbar = (Toolbar) finder.a(R.id.toolbar);
    loadingLayout = (RelativeLayout) finder.a(R.id.relative_layout_progress_bar_container);
    progressBar = (ProgressBar) finder.a(R.id.progress_bar_loading);
    materialProgressBar = (MaterialProgressBar) finder.a(R.id.progress_bar_horizontal);
    messageLayout = (LinearLayout) finder.a(R.id.linear_layout_exception_container);
    messageIcon = (ImageView) finder.a(R.id.image_view_exception_icon);
    messageTitle = (TextView) finder.a(R.id.text_view_exception_message);
    messageAction = (TextView) finder.a(R.id.text_view_exception_button);
    numpad = (Numpad) finder.a(R.id.numpad);
    // Only boxes found in the layout are added, in order 1 to 6. A list index equals the box
    // number minus one only when all six are present.
    List<CustomFontTextView> pinViews=new ArrayList<>();
    CustomFontTextView pin1 = (CustomFontTextView) finder.a(R.id.text_view_pin_1);
    CustomFontTextView pin2 = (CustomFontTextView) finder.a(R.id.text_view_pin_2);
    CustomFontTextView pin3 = (CustomFontTextView) finder.a(R.id.text_view_pin_3);
    CustomFontTextView pin4 = (CustomFontTextView) finder.a(R.id.text_view_pin_4);
    CustomFontTextView pin5 = (CustomFontTextView) finder.a(R.id.text_view_pin_5);
    CustomFontTextView pin6 = (CustomFontTextView) finder.a(R.id.text_view_pin_6);
    // Tapping this background routes to onTransparentBackgroundClick, which goes back with an
    // empty bundle.
    View transactionBackground = (View) finder.a(R.id.relative_layout_transparent_background);
    if(pin1 != null) {
      pinViews.add(pin1);
    }
    if(pin2 != null) {
      pinViews.add(pin2);
    }
    if(pin3 != null) {
      pinViews.add(pin3);
    }
    if(pin4 != null) {
      pinViews.add(pin4);
    }
    if(pin5 != null) {
      pinViews.add(pin5);
    }
    if(pin6 != null) {
      pinViews.add(pin6);
    }
    if(transactionBackground!=null){
      transactionBackground.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PinSetupFragment.this.onTransparentBackgroundClick(view);
        }
      });
    }
    // The list is set before the numpad listener is attached, since every key press indexes into
    // pinViews.
    this.pinViews =pinViews;
    // The listener keeps this fragment and edits its pin and pinViews directly.
    numpad.setOnNumpadListener(new PinKeyListener(this));
    setupToolbar();
  }

  /**
   * Builds a PinSetupFragment with the collected args and returns it typed as PinEntryFragment.
   */
  public static class PinSetupFragmentBuilder extends FragmentBuilder<PinSetupFragmentBuilder,PinEntryFragment> {
    @Override
    public PinEntryFragment build() {
      PinSetupFragment fragment = new PinSetupFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
