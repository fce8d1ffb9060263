package app.bloodtest.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Reads the fragment's current adapter on every call.
 */
public class PackageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BloodTestPackagesFragment fragment;

    public PackageSpanSizeLookup(BloodTestPackagesFragment fragment) {
        this.fragment = fragment;
    }

    // A position without an item takes two spans, an item takes one.
    @Override
    public int getSpanSize(int position) {
        return BloodTestPackagesFragment.getLoader(fragment).getItem(position) == null ? 2 : 1;
    }
}
