/*
 * Supplies one zoomable image page per path in imagePaths to a ViewPager. Each page is inflated on
 * demand, loaded from a URL or a local file depending on its path, and returned itself as the page
 * key, which isViewFromObject compares by identity. A single tap on a page toggles the preview
 * fragment's top section with its slide animations.
 */
package image.preview.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewpager.widget.PagerAdapter;

import com.zalbevan.patient.R;
import com.lib.widget.imageview.TouchImageView;

import image.preview.ImagePreviewFragmentBase;
import app.util.ImageLoader;
import app.util.StringUtils;

import java.util.List;

/**
 * Pager adapter for preview images
 */
public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    public List<String> imagePaths;
    public PreviewTapListener listener;

    /**
     * @param context
     * @param listener A click listener interface for tap preview
     */
    public ImagePagerAdapter(Context context, PreviewTapListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent so it can be added to the container explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_preview, null);
        TouchImageView imageViewPreview = view.findViewById(R.id.image_view_preview);
        String imagePath = imagePaths.get(position);
        // Paths accepted by StringUtils.isRemotePath or URLUtil.isValidUrl are loaded by URL.
        // Anything else is treated as a file path.
        if (!StringUtils.isRemotePath(imagePath) && !URLUtil.isValidUrl(imagePath)) {
            ImageLoader.loadFromFile(context, imagePaths.get(position), imageViewPreview);
        } else {
            ImageLoader.loadFromUrl(context, imagePaths.get(position), imageViewPreview);
        }
        imageViewPreview.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (listener != null) {
                    // The listener is cast to the fragment base type to reach its section state,
                    // so only an ImagePreviewFragmentBase works as the listener here.
                    ImagePreviewFragmentBase fragment = (ImagePreviewFragmentBase) listener;
                    // Toggle the top section unless it is already animating
                    if (!fragment.sectionShowing && !fragment.sectionHiding) {
                        if (fragment.topSection.getVisibility() == View.VISIBLE) {
                            fragment.sectionHiding = true;
                            fragment.topSection.startAnimation(fragment.hideAnimation);
                        } else {
                            fragment.sectionShowing = true;
                            fragment.topSection.startAnimation(fragment.showAnimation);
                        }
                    }
                }
                // All three callbacks return false, leaving the event unconsumed.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (imagePaths != null) {
            return imagePaths.size();
        }
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is treated as removed and rebuilt when
        // notifyDataSetChanged runs.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Interface for preview tap callback
     */
    public interface PreviewTapListener {
    }
}
