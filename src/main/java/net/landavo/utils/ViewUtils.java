/*
 * Static helpers. The section toggle delegates to ArrowToggleUtils, and fillSpinner wires a
 * spinner with the platform's simple item and drop-down layouts.
 */
package net.landavo.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.List;

/**
 * Shows and hides the sections of a settings screen, and fills the spinners of the older screens.
 */
public class ViewUtils {

    /**
     * Opens a closed section and closes an open one, with its header's arrow.
     */
    public static void toggleVisibility(View content, ImageView arrow, int upResId, int downResId) {
        ArrowToggleUtils.toggleSection(content, arrow, upResId, downResId);
    }

    /**
     * Gives the spinner the labels, selects the one at the position (the first when it is -1) and
     * then tells the listener of each choice.
     */
    public static void fillSpinner(Spinner spinner, List<String> labels, int selected, AdapterView.OnItemSelectedListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, labels);
        // The closed spinner and its open list use different row layouts.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Any negative position becomes 0, not only -1.
        spinner.setSelection(Math.max(selected, 0));
        // The listener is attached only after the adapter and the selection are in place, so it is
        // set once the spinner holds the labels.
        spinner.setOnItemSelectedListener(listener);
    }
}
