/*
 * Adds layout inflation and view binding to PeriodCounterView in the same way as the cycle
 * counter. Each constructor registers the view with its own OnViewChangedNotifier; onFinishInflate
 * then inflates view_number_increment into the view on the first call only and fires that
 * notifier. onViewChanged responds by finding the left chevron, number text and right chevron,
 * assigning them to the inherited decrementButton, valueText and incrementButton, and calling
 * setupButtons, all before super.onFinishInflate.
 */
package com.zalbevan.modules.torneza.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.base.widget.IconTextView;

import app.torneza.ui.PeriodCounterView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class TorneZaPeriodNumberItemView_
        extends PeriodCounterView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is never inflated twice.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TorneZaPeriodNumberItemView_(Context context) {
        super(context);
        setupViewNotifier();
    }

    /**
     * Finds a child by id and casts it to the type the caller expects.
     */
    public <T extends View>T a(int id) {
        return (T)(findViewById(id));
    }


    public final void setupViewNotifier() {
        // Register this view as a listener while its own notifier is the current one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Puts back the notifier that was current before this view registered, leaving other
        // views' setup untouched.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_number_increment, this);
            // Triggers onViewChanged to bind the children right after they are inflated.
            viewNotifier.notifyViewChanged(this);
        }
        // The superclass sees the view only once its fields are filled.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return a(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a(this);
    }

    public void a(TorneZaPeriodNumberItemView_ finder) {
        this.decrementButton = ((IconTextView) finder.a(R.id.icon_text_view_left_chevron));
        this.valueText = ((CustomFontTextView) finder.a(R.id.tv_number));
        this.incrementButton = ((IconTextView) finder.a(R.id.icon_text_view_right_chevron));
        // Runs after the three lookups so every field it relies on is already assigned.
        setupButtons();
    }

    public TorneZaPeriodNumberItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewNotifier();
    }

    public TorneZaPeriodNumberItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViewNotifier();
    }

}
