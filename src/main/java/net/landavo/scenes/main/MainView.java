/*
 * Callbacks the main presenter invokes on the home screen.
 */
package net.landavo.scenes.main;

public interface MainView {
    void refreshBadges();
    void openViewAt(int index);
    void showNotLinkedMessage();
    void showTestMessage();
    void registerLoginReceiver();
}
