/*
 * Holds the views and the IQKnowledge item of the knowledge detail screen and sets up its app bar
 * with the top logo and a back navigation icon; KnowledgeDetailFragment looks up the views and
 * fills them from knowledge.
 */
package app.torneza.fragment;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zalbevan.modules.torneza.model.IQKnowledge;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import app.api.request.BaseFragment;

public class KnowledgeDetailBaseFragment extends BaseFragment {

    public CustomFontTextView titleView;
    public CustomFontTextView descriptionView;
    public CustomFontTextView dateView;
    public ImageView quizImage;

    public IQKnowledge knowledge;

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
    }
}
