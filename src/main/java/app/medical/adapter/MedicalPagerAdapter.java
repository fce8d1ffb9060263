package app.medical.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import b.m.a.h_2;
import b.m.a.n;

import com.zalbevan.patient.R;

import app.facility.detail.HospitalDetailFragment;
import app.facility.detail.SybeTiaMapFragment;
import j.a.a.b.c_2;

public class MedicalPagerAdapter extends n {
    public Context context;
    public String state;
    public double latitude;
    public double longitude;

    public MedicalPagerAdapter(Context context, String state, h_2 fm) {
        super(fm);
        this.context = context;
        this.state = state;
    }

    @Override
    public CharSequence a(int position) {
        // Index 1 is titled as the hospital tab and every other index as the shop tab, matching
        // c(int).
        return position == 1 ? context.getString(R.string.__t_medical_shop_to_hospital) : context.getString(R.string.__t_medical_shops_title);
    }

    @Override
    public Fragment c(int position) {
        Fragment fragment;
        // Only position 1 builds the hospital page; any other position builds the shop map.
        if (position == 1) {
            c_2 builder = HospitalDetailFragment.newBuilder();
            builder.a.putString("ARG_STATE", state);
            // The coordinates are read when the page is created, so they must be set before then;
            // unset, they are 0.0.
            builder.a.putDouble("ARG_LATITUDE", latitude);
            builder.a.putDouble("ARG_LONGITUDE", longitude);
            fragment = new HospitalDetailFragment();
            fragment.setArguments(builder.a);
        } else {
            c_2 builder = SybeTiaMapFragment.newMapFragmentBuilder();
            builder.a.putString("ARG_STATE", state);
            fragment = new SybeTiaMapFragment();
            fragment.setArguments(builder.a);
        }
        return fragment;
    }

    @Override
    public int a() {
        // Always two pages: the shop map at 0 and hospitals at 1.
        return 2;
    }

    @Override
    public int a(Object object) {
        return -2;
    }
}
