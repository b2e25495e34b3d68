/*
 * Two sides share the spin state: callers of setProgress, saveState and restoreState, and the GL
 * thread, whose renderer advances the spin once per frame. Every read and write of angle, speed
 * and spinning holds the view's lock. When friction brings a toss's speed below rest, the renderer
 * reports the finished toss and the settled cube, both from the GL thread. Only the angle is
 * saved, so a restored cube stands still.
 */
package net.landavo.view.main.feellucky.cube;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Bundle;
import android.util.AttributeSet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.landavo.view.main.feellucky.toss.TossListener;

/**
 * The cube of "Roll with Landavo", drawn with OpenGL. Each toss progress spins it faster; it slows
 * down by itself, and when it comes to rest the toss is finished. A view that goes away while the
 * cube still spins cancels the toss.
 */
public class GLCubeView extends GLSurfaceView {

  /**
   * Degrees per frame that one unit of toss progress adds to the spin.
   */
  private static final float SPIN_PER_PROGRESS = 2f;
  /**
   * The share of its speed that the spin keeps from one frame to the next.
   */
  private static final float FRICTION = 0.97f;
  /**
   * Below this speed, in degrees per frame, the cube is at rest.
   */
  private static final float REST_SPEED = 0.2f;

  /**
   * The eight corners of a cube of side 2 centred on the origin, three coordinates each.
   */
  private static final float[] VERTICES = {
      -1, -1, -1, 1, -1, -1, 1, 1, -1, -1, 1, -1,
      -1, -1, 1, 1, -1, 1, 1, 1, 1, -1, 1, 1};
  /**
   * One RGBA colour of four floats per corner, in the same order as the vertices.
   */
  private static final float[] COLORS = {
      0.96f, 0.65f, 0.14f, 1, 0.33f, 0.45f, 0.63f, 1, 0.18f, 0.49f, 0.2f, 1, 0.78f, 0.16f, 0.16f, 1,
      0.33f, 0.45f, 0.63f, 1, 0.96f, 0.65f, 0.14f, 1, 0.78f, 0.16f, 0.16f, 1, 0.18f, 0.49f, 0.2f, 1};
  /**
   * Each triangle is three corner indices, which GL reads as unsigned bytes.
   */
  private static final byte[] INDICES = {
      0, 4, 5, 0, 5, 1, 1, 5, 6, 1, 6, 2, 2, 6, 7, 2, 7, 3,
      3, 7, 4, 3, 4, 0, 4, 7, 6, 4, 6, 5, 3, 0, 1, 3, 1, 2};

  /**
   * These are direct buffers in native byte order, because GL reads client arrays from native
   * memory. The index buffer holds single bytes, so byte order does not matter for it.
   */
  private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
  private final FloatBuffer colorBuffer = floatBuffer(COLORS);
  private final ByteBuffer indexBuffer = ByteBuffer.allocateDirect(INDICES.length);

  private float angle;
  private float speed;
  private boolean spinning;
  private CubeViewListener cubeViewListener;
  private TossListener tossListener;

  public GLCubeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Rewound to position 0 so that glDrawElements reads from the first index.
    indexBuffer.put(INDICES).position(0);
    setRenderer(new CubeRenderer());
  }

  private static FloatBuffer floatBuffer(float[] values) {
    FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    buffer.put(values).position(0);
    return buffer;
  }

  public void setCubeViewListener(CubeViewListener cubeViewListener) {
    this.cubeViewListener = cubeViewListener;
  }

  public void setOnTossListener(TossListener tossListener) {
    this.tossListener = tossListener;
  }

  /**
   * Spins the cube on by the toss progress.
   */
  public synchronized void setProgress(float progress) {
    // Progress adds up: each unit adds two degrees per frame. For example, progress 5 on a cube
    // spinning at speed 3 raises its speed to 13.
    speed += progress * SPIN_PER_PROGRESS;
    spinning = true;
  }

  public synchronized Bundle saveState() {
    Bundle state = new Bundle();
    state.putFloat("angle", angle);
    return state;
  }

  public synchronized void restoreState(Bundle state) {
    angle = state.getFloat("angle");
  }

  @Override
  protected void onDetachedFromWindow() {
    // The flag is read and cleared under the lock. So the toss is reported cancelled at most once,
    // and no later frame also reports it finished.
    boolean cancelled;
    synchronized (this) {
      cancelled = spinning;
      spinning = false;
      speed = 0;
    }
    if (cancelled && tossListener != null) {
      tossListener.onTossCancelled();
    }
    super.onDetachedFromWindow();
  }

  /**
   * Turns the cube by one frame of its spin; true when the spin has just come to rest.
   */
  private synchronized boolean step() {
    angle = (angle + speed) % 360;
    speed *= FRICTION;
    // Example: speed 10 loses 3% each frame and first drops below 0.2 on the 129th step. Clearing
    // spinning makes this branch true only once per toss.
    if (spinning && speed < REST_SPEED) {
      spinning = false;
      speed = 0;
      return true;
    }
    return false;
  }

  private class CubeRenderer implements Renderer {

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
      gl.glClearColor(1, 1, 1, 1);
      gl.glEnable(GL10.GL_DEPTH_TEST);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
      gl.glViewport(0, 0, width, height);
      gl.glMatrixMode(GL10.GL_PROJECTION);
      gl.glLoadIdentity();
      // 45-degree field of view with near plane 1 and far plane 20. The cube is drawn at depth 7
      // and reaches at most √3 from its centre, so it lies between the two planes.
      GLU.gluPerspective(gl, 45, (float) width / height, 1, 20);
      gl.glMatrixMode(GL10.GL_MODELVIEW);
      if (cubeViewListener != null) {
        cubeViewListener.onCubeSizeChanged(width, height);
      }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
      // step runs first, so this frame draws the new angle. The settle is reported only after the
      // resting frame has been drawn.
      boolean settled = step();
      float currentAngle;
      synchronized (GLCubeView.this) {
        currentAngle = angle;
      }

      gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
      gl.glLoadIdentity();
      gl.glTranslatef(0, 0, -7);
      gl.glRotatef(currentAngle, 1, 1, 0);
      gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
      gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
      gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
      gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
      gl.glDrawElements(GL10.GL_TRIANGLES, INDICES.length, GL10.GL_UNSIGNED_BYTE, indexBuffer);
      gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
      gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

      if (settled) {
        if (tossListener != null) {
          tossListener.onTossFinished();
        }
        if (cubeViewListener != null) {
          cubeViewListener.onCubeSettled();
        }
      }
    }
  }
}
