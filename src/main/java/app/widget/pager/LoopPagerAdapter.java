package app.widget.pager;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Shows the pages of another adapter over and over: position p is that adapter's page
 * p % getRealCount(). A change in that adapter is a change here.
 */
public class LoopPagerAdapter extends PagerAdapter {
    public final PagerAdapter adapter;

    public LoopPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public int getCount() {
        // A single page does not loop.
        return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position % getRealCount(), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }
}
