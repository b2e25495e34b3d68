/*
 * Holds a single TextView for a list row; ButterKnife.bind fills it from the row view in the
 * constructor.
 */
package net.landavo.scenes.search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ResultCountViewHolder extends RecyclerView.ViewHolder {

  TextView textView;

  public ResultCountViewHolder(View v) {
    super(v);
    ButterKnife.bind(this, v);
  }

  public TextView getTextView() {
    return textView;
  }
}
