/*
 * CubeTossController calls it with the force beyond gravity, and only when that force is above its
 * threshold of 4.
 */
package net.landavo.view.main.feellucky.control;

/**
 * Told of each shake of the device that tosses the cube, with the shake's strength.
 */
public interface TossProgressListener {

  void onTossProgress(float delta);
}
