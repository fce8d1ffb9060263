/*
 * Keeps a list of RxJava disposables and disposes all live ones at once.
 */
package app.ui;

import android.content.Context;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DisposableManager {

    public List<Disposable> disposables;

    public Context context;

    public DisposableManager() {
        super();
        this.disposables = new ArrayList<>();
    }

    public void disposeAll() {
        // Null or already disposed entries are skipped, and the list is then emptied so it can
        // collect again.
        for (final Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
    }
}
