/*
 * A click listener for a doctor row. It forwards the row position and the user to the doctor list
 * fragment so that the profile opens.
 */
package app.videocall.history;

import android.view.View;

import com.zalbevan.modules.profile.model.UserInfo;

import app.videocall.detail.DoctorListFragment;

public class UserClickListener implements View.OnClickListener {
    public final DoctorItemView itemView;
    public final UserInfo userInfo;
    public final int position;

    public UserClickListener(DoctorItemView itemView, int position, final UserInfo userInfo) {
        this.itemView = itemView;
        this.position = position;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set. If one is set, it must be a
        // DoctorListFragment, or the cast fails.
        if (this.itemView.clickListener != null) {
            ((DoctorListFragment) this.itemView.clickListener).openDoctorProfile(this.position, this.userInfo);
        }
    }
}
