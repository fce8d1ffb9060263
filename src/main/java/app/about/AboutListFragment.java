/*
 * Shared behaviour for the about screen: the toolbar setup and a click dispatcher that
 * AboutFragment wires to its rows. Legal-document rows open a web-view fragment given a title and
 * an address argument, and the about-us row opens AboutUsFragment. The version label counts taps
 * and opens a developers dialog once enough accumulate.
 */
package app.about;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.api.request.BaseFragment;

import org.androidannotations.api.builder.FragmentBuilder;

import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

public class AboutListFragment extends BaseFragment {
    public CustomFontTextView versionTextView;
    /**
     * Counts taps on the version label over the fragment's life; this code only ever increases it.
     */
    public int versionTapCount = 0;

    //region UI:
    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        // Sets the logo, the back navigation icon and the about-us title on the toolbar.
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_settings_about_us));
    }

    /**
     * Chooses the action from the clicked view's id. Ids not listed fall to default and do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frame_layout_tnc:
                openTermsOfService();
                break;
            case R.id.frame_layout_privacy_policy: {
                // Each document row builds a fresh WebViewFragment with its own title and an
                // address under the ARG_WEB_VIEW_URL argument key, then navigates to it with the
                // same flags as the other rows.
                WebViewFragment.WebViewFragmentBuilder builder = WebViewFragment.newBuilder();
                builder.withTitle(getString(R.string.__t_about_pp));
                builder.args().putString("ARG_WEB_VIEW_URL", "https://legal.example/privacy-practices");
                navigate(true, false, builder.build());
                break;
            }
            case R.id.frame_layout_end_user_license: {
                WebViewFragment.WebViewFragmentBuilder builder = WebViewFragment.newBuilder();
                builder.withTitle(getString(R.string.__t_about_end_user_license));
                builder.args().putString("ARG_WEB_VIEW_URL", "https://legal.example/end-user-license");
                navigate(true, false, builder.build());
                break;
            }
            case R.id.frame_layout_healthcare_professional_terms: {
                WebViewFragment.WebViewFragmentBuilder builder = WebViewFragment.newBuilder();
                builder.withTitle(getString(R.string.__t_about_healthcare_professional_terms));
                builder.args().putString("ARG_WEB_VIEW_URL", "https://legal.example/healthcare-professional-terms");
                navigate(true, false, builder.build());
                break;
            }
            case R.id.frame_layout_refund_policy: {
                WebViewFragment.WebViewFragmentBuilder builder = WebViewFragment.newBuilder();
                builder.withTitle(getString(R.string.__t_about_refund_policy));
                builder.args().putString("ARG_WEB_VIEW_URL", "https://legal.example/refund-policy");
                navigate(true, false, builder.build());
                break;
            }
            case R.id.frame_layout_about_us: {
                // The builder supplies only the arguments bundle; the fragment itself is
                // constructed directly.
                FragmentBuilder builder = AboutUsFragment.newInstance();
                Fragment fragment = new AboutUsFragment();
                fragment.setArguments(builder.args());
                navigate(true, false, fragment);
                break;
            }
            case R.id.text_view_version:
                // Repeated taps on the version label open the developers dialog
                if (++versionTapCount >= 20) {
                    View dialogView = LayoutInflater.from(context)
                            .inflate(R.layout.dialog_developers, null);
                    AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomAlertDialogTheme2).create();
                    // getWindow can return null, hence the check. The transparent window
                    // background leaves only the inflated layout's own background visible.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    dialog.setView(dialogView);
                    TextView textViewOk = dialogView.findViewById(R.id.text_view_ok);
                    // Tapping the OK text dismisses this dialog.
                    textViewOk.setOnClickListener(new DismissClickListener(this, dialog));
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }
    //endregion
}
