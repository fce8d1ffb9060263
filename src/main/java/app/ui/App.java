package app.ui;

/**
 * The application class; onCreate only defers to the superclass.
 */
public class App extends b.t.b_2 {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
