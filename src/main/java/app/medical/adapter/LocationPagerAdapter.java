/*
 * Shows geocode search results as swipeable cards, each with a photo, a name and a formatted
 * address. setResults copies the incoming list and calls notifyDataSetChanged. Because every page
 * reports POSITION_NONE, the pager then rebuilds each card through instantiateItem. Tapping a card
 * passes its result to the listener to show on the map.
 */
package app.medical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevan.google.model.GeocodeResult;
import com.zalbevan.patient.R;

import app.util.ImageLoader;
import app.util.StringUtils;
import app.facility.detail.HospitalMapFragment;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationPagerAdapter extends PagerAdapter {
    /**
     * Null until the first non-empty setResults; while it is null, getCount returns 0, so
     * instantiateItem never reads it.
     */
    public List<GeocodeResult> results;
    public Context context;
    public LocationSelectListener listener;

    public LocationPagerAdapter(Context context, LocationSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_medical_location_info, null);
        ImageView imageView = view.findViewById(R.id.image_view_location_info);
        TextView tvTitle = view.findViewById(R.id.text_view_title);
        TextView tvSubTitle = view.findViewById(R.id.text_view_sub_title);

        final GeocodeResult geocodeResult = results.get(position);
        // A null entry keeps the layout's default image and text, yet its click still passes null
        // to the listener.
        if (geocodeResult != null) {
            String url = geocodeResult.getFirstPhotoUrl(context.getString(R.string.google_api_key));
            // Photos come from the Google web APIs' base URL, a setting
            if (url != null) url = url.replace("https://maps.googleapis.com/maps/api/", context.getString(R.string.google_api_base_url));
            // An empty or null url, or one URLUtil accepts as a URL, goes to loadImage; any other
            // string is loaded as a local path.
            if (StringUtils.isEmpty(url) || URLUtil.isValidUrl(url)) {
                ImageLoader.loadImage(context, url, imageView);
            } else {
                ImageLoader.loadImageFromPath(context, url, imageView);
            }
            tvTitle.setText(geocodeResult.getName());
            tvSubTitle.setText(geocodeResult.getFormattedAddress());
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be a HospitalMapFragment, or the cast throws
                // ClassCastException when a card is tapped.
                if (listener != null) {
                    ((HospitalMapFragment) listener).showResultOnMap(geocodeResult);
                }
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every existing page is
        // destroyed and rebuilt from the current list.
        return -2;
    }


    @Override
    public int getCount() {
        return results != null ? results.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface LocationSelectListener {
    }

    public void setResults(List<GeocodeResult> results) {
        // Non-empty input is copied, so later changes to the caller's list don't reach the pager.
        // Null or empty input clears the held copy in place, or leaves it null; either way the
        // pager then shows no cards.
        if (StringUtils.isEmpty(results)) {
            if (this.results != null) {
                this.results.clear();
            }
        } else {
            this.results = new ArrayList<>(results);
        }
        notifyDataSetChanged();
    }
}
