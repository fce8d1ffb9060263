/*
 * Concrete knowledge detail screen: it reads an IQKnowledge from its arguments, inflates the
 * detail layout, finds its views and fills them. onCreate registers this fragment with its own
 * viewBinder and unwraps the ARG_IQ_KNOWLEDGE argument, and onCreateView supplies rootView.
 * onViewCreated then fires viewBinder, which calls onViewChanged and so a(this), where every view
 * is looked up, the knowledge is written into them and the toolbar is set up. onDestroyView clears
 * all view fields, and the nested builder creates instances with a given argument bundle.
 */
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
import androidx.fragment.app.FragmentActivity;

import com.zalbevan.modules.torneza.model.IQKnowledge;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.bumptech.glide.Glide;

import app.api.request.ServiceContainer;

import app.ui.AppServiceLocator;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class KnowledgeDetailFragment extends KnowledgeDetailBaseFragment implements HasViews, OnViewChangedListener {
  public KnowledgeDetailFragment() {
    new HashMap<>();
  }

  @Override
  public void onDestroyView() {
    // Clearing each field lets the destroyed view hierarchy be released while the fragment itself
    // stays alive.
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
    titleView = null;
    descriptionView = null;
    dateView = null;
    quizImage = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // swap in this fragment's notifier while registering, then restore the previous one
    OnViewChangedNotifier __viewBinder = viewBinder;
    // replaceNotifier returns the notifier that was current; it is kept to be put back at the end
    // of onCreate.
    OnViewChangedNotifier __previousViewBinder = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(__viewBinder);
    // Registration goes to the current notifier, so this fragment becomes a listener of its own
    // viewBinder.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Bundle args = getArguments();
    // The key must match the one written by KnowledgeListFragment.openKnowledgeDetail; without it
    // knowledge stays null and the views keep their layout contents.
    if (args != null && args.containsKey("ARG_IQ_KNOWLEDGE")) {
      knowledge = (IQKnowledge) Parcels.unwrap(args.getParcelable("ARG_IQ_KNOWLEDGE"));
    }
    // Service locator and presenter are set before init() and super.onCreate run, so both already
    // exist when those are called.
    serviceLocator = AppServiceLocator.getInstance(getActivity());
    FragmentActivity activity = getActivity();
    presenter = new ServiceContainer<>(activity, this);
    init();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(__previousViewBinder);
  }

  public View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
    // The base class may supply the view; the detail layout is inflated only when it returns null.
    this.rootView = super.onCreateView(inflater, container, savedViewState);
    if(rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_iqknowledge_detail, container, false);
    }
    return this.rootView;
  }

  /**
   * Notifier this fragment registers with in onCreate and fires in onViewCreated; as an instance
   * field it exists before onCreate runs.
   */
  public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  public <T extends View> T a(int id) {
    // Returns null while rootView is null, that is before onCreateView or after onDestroyView; the
    // cast to T is unchecked.
    return this.rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public void onViewCreated(View view, Bundle savedViewState) {
    super.onViewCreated(view, savedViewState);
    // Firing after super.onViewCreated means rootView is already set, so the lookups in a(this)
    // find the views.
    viewBinder.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Called by viewBinder once the view exists; all binding happens in a(this).
    a(this);
  }

  public void a(KnowledgeDetailFragment finder) {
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
    this.titleView = (CustomFontTextView) finder.a(R.id.tv_title);
    this.descriptionView = (CustomFontTextView) finder.a(R.id.tv_desc);
    this.dateView = (CustomFontTextView) finder.a(R.id.tv_date);
    this.quizImage = (ImageView) finder.a(R.id.iv_quiz);
    // getResources works here because this runs from onViewCreated, while the fragment is
    // attached.
    if(knowledge != null) {
      titleView.setText(knowledge.getTitleDisplayFormat());
      descriptionView.setText(knowledge.getDescDisplayFormat());
      dateView.setText(knowledge.getIQKnowlegeDateDisplayFormat(getResources()));
      // Glide.with(this) ties the image request to this fragment's lifecycle.
      Glide.with(this).load(knowledge.getImage()).into(quizImage);
    }
    // Runs after the toolbar field is found above, whether or not knowledge is set.
    setupToolbar();
  }

  public static KnowledgeDetailFragmentBuilder newBuilder() {
    KnowledgeDetailFragmentBuilder builder = new KnowledgeDetailFragmentBuilder();
    return builder;
  }

  public static class KnowledgeDetailFragmentBuilder extends FragmentBuilder<KnowledgeDetailFragmentBuilder, KnowledgeDetailBaseFragment> {
    /**
     * The fragment gets the builder's args bundle, the bundle into which ARG_IQ_KNOWLEDGE is put
     * by callers.
     */
    public KnowledgeDetailBaseFragment build() {
      KnowledgeDetailFragment fragment = new KnowledgeDetailFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
