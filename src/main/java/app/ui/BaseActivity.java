/*
 * Base activity that keeps fragments in a single container. Each fragment is added through one
 * back-stack transaction and tagged with the back-stack size at that moment, so tag 0 is the first
 * fragment and tag N-1 the top one. navigate, swapFragment, beginAnimatedTransaction and
 * commitTransaction build, animate and commit those transactions. navigateBack and navigateBackTo
 * pop them and may hand a restoration bundle to the BaseFragment that is revealed. Back presses go
 * first to the registered BackHandler, normally the visible fragment; when there is nothing left
 * to pop, a press-twice-to-exit guard runs. The class also routes permission results, toasts,
 * keyboard hiding and toolbar titles.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.R;
import app.core.util.ResourceDrawable;
import app.core.util.ToastTimeoutRunnable;
import app.core.util.ViewUtils;
import app.core.wrapper.AppContextWrapper;

import b.w.y;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.util.Stack;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class BaseActivity extends AppCompatActivity {

    // Injectable dependencies
    public ServiceLocator serviceLocator;

    // Common dependencies
    public Context context;
    public Gson gson;

    // View instances
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public RelativeLayout loadingLayout;
    public ProgressBar progressBar;
    public MaterialProgressBar materialProgressBar;
    public LinearLayout messageLayout;
    public ImageView messageIcon;
    public TextView messageTitle;
    public TextView messageBody;

    /**
     * Fallback color resource that resolveColor uses when callers pass no positive value;
     * setContainerConfig sets it together with containerId and transitionMode.
     */
    public int defaultColor;
    /**
     * View id of the container that every fragment transaction adds to or replaces in.
     */
    public int containerId;
    /**
     * Default animation mode: 1 fades, 2 slides horizontally, 3 slides over and 4 slides up, and
     * the last two also count as overlay transitions; any other value sets no animation.
     */
    public int transitionMode;
    /**
     * One-shot override of transitionMode: a positive value is used by the next
     * beginAnimatedTransaction and then reset to 0.
     */
    public int pendingTransition;

    /**
     * True for 2000 ms after the first back press with nothing to pop; a second press inside that
     * window finishes the activity.
     */
    public boolean exitPending;
    /**
     * Whether the most recent transaction used mode 3 or 4, after any pendingTransition override;
     * fragments read it right after navigating to decide whether to dim.
     */
    public boolean overlayTransition;

    /**
     * Pushed on every forward navigation and popped on every back step, but counts and lookups use
     * the FragmentManager back stack, not this stack.
     */
    public Stack<Fragment> fragmentStack;
    /**
     * Not assigned in this class; it must be set before any navigation or count call.
     */
    public FragmentManager fragmentManager;
    public Handler handler;
    /**
     * The fragment navigateBackTo landed on. BaseFragment.onHiddenChanged clears the overlay and
     * reclaims back handling only for a fragment of its class, then clears this field.
     */
    public Fragment pendingFragment;
    /**
     * Receives back presses ahead of the default navigation; fragments register themselves here
     * and navigateBack clears it.
     */
    public BackHandler backHandler;

    public BaseActivity() {
        super();
        this.fragmentStack = new Stack<>();
        // Bound to the looper of the constructing thread, which runs the reset of the exit window
        // in confirmExit.
        this.handler = new Handler();
    }

    // region View Binding

    public abstract void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar);

    public abstract void bindProgressBar(MaterialProgressBar progressBar);

    public abstract void bindLoadingLayout(RelativeLayout layout, ProgressBar progressBar);

    public abstract void bindMessageLayout(LinearLayout layout, ImageView icon, TextView title, TextView body);
    //endregion

    // region Getters and Setters

    public void setNavigationIcon(Drawable drawable) {
        if (this.toolbar == null) return;
        this.toolbar.setNavigationIcon(drawable);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped before the activity uses it, so resources and services are
        // looked up through AppContextWrapper.
        super.attachBaseContext(new AppContextWrapper(base));
    }

    /**
     * Every fragment shown goes on the back stack, so its size is the number of fragments.
     */
    public int getFragmentCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    public Stack<Fragment> getFragmentStack() {
        return this.fragmentStack;
    }

    public Fragment getPendingFragment() {
        return this.pendingFragment;
    }

    /**
     * Returns color when positive, else defaultColor when positive, else 0. For example,
     * resolveColor(0) with defaultColor set returns defaultColor, and BaseFragment passes the
     * result to ContextCompat.getColor as a resource id.
     */
    public int resolveColor(int color) {
        if (color > 0) return color;
        if (defaultColor > 0) return defaultColor;
        return 0;
    }

    public void setPendingTransition(int pendingTransition) {
        this.pendingTransition = pendingTransition;
    }

    public void setToolbar(Toolbar toolbar) {
        if (toolbar == null) return;
        // The toolbar is installed as the action bar and its title blanked, so the platform title
        // does not appear next to the custom title view.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");
        if (toolbar == null) return;
        // The title lives in a custom TextView inside the toolbar; a toolbar without that view is
        // left unchanged.
        final TextView tvToolbarTitle = toolbar.findViewById(R.id.text_view_toolbar_title);
        if (tvToolbarTitle == null) return;
        tvToolbarTitle.setText(title);
    }

    public void setContainerConfig(int defaultColor, int containerId, int transitionMode) {
        this.defaultColor = defaultColor;
        this.containerId = containerId;
        this.transitionMode = transitionMode;
    }

    /**
     * Checks only the configured transitionMode, unlike overlayTransition, which also reflects a
     * pending override.
     */
    public boolean usesOverlayAnimation() {
        return transitionMode == 3 || transitionMode == 4;
    }

    public Fragment getCurrentFragment() {
        // The top fragment carries tag count-1; with an empty back stack the index is -1 and
        // getFragmentAt returns null.
        final int fragmentCount = getFragmentCount() - 1;
        return getFragmentAt(fragmentCount);
    }

    public boolean isOverlayTransition() {
        return this.overlayTransition;
    }
    // endregion

    // region Navigation

    public void navigateTo(Fragment fragment) {
        // Forward navigation that keeps the current fragment underneath the new one; it does
        // nothing when the destination has the same class as the current fragment.
        navigate(true, false, fragment);
    }

    public void openAppStore() {
        // The package name identifies this app's store listing in both URIs.
        final String appName = getPackageName();
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appName)));
        } catch (android.content.ActivityNotFoundException exception) {
            // Reached when no installed app handles the store URI, so the web listing is tried
            // instead.
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
        }
    }

    public void onNoBackStack() {
        // Default action when back has nothing to pop; subclasses can override it to leave
        // differently.
        confirmExit();
    }

    public void confirmExit() {
        if (exitPending) {
            finish();
            return;
        }
        exitPending = true;
        // The reset runs on handler, closing the window 2000 ms after the first press.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
        showToast(getString(R.string.__t_global_text_click_back_again_to_exit));
    }

    public void closeActivity() {
        // Finishes without the exit confirmation; NavigationClickListener uses it when no back
        // handler is registered.
        finish();
    }

    public void clearPendingFragment() {
        pendingFragment = null;
    }

    @Override
    public void onBackPressed() {
        // A registered handler takes over entirely; only when none is registered does the activity
        // pop its own back stack.
        if (backHandler != null)
            backHandler.handleBack();
        else
            navigateBack(null);
    }

    public void navigateBack(Bundle restorationBundle) {
        hideKeyboard();
        // The handler is dropped before popping; the revealed fragment takes it back in
        // onHiddenChanged once it becomes visible.
        setBackHandler(null);
        // With one fragment or fewer, or a top fragment that is not a BaseFragment, there is
        // nothing to return to and the exit path runs.
        if (!(getCurrentFragment() instanceof BaseFragment) || getFragmentCount() <= 1) {
            onNoBackStack();
            return;
        }
        // popBackStack only queues the pop, so getFragmentCount still reports the old size below.
        this.fragmentManager.popBackStack();
        if (!this.fragmentStack.isEmpty()) this.fragmentStack.pop();
        // With the count still at N, tag N-2 is the fragment being revealed; for example, with
        // tags 0 to 3 on the stack, tag 2 receives the bundle.
        final Fragment backFragment = getFragmentAt(getFragmentCount() - 2);
        if (backFragment == null) return;
        // Passing the fragment's own class always matches, so a BaseFragment is restored whenever
        // a bundle is given.
        restoreIfInstance(backFragment, restorationBundle, backFragment.getClass());
    }

    /**
     * Pops repeatedly until a revealed BaseFragment is an instance of one of restorationClasses
     * and restores it with the bundle; without a match it stops with one fragment left.
     */
    public void navigateBackTo(Bundle restorationBundle, Class... restorationClasses) {
        hideKeyboard();
        Fragment backFragment = null;
        setBackHandler(null);

        final int fragmentCount = getFragmentCount();
        // Pops are queued rather than run, so i, not getFragmentCount, gives the revealed tag. For
        // example, with 4 entries, i=4, 3, 2 reveal tags 2, 1, 0, so at most three pops happen.
        for (int i = fragmentCount; i > 1; i--) {
            fragmentManager.popBackStack();
            if (!this.fragmentStack.isEmpty()) this.fragmentStack.pop();
            backFragment = getFragmentAt(i - 2);

            // Fragments that cannot be restored are popped past without checking their classes.
            if (backFragment == null || restorationClasses == null ||
                    !(backFragment instanceof BaseFragment)) continue;

            for (final Class restorationClass : restorationClasses) {
                if (!restoreIfInstance(
                        backFragment,
                        restorationBundle,
                        restorationClass)) continue;
                // Stop once a matching fragment is restored
                pendingFragment = backFragment;
                // pendingFragment is set before the queued pops run, so intermediate fragments
                // shown during those pops ignore onHiddenChanged while the target matches.
                fragmentManager.executePendingTransactions();
                return;
            }
        }
        // No match: the last fragment reached becomes pending
        pendingFragment = backFragment;
        // With fewer than two entries the loop never runs, and pendingFragment is set to null
        // before the flush.
        fragmentManager.executePendingTransactions();
    }

    public void navigate(boolean canReverse,
                         boolean isReplace,
                         Fragment destinationFragment) {
        final Fragment currentFragment = getCurrentFragment();
        final Class currentFragmentClass = currentFragment != null ?
                currentFragment.getClass() : null;

        // With no current fragment, the destination replaces into the empty container. A current
        // fragment of a different class, or any current fragment when isReplace is set, is covered
        // or replaced. A same-class current fragment without isReplace leaves everything
        // unchanged.
        if (currentFragment != null && (isReplace ||
                currentFragmentClass != destinationFragment.getClass())) {
            if (canReverse) {
                // The mode is read before beginAnimatedTransaction clears pendingTransition, so
                // both agree on the override.
                final int transition = pendingTransition > 0 ? pendingTransition : transitionMode;
                final FragmentTransaction fragmentTransaction = beginAnimatedTransaction(currentFragment);
                // In mode 4, the current fragment is not hidden; every other mode hides it.
                if (transition == 4) {
                    // The tag is the current back-stack size, which commitTransaction grows by
                    // one, so the new fragment gets the next index.
                    final String fragmentName = String.valueOf(getFragmentCount());
                    fragmentTransaction.add(
                            containerId,
                            destinationFragment,
                            fragmentName);
                } else {
                    final String fragmentName = String.valueOf(getFragmentCount());
                    fragmentTransaction.add(
                            containerId,
                            destinationFragment,
                            fragmentName);
                    fragmentTransaction.hide(currentFragment);
                }
                commitTransaction(fragmentTransaction);
                fragmentStack.push(destinationFragment);
            } else {
                // Without reversibility the current fragment is replaced rather than hidden,
                // though the transaction still goes on the back stack.
                swapFragment(currentFragment, destinationFragment);
            }
        } else if (currentFragment == null) {
            swapFragment(null, destinationFragment);
        }
    }

    public final void swapFragment(Fragment currentFragment, Fragment destinationFragment) {
        final FragmentTransaction fragmentTransaction = beginAnimatedTransaction(currentFragment);
        final String fragmentName = String.valueOf(getFragmentCount());
        // replace removes whatever the container holds and puts the destination there under the
        // next index tag.
        fragmentTransaction.replace(
                containerId,
                destinationFragment,
                fragmentName);
        commitTransaction(fragmentTransaction);
        fragmentStack.push(destinationFragment);
    }

    public final FragmentTransaction beginAnimatedTransaction(Fragment currentFragment) {
        // Earlier transactions are flushed first, so getFragmentCount, and with it the next tag,
        // matches what is committed.
        fragmentManager.executePendingTransactions();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final int transition = pendingTransition > 0 ? pendingTransition : transitionMode;
        // Custom animations for modes 2 to 4 apply only when a fragment is being covered, so the
        // first fragment appears without them; mode 1 fades in every case.
        switch (transition) {
            case 1:
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                break;
            case 2:
                if (currentFragment != null)
                    fragmentTransaction.setCustomAnimations(
                            R.anim.anim_enter_from_right,
                            R.anim.anim_exit_to_left,
                            R.anim.anim_enter_from_left,
                            R.anim.anim_exit_to_right);
                break;
            case 3:
                if (currentFragment != null)
                    fragmentTransaction.setCustomAnimations(
                            R.anim.anim_slide_over_right, R.anim.anim_none, R.anim.anim_none,
                            R.anim.anim_slide_over_left);
                break;
            case 4:
                if (currentFragment != null)
                    fragmentTransaction.setCustomAnimations(
                            R.anim.anim_slide_up_animation, R.anim.anim_none, R.anim.anim_none,
                            R.anim.anim_slide_down_animation);
                break;
        }
        // The override lasts for one transaction only.
        pendingTransition = 0;
        // Recorded for BaseFragment.navigate, which reads it right after the activity's navigation
        // returns.
        overlayTransition = transition == 3 || transition == 4;
        return fragmentTransaction;
    }

    public final void commitTransaction(FragmentTransaction fragmentTransaction) {
        // When the state is already saved, commitAllowingStateLoss() is used instead of commit();
        // other exceptions propagate.
        fragmentTransaction.addToBackStack(null);
        if (fragmentManager.isStateSaved()) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }
        // The transaction runs at once, so the back-stack count grows immediately and the next
        // navigation computes a fresh tag. For example, after the first commit the count is 1 and
        // the next fragment gets tag 1.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Lookup is by tag, the index string assigned when the fragment was added; an empty back stack
     * returns null for any index.
     */
    public final Fragment getFragmentAt(int index) {
        return getFragmentCount() > 0 ? fragmentManager.findFragmentByTag(String.valueOf(index)) : null;
    }

    public final boolean restoreIfInstance(Fragment fragment,
                                           Bundle restorationBundle,
                                           Class restorationClass) {
        // Matches only a non-null BaseFragment that is an instance of restorationClass; a match
        // without a bundle still returns true but restores nothing.
        if (!(fragment == null) && !(restorationClass == null) &&
                (fragment instanceof BaseFragment) && restorationClass.isInstance(fragment)) {
            if (restorationBundle != null)
                ((BaseFragment) fragment).onRestoreState(restorationBundle);
            return true;
        }
        return false;
    }
    // endregion

    // region Orchestration Listeners

    public void onPermissionsGranted(String[] permissions) {
    }

    /**
     * Empty hooks for subclasses, called from checkPermissions and onRequestPermissionsResult.
     */
    public void onPermissionsDenied(String[] permissions) {
    }

    /**
     * Empty hook for subclasses.
     */
    public void onNavigationReset() {
    }
    // endregion

    // region Permissions

    public void checkPermissions(String[] permissions) {
        // When y.a returns true, the granted callback runs at once; otherwise the system request
        // is made with code 1000, which onRequestPermissionsResult matches.
        if (y.a(context, permissions)) {
            onPermissionsGranted(permissions);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the result of the request made in checkPermissions is handled here.
        if (requestCode != 1000) return;
        // Counts as granted only if every entry is granted. An empty grantResults array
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

    // region UI Tools

    public void setBackHandler(BackHandler backHandler) {
        // A null value clears the handler, so back presses go to navigateBack.
        this.backHandler = backHandler;
    }

    public Drawable createDrawable(int resourceId) {
        return new ResourceDrawable(context, resourceId);
    }

    public void hideKeyboard() {
        // Nothing is hidden when no view has focus.
        final View view = getCurrentFocus();
        if (view == null) return;
        ViewUtils.hideKeyboard(context, view);
    }

    public void showToast(String text) {
        // The application context is used so the toast does not hold this activity.
        final Context context = getApplicationContext();
        try {
            final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.show();
            // The toast is handed to a ToastTimeoutRunnable 2000 ms after it is shown.
            new Handler().postDelayed(new ToastTimeoutRunnable(toast), 2000);
        } catch (Exception e) {
            // Failures are printed and swallowed, so showing a toast never interrupts the caller.
            e.printStackTrace();
        }
    }
    // endregion
}
