/*
 * Backs the settings screen by adding lifecycle hooks to SettingsFragment. It inflates
 * fragment_settings when the base class supplies no view, looks up its views by id into the
 * inherited fields, and routes every clickable item it finds to one onItemClicked handler. Control
 * runs from onCreate, which wires the service locator and presenter and registers this fragment
 * with its own OnViewChangedNotifier, to onCreateView, which keeps the root view, to
 * onViewCreated, which fires the notifier so that onViewChanged binds everything. onDestroyView
 * drops the view references again, and Factory builds instances that carry an arguments bundle.
 */
package app.registration.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.AppServiceLocator;
import app.api.request.ServiceContainer;
import app.profile.request.GetUserInfoRequest;

import com.zalbevan.patient.R;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFragment2 extends SettingsFragment
    implements HasViews, OnViewChangedListener {
  /**
   * Collects the listeners registered while it is the current notifier during onCreate, this
   * fragment among them, and is fired from onViewCreated.
   */
  public final OnViewChangedNotifier presenterHelper = new OnViewChangedNotifier();

  /**
   * The view returned from onCreateView, which is the only place a(id) searches; it is null before
   * onCreateView and after onDestroyView.
   */
  public View rootView;

  public SettingsFragment2() {
    // The map is created but never kept
    new HashMap<>();
  }

  /**
   * Returns null when there is no root view or no match. The cast to T is unchecked, so asking for
   * the wrong view type throws ClassCastException where the result is assigned, not here.
   */
  public <T extends View> T a(int id) {
    View v = rootView;
    return v == null ? null : (T) v.findViewById(id);
  }

  public static Factory newFactory() {
    return new Factory();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This fragment's notifier is the current one while the base class initialises
    OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(presenterHelper);
    // Must follow the swap above, because the listener is added to whichever notifier is current,
    // which here is presenterHelper.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Both are assigned before init() and super.onCreate run, so either can already use them.
    serviceLocator = AppServiceLocator.getInstance(getActivity());
    presenter = new ServiceContainer<>(getActivity(), this);
    init();
    super.onCreate(savedInstanceState);
    // Restores the notifier that was current on entry, as returned by the first replaceNotifier
    // call, so later registrations go back to it.
    OnViewChangedNotifier.replaceNotifier(previousViewBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The base class gets the first chance to supply the view. Only a null result inflates
    // fragment_settings, and attachToRoot is false because the fragment framework adds the
    // returned view to container itself.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_settings, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the root makes a(id) return null from here on. The fields below are nulled so the
    // fragment, which can outlive its view, keeps no destroyed views. Any field added to the
    // binding in a(SettingsFragment2) needs a matching null here.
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
    myBookingLabel = null;
    bloodTestReportLabel = null;
    callHistoryLabel = null;
    notificationsLabel = null;
    cartLabel = null;
    myOrderLabel = null;
    aboutUsLabel = null;
    contactUsLabel = null;
    reportFraudLabel = null;
    promotionCodeLabel = null;
    couponsLabel = null;
    logoutLabel = null;
    medicalTeamLabel = null;
    medicalMerchandiseLabel = null;
    medicalTeamJoin = null;
    medicalMerchandiseJoin = null;
    profileImage = null;
    usernameText = null;
    badgeText = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Runs after onCreateView has set rootView, so lookups succeed. notifyViewChanged calls
    // onViewChanged on each registered listener, which performs the binding.
    super.onViewCreated(view, savedInstanceState);
    presenterHelper.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // HasViews lookup, with the same null rules as a(id).
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    a(this);
  }

  /**
   * Binds each inherited view field by id through finder.a(id), then attaches listeners and starts
   * the screen's data calls. A view missing from the layout leaves its field null and is skipped
   * by the null checks below, so it does not throw here.
   */
  public void a(SettingsFragment2 finder) {
    toolbarLayout = finder.a(R.id.linear_layout_toolbar);
    appBarLayout = finder.a(R.id.app_bar_layout);
    toolbar = finder.a(R.id.toolbar);
    loadingLayout = finder.a(R.id.relative_layout_progress_bar_container);
    progressBar = finder.a(R.id.progress_bar_loading);
    materialProgressBar = finder.a(R.id.progress_bar_horizontal);
    messageLayout = finder.a(R.id.linear_layout_exception_container);
    messageIcon = finder.a(R.id.image_view_exception_icon);
    messageTitle = finder.a(R.id.text_view_exception_message);
    messageAction = finder.a(R.id.text_view_exception_button);
    myBookingLabel = finder.a(R.id.text_view_my_booking_label);
    bloodTestReportLabel = finder.a(R.id.text_view_blood_test_report_label);
    callHistoryLabel = finder.a(R.id.text_view_call_history_label);
    notificationsLabel = finder.a(R.id.text_view_notifications_label);
    cartLabel = finder.a(R.id.text_view_cart_label);
    myOrderLabel = finder.a(R.id.text_view_my_order_label);
    aboutUsLabel = finder.a(R.id.text_view_about_us_label);
    contactUsLabel = finder.a(R.id.text_view_contact_us_label);
    reportFraudLabel = finder.a(R.id.text_view_report_fraud_label);
    promotionCodeLabel = finder.a(R.id.text_view_promotion_code_label);
    couponsLabel = finder.a(R.id.text_view_coupons_label);
    logoutLabel = finder.a(R.id.text_view_logout_label);
    medicalTeamLabel = finder.a(R.id.text_view_medical_team_label);
    medicalMerchandiseLabel = finder.a(R.id.text_view_medical_merchandise_label);
    medicalTeamJoin = finder.a(R.id.text_view_medical_team_join);
    medicalMerchandiseJoin = finder.a(R.id.text_view_medical_merchandise_join);
    profileImage = finder.a(R.id.image_view_profile);
    usernameText = finder.a(R.id.text_view_username);
    badgeText = finder.a(R.id.text_view_booking_notification);

    // These views only need a click listener, so they stay local instead of becoming fields.
    View languageEnglish = finder.a(R.id.text_view_language_english);
    View languageChinese = finder.a(R.id.text_view_language_chinese);
    View settings = finder.a(R.id.image_view_settings);
    View myBooking = finder.a(R.id.linear_layout_my_booking);
    View bloodTestReport = finder.a(R.id.linear_layout_blood_test_report);
    View callHistory = finder.a(R.id.linear_layout_call_history);
    View notifications = finder.a(R.id.linear_layout_notifications);
    View cart = finder.a(R.id.linear_layout_cart);
    View myOrder = finder.a(R.id.linear_layout_my_order);
    View aboutUs = finder.a(R.id.linear_layout_about_us);
    View contactUs = finder.a(R.id.linear_layout_contact_us);
    View reportFraud = finder.a(R.id.linear_layout_report_fraud);
    View promotionCode = finder.a(R.id.linear_layout_promotion_code);
    View coupons = finder.a(R.id.linear_layout_coupons);
    View logout = finder.a(R.id.linear_layout_logout);

    // Every block below, including those for the profileImage, medicalTeamJoin and
    // medicalMerchandiseJoin fields, forwards the tapped view to the same onItemClicked. A new
    // clickable id needs both a lookup above and a block like this one.
    if (languageEnglish != null) {
      languageEnglish
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (languageChinese != null) {
      languageChinese
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (profileImage != null) {
      profileImage
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (settings != null) {
      settings
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (myBooking != null) {
      myBooking
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (bloodTestReport != null) {
      bloodTestReport
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (callHistory != null) {
      callHistory
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (notifications != null) {
      notifications
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (cart != null) {
      cart
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (myOrder != null) {
      myOrder
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (aboutUs != null) {
      aboutUs
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (contactUs != null) {
      contactUs
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (reportFraud != null) {
      reportFraud
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (promotionCode != null) {
      promotionCode
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (coupons != null) {
      coupons
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (logout != null) {
      logout
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (medicalTeamJoin != null) {
      medicalTeamJoin
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    if (medicalMerchandiseJoin != null) {
      medicalMerchandiseJoin
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onItemClicked(view);
            }
          });
    }

    // Runs only after all binding, so these calls find the view fields already assigned.
    updateCartBadge();

    // The stored login token goes into the user-info request. bindUserInfo below is called right
    // after the request is issued, and nothing here waits on its result.
    String loginToken = presenter.getLoginToken();

    presenter.fetchUserInfo(new GetUserInfoRequest(loginToken));

    bindUserInfo();

    setupToolbar();
  }

  /**
   * Builds a SettingsFragment2 that takes this builder's arguments.
   */
  public static class Factory
      extends FragmentBuilder<SettingsFragment2.Factory, SettingsFragment> {
    /**
     * Returns a new SettingsFragment2, typed as SettingsFragment, carrying the arguments gathered
     * by FragmentBuilder, so callers get the subclass with the lifecycle hooks above.
     */
    @Override
    public SettingsFragment build() {
      SettingsFragment2 fragment = new SettingsFragment2();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
