/*
 * Immutable event carrying a keyboard height, equal to another when the heights match.
 */
package net.landavo.utils.events.model;

public final class KeyboardHeightEvent {
    private final int height;

    public final int getHeight() {
        return this.height;
    }

    public KeyboardHeightEvent(int height) {
        super();
        this.height = height;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof KeyboardHeightEvent) {
                KeyboardHeightEvent other = (KeyboardHeightEvent)o;
                if (this.height == other.height) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The height itself is the hash, so equal events always share it.
        return this.height;
    }

    public String toString() {
        return "KeyboardHeightEvent(height=" + this.height + ")";
    }
}
