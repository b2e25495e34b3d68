/*
 * Forwards a click on the back's sell button, once Butter Knife's debouncing base class lets it
 * reach doClick, to the fragment's onSellCardClickAction, which only shows a toast.
 */
package net.landavo.scenes.collectibles.details.parts.back;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackSellClickListener extends DebouncingOnClickListener {
  final CollectorCardBackFragment_ViewBinding binding;
  final CollectorCardBackFragment fragment;

  BackSellClickListener(CollectorCardBackFragment_ViewBinding binding,
      CollectorCardBackFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSellCardClickAction();
  }
}
