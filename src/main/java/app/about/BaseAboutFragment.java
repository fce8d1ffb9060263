/*
 * Base for the about-us content screen: it holds the background drawable and image view that
 * AboutUsFragment fills, and sets the toolbar logo, back icon and about-us title.
 */
package app.about;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.request.BaseFragment;

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

public class BaseAboutFragment extends BaseFragment {
    public Drawable backgroundDrawable;
    public ImageView aboutImageView;

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_settings_about_us));
    }
}
