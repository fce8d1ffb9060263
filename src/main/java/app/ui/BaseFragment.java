/*
 * Base fragment for screens hosted in a BaseActivity. It forwards navigation, back, keyboard
 * hiding and color lookups to the host, registers itself as the host's back handler and fills the
 * optional loading, message and toolbar views when they were bound. setupToolbar runs once the
 * view exists; it styles those views and builds a full-screen overlay. The overlay's transition
 * background fades in when the host navigates away with an overlay transition and fades out when
 * this fragment is shown again. Nested fragments pass navigation to their parent BaseFragment, so
 * only top-level fragments drive the host and the overlay.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.error.ErrorViewFactory;
import app.util.StringUtils;

import b.w.y;

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class BaseFragment extends Fragment implements BackHandler {

    // Injectable dependencies
    public ServiceLocator serviceLocator;

    // Common dependencies
    public Context context;
    public Gson gson;

    // View instances
    public LinearLayout toolbarLayout;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public RelativeLayout loadingLayout;
    public ProgressBar progressBar;
    public MaterialProgressBar materialProgressBar;
    public LinearLayout messageLayout;
    public ImageView messageIcon;
    public TextView messageTitle;
    public TextView messageAction;

    /**
     * True while the overlay is faded in; it stops navigate and hideOverlay from repeating a
     * transition.
     */
    public boolean overlayShown;
    /**
     * Set by the last navigate call: true when the overlay exists, the fragment is top-level and
     * the host's last transaction used mode 3 or 4.
     */
    public boolean overlayEligible;

    /**
     * Created in setupToolbar with a transition drawable background; attached to the root only for
     * top-level fragments when the host uses an overlay transition mode.
     */
    public FrameLayout overlayLayout;

    public abstract void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar);

    // region [Toolbar]

    public void setNavigationIcon(Drawable drawable) {
        if (this.toolbar == null) return;
        this.toolbar.setNavigationIcon(drawable);
    }

    public void setToolbarTitle(String title) {
        // Only a title view inside toolbarLayout is updated; when either is missing, the call does
        // nothing.
        if (this.toolbarLayout == null) return;
        final TextView toolbarTitle = this.toolbarLayout.findViewById(app.core.R.id.text_view_toolbar_title);
        if (toolbarTitle == null) return;
        toolbarTitle.setText(title);
        // An empty title leaves the visibility as it was, so the view may stay hidden.
        if (!StringUtils.isEmpty(title))
            toolbarTitle.setVisibility(View.VISIBLE);
    }

    public void setToolbarLogo(Drawable drawable) {
        if (this.toolbarLayout == null) return;
        final ImageView toolbarLogo = this.toolbarLayout.findViewById(app.core.R.id.image_view_toolbar_logo);
        if (toolbarLogo == null) return;
        toolbarLogo.setImageDrawable(drawable);
    }

    /**
     * Outside a BaseActivity no color can be resolved, and 0 is returned.
     */
    public int resolveColor(int color) {
        if (getActivity() instanceof BaseActivity)
            return ((BaseActivity) getActivity()).resolveColor(color);
        return 0;
    }
    //endregion

    // region [Messages]

    public void showMessage(ErrorViewFactory errorView) {
        // Each part is shown only when the factory supplies it and hidden otherwise; views that
        // were never bound are skipped.
        if (messageLayout == null) return;
        messageLayout.setVisibility(View.VISIBLE);
        // Set icon
        if (messageIcon != null)
            if (errorView.icon != null) {
                messageIcon.setVisibility(View.VISIBLE);
                messageIcon.setImageDrawable(errorView.icon);
            } else
                messageIcon.setVisibility(View.GONE);

        // Set title
        if (messageTitle != null)
            if (errorView.title != null) {
                messageTitle.setVisibility(View.VISIBLE);
                messageTitle.setText(errorView.title);
            } else
                messageTitle.setVisibility(View.GONE);

        // Set button
        if (messageAction != null)
            if (errorView.actionText != null) {
                messageAction.setVisibility(View.VISIBLE);
                messageAction.setText(errorView.actionText);
                messageAction.setOnClickListener(errorView.actionListener);
            } else
                messageAction.setVisibility(View.GONE);
    }

    public void showMessageText(String message) {
        // Wraps plain text in a builder so it goes through the same display path as a full
        // message.
        final ErrorViewFactory.ErrorViewBuilder messageBuilder = new ErrorViewFactory.ErrorViewBuilder();
        messageBuilder.message = message;
        showMessage(messageBuilder.build());
    }

    public void setLoadingVisible(boolean isLoading) {
        if (loadingLayout == null) return;
        // GONE rather than INVISIBLE, so a hidden layout takes no space.
        loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public void hideMessage() {
        if (messageLayout != null)
            messageLayout.setVisibility(View.GONE);
    }
    // endregion

    // region [Lifecycle]

    // region Navigation


    public void navigateBack(Bundle restorationBundle) {
        // Outside a BaseActivity the call is ignored.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).navigateBack(restorationBundle);
    }

    public void navigate(boolean canReverse,
                         boolean isReplace,
                         Fragment destinaionFragment) {
        // Bypass destination navigation if nested
        final Fragment parentFragmentInstance = getParentFragment();
        // A nested fragment hands navigation to its parent, so the parent, not the child, changes
        // the host container and gets the overlay.
        if (parentFragmentInstance != null && parentFragmentInstance instanceof BaseFragment) {
            ((BaseFragment) parentFragmentInstance).navigate(
                    canReverse,
                    isReplace,
                    destinaionFragment);
            return;
        }
        // Handle transitions
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).navigate(
                    canReverse,
                    isReplace,
                    destinaionFragment);
        // Check transition from overlay on reverse/foreground transitions
        overlayEligible = !(overlayLayout == null || getParentFragment() != null) &&
                getActivity() instanceof BaseActivity &&
                ((BaseActivity) getActivity()).isOverlayTransition();
        // Eligibility is computed after the host navigates, so isOverlayTransition reflects this
        // navigation. For example, in mode 3 the overlay fades in over 500 ms, and overlayShown
        // blocks a second fade until hideOverlay reverses it. Eligibility requires overlayLayout,
        // so the cast only sees the background set in setupToolbar.
        if (!overlayShown && overlayEligible) {
            ((TransitionDrawable) overlayLayout.getBackground()).startTransition(500);
            overlayShown = true;
        }
    }
    // endregion

    // region Permission

    public void onPermissionsGranted(String[] permissions) {
    }

    public void onPermissionsDenied(String[] permissions) {
    }

    public void checkPermissions(String[] permissions) {
        // When y.a returns true, the callback runs without prompting.
        if (y.a(context, permissions)) {
            onPermissionsGranted(permissions);
        } else {
            // The fragment's own request is used, so the result arrives in this fragment's
            // onRequestPermissionsResult rather than the activity's.
            requestPermissions(permissions, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1000) return;
        // Granted only if every entry is granted, and an empty array (interrupted request)
        // counts as denied.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            onPermissionsGranted(permissions);
        } else {
            onPermissionsDenied(permissions);
        }
    }
    // endregion

    // region Navigation Interception

    @Override
    public void handleBack() {
        // Default back behavior for both the host's back press and the toolbar navigation click;
        // subclasses override it to intercept.
        navigateBack(null);
    }

    /**
     * Called by BaseActivity.restoreIfInstance with a non-null bundle when back navigation reaches
     * this fragment; empty by default.
     */
    public void onRestoreState(Bundle restorationBundle) {
    }
    // endregion

    public void setupToolbar() {
        // Expects the view to exist and the host to be a BaseActivity. The toolbar becomes the
        // action bar, its navigation click routes to handleBack, its title and icon are cleared,
        // and then subclasses bind it.
        if (toolbar != null) {
            ((BaseActivity) getActivity()).setToolbar(toolbar);
            toolbar.setNavigationOnClickListener(new FragmentNavigationClickListener(this));
            setToolbarTitle("");
            setNavigationIcon(null);
            bindAppBar(appBarLayout, toolbar);
        }

        // Registering here makes this fragment the receiver of back presses as soon as it is set
        // up.
        registerBackHandler();
        // Invalidating lets the host rebuild its menu for the toolbar just installed.
        getActivity().invalidateOptionsMenu();

        // resolveColor(0) gives the host's default color resource, which ContextCompat.getColor
        // turns into the spinner tint.
        if (progressBar != null)
            progressBar.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(context,
                            resolveColor(0)),
                    PorterDuff.Mode.SRC_IN);
        // A single empty state set matches every state, so the tint list applies one color in all
        // states.
        if (materialProgressBar != null)
            materialProgressBar.setIndeterminateTintList(
                    new ColorStateList(new int[][]{
                            new int[]{}
                    }, new int[]{
                            ContextCompat.getColor(context,
                                    resolveColor(0))
                    }));
        // Styling targets messageAction whenever the message layout was bound.
        if (messageLayout != null) {
            messageAction.setTextColor(
                    ContextCompat.getColor(context,
                            R.color.color_white));
            messageAction.setBackground(
                    ContextCompat.getDrawable(context,
                            R.drawable.shape_bg_rounded_main));
        }

        final View rootLayout = getView();

        if (rootLayout != null && (rootLayout instanceof ViewGroup)) {
            final ViewGroup rootView = (ViewGroup) rootLayout;
            // Initialize overlay
            overlayLayout = new FrameLayout(getActivity());
            final int widthPixels = ViewGroup.LayoutParams.MATCH_PARENT;
            final int heightPixels = ViewGroup.LayoutParams.MATCH_PARENT;
            final ViewGroup.LayoutParams params =
                    new FrameLayout.LayoutParams(widthPixels, heightPixels);
            overlayLayout.setLayoutParams(params);
            // navigate and hideOverlay cast this background to TransitionDrawable, so it must stay
            // a transition drawable.
            overlayLayout.setBackground(
                    ContextCompat.getDrawable(getContext(), app.core.R.drawable.transition_black_transparent));
            // The overlay is added to the root only for top-level fragments when the host's
            // configured mode is 3 or 4.
            if (overlayLayout != null && getParentFragment() == null &&
                    getActivity() instanceof BaseActivity &&
                    ((BaseActivity) getActivity()).usesOverlayAnimation()) {
                rootView.addView(overlayLayout);
            }
        }
    }

    public final void registerBackHandler() {
        // Ignored outside a BaseActivity.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).setBackHandler(this);
    }

    public void hideKeyboard() {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).hideKeyboard();
    }

    public void hideOverlay() {
        // Reverses only a fade that navigate started, over 600 ms, and then allows the next fade.
        if (overlayShown && overlayEligible) {
            ((TransitionDrawable) overlayLayout.getBackground()).reverseTransition(600);
            overlayShown = false;
        }
    }

    /**
     * Both onDestroy and onDestroyView clear the host's action bar, so it no longer refers to this
     * fragment's toolbar.
     */
    @Override
    public void onDestroy() {
        // Reset Action Bar
        ((AppCompatActivity) getActivity()).setSupportActionBar(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Reset Action Bar
        ((AppCompatActivity) getActivity()).setSupportActionBar(null);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        // Reacts only when the fragment is shown again. With no pending target, or when this
        // fragment is an instance of the target's class, it removes the dimming, clears the target
        // and takes back handling.
        final Fragment pendingFragment = getActivity() instanceof BaseActivity ?
                ((BaseActivity) getActivity()).getPendingFragment() : null;
        // Class membership rather than identity is tested. For example, after navigateBackTo
        // targets a fragment of class A, any revealed fragment of class A passes, while other
        // fragments shown during the pops do nothing.
        if (!isHidden && (pendingFragment == null ||
                pendingFragment.getClass().isInstance(this))) {
            hideOverlay();
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).clearPendingFragment();
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).setBackHandler(this);
        }
    }

    // endregion
}
