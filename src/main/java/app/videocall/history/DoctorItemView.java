/*
 * Base row for the doctor list. It holds the view references, six localized doctor type labels and
 * a click listener, all filled in by a subclass or the adapter. It can also inflate one small
 * label view per doctor type.
 */
package app.videocall.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.nex3z.flowlayout.FlowLayout;

import app.doctor.list.DoctorListAdapter;

public class DoctorItemView extends LinearLayout {

    public ImageView profileImage;
    public CustomFontTextView usernameText;
    public CustomFontTextView priceText;
    public FlowLayout doctorTypesLayout;

    /**
     * The six doctor type fields are set from string resources in the subclass constructor.
     */
    public String doctorType1;
    public String doctorType2;
    public String doctorType3;
    public String doctorType4;
    public String doctorType5;
    public String doctorType6;

    /**
     * UserClickListener reads this field and casts it to DoctorListFragment.
     */
    public DoctorListAdapter.ItemListener clickListener;

    public DoctorItemView(Context context) {
        super(context);
    }

    /**
     * The label is inflated with no parent, so the caller must add it, for example to
     * doctorTypesLayout. If the text view id is missing, the label view comes back with no text
     * set.
     */
    public final View createDoctorTypeView(final String type) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final View view = layoutInflater.inflate(R.layout.item_doctor_type, null);
        final TextView doctorTypeText = view.findViewById(R.id.text_view_doctor_type);
        if (doctorTypeText != null) {
            doctorTypeText.setText(type);
        }
        return view;
    }
}
