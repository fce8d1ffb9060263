/*
 * Concrete online doctor row in the AndroidAnnotations style. The constructor swaps in its own
 * notifier, registers itself, loads the six doctor type strings and then restores the previous
 * notifier. onFinishInflate inflates the row layout once and fires the notifier. The notifier
 * calls onViewChanged, which fills in the inherited view fields. Those fields stay null until
 * onFinishInflate has run.
 */
package app.videocall.history;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.zalbevan.patient.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnlineDoctorItemView extends DoctorItemView implements HasViews, OnViewChangedListener {

    /**
     * This guard makes the layout inflate only once, even if onFinishInflate runs again.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public OnlineDoctorItemView(Context context) {
        super(context);

        // replaceNotifier returns the notifier that was active before. It is restored at the end,
        // so this view's registration does not reach other views being built.
        OnViewChangedNotifier lastBH = OnViewChangedNotifier.replaceNotifier(bindingHelper);

        // Doctor types
        final Resources resources = getContext().getResources();

        // The view is registered with the notifier that is active right now, which is
        // bindingHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        this.doctorType1 = resources.getString(R.string.__t_home_doctor_type_1);
        this.doctorType2 = resources.getString(R.string.__t_home_doctor_type_2);
        this.doctorType3 = resources.getString(R.string.__t_home_doctor_type_3);
        this.doctorType4 = resources.getString(R.string.__t_home_doctor_type_4);
        this.doctorType5 = resources.getString(R.string.__t_home_doctor_type_5);
        this.doctorType6 = resources.getString(R.string.__t_home_doctor_type_6);

        OnViewChangedNotifier.replaceNotifier(lastBH);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This cast is unchecked. A wrong field type shows up as a ClassCastException at the point
        // where it is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout is inflated into this view, so its children become this row's children.
            inflate(getContext(), R.layout.item_video_call_online_doctor, this);
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // These lookups run only through notifyViewChanged, after the layout has been inflated.
        this.profileImage = viewFinder.internalFindViewById(R.id.image_view_profile_img);
        this.usernameText = viewFinder.internalFindViewById(R.id.text_view_username);
        this.doctorTypesLayout = viewFinder.internalFindViewById(R.id.flow_layout_doctor_types);
        this.priceText = viewFinder.internalFindViewById(R.id.text_view_price);
    }
}
