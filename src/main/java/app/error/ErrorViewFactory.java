package app.error;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What a screen's message layout shows in place of its content: icon, text and an action button.
 * A part left null is hidden.
 */
public class ErrorViewFactory {
    public Drawable icon;
    public String title;
    public String actionText;
    public View.OnClickListener actionListener;

    public static class ErrorViewBuilder {
        public Drawable icon;
        public String message;
        public String buttonText;
        public View.OnClickListener buttonListener;

        public ErrorViewFactory build() {
            ErrorViewFactory errorView = new ErrorViewFactory();
            errorView.icon = icon;
            errorView.title = message;
            errorView.actionText = buttonText;
            errorView.actionListener = buttonListener;
            return errorView;
        }
    }
}
