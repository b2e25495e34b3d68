package net.landavo.utils.events.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two events are equal when Intrinsics.areEqual accepts their items. A null item hashes to 0, so equal events
 * still share a hash code.
 */
public final class CartUpdateEvent<T> {
    private final T item;

    public final T getItem() {
        return this.item;
    }

    public CartUpdateEvent(T item) {
        super();
        this.item = item;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CartUpdateEvent) {
                CartUpdateEvent other = (CartUpdateEvent)o;
                if (Intrinsics.areEqual(this.item, other.item)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        Object item = this.item;
        return item != null ? item.hashCode() : 0;
    }

    public String toString() {
        return "CartReloadEvent(item=" + this.item + ")";
    }
}
