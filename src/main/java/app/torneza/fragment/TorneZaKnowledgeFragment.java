package app.torneza.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.request.BasePresenter;
import app.torneza.adapter.ContextKnowledgeAdapter;
import app.torneza.adapter.KnowledgeAdapter;

import app.ui.ServiceLocator;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class TorneZaKnowledgeFragment extends KnowledgeListFragment implements j.a.a.a.a_2, j.a.a.c.a_2, j.a.a.c.b_2 {
  public TorneZaKnowledgeFragment() {
    new HashMap<>();
  }

  @Override
  public void onDestroyView() {
    // The view references are dropped so the fragment does not keep the destroyed view. The
    // adapter and presenter survive and are reattached to the next view.
    super.onDestroyView();
    rootView = null;
    toolbarLayout = null;
    appBarLayout = null;
    toolbar = null;
    loadingLayout = null;
    progressBar = null;
    materialProgressBar = null;
    messageLayout = null;
    messageIcon = null;
    messageTitle = null;
    messageAction = null;
    refreshLayout = null;
    recyclerView = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // swap in this fragment's notifier while registering, then restore the previous one
    j.a.a.c.c_2 __viewBinder = viewBinder;
    j.a.a.c.c_2 __previousViewBinder = j.a.a.c.c_2.b;
    j.a.a.c.c_2.b = __viewBinder;
    j.a.a.c.c_2.a((j.a.a.c.b_2) this);
    // The presenter and the adapter are created here, before the view exists, so the view setup
    // below can wire them in.
    services = ServiceLocator.from(getActivity());
    b.m.a.c_2 activity = getActivity();
    presenter = new BasePresenter<>(activity, this);
    b.m.a.c_2 adapterActivity = getActivity();
    adapter = new ContextKnowledgeAdapter(adapterActivity, this);
    init();
    super.onCreate(savedInstanceState);
    j.a.a.c.c_2.b = __previousViewBinder;
  }

  public View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedViewState) {
    // The base class may supply the view. The knowledge layout is inflated only when it returns
    // null.
    this.rootView = super.onCreateView(inflater, container, savedViewState);
    if(rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_torneza_knowledge, container, false);
    }
    return this.rootView;
  }

  public final j.a.a.c.c_2 viewBinder = new j.a.a.c.c_2();

  @Override
  public <T extends View> T a(int id) {
    // Returns null before the view exists and after onDestroyView clears rootView. The cast is
    // unchecked.
    return this.rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public void onViewCreated(View view, Bundle savedViewState) {
    super.onViewCreated(view, savedViewState);
    viewBinder.a((j.a.a.c.a_2) this);
  }

  @Override
  public void a(j.a.a.c.a_2 finder) {
    this.toolbarLayout = (LinearLayout) finder.a(R.id.linear_layout_toolbar);
    this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) finder.a(R.id.app_bar_layout);
    this.toolbar = (Toolbar) finder.a(R.id.toolbar);
    this.loadingLayout = (RelativeLayout) finder.a(R.id.relative_layout_progress_bar_container);
    this.progressBar = (ProgressBar) finder.a(R.id.progress_bar_loading);
    this.materialProgressBar = (MaterialProgressBar) finder.a(R.id.progress_bar_horizontal);
    this.messageLayout = (LinearLayout) finder.a(R.id.linear_layout_exception_container);
    this.messageIcon = (ImageView) finder.a(R.id.image_view_exception_icon);
    this.messageTitle = (TextView) finder.a(R.id.text_view_exception_message);
    this.messageAction = (TextView) finder.a(R.id.text_view_exception_button);
    this.refreshLayout = (SmartRefreshLayout) finder.a(R.id.refresh_layout_listing);
    this.recyclerView = (RecyclerView) finder.a(R.id.recycler_view_listing);
    // The list starts hidden.
    presenter.view = this;
    refreshLayout.setVisibility(View.GONE);
    // The adapter outlives the view. Each recreated view therefore reattaches its listeners and
    // requests page 1 again with the loading view shown.
    KnowledgeAdapter adapter = this.adapter;
    adapter.listener = this;
    adapter.contentListener = this;
    setupList(adapter, recyclerView, refreshLayout);
    requestPage(true, false);
    setupToolbar();
  }

  public static TorneZaKnowledgeFragmentBuilder newBuilder() {
    TorneZaKnowledgeFragmentBuilder builder = new TorneZaKnowledgeFragmentBuilder();
    return builder;
  }

  /**
   * The builder only holds the arguments bundle. Callers create the fragment and set those
   * arguments on it.
   */
  public static class TorneZaKnowledgeFragmentBuilder extends j.a.a.b.c_2<TorneZaKnowledgeFragmentBuilder, KnowledgeListFragment> {
    public TorneZaKnowledgeFragmentBuilder() {
    }
  }
}
