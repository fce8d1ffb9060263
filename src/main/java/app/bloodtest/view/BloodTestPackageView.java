/*
 * Binds one blood test package to a row. It loads the package image, sets the title, description,
 * price and original price, and shows the male and female markers from the package's gender codes.
 * It also attaches a click listener that reports the position and package to the row's listener.
 * With null data the image, texts, markers and listener are all cleared, so nothing from an
 * earlier bind remains.
 */
package app.bloodtest.view;

import android.content.Context;
import android.widget.ImageView;

import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo;
import com.base.widget.CustomFontTextView;

import java.util.List;

import app.api.request.BaseItemView;
import app.util.ImageLoader;
import app.util.StringUtils;

public class BloodTestPackageView extends BaseItemView<BloodTestPackageInfo> {

    //desc. create custom view components
    public ImageView imageView;
    public CustomFontTextView titleView, subTitleView, maleView, femaleView, priceView, oriPriceView;

    public BloodTestPackageView(Context context) {
        super(context);
    }

    /**
     * Writes to every view field the subclass looks up; with non-null data, calling this while
     * titleView or the other text views are still null throws NullPointerException.
     */
    @Override
    public void bindItem(final BloodTestPackageInfo item, final int position) {

        final BloodTestPackageInfo packageData = (BloodTestPackageInfo) item;

        if (packageData != null) {
            //desc. show first the picture and then the text
            ImageLoader.loadImage(getContext(), packageData.getPackageImage(), imageView);
            //desc. set the title and sub title
            titleView.setText(packageData.getTitleDisplayFormat());
            subTitleView.setText(packageData.getDescriptionDisplayFormat());
            //desc. set the price and strike amount
            priceView.setText(packageData.getPriceDisplayFormat());
            oriPriceView.setText(packageData.getPriceOriDisplayFormat());
            //desc. inspect male or female gender
            boolean isFemale = false;
            boolean isMale = false;
            List<String> genderList = packageData.getGender();
            // Each element is matched exactly and empty elements are skipped. For example,
            // ["m","f"] shows both markers, while ["F"] shows neither.
            if (!StringUtils.isEmptyList(genderList)) {
                for (String gender : genderList) {
                    if (!StringUtils.isEmpty(gender)) {
                        switch (gender) {
                            case "m":
                                isMale = true;
                                break;
                            case "f":
                                isFemale = true;
                        }
                    }
                }
            }
            // Both visibilities are set on every bind, so markers from an earlier package never
            // stay visible.
            maleView.setVisibility(isMale ? VISIBLE : GONE);
            femaleView.setVisibility(isFemale ? VISIBLE : GONE);
            //desc. add clicker to current package info
            setOnClickListener(new BloodTestPackageClickListener(this, position, packageData));

        } else {
            //desc. remove image, texts and clickers of current view
            ImageLoader.loadImage(getContext(), (String) null, imageView);
            titleView.setText("");
            subTitleView.setText("");
            priceView.setText("");
            oriPriceView.setText("");
            maleView.setVisibility(GONE);
            femaleView.setVisibility(GONE);
            setOnClickListener(null);
        }
    }
}
