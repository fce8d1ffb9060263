/*
 * Click handler for the GPS-disabled dialog's negative button: it calls the fragment's
 * openHostPage and then navigateBack with a null bundle, so declining leaves this screen.
 */
package app.facility.detail;

import android.os.Bundle;
import android.view.View;

public class RetryLocationClickListener implements View.OnClickListener {

    public final SybeTiaLocationFragment locationFragment;

    public RetryLocationClickListener(SybeTiaLocationFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public void onClick(View v) {
        locationFragment.openHostPage();
        locationFragment.navigateBack((Bundle) null);
    }

}
