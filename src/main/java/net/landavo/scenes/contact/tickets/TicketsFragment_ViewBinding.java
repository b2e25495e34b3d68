/*
 * Connects the fragment's fields to the inflated layout. The constructor looks up the recycler
 * view, the logged-off container and the login button, then attaches the login click listener.
 * unbind undoes all of it once.
 */
package net.landavo.scenes.contact.tickets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TicketsFragment_ViewBinding implements Unbinder {
    private TicketsFragment fragment;
    private View loginButtonView;

    public TicketsFragment_ViewBinding(TicketsFragment fragment, View views) {
        this.fragment = fragment;

        // A required lookup throws an exception that names the field if the id is missing from the
        // layout, so the layout must contain all three ids.
        fragment.ticketsCategoriesRecyclerView = Utils.findRequiredViewAsType(views, R.id.rv_tickets_categories, "field 'ticketsCategoriesRecyclerView'",
                RecyclerView.class);
        fragment.loggedOffView = Utils.findRequiredViewAsType(views, R.id.logged_off_container, "field 'loggedOffView'", ViewGroup.class);
        fragment.loginButton = Utils.findRequiredView(views, R.id.login_button, "field 'loginButton' and method 'onLoginButtonClicked'");

        loginButtonView = fragment.loginButton;
        loginButtonView.setOnClickListener(new LoginClickListener(this, fragment));
    }

    @Override
    public void unbind() {
        TicketsFragment fragment = this.fragment;
        // A second unbind throws, because the first call sets fragment to null.
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.ticketsCategoriesRecyclerView = null;
        fragment.loggedOffView = null;
        fragment.loginButton = null;

        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }
}
