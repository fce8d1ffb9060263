/*
 * Negative button of the GPS-disabled dialog; a click passes the fragment to cancelGpsPrompt,
 * which calls its openHostPage.
 */
package app.about;

import android.view.View;

public class GpsCancelListener implements View.OnClickListener {
    public final ChooseAddressMapFragment fragment;

    public GpsCancelListener(ChooseAddressMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChooseAddressMapFragment.cancelGpsPrompt(fragment);
    }
}
