/*
 * Drives the settings screen: it shows the user's photo and name and a booking badge, and turns
 * taps into navigation, a logout flow or a language switch. The presenter supplies user info,
 * tokens and the stored preferences, and reports back through onUserInfoLoaded,
 * showDialog(LogoutResponse) and onError. Logout has two steps: onItemClicked shows a confirmation
 * dialog whose buttons call ConfirmLogoutListener and CancelLogoutListener, and these reach the
 * static logout and hasPendingRequest helpers. While a logout request is pending, the host loading
 * indicator is on, and showDialog(LogoutResponse) or a matching error clears it.
 */
package app.registration.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import b.w.y;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.profile.response.GetUserInfoResponse;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;

import app.about.AboutFragment;
import app.api.request.BaseActivity;
import app.api.request.BaseFragment;
import app.bloodtest.ui.BaseListingFragment;
import app.bloodtest.ui.BloodTestReportsListFragment;
import app.common.dialog.DialogConfig;
import app.network.ErrorResponse;
import app.util.ImageLoader;
import app.network.request.LogoutRequest;
import app.network.response.LogoutResponse;
import app.notifications.list.ListingFragment;
import app.profile.edit.UpdateProfileFragment;
import app.settings.callback.SettingsPresenter;

import org.androidannotations.api.builder.FragmentBuilder;

public class SettingsFragment extends BaseFragment<SettingsPresenter>
        implements SettingsPresenter {

    public ImageView profileImage;
    public CustomFontTextView usernameText, cartLabel, myOrderLabel,
            aboutUsLabel, contactUsLabel, badgeText, myBookingLabel,
            bloodTestReportLabel, callHistoryLabel, notificationsLabel,
            promotionCodeLabel, couponsLabel, logoutLabel, reportFraudLabel,
            medicalTeamLabel, medicalMerchandiseLabel, medicalTeamJoin, medicalMerchandiseJoin;

    /**
     * Static entry point for the dialog listeners; it delegates to isPending.
     */
    public static boolean hasPendingRequest(SettingsFragment fragment) {
        return fragment.isPending();
    }

    /**
     * A request counts as pending exactly while isHostActive returns true.
     */
    public boolean isPending() {
        return isHostActive();
    }

    /**
     * Called through ConfirmLogoutListener. The request carries true, the refresh token, null and
     * the login token, in that order. The reply arrives in showDialog(LogoutResponse).
     */
    public static void logout(SettingsFragment fragment) {
        // A pending request blocks a second logout request. Host loading is shown before sending
        // and cleared in showDialog.
        if(!fragment.isPending()) {
            fragment.setHostLoading(true);
            fragment.presenter.sendLogoutRequest(
                    new LogoutRequest(
                            true,
                            fragment.presenter.getRefreshToken(),
                            null,
                            fragment.presenter.getLoginToken()
                    )
            );
        }
    }

    /**
     * User info is rebound only while the fragment is visible; the badge is updated on every
     * resume.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        if(isVisible()) {
            bindUserInfo();
        }

        updateCartBadge();
    }

    /**
     * Runs each time the tab, or the dashboard under a closed screen, shows again: the user may
     * have changed there.
     */
    @Override
    public void hideOverlay() {
        super.hideOverlay();
        if(isVisible()) {
            bindUserInfo();
        }
    }

    /**
     * Makes this fragment the presenter's listener, so presenter must be set before init runs.
     */
    @Override
    public void init() {
        super.init();
        presenter.listener = this;
    }

    /**
     * Reapplies every label from string resources. The language handlers call it right after
     * storing a new language code.
     */
    @Override
    public void onDataRefresh() {
        // A null usernameText means the views are not bound, and then no label is touched. The
        // other labels are assumed to be bound whenever usernameText is.
        if(usernameText != null) {
            myBookingLabel.setText(
                    getString(R.string.__t_settings_my_blood_test_booking));
            bloodTestReportLabel.setText(
                    getString(R.string.__t_settings_blood_test_report));
            callHistoryLabel.setText(
                    getString(R.string.__t_settings_call_history));
            notificationsLabel.setText(
                    getString(R.string.__t_settings_notifications));
            cartLabel.setText(
                    getString(R.string.__t_settings_trolley));
            myOrderLabel.setText(
                    getString(R.string.__t_settings_my_order));
            aboutUsLabel.setText(
                    getString(R.string.__t_settings_about_us));
            contactUsLabel.setText(
                    getString(R.string.__t_settings_contact_us));
            reportFraudLabel.setText(
                    getString(R.string.__t_settings_report_fraud));
            promotionCodeLabel.setText(
                    getString(R.string.__t_settings_promotion_code));
            couponsLabel.setText(
                    getString(R.string.__t_settings_coupons));
            logoutLabel.setText(
                    getString(R.string.__t_menu_logout));
            medicalTeamLabel.setText(
                    getString(R.string.__t_settings_medical_team));
            medicalMerchandiseLabel.setText(
                    getString(R.string.__t_settings_medical_merchandise));
            medicalTeamJoin.setText(
                    getString(R.string.__t_settings_join_us));
            medicalMerchandiseJoin.setText(
                    getString(R.string.__t_settings_join_us));
        }
    }

    public final void bindUserInfo() {
        // Reattaches this fragment if the presenter's listener was cleared, so later presenter
        // callbacks reach this screen again.
        if(presenter.listener == null) {
            presenter.listener = this;
        }

        UserInfo userInfo = presenter.getUserInfo();

        // Without stored user info, the image loader gets a null source and the name shows "-".
        if(userInfo != null) {
            ImageLoader.load(context, userInfo.getProfileImg(), profileImage);
            usernameText.setText(userInfo.getUsernameDisplayFormat());
        } else {
            ImageLoader.load(context, (String) null, profileImage);
            usernameText.setText("-");
        }
    }

    /**
     * Shows the booking count when it is above zero, for example 3 shows "3". Zero or a negative
     * count hides the badge. It does nothing if presenter or badgeText is null.
     */
    public void updateCartBadge() {
        if(presenter != null) {
            int notiBooking = presenter.getNotificationBooking();

            if(badgeText != null) {
                if(notiBooking > 0) {
                    badgeText.setVisibility(View.VISIBLE);
                    badgeText.setText(String.valueOf(notiBooking));
                } else {
                    badgeText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse)
    {
        // Only errors for which y.a returns true, given the error's tag and this one-item list,
        // are handled. All other errors are ignored here. A handled error reopens the host page,
        // ends host loading and shows the message.
        if (y.a(errorResponse.tag, new String[]{"update-device-token"}))
        {
            openHostPage();
            setHostLoading(false);
            showMessageDialog(errorResponse.message);
        }
    }

    @Override
    public void onUserInfoLoaded(GetUserInfoResponse response)
    {
        // The user info is stored first, because bindUserInfo reads it back from the presenter.
        presenter.setUserInfo(response.getUserInfo());
        bindUserInfo();
    }

    @Override
    public void showDialog(LogoutResponse responseObj)
    {
        // Ends the logout wait. The auth screen opens only when the host activity is a
        // BaseActivity; otherwise the user stays here.
        openHostPage();
        setHostLoading(false);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goToAuth();
        }
    }

    /**
     * Routes a tap by view id. Unknown ids fall through to default and do nothing.
     */
    public void onItemClicked(View view)
    {
        DialogConfig.AlertDialogBuilder builder;
        Fragment fragment;
        FragmentBuilder fragmentBuilder;

        switch (view.getId())
        {
            // The profile photo and the settings icon both open profile editing.
            case R.id.image_view_profile:
            case R.id.image_view_settings:
                navigate(true, false, UpdateProfileFragment.builder().build());
                break;

            case R.id.linear_layout_my_booking:
                // For the listing screens, the builder only supplies the argument bundle. Each
                // fragment is created directly and given those args.
                fragmentBuilder = BaseListingFragment.newBuilder();
                fragment = new BaseListingFragment();
                fragment.setArguments(fragmentBuilder.args());
                navigate(true, false, fragment);
                break;

            case R.id.linear_layout_blood_test_report:
                fragmentBuilder = BloodTestReportsListFragment.createBuilder();
                fragment = new BloodTestReportsListFragment();
                fragment.setArguments(fragmentBuilder.args());
                navigate(true, false, fragment);
                break;

            case R.id.linear_layout_call_history:
                fragmentBuilder = app.videocall.detail.BaseListingFragment.builder();
                fragment = new app.videocall.detail.BaseListingFragment();
                fragment.setArguments(fragmentBuilder.args());
                navigate(true, false, fragment);
                break;

            case R.id.linear_layout_notifications:
                fragmentBuilder = ListingFragment.newBuilder();
                fragment = new ListingFragment();
                fragment.setArguments(fragmentBuilder.args());
                navigate(true, false, fragment);
                break;

            case R.id.linear_layout_about_us:
                fragmentBuilder = AboutFragment.newInstance();
                fragment = new AboutFragment();
                fragment.setArguments(fragmentBuilder.args());
                navigate(true, false, fragment);
                break;

            case R.id.linear_layout_contact_us:
                fragmentBuilder = ContactUsViewFragment.createBinder();
                fragment = new ContactUsViewFragment();
                fragment.setArguments(fragmentBuilder.args());
                navigate(true, false, fragment);
                break;

            case R.id.linear_layout_report_fraud:
                fragmentBuilder = ReportFraudFragment.newBuilder();
                fragment = new ReportFraudFragment();
                fragment.setArguments(fragmentBuilder.args());
                navigate(true, false, fragment);
                break;

            // Promotion code and coupons only show a coming-soon message.
            case R.id.linear_layout_promotion_code:
            case R.id.linear_layout_coupons:
                showMessageDialog(getString(R.string.__t_general_coming_soon));
                break;

            case R.id.linear_layout_logout:
                // The confirmation dialog's positive button calls logout and its negative button
                // reopens the host page. Both are skipped while a request is pending.
                builder = new DialogConfig.AlertDialogBuilder();
                builder.title = getString(R.string.__t_alert_text_confirmation);
                builder.message = getString(R.string.__t_alert_text_confirm_logout);
                builder.positiveText = getString(R.string.__t_alert_text_logout);
                builder.positiveListener = new ConfirmLogoutListener(this);
                builder.negativeText = getString(R.string.__t_alert_text_cancel_logout);
                builder.negativeListener = new CancelLogoutListener(this);
                showDialog(builder.build());
                break;

            // The two join buttons differ only in the ARG_JOIN_US_TYPE code.
            // JoinUsFragment2.onCreate reads that code into userType, and it decides between the
            // merchant section and the certificate section.
            case R.id.text_view_medical_team_join:
                fragmentBuilder = JoinUsFragment2.newBuilder();
                fragmentBuilder.args().putString("ARG_JOIN_US_TYPE", "JNTP0010");
                fragment = new JoinUsFragment2();
                fragment.setArguments(fragmentBuilder.args());
                navigate(true, false, fragment);
                break;

            case R.id.text_view_medical_merchandise_join:
                fragmentBuilder = JoinUsFragment2.newBuilder();
                fragmentBuilder.args().putString("ARG_JOIN_US_TYPE", "JNTP0020");
                fragment = new JoinUsFragment2();
                fragment.setArguments(fragmentBuilder.args());
                navigate(true, false, fragment);
                break;

            case R.id.text_view_language_english:
                // Stores the language code, closes the host page and relabels this screen before
                // asking the child fragments to refresh. The Chinese branch below does the same
                // with its own code.
                presenter.preferenceStore.put("KEY_LANGUAGE_CODE", "en_us");
                closeHostPage();
                onDataRefresh();
                refreshChildFragments();
                break;

            case R.id.text_view_language_chinese:
                presenter.preferenceStore.put("KEY_LANGUAGE_CODE", "zh_cn");
                closeHostPage();
                onDataRefresh();
                refreshChildFragments();
                break;

            default:
                break;
        }
    }

}
