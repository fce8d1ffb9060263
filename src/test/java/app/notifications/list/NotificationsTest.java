/*
 * Drives the notification list the way a user reaches it, against an in-process backend that each
 * test seeds first. setUp creates one user per test. open() signs in with a token, opens the
 * dashboard's profile tab and taps its notifications row, then returns the ListingFragment it
 * lands on. The tests then wait on the adapter's items, its isFinished flag, the fragment's
 * isLoading flag or the message layout while pages arrive. Paging, a failed first page with a
 * retry, and pull-to-refresh are covered.
 */
package app.notifications.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalbevan.modules.main.activity.MainActivity_;
import com.zalbevan.modules.notification.model.NotificationInfo;
import com.zalbevan.patient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.request.ServiceContainer;
import app.dashboard.fragment.DashboardFragment2;
import backend.BackendServer;
import backend.HomeApi;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    BackendServer server;
    String userId;
    MainActivity_ activity;

    @Before
    public void setUp() {
        // A fresh backend per test, so notifications seeded by one test never show in another.
        server = Backend.start();
        userId = server.newId("USR");
        JsonObject user = new JsonObject();
        user.addProperty("user_id", userId);
        server.users.put(userId, user);
    }

    /** From the main screen's profile tab, signed in with the token. */
    ListingFragment open(String loginToken) {
        // The token is stored before the activity is built, so the screens opened below load with
        // it; passing a token the server never issued makes the first page fail.
        new ServiceContainer<>(RuntimeEnvironment.getApplication(), null).setLoginToken(loginToken);
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        activity.navigateTo(DashboardFragment2.newBuilder().build());
        // Each idle() drains the main looper, so the navigation or click has taken effect before
        // the next line reads the current fragment.
        shadowOf(Looper.getMainLooper()).idle();
        DashboardFragment2 dashboard = (DashboardFragment2) activity.getCurrentFragment();
        // Item 3 is the tab whose fragment holds the notifications row clicked two steps later.
        dashboard.bottomNavigation.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.profileFragment.getView().findViewById(R.id.linear_layout_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ListingFragment) activity.getCurrentFragment();
    }

    String text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // scroll to a row before reading it.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTypeAndStatusAndTheNextPageIsAddedBelow() {
        // Twelve notifications in all (1 + 10 + 1). The first page holds 10 rows and the next page
        // brings the remaining 2, which is what the two size waits check.
        HomeApi.notify(server, userId, "NTFTP0030", "NTFST0080");
        for (int i = 0; i < 10; i++) HomeApi.notify(server, userId, "NTFTP0020", "NTFST0010");
        HomeApi.notify(server, userId, "NTFTP0010", "NTFST0070");
        ListingFragment fragment = open(server.newToken(userId));
        // Loading is asynchronous; the size reaching 10 marks the first page arriving.
        Backend.waitUntil(() -> fragment.adapter.items.size() == 10);

        RecyclerView list = fragment.recyclerView;
        assertEquals("Video call", text(list, 0, R.id.text_view_notification_type));
        assertEquals("Accepted", text(list, 0, R.id.text_view_notification_status));
        assertEquals("Pending acceptance", text(list, 1, R.id.text_view_notification_status));

        // Scrolling to row 9, the last row loaded, is what asks for the next page.
        list.scrollToPosition(9);
        Backend.waitUntil(() -> fragment.adapter.items.size() == 12);
        // Row 0 carries the status of the notification created last, so the list is newest first
        // and row 11 is the one created first.
        NotificationInfo first = (NotificationInfo) fragment.adapter.items.get(0);
        assertEquals("NTFST0070", first.getNotificationStatus());
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Money paid into your bank account", text(list, 11, R.id.text_view_notification_type));
        // The oldest notification's row hides its status view entirely rather than showing an
        // empty label.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.text_view_notification_status).getVisibility());
    }

    @Test
    public void aFailedFirstPageOffersARetry() {
        HomeApi.notify(server, userId, "NTFTP0020", "NTFST0060");
        ListingFragment fragment = open("unknown");
        // "unknown" was never issued by the server, so the first page fails and the message layout
        // appears with the sign-in title.
        Backend.waitUntil(() -> fragment.messageLayout.getVisibility() == View.VISIBLE);
        assertEquals("Please sign in again", fragment.messageTitle.getText().toString());

        // With a valid token on the presenter, tapping the message's action retries the same first
        // page; success must also hide the message layout again.
        activity.presenter.setLoginToken(server.newToken(userId));
        fragment.messageAction.performClick();
        Backend.waitUntil(() -> fragment.adapter.items.size() == 1);
        assertEquals(View.GONE, fragment.messageLayout.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        HomeApi.notify(server, userId, "NTFTP0020", "NTFST0010");
        ListingFragment fragment = open(server.newToken(userId));
        // the one row is also the end of the list: the next page, empty, finishes it
        Backend.waitUntil(() -> fragment.adapter.isFinished && !fragment.isLoading);

        // A notification added after the first load only appears once resetAndLoad clears the list
        // and starts again from the first page; it lands at row 0, ahead of the older one.
        HomeApi.notify(server, userId, "NTFTP0020", "NTFST0070");
        fragment.resetAndLoad(fragment.adapter);
        Backend.waitUntil(() -> fragment.adapter.items.size() == 2);
        assertEquals("NTFST0070", ((NotificationInfo) fragment.adapter.items.get(0)).getNotificationStatus());
        assertTrue(fragment.refreshLayout.getVisibility() == View.VISIBLE);
    }
}
