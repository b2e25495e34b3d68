/*
 * Forwards a debounced click on the card front's container to the fragment's onCardClickAction,
 * which asks the flip listener, when one is set, to navigate with 0.
 */
package net.landavo.scenes.collectibles.details.parts.front;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FrontCardClickListener extends DebouncingOnClickListener {
  final CollectorCardFrontFragment_ViewBinding binding;
  final CollectorCardFrontFragment fragment;

  FrontCardClickListener(CollectorCardFrontFragment_ViewBinding binding,
      CollectorCardFrontFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCardClickAction();
  }
}
