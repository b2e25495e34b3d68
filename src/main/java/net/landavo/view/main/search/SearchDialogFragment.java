/*
 * Builds the search panel view in code and listens on the greenrobot event bus between onStart and
 * onStop. A hideSearchPanel event dismisses the dialog.
 */
package net.landavo.view.main.search;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.landavo.events.AppEvent;
import net.landavo.view.main.drawermenu.SearchmenuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The toolbar's search: the search panel (query, category tree, history) in a dialog, which closes
 * when the panel has started a search.
 */
public class SearchDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new SearchmenuView(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the dialog is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        if (event == AppEvent.hideSearchPanel) {
            // Allows state loss, so the dismiss does not throw when the host's state has already
            // been saved.
            dismissAllowingStateLoss();
        }
    }
}
