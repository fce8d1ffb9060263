/*
 * Callback for changes to result points and for a selected list item.
 */
package app.player;

import com.google.zxing.ResultPoint;

import java.util.List;

public interface ResultListener {
    void onListChanged(List<ResultPoint> items);
    void onItemSelected(ListItem item);
}
