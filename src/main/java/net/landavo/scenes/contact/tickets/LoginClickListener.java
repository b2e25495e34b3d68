/*
 * Forwards taps on the bound login button to the fragment's onLoginButtonClicked, with the
 * debouncing base class calling doClick for each accepted tap.
 */
package net.landavo.scenes.contact.tickets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
    final TicketsFragment_ViewBinding binding;
    final TicketsFragment fragment;

    LoginClickListener(TicketsFragment_ViewBinding binding, TicketsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onLoginButtonClicked();
    }
}
