/*
 * Drives the marketplace from the dashboard's third tab, through a product's detail, to its image
 * preview, against the server that Backend.start returns. A user record is put on that server and
 * its token stored through ServiceContainer before MainActivity_ is built, so the activity starts
 * signed in. Every click or page change is followed by idle() before the next fragment is read
 * from the activity.
 */
package app.ui.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalbevan.modules.main.activity.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.request.ServiceContainer;
import app.dashboard.fragment.DashboardFragment2;
import backend.BackendServer;
import image.preview.ImagePreviewFragment;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class MarketplaceTest {

    /**
     * Runs every task waiting on the main looper, so queued fragment transactions and posted view
     * work have taken effect before the test reads the screen.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productListOpensTheDetailWhoseImageOpensThePreview() {
        BackendServer server = Backend.start();
        String userId = server.newId("USR");
        JsonObject user = new JsonObject();
        user.addProperty("user_id", userId);
        server.users.put(userId, user);
        new ServiceContainer<>(RuntimeEnvironment.getApplication(), null).setLoginToken(server.newToken(userId));
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        activity.navigateTo(DashboardFragment2.newBuilder().build());
        idle();
        DashboardFragment2 dashboard = (DashboardFragment2) activity.getCurrentFragment();
        // Index 2 is the third navigation item; the test expects selecting it to leave a
        // MarketplaceFragment in dashboard.currentFragment.
        dashboard.bottomNavigation.setCurrentItem(2);
        idle();
        MarketplaceFragment marketplace = (MarketplaceFragment) dashboard.currentFragment;
        assertTrue(marketplace.isVisible());
        // Until bindAdapter is called the screen shows only its placeholder title and keeps the
        // refresh list hidden.
        assertEquals("Coming soon", marketplace.messageTitle.getText().toString());
        assertEquals(View.GONE, marketplace.refreshLayout.getVisibility());

        // the list as its own code loads it
        marketplace.bindAdapter();
        // Waiting for all ten items gives the load started by bindAdapter time to finish; the idle
        // that follows lays out the rows, so position 0 has a view holder to click.
        Backend.waitUntil(() -> marketplace.adapter.items.size() == 10);
        idle();
        marketplace.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ProductDetailFragment detail = (ProductDetailFragment) activity.getCurrentFragment();
        assertEquals("Blood pressure monitor", detail.titleView.getText().toString());
        assertEquals(View.VISIBLE, detail.originalPriceView.getVisibility());
        // Three indicator dots match the three product images that the preview later counts as
        // x/3.
        assertEquals(3, detail.indicatorContainer.getChildCount());

        // Paging to index 1 before clicking makes the preview open on the second image, so it
        // reads 2/3 and not 1/3.
        detail.imagePager.setCurrentItem(1);
        idle();
        detail.imagePager.getChildAt(1).performClick();
        idle();
        ImagePreviewFragment preview = (ImagePreviewFragment) activity.getCurrentFragment();
        assertEquals("2/3", preview.pageCountText.getText().toString());
        // No idle follows here, because the count text is expected to change as soon as
        // setCurrentItem returns.
        preview.viewPager.setCurrentItem(2);
        assertEquals("3/3", preview.pageCountText.getText().toString());
        assertTrue(preview.adapter.imagePaths.get(2).endsWith("product1-3"));
    }
}
