/*
 * Receives back presses that an activity hands over instead of navigating itself.
 */
package app.ui;

public interface BackHandler {
    void handleBack();
}
