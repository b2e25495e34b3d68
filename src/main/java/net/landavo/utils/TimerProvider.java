/*
 * Supplies a java.util.Timer through an interface, so where timers come from can be swapped.
 */
package net.landavo.utils;

import java.util.Timer;

public interface TimerProvider {
    Timer getTimer();
}
