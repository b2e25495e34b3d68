/*
 * Event holding one boolean, set only by the constructor.
 */
package net.landavo.utils.events.model;

public class NavigationEvent {
    private boolean value;

    public NavigationEvent(boolean value) {
        this.value = value;
    }
}
