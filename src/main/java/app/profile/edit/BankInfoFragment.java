/*
 * Concrete bank-details screen built on BankInfoBaseFragment. onCreate loads the button label and
 * spinner color, creates the presenter and registers this fragment for view-change events.
 * onCreateView supplies the layout, and onViewCreated fires the notifier so that onViewChanged
 * binds every view by id. Binding then wires the update button to onUpdateClick, loads the cached
 * bank names into the picker, prepares the three fields and fills them from the stored user info.
 * onDestroyView drops every view reference until the next view is bound.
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
import app.data.BankNamesResponse;
import app.picker.BankNamePickerDialog;
import app.ui.AppServiceLocator;
import app.util.StringUtils;

import b.w.y;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.patient.R;
import com.zalbevan.util.IdValue;
import com.zalbevan.widget.customedittext3.CustomEditText3;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankInfoFragment extends BankInfoBaseFragment
  implements HasViews, OnViewChangedListener {

  /**
   * Layout inflated by onCreateView when the superclass returns no view.
   */
  public static final int LAYOUT = R.layout.fragment_setup_bank_info;

  /**
   * Root of the current view hierarchy. It is null before onCreateView and after onDestroyView,
   * and a(int) returns null in those states.
   */
  public View rootView;

  /** Notifies the listeners once the views of this fragment are available. */
  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public BankInfoFragment() {
    new HashMap<>();
  }

  /**
   * Returns a new builder for this fragment.
   *
   * @return An instance of {@link BankInfoBuilder}.
   */
  public static BankInfoBuilder builder() {
    // Callers set arguments on the returned builder and call build() to get a BankInfoFragment
    // with those arguments attached.
    return new BankInfoBuilder();
  }

  /**
   * Looks up a view by id inside rootView and returns null instead of throwing when no view
   * exists. The generic return type lets callers assign the result to the view type they expect.
   */
  public <T extends View> T a(@IdRes int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedState) {
    // replaceNotifier returns the notifier it replaces. That notifier is kept so the block below
    // can run with binder installed and the previous notifier can be restored afterwards. Without
    // this, registerOnViewChangedListener would attach this fragment to whatever notifier was
    // active.
    final OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(binder);
    {
      // getActivity() is dereferenced directly, so an attached activity is required here.
      final Resources resources = getActivity().getResources();

      // --- Initializes the class fields.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // setLoading(false) puts this label back on the update button.
      updateButtonText = resources.getString(R.string.__t_button_update);
      // Tint applied to the button spinner once the views are bound.
      progressColor = ContextCompat.getColor(getActivity(), R.color.color_white);
      // --- Initializes other fragment fields.
      serviceLocator = AppServiceLocator.getInstance(getActivity());
      // The presenter must exist before init(), which makes this fragment its listener. It must
      // also exist before onViewChanged reads its preference store and user info.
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
    // without attaching it and leaves attachment to the fragment host.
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
    // onViewChanged binds them again when a new view is created.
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
    bankNameField = null;
    accountNumberField = null;
    holderNameField = null;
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
   * Any lookup returns null if its id is missing from the layout. Only updateButton is
   * null-checked. buttonProgressBar and the three fields are used directly further down, so the
   * layout must contain them.
   */
  public void a(BankInfoFragment viewFinder) {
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
    this.bankNameField =
        (CustomEditText3) viewFinder.a(R.id.edit_text_bank_account_bank_name);
    //noinspection ConstantConditions
    this.accountNumberField =
        (CustomEditText3) viewFinder.a(R.id.edit_text_bank_account_number);
    //noinspection ConstantConditions
    this.holderNameField =
        (CustomEditText3) viewFinder.a(R.id.edit_text_bank_account_holder_name);
    //noinspection ConstantConditions
    this.updateButton =
        (CustomFontTextView) viewFinder.a(R.id.text_view_update);
    //noinspection ConstantConditions
    this.buttonProgressBar =
        (ProgressBar) viewFinder.a(R.id.progress_bar_button_loading);
    //noinspection ConstantConditions
    this.blockageLayout =
        (RelativeLayout) viewFinder.a(R.id.relative_layout_blockage);
    // The click is forwarded to onUpdateClick, which checks the view id again.
    if (this.updateButton != null) {
      // --- Creates the internal click listener.
      final View.OnClickListener listener =
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              BankInfoFragment.this.onUpdateClick(view);
            }
          };
      // --- Sets the internal click listener for the instance fragment
      this.updateButton.setOnClickListener(listener);
    }
    // --- Fields are validated while typing only after the first submit.
    isInteractive = false;
    // SRC_IN recolors the spinner's indeterminate drawable to progressColor and keeps its shape.
    buttonProgressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);

    // --- Reads the cached bank names.
    BankNamesResponse response = (BankNamesResponse) presenter.preferenceStore.get("KEY_BANK_NAMES");

    // When no response is cached, bankNames stays null and the picker receives null.
    bankNames = (response != null) ? response.names : null;

    // Picker selections come back through a PickerItemSelectListener that holds this fragment.
    bankNamePicker = new BankNamePickerDialog(getContext(), new PickerItemSelectListener(this));
    bankNamePicker.setBankNames(bankNames);

    // --- Sets numeric keyboard for number field
    accountNumberField.setInputType(InputType.TYPE_CLASS_NUMBER);

    // --- The bank name is chosen from the picker.
    bankNameField.setCustomEditTextClickListener(new PickerClickListener(this));

    // --- Setup all fields
    setupEditText(bankNameField);
    // Each field gets the Done action, the shared change listener and a reset to its normal state.
    setupEditText(accountNumberField);
    setupEditText(holderNameField);

    // --- Fills the fields with the bank details of the user.
    UserInfo userInfo = presenter.getUserInfo();
    // Without stored user info, all three fields stay empty.
    if (userInfo != null) {

      final String bankName = userInfo.getBankName();

      // Linear search for the first entry whose value matches the stored bank name. For example,
      // names [A, B, C] with a stored name of B give selectedBankIndex 1 and show B's value. With
      // no match, the index keeps its earlier value and the bank name field is not set here.
      if (!StringUtils.isEmpty(bankNames) && !StringUtils.isEmpty(bankName)) {
        for (int i = 0; i < bankNames.size(); i++) {
          IdValue idValue = bankNames.get(i);
          if (idValue != null && idValue.isValueEqual(bankName)) {
            selectedBankIndex = i;
            // Shows the list entry's own value, not the stored string.
            bankNameField.setContentText(idValue.getValue());
            break;
          }
        }
      }

      // The account number and holder name are filled whether or not a bank entry matched.
      accountNumberField.setContentText(userInfo.getBankAccNumber());
      holderNameField.setContentText(userInfo.getBankHolderName());
    }

    // --- Sets the toolbar based on the layout code.
    setupToolbar();
  }

  /**
   * Typed to the base fragment, so callers of build() see only a BankInfoBaseFragment.
   */
  public static class BankInfoBuilder extends FragmentBuilder<BankInfoBuilder, BankInfoBaseFragment> {
    @Override
    public BankInfoBaseFragment build() {
      BankInfoFragment fragment = new BankInfoFragment();
      // args is the bundle built up by the builder's setters.
      fragment.setArguments(args);
      return fragment;
    }
  }
}
