/*
 * An offers search form. Each spinner position is mapped to a value the server takes, and the
 * getters are read after the button posts AppEvent.c2cMyOfferSearch.
 */
package net.landavo.view.main.c2c.dashboard;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import net.landavo.R;
import net.landavo.events.AppEvent;

/**
 * The search form of the user's offers: a title phrase, a status, the field to sort by and the
 * direction. Its button posts AppEvent.c2cMyOfferSearch, and the dashboard then reads the choices.
 */
public class c2cMyOffersSearchView extends C2CSearchForm {

    // The values that the server takes, in the order of the spinners' entries.
    private static final String[] STATUSES = {"", "active", "inactive"};
    /**
     * Position 0 sorts by date, 1 by title, 2 by price; the spinner entries must be in this order.
     */
    private static final String[] SORT_FIELDS = {"date", "title", "price"};
    /**
     * Position 0 is "desc", so newest or highest comes first when the spinner is left at its first
     * entry.
     */
    private static final String[] ORDERS = {"desc", "asc"};

    private EditText phrase;
    private Spinner status;
    private Spinner sortBy;
    private Spinner order;

    public c2cMyOffersSearchView(Context context) {
        // The layout and its button are set up by C2CSearchForm before the fields below are looked
        // up.
        super(context, R.layout.c2c_myoffers_search_view, R.id.c2c_myoffers_search_button, AppEvent.c2cMyOfferSearch);
        phrase = findViewById(R.id.c2c_myoffers_search_phrase);
        status = findViewById(R.id.c2c_myoffers_search_status);
        sortBy = findViewById(R.id.c2c_myoffers_search_sort_by);
        order = findViewById(R.id.c2c_myoffers_search_order);
    }

    public String getSearchPhrase() {
        return phrase.getText().toString();
    }

    /**
     * Empty for all statuses.
     */
    public String getSelectedStatus() {
        // Position 2 sends "inactive".
        return STATUSES[status.getSelectedItemPosition()];
    }

    public String getSortByChosen() {
        // The sort spinner's position indexes SORT_FIELDS.
        return SORT_FIELDS[sortBy.getSelectedItemPosition()];
    }

    public String getAscDescChosen() {
        // The order spinner's position indexes ORDERS, giving "desc" or "asc".
        return ORDERS[order.getSelectedItemPosition()];
    }
}
