/*
 * Turns raw accelerometer readings into toss progress. resume registers for readings at the game
 * rate and pause removes them, so the two calls must be paired with the host's lifecycle. A
 * reading's strength is the length of the acceleration vector minus standard gravity.
 */
package net.landavo.view.main.feellucky.control;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tosses the cube when the device is shaken: while resumed it listens to the accelerometer, and
 * each reading whose force beyond gravity passes the threshold goes to the progress listener as
 * that force.
 */
public class CubeTossController implements SensorEventListener {

  /**
   * The force beyond gravity, in m/s², that counts as a shake.
   */
  private static final float SHAKE_THRESHOLD = 4f;

  private final SensorManager sensorManager;
  private TossProgressListener progressListener;

  public CubeTossController(Context context) {
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
  }

  public void setProgressListener(TossProgressListener progressListener) {
    this.progressListener = progressListener;
  }

  public void resume() {
    Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    // On a device without an accelerometer nothing is registered, and the listener is never
    // called.
    if (accelerometer != null) {
      sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }
  }

  public void pause() {
    sensorManager.unregisterListener(this);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    float x = event.values[0];
    float y = event.values[1];
    float z = event.values[2];
    // Example: a reading of (0, 0, 15) gives 15 − 9.81 ≈ 5.19, which is above 4, so it is passed
    // on. A device at rest gives about 0 and a free fall about −9.81, so neither ever counts.
    float force = (float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
    if (force > SHAKE_THRESHOLD && progressListener != null) {
      progressListener.onTossProgress(force);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // The readings' accuracy does not change what counts as a shake.
  }
}
