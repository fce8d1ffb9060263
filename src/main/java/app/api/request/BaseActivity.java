/*
 * Provides the shared behaviour of the app's activities: the presenter lifecycle, a custom alert
 * dialog with an optional horizontal progress bar, a runtime-permission rationale dialog, locale
 * switching, and navigation to the auth, main and top-up screens. setup() must run first, because
 * it assigns context, gson and fragmentManager before calling presenter.init(). setupViews() then
 * binds the inherited toolbar and loading views and builds the permission dialog; until it runs,
 * showPermissionRationale shows nothing. From that dialog, the settings button opens the system
 * app settings with request code 2000, and onActivityResult re-checks the pending permissions when
 * that code comes back.
 */
package app.api.request;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.videocall.request.ResetIsVideoCallingRequest;
import app.api.modules.wallet.topup.TopUpFragment;
import app.common.Animations;
import app.common.dialog.DialogConfig;
import app.network.ErrorResponse;
import app.ui.NavigationClickListener;
import app.util.StringUtils;
import app.core.util.ViewUtils;
import app.core.ErrorListener;

import b.w.y;

import com.zalbevan.modules.main.activity.AuthActivity_;
import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;

public abstract class BaseActivity<V extends ErrorListener> extends app.ui.BaseActivity {

    /**
     * Built once in setupViews and reused by every rationale; the not-now and settings buttons
     * live in permissionDialogView.
     */
    public AlertDialog permissionDialog;
    public View permissionDialogView;
    /**
     * Read in onDestroy: when true the presenter is only detached, not destroyed.
     */
    public boolean restarting;
    /**
     * Set by setProgressVisible, and cleared by hideDialog and by the custom dialog's dismiss
     * listener.
     */
    public boolean progressVisible;

    public AlertDialog customDialog;
    /**
     * Only non-null while a dialog built by showDialog exists; the dismiss listener nulls it, so
     * setProgressVisible does nothing between dialogs.
     */
    public MaterialProgressBar horizontalProgressBar;
    public ApiPresenter<V> presenter;

    /**
     * Last permission set passed to showPermissionRationale, kept even when the dialog can't be
     * shown, so onActivityResult can re-check it.
     */
    public String[] pendingPermissions;

    @Override
    public void onPermissionsDenied(String[] permissions) {
        super.onPermissionsDenied(permissions);
        // Runs after the superclass handling, so every denial ends in an attempt to show the
        // rationale.
        showPermissionRationale(permissions);
    }

    public void showPermissionRationale(String[] permissions) {
        pendingPermissions = permissions;
        // The pending set is stored before this early return, so a later settings result still
        // re-checks these permissions even if setupViews never built the dialog.
        if (permissionDialogView == null || permissionDialog == null) {
            return;
        }

        TextView textViewMessage = (TextView) permissionDialogView.findViewById(R.id.text_view_message);

        StringBuilder permissionsStringBuilder = new StringBuilder();
        StringBuilder permissionsWithAccentStringBuilder = new StringBuilder();

        for (String permission : permissions) {
            // Only permissions still not granted are named, so the message lists just what is
            // missing.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                int permissionResource;
                switch (permission) {
                    case "android.permission.READ_PHONE_STATE":
                        permissionResource = R.string.__t_application_alert_request_permission_contacts;
                        break;
                    case "android.permission.CAMERA":
                        permissionResource = R.string.__t_application_alert_request_permission_camera;
                        break;
                    case "android.permission.ACCESS_COARSE_LOCATION":
                    case "android.permission.ACCESS_FINE_LOCATION":
                        permissionResource = R.string.__t_application_alert_request_permission_location;
                        break;
                    case "android.permission.RECORD_AUDIO":
                        permissionResource = R.string.__t_application_alert_request_permission_microphone;
                        break;
                    case "android.permission.WRITE_EXTERNAL_STORAGE":
                        permissionResource = R.string.__t_application_alert_request_permission_storage;
                        break;
                    default:
                        // Permissions outside this switch map to 0 and are left out of both lists.
                        permissionResource = 0;
                        break;
                }

                if (permissionResource != 0) {
                    String permissionString = getString(permissionResource);

                    // The message gets the same names twice: once in lower case and once as
                    // written in the string resource.
                    permissionsStringBuilder.append(permissionString.toLowerCase());
                    permissionsStringBuilder.append(", ");

                    permissionsWithAccentStringBuilder.append(permissionString);
                    permissionsWithAccentStringBuilder.append(", ");
                }
            }
        }

        String applicationName = getString(R.string.app_name);
        // Drops the trailing ", " left by the loop; for example "camera, microphone, " becomes
        // "camera, microphone". If nothing was listed the builder stays empty and both strings are
        // "".
        if (permissionsStringBuilder.length() > 2) {
            permissionsStringBuilder.delete(permissionsStringBuilder.length() - 2, permissionsStringBuilder.length());
        }
        if (permissionsWithAccentStringBuilder.length() > 2) {
            permissionsWithAccentStringBuilder.delete(permissionsWithAccentStringBuilder.length() - 2, permissionsWithAccentStringBuilder.length());
        }
        String permissionsString = permissionsStringBuilder.toString();
        String permissionsWithAccentString = permissionsWithAccentStringBuilder.toString();

        // The format arguments go in the order app name, lower-case list, original-case list,
        // matching the placeholders of the message resource.
        String message = getString(R.string.__t_application_alert_request_permission_message, applicationName, permissionsString, permissionsWithAccentString);
        textViewMessage.setText(message);

        // Attach the content view to the dialog
        permissionDialog.setView(permissionDialogView);
        permissionDialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so the keyboard hides once per gesture rather than
        // on every move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (ViewUtils.shouldHideKeyboard(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is always passed on, whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    public void setup() {
        context = this;

        gson = serviceLocator.getGsonBuilder().create();
        fragmentManager = getSupportFragmentManager();

        // Locks every screen built on this class to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Called last, so the presenter starts with context, gson and fragmentManager already
        // assigned.
        presenter.init();
    }

    public void applyLocale() {
        Context context = getBaseContext();
        String language = presenter.getLanguage();
        // With no base context or no stored language, the current locale is kept unchanged.
        if (context == null || language == null) {
            return;
        }

        Locale locale = new Locale(language);
        // Sets both the JVM default locale and the base context's resource configuration, so
        // strings and default-locale formatting follow the presenter's language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);

        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public void hideDialog() {
        // Cleared even when no dialog is showing, so callers can use this as a plain reset.
        progressVisible = false;
        if (customDialog == null || !customDialog.isShowing()) {
            return;
        }

        customDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code openAppSettings uses; results with another code, or with no
        // pending permissions, are ignored here.
        if (requestCode == 2000 && pendingPermissions != null) {
            // Dismiss permission dialog
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }

            // The boolean returned for the pending set decides whether the rationale is shown
            // again and is what the fragment receives.
            boolean permissionGranted = y.a(context, pendingPermissions);

            // Show rationale again
            if (!permissionGranted) {
                showPermissionRationale(pendingPermissions);
            }

            // Notify fragment
            Fragment fragment = getCurrentFragment();
            // The fragment is told on both outcomes, but only when the current fragment is a
            // BaseFragment.
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onPermissionResult(permissionGranted, pendingPermissions);
            }
        }
    }

    public void onErrorCode(int errorCode, ErrorResponse errorResponse) {
        switch (errorCode) {
            // Codes 0 and 1 go to the overridable handleOtherAction hook; codes other than 0 to 3
            // are ignored.
            case 0:
            case 1:
                handleOtherAction(errorResponse);
                break;

            case 2:
                DialogConfig.AlertDialogBuilder updateDialogBuilder = new DialogConfig.AlertDialogBuilder();
                updateDialogBuilder.title = getString(R.string.__t_application_alert_new_version_available_title);
                updateDialogBuilder.message = errorResponse.message;
                updateDialogBuilder.positiveText = getString(R.string.__t_application_alert_new_version_available_update);
                // Confirming the update opens the store and then closes this activity.
                updateDialogBuilder.positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDialog();
                        openAppStore();
                        finish();
                    }
                };
                // Cancelling also finishes the activity, so the screen can't continue without
                // updating.
                updateDialogBuilder.cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        hideDialog();
                        finish();
                    }
                };
                // showDialog drops this config if another custom or permission dialog is already
                // showing.
                showDialog(updateDialogBuilder.build());
                break;

            case 3:
                DialogConfig.AlertDialogBuilder balanceDialogBuilder = new DialogConfig.AlertDialogBuilder();
                balanceDialogBuilder.message = errorResponse.message;
                balanceDialogBuilder.positiveText = getString(R.string.__t_wallet_balance_history_v1_btn_topup);
                balanceDialogBuilder.positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDialog();

                        // The fragment is created directly and given the builder's arguments, then
                        // navigated to after the dialog is hidden.
                        final FragmentBuilder builder = TopUpFragment.builder();
                        Fragment fragment = new TopUpFragment();
                        fragment.setArguments(builder.args());
                        navigateTo(fragment);
                    }
                };
                balanceDialogBuilder.negativeText = getString(R.string.__t_global_text_cancel);
                balanceDialogBuilder.negativeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDialog();
                    }
                };
                balanceDialogBuilder.cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        hideDialog();
                    }
                };
                showDialog(balanceDialogBuilder.build());
                break;

            default: break;
        }
    }

    /**
     * Empty hook for error codes 0 and 1; subclasses override it to react.
     */
    public void handleOtherAction(ErrorResponse errorResponse) {

    }

    @Override
    public void bindLoadingLayout(RelativeLayout relativeLayoutLoading, ProgressBar progressBar) {
        Drawable drawable = progressBar.getIndeterminateDrawable();
        // Tints the indeterminate drawable in place; the loading layout argument isn't used here.
        int color = ContextCompat.getColor(context, resolveColor(0));
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void bindProgressBar(MaterialProgressBar materialProgressBar) {
        int color = ContextCompat.getColor(context, resolveColor(0));
        // A single empty state set matches every view state, so the one colour applies regardless
        // of state.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{color});
        materialProgressBar.setIndeterminateTintList(colorStateList);
    }

    /**
     * Empty by default; setupViews calls it only when the message layout exists.
     */
    @Override
    public void bindMessageLayout(LinearLayout linearLayout, ImageView imageView, TextView textViewTitle, TextView textViewRequest) {

    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {

    }

    /**
     * Each bind step runs only when the inherited view is present, so layouts without a toolbar or
     * loading views are fine.
     */
    public void setupViews() {
        // Setup app bar appearance
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
            // Clears the title and navigation icon before bindAppBar, which subclasses override to
            // set their own.
            setToolbarTitle("");
            setNavigationIcon((Drawable) null);
            bindAppBar(appBarLayout, toolbar);
        }

        // Setup circular view loading
        if (progressBar != null) {
            bindLoadingLayout(loadingLayout, progressBar);
        }

        // Setup horizontal progress bar
        if (materialProgressBar != null) {
            bindProgressBar(materialProgressBar);
        }

        // Setup message
        if (messageLayout != null) {
            bindMessageLayout(messageLayout, messageIcon, messageTitle, messageBody);
        }

        // Setup permission dialog
        permissionDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_request_permission, null);
        permissionDialog = new AlertDialog.Builder(context, R.style.CustomAlertDialogTheme).create();
        if (permissionDialog.getWindow() != null) {
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        permissionDialog.setView(permissionDialogView);
        int color = resolveColor(0);
        TextView textViewNotNow = (TextView) permissionDialogView.findViewById(R.id.text_view_not_now);
        // The colour resource is applied only when resolveColor returns a positive id; otherwise
        // the layout's own text colour stays.
        if (color > 0) {
            textViewNotNow.setTextColor(ContextCompat.getColor(context, color));
        }
        textViewNotNow.setOnClickListener(new DismissDialogListener(this));
        TextView textViewSettings = (TextView) permissionDialogView.findViewById(R.id.text_view_settings);
        if (color > 0) {
            textViewSettings.setTextColor(ContextCompat.getColor(context, color));
        }
        textViewSettings.setOnClickListener(new OpenSettingsListener(this));
    }

    public void goToAuth() {
        // Clear saved preferences
        presenter.preferenceStore.preferences.edit().clear().apply();

        Intent intent = new Intent(this, AuthActivity_.class);
        // NEW_TASK with CLEAR_TOP, followed by finish(), leaves the auth activity in place of this
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void goToMain() {
        Intent intent = new Intent(this, MainActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void resetVideoCall(String roomChanelName) {
        // With no presenter or an empty room name, no request is sent.
        if (presenter == null || StringUtils.isEmpty(roomChanelName)) {
            return;
        }

        String loginToken = presenter.getLoginToken();
        ResetIsVideoCallingRequest request = new ResetIsVideoCallingRequest(roomChanelName, loginToken);
        // Sends the room name with the current login token under the "reset-is-video-calling"
        // action; the callback receives the presenter.
        presenter.sendRequest("reset-is-video-calling", request, new ResetVideoCallCallback(presenter));
    }

    // Dialogs
    public final void setupButton(TextView textView, String title, View.OnClickListener listener, int color) {
        // Only a null title hides the button; an empty string still shows an empty, clickable
        // button.
        if (title != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
            textView.setOnClickListener(listener);
            // A colour of 0 or less keeps the layout's text colour.
            if (color > 0) {
                textView.setTextColor(ContextCompat.getColor(context, color));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public void setProgressVisible(boolean visible) {
        // Without a custom dialog's progress bar this is a no-op, and progressVisible is left
        // unchanged.
        if (horizontalProgressBar == null) {
            return;
        }

        progressVisible = visible;
        if (visible) {
            // Fades the bar in as VISIBLE, or out as GONE, so hidden bars take no space.
            y.a(context, horizontalProgressBar, Animations.abc_fade_in, View.VISIBLE);
        } else {
            y.a(context, horizontalProgressBar, Animations.abc_fade_out, View.GONE);
        }
    }

    public void showDialog(DialogConfig config) {
        // A null config shows nothing.
        if (config == null) {
            return;
        }

        boolean isDialogShowing = (customDialog != null && customDialog.isShowing());
        boolean isPermissionDialogShowing = (permissionDialog != null && permissionDialog.isShowing());
        // New dialogs are dropped, not queued, while either dialog is up; callers must hideDialog
        // first.
        if (isDialogShowing || isPermissionDialogShowing) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_custom, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomAlertDialogTheme).create();// Transparent background
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setView(view);

        // One colour resource, chosen by config.colorType, tints the progress bar and all three
        // buttons.
        int color = resolveColor(config.colorType);

        // Bind horizontal progress bar
        horizontalProgressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar_horizontal);
        if (horizontalProgressBar != null && color > 0) {
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{ContextCompat.getColor(context, color)});
            horizontalProgressBar.setIndeterminateTintList(colorStateList);
        }

        // ViewGroup
        LinearLayout linearLayoutTop = (LinearLayout) view.findViewById(R.id.linear_layout_dialog_top);

        // Views
        ImageView imageViewLogo = (ImageView) view.findViewById(R.id.image_view_logo);
        TextView textViewTitle = (TextView) view.findViewById(R.id.text_view_title);
        TextView textViewMessage = (TextView) view.findViewById(R.id.text_view_message);
        TextView textViewButtonNegative = (TextView) view.findViewById(R.id.text_view_button_negative);
        TextView textViewButtonNeutral = (TextView) view.findViewById(R.id.text_view_button_neutral);
        TextView textViewButtonPositive = (TextView) view.findViewById(R.id.text_view_button_positive);

        // Set message
        textViewMessage.setText(config.message);

        // Set title
        String title = config.title;
        // An empty title hides the whole top section, not just the title text.
        if (StringUtils.isEmpty(title)) {
            linearLayoutTop.setVisibility(View.GONE);
        } else {
            linearLayoutTop.setVisibility(View.VISIBLE);
            textViewTitle.setText(title);
        }

        // Set logo
        Drawable drawable = config.logo;
        if (drawable != null) {
            imageViewLogo.setVisibility(View.VISIBLE);
            imageViewLogo.setImageDrawable(drawable);
        } else {
            imageViewLogo.setVisibility(View.GONE);
        }

        // Setup buttons
        setupButton(textViewButtonNegative, config.negativeText, config.negativeListener, color);
        setupButton(textViewButtonNeutral, config.neutralText, config.neutralListener, color);
        setupButton(textViewButtonPositive, config.positiveText, config.positiveListener, color);

        // Stored before show, so hideDialog and the showing check refer to this dialog.
        customDialog = dialog;
        customDialog.setCancelable(config.cancelable);
        customDialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        customDialog.setOnCancelListener(config.cancelListener);
        // Dismissal detaches the progress bar and resets the flag, so progress calls after the
        // dialog closes do nothing.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressVisible = false;
                horizontalProgressBar = null;
            }
        });

        // An exception from show is printed and not rethrown; customDialog still refers to the
        // dialog that failed to show.
        try {
            customDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On a restart only the presenter's listener is cleared; otherwise the presenter is
        // destroyed with the activity.
        if (restarting) {
            presenter.listener = null;
        } else {
            presenter.destroy();
        }
    }

    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Started for a result with code 2000 so that onActivityResult re-checks
        // pendingPermissions on return.
        startActivityForResult(intent, 2000);
    }

    /**
     * Used by OpenSettingsListener to open the app settings.
     */
    public static void openSettingsFor(BaseActivity activity) {
        activity.openAppSettings();
    }
}
