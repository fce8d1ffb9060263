/*
 * Supplies three intro pages to a ViewPager, building each page on demand from one layout. Each
 * page is styled by its position with its own background colour, images, title and subtitle. Pages
 * are added to the pager when instantiated and removed when destroyed, and the page view itself is
 * the key object the pager matches back to it.
 */
package app.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbevan.patient.R;

public class IntroPagerAdapter extends PagerAdapter {
    public Context context;

    public IntroPagerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching to the container, because the view is added to the pager
        // explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_introduction_v2, container, false);
        ImageView imageViewTop = view.findViewById(R.id.image_view_top);
        ImageView imageViewBottom = view.findViewById(R.id.image_view_bottom);
        TextView textViewTitle = view.findViewById(R.id.text_view_title);
        TextView textViewMessage = view.findViewById(R.id.text_view_sub_title);
        // Positions 0 and 2 hide the top image and show only the bottom one, while position 1
        // shows both. Any other position would keep the layout's defaults, but getCount limits
        // positions to 0 through 2.
        switch (position) {
            case 0:
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_bg_intro_1));
                imageViewTop.setVisibility(View.GONE);
                imageViewBottom.setVisibility(View.VISIBLE);
                imageViewBottom.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_bg_intro_01));
                textViewTitle.setText(context.getString(R.string.__t_introduction_v2_patient_door_to_door));
                textViewMessage.setText(context.getString(R.string.__t_introduction_v2_patient_nursery_services));
                break;
            case 1:
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_bg_intro_2));
                imageViewTop.setVisibility(View.VISIBLE);
                imageViewTop.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_bg_intro_02));
                imageViewBottom.setVisibility(View.VISIBLE);
                imageViewBottom.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_bg_intro_03));
                textViewTitle.setText(context.getString(R.string.__t_introduction_v2_patient_professional));
                textViewMessage.setText(context.getString(R.string.__t_introduction_v2_patient_satisfy_guarantee));
                break;
            case 2:
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_bg_intro_3));
                imageViewTop.setVisibility(View.GONE);
                imageViewBottom.setVisibility(View.VISIBLE);
                imageViewBottom.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_bg_intro_04));
                textViewTitle.setText(context.getString(R.string.__t_introduction_v2_patient_stay_healthy));
                textViewMessage.setText(context.getString(R.string.__t_introduction_v2_patient_while_wealthy));
                break;
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that every page has changed, so after notifyDataSetChanged
        // it destroys and re-instantiates each page instead of reusing it.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This matches because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
