/*
 * Has no arguments or state. Each onCreateView builds a new progress bar in code, with no layout,
 * and ignores the inflater and any saved state.
 */
package net.landavo.view.main.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Placeholder of a settings section while its data loads: a spinner in the section's container.
 */
public class SettingsChildFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(getActivity());
    }
}
