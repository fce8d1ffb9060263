package app.common;

import com.zalbevan.patient.R;

/**
 * The fade animations of AppCompat that the progress bar shows and hides with.
 */
public final class Animations {
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_fade_out = R.anim.abc_fade_out;

    private Animations() {
    }
}
