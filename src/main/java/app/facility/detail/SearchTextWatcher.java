package app.facility.detail;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the shops for the search box's text once typing has paused for half a second, so a word
 * typed quickly sends one search.
 */
public class SearchTextWatcher implements TextWatcher, Runnable {
    public final SybeTiaLocationFragment fragment;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SearchTextWatcher(SybeTiaLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, 500);
    }

    @Override
    public void run() {
        fragment.submitSelection();
    }
}
