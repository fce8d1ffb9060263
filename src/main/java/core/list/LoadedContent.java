/*
 * Adapts a growing list of any objects to RecyclerView. Subclasses supply createView and bindView,
 * and onBindViewHolder hands them the item at each position. The flags isFinished, isRefreshing
 * and isLoadingMore gate checkLoadMore, which takes the caller's layout manager. That method sets
 * isLoadingMore and calls onRefresh once, and the next addItems or setLoadFailed clears the flag.
 */
package core.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter fed page by page: setItems replaces the rows, addItems adds a page below them. A
 * page with no rows marks the list finished; scrolling to the last row asks the refresh listener
 * for the next page.
 */
public abstract class LoadedContent extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final List<Object> items = new ArrayList<>();
    public boolean isFinished;
    public boolean isRefreshing;
    public boolean isLoadingMore;
    public RefreshListener refreshListener;

    public interface RefreshListener {
        void onRefresh();
    }

    public abstract View createView(ViewGroup parent, int viewType);

    public abstract void bindView(View view, Object item, int position);

    public void setItems(List<?> page) {
        items.clear();
        addItems(page);
    }

    public void addItems(List<?> page) {
        if (page != null) items.addAll(page);
        // A null page counts as an empty one: nothing is added, and paging stays stopped until a
        // later non-empty page arrives through setItems or addItems.
        isFinished = page == null || page.isEmpty();
        // Any page that arrives ends both loading states, so checkLoadMore may ask again.
        isRefreshing = false;
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    public void appendItems(List<?> page) {
        addItems(page);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * The next page failed: scrolling to the end asks for it again.
     */
    public void setLoadFailed() {
        isLoadingMore = false;
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void checkLoadMore(RecyclerView.LayoutManager layoutManager) {
        // Only one request at a time. Nothing is asked while a page or a refresh is pending, after
        // the end, with no listener or no rows, or with a layout manager that is not linear.
        if (isFinished || isLoadingMore || isRefreshing || refreshListener == null || items.isEmpty()
                || !(layoutManager instanceof LinearLayoutManager)) return;
        // With 20 rows, the request fires as soon as row 19 is visible.
        if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= items.size() - 1) {
            isLoadingMore = true;
            refreshListener.onRefresh();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because ViewHolder is abstract; it only carries the created
        // view.
        return new RecyclerView.ViewHolder(createView(parent, viewType)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(holder.itemView, getItem(position), position);
    }
}
