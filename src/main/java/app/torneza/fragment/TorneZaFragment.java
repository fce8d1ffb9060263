/*
 * Tabbed screen holding a ViewPager and a CustomTabLayout, with titles as the tab labels.
 * onDataRefresh refills the three titles from string resources and tells the pager adapter, and
 * onRestoreState passes saved state on to the fragment at page position 2.
 */
package app.torneza.fragment;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.widget.tablayout.CustomTabLayout;

import app.api.request.BaseFragment;
import app.torneza.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A Iq Test tab fragment.
 */
public class TorneZaFragment extends BaseFragment {

    public CustomTabLayout tabLayout;
    public ViewPager viewPager;

    public List<String> titles = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
    }

    @Override
    public void onDataRefresh() {
        // Before both fields are set the refresh does nothing.
        if (tabLayout != null && pagerAdapter != null) {
            // Cleared first so repeated refreshes keep exactly three titles rather than adding
            // more.
            titles.clear();
            titles.add(getString(R.string.__t_iq_test_knowledge_tab_title));
            titles.add(getString(R.string.__t_iq_test_quiz_tab_title));
            titles.add(getString(R.string.__t_iq_test_ww_tab_title));

            //re-draw the tab layout
            tabLayout.requestLayout();

            // notifyDataSetChanged makes the pager read the count again and, because
            // getItemPosition returns -2, rebuild its pages.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRestoreState(Bundle outState) {
        super.onRestoreState(outState);

        // instantiateItem returns the fragment already held for position 2 or creates it, so the
        // state reaches a live page.
        if (outState.getParcelable("ARG_USER_INFO") != null) {
            //the view pager can not restore state, so we need to re-load the state for fragment on tab go to the third tab(see TabPagerAdapter)
            if (viewPager.getAdapter().instantiateItem(viewPager, 2) != null) {
                ((WwStatusFragment) viewPager.getAdapter().instantiateItem(viewPager, 2)).onRestoreState(outState);
            }
        }
    }
}
