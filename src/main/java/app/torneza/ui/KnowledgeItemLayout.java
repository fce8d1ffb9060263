/*
 * Base row layout for a knowledge item. Its view fields start null and are filled by id lookups in
 * KnowledgeItemView, and KnowledgeClickListener reads listener when the row is tapped.
 */
package app.torneza.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.torneza.adapter.KnowledgeAdapter;

import com.base.widget.CustomFontTextView;

public class KnowledgeItemLayout extends LinearLayout
{
    public CustomFontTextView titleText;
    public CustomFontTextView descriptionText;
    public CustomFontTextView dateText;
    public ImageView iconView;
    public KnowledgeAdapter.KnowledgeListener listener;

    public KnowledgeItemLayout(Context context)
    {
        super(context);
    }
}
