/*
 * Both calls arrive off the main thread, so an implementer must post any view change to the main
 * thread.
 */
package net.landavo.view.main.feellucky.cube;

/**
 * Told by the cube view when the cube comes to rest and when the view's drawing surface changes
 * size. Both come from the drawing thread.
 */
public interface CubeViewListener {

  void onCubeSettled();

  void onCubeSizeChanged(int width, int height);
}
