/*
 * Forwards a debounced click on the card back's container to the fragment's onCardClickAction,
 * which asks the flip listener, when one is set, to navigate.
 */
package net.landavo.scenes.collectibles.details.parts.back;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackCardClickListener extends DebouncingOnClickListener {
  final CollectorCardBackFragment_ViewBinding binding;
  final CollectorCardBackFragment fragment;

  BackCardClickListener(CollectorCardBackFragment_ViewBinding binding, CollectorCardBackFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCardClickAction();
  }
}
