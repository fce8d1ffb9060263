package app.videocall.history;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalbevan.patient.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete call history row in the AndroidAnnotations style. The constructor registers this view
 * on its own notifier while loading the placeholder, called and missed drawables, and then
 * restores the earlier notifier. onFinishInflate inflates the history layout once and fires the
 * notifier. onViewChanged then fills in the five view fields that bindItem in the parent uses.
 * bindItem needs those fields, so it must not run before inflation.
 */
public final class VideoCallHistoryItem extends VideoCallHistoryItemView implements HasViews, OnViewChangedListener {

    /**
     * This flag keeps onFinishInflate from inflating the layout a second time.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public VideoCallHistoryItem(Context context) {
        super(context);

        // The earlier notifier is saved here and put back at the end of the constructor.
        OnViewChangedNotifier lastBH = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // The drawables are loaded once per row. bindItem then reuses them for every item bound to
        // this row.
        this.placeholderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.img_placeholder);
        this.calledDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_v2_called);
        this.missedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_v2_missed);

        OnViewChangedNotifier.replaceNotifier(lastBH);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout is attached to this view, and the notifier then binds its child views.
            inflate(getContext(), R.layout.item_video_call_history_v2, this);
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // These assignments happen only when bindingHelper is notified after inflation.
        this.callStatusImage = viewFinder.internalFindViewById(R.id.image_view_call_status);
        this.profileImage = viewFinder.internalFindViewById(R.id.image_view_profile);
        this.usernameText = viewFinder.internalFindViewById(R.id.text_view_username);
        this.placeOfPracticeText = viewFinder.internalFindViewById(R.id.text_view_place_of_practice);
        this.dateText = viewFinder.internalFindViewById(R.id.text_view_date);
    }
}
