/*
 * onTossFinished comes from the GL thread, and onTossCancelled from onDetachedFromWindow on the
 * main thread.
 */
package net.landavo.view.main.feellucky.toss;

/**
 * Told by the cube when a toss ends: finished when the cube has settled, cancelled when the cube
 * stops before settling (its view goes away).
 */
public interface TossListener {

  void onTossFinished();

  void onTossCancelled();
}
