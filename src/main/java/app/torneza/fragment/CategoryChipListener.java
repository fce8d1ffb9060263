/*
 * Fills the quiz list with the titles of whichever category chip is checked. The checked id is
 * used directly as the index into categories, which holds because onQuizzesReceived gives each
 * chip its category's index as its id.
 */
package app.torneza.fragment;

import com.zalbevan.modules.torneza.model.IQQuizCategory;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public class CategoryChipListener implements ChipGroup.OnCheckedChangeListener {

    public final TorneZaQuizListBaseFragment listFragment;
    public final List<IQQuizCategory> categories;

    public CategoryChipListener(TorneZaQuizListBaseFragment listFragment, List<IQQuizCategory> categoryList) {
        this.listFragment = listFragment;
        this.categories = categoryList;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        Chip chip = group.findViewById(checkedId);

        // Ids that match no chip in the group are ignored, as is a null category list.
        if (chip != null && categories != null) {
            listFragment.quizListAdapter.setItems(categories.get(checkedId).getIqQuizTitles());
        }
    }
}
