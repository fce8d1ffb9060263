/*
 * Receives the result of compressing a file picked on the join-us form and writes it into that
 * form's state. The form's pendingUploadType decides the target: 1 stores the value y.a derives
 * from the file as the profile image path and loads it into the image view; any other value stores
 * it as the doctor certificate path, changes the upload label and shows the preview icon.
 */
package app.registration.ui;

import android.view.View;

import b.w.y;

import com.zalbevan.patient.R;

import java.io.File;

import app.util.helper.ImageCompressor;
import app.util.ImageLoader;

public class CompressCallback implements ImageCompressor.Callback {

    public final JoinUsFragment form;

    public CompressCallback(JoinUsFragment form) {
        this.form = form;
    }

    @Override
    public void onCompressed(File file) {
        if (form.pendingUploadType == 1) {
            form.profileImagePath = y.a(file);
            ImageLoader.load(form.context, form.profileImagePath, form.profileImageView);
        } else {
            form.doctorCertPath = y.a(file);
            form.uploadDoctorCertTextView.setText(form.getString(R.string.__t_join_us_one_file_added));
            form.previewIconTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCompressFailed() {
        JoinUsFragment.showError(form, form.getString(R.string.__t_global_compress_failed));
    }
}
