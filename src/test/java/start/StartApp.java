package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import com.zalbevan.modules.main.activity.SplashActivity_;

import testing.Backend;

/**
 * The program's start under Robolectric, its host here (README, "Start"): the backend stand-in, then
 * the launcher activity SplashActivity_ as Android starts it, following the screens it opens. Prints
 * the screen reached and its texts, and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        // Advances the main looper's clock by two seconds and runs everything due by then, so work
        // posted with a delay of up to that long has run before started activities are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next;
        // Each call removes and returns one started intent. Only the first intent of each activity
        // is followed, because the loop then moves on to the new activity.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // Passing `next` gives the new activity its extras. An intent without an explicit
            // component throws here, and so does a class that is not an Activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen reached: " + activity.getClass().getSimpleName()
                + (activity instanceof app.ui.BaseActivity ? " showing "
                + ((app.ui.BaseActivity) activity).getCurrentFragment().getClass().getSimpleName() : ""));
        printTexts(root);
        // The sizes come from the layout done during setup. A width or height of zero makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target folder must already exist, since FileOutputStream creates no directories. PNG
        // is lossless, so the quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    /**
     * Visits depth-first in child order and skips a hidden view together with its whole subtree.
     * Buttons and edit fields are printed too, as they extend TextView.
     */
    static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
