/*
 * A sales search form. Its three getters turn the inputs into the strings the server takes, and
 * they are read after the button posts AppEvent.c2cMySalesSearch.
 */
package net.landavo.view.main.c2c.dashboard;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import net.landavo.R;
import net.landavo.events.AppEvent;

/**
 * The search form of the user's sales: a title phrase, an order id and a status. Its button posts
 * AppEvent.c2cMySalesSearch, and the dashboard then reads the choices.
 */
public class MySalesSearchView extends C2CSearchForm {

    // The values that the server takes, in the order of the spinner's entries.
    private static final String[] STATUSES = {"", "completed", "pending"};

    private EditText phrase;
    private EditText orderId;
    private Spinner status;

    public MySalesSearchView(Context context) {
        super(context, R.layout.c2c_mysales_search_view, R.id.c2c_mysales_search_button, AppEvent.c2cMySalesSearch);
        // The views exist only because the super constructor has already inflated the layout.
        phrase = findViewById(R.id.c2c_mysales_search_phrase);
        orderId = findViewById(R.id.c2c_mysales_search_order_id);
        status = findViewById(R.id.c2c_mysales_search_status);
    }

    public String getSearchPhrase() {
        // Returns the text as it was typed, untrimmed, and empty if nothing was typed.
        return phrase.getText().toString();
    }

    public String getOrder_id() {
        return orderId.getText().toString();
    }

    /**
     * Empty for all statuses.
     */
    public String getSelectedStatus() {
        // The spinner's position indexes STATUSES, so the spinner must list its entries in the
        // same order and number: position 1 sends "completed".
        return STATUSES[status.getSelectedItemPosition()];
    }
}
