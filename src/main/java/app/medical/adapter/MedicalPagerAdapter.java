/*
 * Supplies a pager's two fixed tabs, each with a matching title. Position 1 gets a
 * HospitalDetailFragment with the state and the coordinates. Every other position gets a
 * SybeTiaMapFragment with the state only.
 */
package app.medical.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbevan.patient.R;

import app.facility.detail.HospitalDetailFragment;
import app.facility.detail.SybeTiaMapFragment;
import org.androidannotations.api.builder.FragmentBuilder;

public class MedicalPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public String state;
    /**
     * latitude and longitude default to 0.0 and are copied into the arguments only when page 1's
     * fragment is created, so set them before that happens.
     */
    public double latitude;
    public double longitude;

    public MedicalPagerAdapter(Context context, String state, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.state = state;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 1 ? context.getString(R.string.__t_medical_shop_to_hospital) : context.getString(R.string.__t_medical_shops_title);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 1) {
            // Only the builder's argument bundle is used; it is attached to a newly constructed
            // fragment.
            FragmentBuilder builder = HospitalDetailFragment.newBuilder();
            builder.args().putString("ARG_STATE", state);
            builder.args().putDouble("ARG_LATITUDE", latitude);
            builder.args().putDouble("ARG_LONGITUDE", longitude);
            fragment = new HospitalDetailFragment();
            fragment.setArguments(builder.args());
        } else {
            FragmentBuilder builder = SybeTiaMapFragment.newMapFragmentBuilder();
            builder.args().putString("ARG_STATE", state);
            fragment = new SybeTiaMapFragment();
            fragment.setArguments(builder.args());
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE, so notifyDataSetChanged treats both pages as removed.
        return -2;
    }
}
