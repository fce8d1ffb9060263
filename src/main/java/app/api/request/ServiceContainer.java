/*
 * Presenter that builds its own service factory, service locator and preference store from a
 * context and an extra object.
 */
package app.api.request;

import android.content.Context;

import app.api.ServiceFactory;
import app.core.ErrorListener;
import app.ui.AppServiceLocator;
import app.ui.PreferenceStore;

public final class ServiceContainer<V extends ErrorListener> extends ApiPresenter<V> {
	public Context context2;
	public Object extra;

	public ServiceContainer(Context context, Object extra) {
		this.context2 = context;
		this.extra = extra;
		// context2 is assigned first because these three services are built from it.
		serviceFactory = new ServiceFactory(context2, extra);
		serviceLocator = AppServiceLocator.getInstance(context2);
		preferenceStore = new PreferenceStore(context2, extra);
		this.context = context;
	}
}
