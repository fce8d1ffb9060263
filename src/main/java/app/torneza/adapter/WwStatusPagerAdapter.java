/*
 * Shows one page per IQWWStatus: each page is inflated from a layout, gets the status's
 * description text and is added to the container. The page view itself is the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package app.torneza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zalbevan.modules.torneza.model.IQWWStatus;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;

import java.util.List;

public class WwStatusPagerAdapter extends PagerAdapter {

	public Context context;
	public List<IQWWStatus> statuses;

	public WwStatusPagerAdapter(Context context, List<IQWWStatus> statuses) {
		this.context = context;
		this.statuses = statuses;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		CustomFontTextView username;

		LayoutInflater inflater = LayoutInflater.from(context);

		// With attachToRoot false, inflate returns the new item rather than the container, and the
		// item is added to the container explicitly below.
		ViewGroup item = (ViewGroup) inflater.inflate(R.layout.item_ww_status_update, container, false);
		username = (CustomFontTextView) item.findViewById(R.id.tv_desc);
		// position indexes statuses directly, so statuses must not shrink below the count the
		// pager last read.
		username.setText(statuses.get(position).getTextDesc());
		container.addView(item);
		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return statuses.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// -2: every page is treated as changed, so pages are recreated on refresh
		return -2;
	}
}
