/*
 * Paged list of knowledge items driven by a presenter: requestPage sends a GetIqKnowledgesRequest
 * for pageIndex, and the IqCallbackOne callbacks either store the rows or report the error.
 * isLoading is set while a request is out, cleared by both callbacks, and it stops a refresh from
 * starting a second request. pageIndex is set to 1 on a fresh load and grows by one after each
 * successful page. A subclass must create adapter, refreshLayout and presenter before these
 * methods run.
 */
package app.torneza.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.modules.torneza.model.IQKnowledge;
import com.zalbevan.modules.torneza.response.GetIQKnowledgesResponse;
import com.zalbevan.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.request.BaseFragment;
import app.torneza.adapter.KnowledgeAdapter;
import app.iq.request.GetIqKnowledgesRequest;

import app.iq.callback.IqCallbackOne;

import core.list.LoadedContent;
import app.error.ErrorViewFactory;
import app.network.ErrorResponse;

import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;

public class KnowledgeListFragment extends BaseFragment<IqCallbackOne> implements IqCallbackOne, KnowledgeAdapter.KnowledgeListener, LoadedContent.RefreshListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public KnowledgeAdapter adapter;

    public void openKnowledgeDetail(int position, IQKnowledge item) {
        FragmentBuilder builder = KnowledgeDetailFragment.newBuilder();
        // The item is wrapped with Parcels under ARG_IQ_KNOWLEDGE, the key KnowledgeDetailFragment
        // reads in onCreate.
        builder.args().putParcelable("ARG_IQ_KNOWLEDGE", Parcels.wrap(item));
        Fragment fragment = new KnowledgeDetailFragment();
        fragment.setArguments(builder.args());
        navigate(true, false, fragment);
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is out; otherwise the base class finishes the refresh and the
        // current pageIndex is requested again without resetting it.
        if (!isLoading) {
            super.finishRefresh(adapter, refreshLayout);
            requestPage(false, false);
        }
    }

    @Override
    public void resetAndLoad(LoadedContent source) {
        // If a load is running only the pull indicator is stopped; otherwise the source is reset
        // and page 1 is requested with refresh true, so the loading view stays hidden.
        if (isLoading) {
            refreshLayout.finishRefresh();
        } else {
            super.resetAndLoad(source);
            //retried to request data from the first page
            requestPage(true, true);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        setLoadingVisible(false);
        refreshLayout.finishRefresh();
        if (pageIndex == 1) {
            //show the error view with a retry action when the list is empty
            if (adapter.isEmpty()) {
                ErrorViewFactory.ErrorViewBuilder builder = new ErrorViewFactory.ErrorViewBuilder();
                builder.message = errorResponse.message;
                builder.buttonText = getString(R.string.__t_global_text_tap_to_retry);
                builder.buttonListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry hides the message and reloads from page 1 with the loading view
                        // shown.
                        KnowledgeListFragment.reloadList(KnowledgeListFragment.this);
                        requestPage(true, false);
                    }
                };
                showMessage(builder.build());
            } else {
                //keep the loaded items and only report the error
                showMessageDialog(errorResponse.message);
            }
        } else {
            // On a later page the loaded rows stay and the adapter is marked as failed; pageIndex
            // is unchanged, so a retry asks for the same page.
            adapter.setLoadFailed();
        }

        // Cleared after every branch so the next refresh or retry can send a request.
        isLoading = false;
    }

    @Override
    public void onKnowledgesReceived(GetIQKnowledgesResponse response) {
        setLoadingVisible(false);
        refreshLayout.finishRefresh();
        refreshLayout.setVisibility(View.VISIBLE);
        // Page 1 replaces the rows, a later page is added below them.
        if (pageIndex == 1) adapter.setItems(response.getIqKnowledges());
        else adapter.addItems(response.getIqKnowledges());
        // After page 1 arrives pageIndex becomes 2, so the next requestPage(false, ...) fetches
        // page 2; a reload sets it back to 1.
        pageIndex++;
        isLoading = false;
    }

    public static void reloadList(KnowledgeListFragment fragment) {
        // Only hides the message; the caller requests the page itself.
        fragment.hideMessage();
    }

    public final void requestPage(boolean reload, boolean refresh) {
        // A reload starts over: pageIndex returns to 1, the presenter is reset, and the loading
        // view is shown unless refresh is true.
        if (reload) {
            pageIndex = 1;
            if (!refresh) {
                setLoadingVisible(true);
            }

            presenter.reset();
        }

        // Set before the request goes out; onKnowledgesReceived or onError clears it.
        isLoading = true;
        // The request carries pageIndex and the presenter's current page token.
        presenter.execute((new GetIqKnowledgesRequest(pageIndex, presenter.getPageToken())));
    }
}
