/*
 * Builds and fills doctor rows for a loaded list. createView makes an online doctor item view with
 * the adapter's context and listener. bindView then casts the row and its data and loads the
 * profile image. It rebuilds the row of doctor type badges from the type codes, then sets the
 * name, price and a click handler. Both steps need the inherited context to be set before any row
 * is created.
 */
package app.doctor.list;

import android.view.View;
import android.view.ViewGroup;

import core.list.LoadedContent;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.videocall.history.DoctorItemView;
import app.videocall.history.OnlineDoctorItemView;
import app.videocall.history.UserClickListener;

import com.zalbevan.modules.profile.model.UserInfo;

import java.util.List;

public class DoctorListAdapter extends LoadedContent {
    public DoctorListAdapter.ItemListener listener;

    @Override
    public View createView(ViewGroup parent, int viewType) {
        OnlineDoctorItemView view = new OnlineDoctorItemView(context);
        // The view is constructed directly rather than inflated, so its finish-inflate hook is
        // invoked here by hand.
        view.onFinishInflate();
        view.clickListener = listener;

        return view;
    }

    @Override
    public void bindView(View itemView, Object data, int position) {
        DoctorItemView view = (DoctorItemView) itemView;
        UserInfo item = (UserInfo) data;
        if (item != null) {
            ImageLoader.loadImage(view.getContext(), item.getProfileImg(), view.profileImage);
            List<String> doctorTypes = item.getDoctorTypes();
            // Rows are recycled, so the previous item's badges are cleared first; without this,
            // badges would pile up across binds.
            view.doctorTypesLayout.removeAllViews();

            if (!StringUtils.isEmpty(doctorTypes)) {
                for (int i = 0; i < doctorTypes.size(); i++) {
                    String doctorType = doctorTypes.get(i);

                    if (!StringUtils.isNullOrEmpty(doctorType)) {
                        // Each known code adds one badge built from its matching template view,
                        // and unknown codes are skipped. A code listed twice gives two badges. For
                        // example, types [DCTTP0020, other] yield a single badge built from
                        // doctorType2.
                        switch (doctorType) {
                            case "DCTTP0010":
                                view.doctorTypesLayout.addView(view.createDoctorTypeView(view.doctorType1));
                                break;
                            case "DCTTP0020":
                                view.doctorTypesLayout.addView(view.createDoctorTypeView(view.doctorType2));
                                break;
                            case "DCTTP0030":
                                view.doctorTypesLayout.addView(view.createDoctorTypeView(view.doctorType3));
                                break;
                            case "DCTTP0040":
                                view.doctorTypesLayout.addView(view.createDoctorTypeView(view.doctorType4));
                                break;
                            case "DCTTP0050":
                                view.doctorTypesLayout.addView(view.createDoctorTypeView(view.doctorType5));
                                break;
                            case "DCTTP0060":
                                view.doctorTypesLayout.addView(view.createDoctorTypeView(view.doctorType6));
                                break;
                        }
                    }
                }
            }

            view.usernameText.setText(item.getUsernameDisplayFormat());
            view.priceText.setText(item.getDoctorPriceDisplayFormat());
            view.setOnClickListener(new UserClickListener(view, position, item));
        } else {
            // A null item clears the click handler so a recycled row does not keep the previous
            // item's handler.
            view.setOnClickListener(null);
        }
    }

    /**
     * Callback handed to each row in createView, used to open a doctor's profile for a list
     * position.
     */
    public interface ItemListener {
        void openDoctorProfile(int position, UserInfo doctorInfo);
    }
}
