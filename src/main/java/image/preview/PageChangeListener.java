/*
 * Keeps the page counter in step with swiping by passing the selected zero-based position to the
 * fragment as a one-based page number, so position 0 shows page 1.
 */
package image.preview;

import androidx.viewpager.widget.ViewPager;

/**
 * Listener for preview page change. Used for detail page count.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ImagePreviewFragmentBase fragment;

    public PageChangeListener(ImagePreviewFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updatePageCount(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
