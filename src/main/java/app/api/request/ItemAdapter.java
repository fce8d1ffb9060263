/*
 * Adapts loaded list items to item views. The constructor fixes one viewType for the whole
 * adapter. createView builds the matching item view and attaches the shared click listener, and
 * bindView hands each object and its index to that view. viewClass is used only to cast the
 * created view to the type the caller expects.
 */
package app.api.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.bloodtest.view.BloodTestPackageItemView;
import app.bloodtest.view.BloodTestReportItemView;
import app.bloodtest.view.BloodTestBookingItemView;
import app.ui.intro.IntroImageView;
import app.sybetia.items.ProductImageInflatingView;
import app.notification.list.NotificationItemLayout;
import app.product.view.ProductItemLayout;
import app.sybetia.items.ShopItemInflatingView;
import app.videocall.history.VideoCallHistoryItem;
import core.list.LoadedContent;

public class ItemAdapter<O, V extends BaseItemView<O>> extends LoadedContent {

    /**
     * Selects one of the nine item view classes in createView; any other value yields no view.
     */
    public int viewType;
    public ItemListener listener;
    /**
     * Used only for the final cast in createView.
     */
    public Class<V> viewClass;

    public ItemAdapter(Context ctx, int _viewType, Class<V> _viewClass, ItemListener _listener) {
        this.context = ctx;
        this.viewType = _viewType;
        this.viewClass = _viewClass;
        this.listener = _listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindView(View view, Object obj, int index) {
        ((BaseItemView) view).bindItem(obj, index);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View createView(ViewGroup parent, int position) {
        BaseItemView view = null;
        switch (viewType) {
            // Case order is not significant; each case builds one view type and breaks.
            case 6: {
                ProductItemLayout productItemLayout = new ProductItemLayout(context);
                view = productItemLayout;
                productItemLayout.onFinishInflate();
                break;
            }

            case 9: {
                NotificationItemLayout notificationItemLayout = new NotificationItemLayout(context);
                view = notificationItemLayout;
                notificationItemLayout.onFinishInflate();
                break;
            }

            case 3: {
                VideoCallHistoryItem videoCallHistoryItem = new VideoCallHistoryItem(context);
                view = videoCallHistoryItem;
                videoCallHistoryItem.onFinishInflate();
                break;
            }

            case 7: {
                BloodTestPackageItemView packageItemView = new BloodTestPackageItemView(context);
                view = packageItemView;
                packageItemView.onFinishInflate();
                break;
            }

            case 1: {
                BloodTestReportItemView reportItemView = new BloodTestReportItemView(context);
                view = reportItemView;
                reportItemView.onFinishInflate();
                break;
            }

            case 2: {
                BloodTestBookingItemView bookingItemView = new BloodTestBookingItemView(context);
                view = bookingItemView;
                bookingItemView.onFinishInflate();
                break;
            }

            case 4: {
                ShopItemInflatingView shopItemView = new ShopItemInflatingView(context);
                view = shopItemView;
                shopItemView.onFinishInflate();
                break;
            }
            case 5: {
                ProductImageInflatingView productImageView = new ProductImageInflatingView(context);
                view = productImageView;
                productImageView.onFinishInflate();
                break;
            }
            case 8: {
                IntroImageView introImageView = new IntroImageView(context);
                view = introImageView;
                introImageView.onFinishInflate();
                break;
            }

            default: break;
        }

        // For an unknown viewType the view stays null, so no listener is set; Class.cast(null)
        // returns null, so createView then returns null.
        if (view != null) {
            view.setListener(listener);
        }

        return viewClass.cast(view);
    }

    /**
     * Receives the clicked position and its object; the same listener instance is shared by every
     * view this adapter creates.
     */
    public interface ItemListener<O> {
        void onItemClick(int position, O object);
    }
}
