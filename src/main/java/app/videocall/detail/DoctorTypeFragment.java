/*
 * Shows the doctor-type choice screen with the logo, a back icon and a title formatted from the
 * title field. It turns a tap on one of five doctor-type rows into navigation to a new video-call
 * intro screen. Every row sends the same intro-type code plus a doctor-type code of its own as
 * arguments.
 */
package app.videocall.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.request.BaseFragment;

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

public class DoctorTypeFragment extends BaseFragment {
    public String title;

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(this.context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        // The title field goes into the format string as is, so it should be set before the app
        // bar is bound.
        setToolbarTitle(getString(R.string.__t_video_call_title_formatted, this.title));
    }

    /**
     * Dispatches by the tapped view's id. Each case builds a fresh intro fragment whose arguments
     * carry ARG_INTRO_TYPE and ARG_DOCTOR_TYPE; VideoCallIntroFragment.onCreate reads them back
     * into introType and doctorType. The navigate flags are (true, false) in every case.
     */
    public void onDoctorTypeClick(View view) {
        VideoCallIntroFragment.VideoCallIntroFragmentBuilder intentBuilder;
        switch (view.getId()) {
            case R.id.linear_layout_doctor_type_2:
                intentBuilder = VideoCallIntroFragment.builder();
                intentBuilder.args().putString("ARG_INTRO_TYPE", "VDITP0020");
                intentBuilder.args().putString("ARG_DOCTOR_TYPE", "DCTTP0020");
                navigate(true, false, intentBuilder.build());
                return;
            case R.id.linear_layout_doctor_type_3:
                intentBuilder = VideoCallIntroFragment.builder();
                intentBuilder.args().putString("ARG_INTRO_TYPE", "VDITP0020");
                intentBuilder.args().putString("ARG_DOCTOR_TYPE", "DCTTP0030");
                navigate(true, false, intentBuilder.build());
                return;
            case R.id.linear_layout_doctor_type_4:
                intentBuilder = VideoCallIntroFragment.builder();
                intentBuilder.args().putString("ARG_INTRO_TYPE", "VDITP0020");
                intentBuilder.args().putString("ARG_DOCTOR_TYPE", "DCTTP0040");
                navigate(true, false, intentBuilder.build());
                return;
            case R.id.linear_layout_doctor_type_5:
                intentBuilder = VideoCallIntroFragment.builder();
                intentBuilder.args().putString("ARG_INTRO_TYPE", "VDITP0020");
                intentBuilder.args().putString("ARG_DOCTOR_TYPE", "DCTTP0050");
                navigate(true, false, intentBuilder.build());
                return;
            case R.id.linear_layout_doctor_type_6:
                intentBuilder = VideoCallIntroFragment.builder();
                intentBuilder.args().putString("ARG_INTRO_TYPE", "VDITP0020");
                intentBuilder.args().putString("ARG_DOCTOR_TYPE", "DCTTP0060");
                navigate(true, false, intentBuilder.build());
                return;
            // Ids other than the five doctor-type rows do nothing.
            default:
                return;
        }
    }
}
