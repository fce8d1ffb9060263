package app.api.request;

import android.content.Context;

import app.api.ServiceFactory;
import app.core.ErrorListener;
import app.network.core.PreferenceStore;
import app.network.core.ServiceLocator;

public final class ServiceContainer<V extends ErrorListener> extends ApiPresenter<V> {
	public Context context2;
	public Object extra;

	public ServiceContainer(Context context, Object extra) {
		this.context2 = context;
		this.extra = extra;
		// preferenceStore and cache are separate PreferenceStore instances built from the same
		// context and extra.
		serviceFactory = new ServiceFactory(context2, extra);
		serviceLocator = ServiceLocator.getInstance(context2);
		preferenceStore = new PreferenceStore(context2, extra);
		cache = new PreferenceStore(context2, extra);
		this.context = context;
	}
}
