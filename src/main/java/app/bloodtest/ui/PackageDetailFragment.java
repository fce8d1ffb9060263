/*
 * Shows one blood test package: its image, texts, prices, gender badges and intro images, two
 * switchable tabs, and a list of its test menus loaded from the server. A subclass binds the views
 * and calls setupPackageViews, which fills them from packageInfo and starts loadPackageDetails.
 * The presenter reports back through onMenusLoaded or onError, and isReady stops a second request
 * from starting while one is pending or after it has succeeded. onViewClick routes taps to
 * calling, messaging, booking or tab switching, and the booking path checks the profile first.
 */
package app.bloodtest.ui;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.BaseFragment;
import app.bloodtest.adapter.BloodTestMenuAdapter;
import app.bloodtest.callback.BloodTestCallback;
import app.bloodtest.request.GetBloodTestMenusRequest;
import com.zalbevan.modules.bloodtest.model.BloodTestMenuInfo;
import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo;
import com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import app.common.dialog.DialogConfig;
import app.error.ErrorViewFactory;
import app.network.ErrorResponse;
import app.util.ImageLoader;
import app.util.StringUtils;
import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;

public class PackageDetailFragment extends BaseFragment<BloodTestCallback> implements BloodTestCallback, BloodTestMenuAdapter.BloodTestMenuListener {

    public BloodTestMenuAdapter adapter;

    public ImageView packageImage;
    public CustomFontTextView titleText;
    public CustomFontTextView subTitleText;
    public CustomFontTextView maleText;
    public CustomFontTextView femaleText;
    public CustomFontTextView priceText;
    public CustomFontTextView originalPriceText;

    public CustomFontTextView introducingText;


    public CustomFontTextView includedProgrammesText;

    public LinearLayout introImagesContainer;

    public RelativeLayout includedProgrammesContainer;

    public RecyclerView recyclerView;

    public ProgressBar menusProgressBar;

    /**
     * Package being shown; when none was passed it is null, and the detail views keep their layout
     * defaults.
     */
    public BloodTestPackageInfo packageInfo;

    /**
     * Holds INTRO_TAB or INCLUDED_PROGRAMMES_TAB; updateTabs only reacts to these two values.
     */
    public int selectedTab;

    public String contactEmail;
    public String contactPhone;

    /**
     * Bottom margin in pixels placed under each intro image.
     */
    public float imageSpacing;

    public Typeface regularFont;

    public Typeface semiBoldFont;

    /**
     * Used by both buttons of the profile dialog; it only calls openHostPage on the given
     * fragment.
     */
    static void dismissDialog(PackageDetailFragment fragment) {
        fragment.openHostPage();
    }

    @Override
    public void init() {
        super.init();
        // Points presenter callbacks such as onMenusLoaded and onError at this fragment, so
        // presenter must be assigned before init() runs.
        presenter.listener = this;
    }

    protected void setupPackageViews() {
        selectedTab = INTRO_TAB;

        // Loaded from the app's assets each time views are set up; updateTabs switches the tab
        // labels between these two faces.
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.ttf");
        semiBoldFont = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-SemiBold.ttf");

        // Hidden until onMenusLoaded shows it with data.
        recyclerView.setVisibility(View.GONE);
        adapter.listener = this;
        // The adapter calls onMenuInfoClick through the listener set just above.
        setupList(adapter, recyclerView, null);

        if (packageInfo != null) {
            ImageLoader.load(context, packageInfo.getPackageImage(), packageImage);
            titleText.setText(packageInfo.getTitleDisplayFormat());
            subTitleText.setText(packageInfo.getDescriptionDisplayFormat());
            priceText.setText(packageInfo.getPriceDisplayFormat());
            originalPriceText.setText(packageInfo.getPriceOriDisplayFormat());

            boolean hasMale = false;
            boolean hasFemale = false;

            List<String> genders = packageInfo.getGender();
            // Only the codes m and f count, and blank or other entries are skipped. For example,
            // [m, f] shows both badges, while [x] or an empty list hides both.
            if (!StringUtils.isEmpty(genders))
                for (String gender : genders)
                    if (!StringUtils.isBlank(gender)) {
                        switch (gender) {
                            case "m":
                                hasMale = true;
                                break;
                            case "f":
                                hasFemale = true;
                                break;
                            default:
                                break;
                        }
                    }

            maleText.setVisibility(hasMale ? View.VISIBLE : View.GONE);
            femaleText.setVisibility(hasFemale ? View.VISIBLE : View.GONE);

            // Each non-blank image gets its own inflated row, added in list order. With
            // imageSpacing at 7.5, the bottom margin is 7 pixels, because the cast truncates.
            List<String> images = packageInfo.getIntroImages();
            if (!StringUtils.isEmpty(images))
                for (String image : images)
                    if (!StringUtils.isBlank(image)) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, (int) imageSpacing);
                        // Inflated without a parent, so the layout params come from the addView
                        // call below.
                        View itemView = LayoutInflater.from(context).inflate(R.layout.item_intro_image, null);
                        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_view_intro);
                        if (imageView != null) {
                            ImageLoader.load(context, image, imageView);
                        }
                        introImagesContainer.addView(itemView, params);
                    }
        }

        // Runs even when packageInfo is null; the request then carries no package id.
        loadPackageDetails();

        setupToolbar();
    }

    public void onViewClick(View view) {
        // Call and WhatsApp both use the same phone string read from resources.
        switch (view.getId()) {
            case R.id.image_view_call:
                callPhone(contactPhone);
                break;
            case R.id.image_view_contact:
                openWhatsApp(contactPhone);
                break;
            case R.id.text_view_book_now:
                {
                    // With a complete profile, the booking screen opens and the break leaves the
                    // switch. Otherwise the code below asks the user to set up the profile first.
                    if (presenter.isProfileComplete()) {
                        FragmentBuilder builder = BloodTestSubmitInfoV2Fragment.builder();
                        // Uses the same package key the intro screen reads; the builder serves
                        // only as a source for the argument bundle.
                        builder.args().putParcelable("ARG_BLOOD_TEST_PACKAGE_INFO", Parcels.wrap(packageInfo));
                        Fragment fragment = new BloodTestSubmitInfoV2Fragment();
                        fragment.setArguments(builder.args());
                        navigate(true, false, fragment);
                        break;
                    }
                    DialogConfig.AlertDialogBuilder dialogBuilder = new DialogConfig.AlertDialogBuilder();
                    dialogBuilder.message = getString(R.string.__t_profile_v2_setup_message);
                    dialogBuilder.positiveText = getString(R.string.__t_profile_v2_setup_positive);
                    // Both buttons call dismissDialog first; only the positive one then goes on to
                    // the profile editor.
                    dialogBuilder.positiveListener = new SetupClickListener(this);
                    dialogBuilder.negativeText = getString(R.string.__t_profile_v2_setup_negative);
                    dialogBuilder.negativeListener = new RetryClickListener(this);
                    showDialog(dialogBuilder.build());
                    break;
                }
            case R.id.text_view_included_programmes:
                selectedTab = INCLUDED_PROGRAMMES_TAB;
                updateTabs();
                break;
            case R.id.text_view_introducing:
                selectedTab = INTRO_TAB;
                updateTabs();
                break;
            default:
                break;
        }
    }

    public final void loadPackageDetails() {
        // Set before the request so repeated calls send nothing more; onError clears it so a retry
        // can go through.
        if (!isReady) {
            isReady = true;

            menusProgressBar.setVisibility(View.VISIBLE);
            // Sends null as the package id when no package was passed, together with the login
            // token.
            presenter.getBloodTestMenus(new GetBloodTestMenusRequest(
                    (packageInfo != null) ? packageInfo.getBloodTestPackageId() : null,
                    presenter.getLoginToken()));
        }
    }

    public final void updateTabs() {
        // The bold label and the visible container follow the tab; any value other than the two
        // constants leaves the views as they are.
        switch (selectedTab) {
            case INTRO_TAB:
                introducingText.setTypeface(semiBoldFont);
                includedProgrammesText.setTypeface(regularFont);
                introImagesContainer.setVisibility(View.VISIBLE);
                includedProgrammesContainer.setVisibility(View.GONE);
                break;
            case INCLUDED_PROGRAMMES_TAB:
                introducingText.setTypeface(regularFont);
                includedProgrammesText.setTypeface(semiBoldFont);
                introImagesContainer.setVisibility(View.GONE);
                includedProgrammesContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_blood_test_v2_package_detail));
    }

    @Override
    public void onMenuInfoClick(int position, BloodTestMenuInfo menuInfo) {
        String menuMessage = menuInfo.getDescriptionDisplayFormat();

        // Dialog with custom body scrollview
        View dialogBodyView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_scrollview, null);
        // A bare dialog whose body is the inflated scroll layout; the transparent window
        // background leaves only that layout's own background visible.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomAlertDialogTheme)
                .create();
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setView(dialogBodyView);

        // init views
        TextView titleTextView = (TextView) dialogBodyView.findViewById(R.id.text_view_message);
        TextView positiveButton = (TextView) dialogBodyView.findViewById(R.id.text_view_button_positive);

        // set values
        titleTextView.setText(menuMessage);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(getString(R.string.__t_button_ok));

        // set listeners
        positiveButton.setOnClickListener(new DismissClickListener(this, dialog));

        // Shown only after the OK button is wired to dismiss this same dialog.
        dialog.show();
    }

    @Override
    public void onMenusLoaded(GetBloodTestMenusResponse response) {
        menusProgressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Replaces any earlier items with this package's menus.
        adapter.setItems(response.getBloodTestMenus());
    }

    @Override
    public void onError(ErrorResponse error) {
        menusProgressBar.setVisibility(View.GONE);

        ErrorViewFactory.ErrorViewBuilder errorBuilder = new ErrorViewFactory.ErrorViewBuilder();
        errorBuilder.message = error.message;
        errorBuilder.buttonText = getString(R.string.__t_global_text_tap_to_retry);
        errorBuilder.buttonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMessage();
                loadPackageDetails();
            }
        };
        showMessage(errorBuilder.build());
        // Cleared after the error view is shown, so the retry button's loadPackageDetails call
        // passes the guard and sends a new request.
        isReady = false;
    }

    /**
     * Values for selectedTab; onViewClick and updateTabs tell the tabs apart only by these
     * distinct constants.
     */
    private static final int INTRO_TAB = 1;
    private static final int INCLUDED_PROGRAMMES_TAB = 2;
}
