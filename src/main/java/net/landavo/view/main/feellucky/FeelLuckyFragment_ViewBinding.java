/*
 * Binds FeelLuckyFragment's three views from an inflated layout and clears them again: the
 * constructor fills cubeView, instructions and blankView by id, and unbind nulls them and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package net.landavo.view.main.feellucky;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.view.main.feellucky.cube.GLCubeView;

public class FeelLuckyFragment_ViewBinding implements Unbinder {
  private FeelLuckyFragment target;

  /**
   * Each lookup is required, so a layout missing one of these ids fails here.
   */
  public FeelLuckyFragment_ViewBinding(FeelLuckyFragment target, View source) {
    this.target = target;

    target.cubeView = Utils.findRequiredViewAsType(source, R.id.feel_lucky_cube, "field 'cubeView'", GLCubeView.class);
    target.instructions = Utils.findRequiredViewAsType(source, R.id.feel_lucky_instructions, "field 'instructions'", TextView.class);
    target.blankView = Utils.findRequiredView(source, R.id.feel_lucky_blank_layout, "field 'blankView'");
  }

  @Override
  public void unbind() {
    FeelLuckyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cubeView = null;
    target.instructions = null;
    target.blankView = null;
  }
}
