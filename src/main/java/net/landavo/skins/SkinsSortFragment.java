/*
 * Inflates the sort layout and binds its views; setupViews then fills two spinners whose positions
 * map one-to-one onto SORT_FIELDS and SORT_DIRECTIONS. A selection writes into the AdvancedSearch
 * that the session held when setupViews ran. If the session clears later, the screen keeps writing
 * to that replaced object until setupViews runs again. One listener serves both spinners and tells
 * them apart by identity.
 */
package net.landavo.skins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.session.AdvancedSearch;
import net.landavo.utils.ViewUtils;
import net.landavo.view.BaseFragment;

/**
 * The sort order of the skins: by price or by name, ascending or descending. A choice goes
 * straight into the session's advanced search, whose sort order the searches use.
 */
public class SkinsSortFragment extends BaseFragment {

    /**
     * The order must match the labels given to fillSpinner: position 0 is price and 1 is name, so
     * reordering one list without the other swaps their meaning.
     */
    private static final List<String> SORT_FIELDS = Arrays.asList("min_price", "name");
    private static final List<String> SORT_DIRECTIONS = Arrays.asList("asc", "desc");

    @BindView(R.id.advanced_skin_search_order)
    Spinner ascDescSpinner;
    @BindView(R.id.advanced_skin_search_sort)
    Spinner sortBySpinner;
    @BindView(R.id.advanced_skin_search_order_label)
    TextView ascDescLabel;
    @BindView(R.id.advanced_skin_search_sort_label)
    TextView sortByLabel;
    @BindView(R.id.advanced_skin_search_sort_by_text)
    TextView sortBy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.skins_sort, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void setupViews() {
        // Read once; the listener below keeps this instance.
        final AdvancedSearch sortSettings = LandavoApplication.getInstance().getSession().getAdvancedSearch();

        sortBy.setText(getString(R.string.sort));
        sortByLabel.setText(getString(R.string.skins_sort_field));
        ascDescLabel.setText(getString(R.string.skins_sort_order));

        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compares the AdapterView with the bound field by reference; any other spinner is
                // taken as the direction spinner.
                if (parent == sortBySpinner) {
                    // Example: choosing the second entry, position 1, stores "name".
                    sortSettings.setSortBy(SORT_FIELDS.get(position));
                } else {
                    sortSettings.setAscDesc(SORT_DIRECTIONS.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // A spinner with items always has one selected; the sort stays as it was.
            }
        };
        // The starting index comes from indexOf on the stored value; an empty or unknown value
        // gives -1, which is passed on as it is.
        ViewUtils.fillSpinner(sortBySpinner, Arrays.asList(getString(R.string.sort_by_price), getString(R.string.sort_by_name)),
                SORT_FIELDS.indexOf(sortSettings.getSortBy()), listener);
        // Same lookup for the direction: "desc" gives 1, "asc" gives 0, and empty gives -1.
        ViewUtils.fillSpinner(ascDescSpinner, Arrays.asList(getString(R.string.skins_sort_ascending), getString(R.string.skins_sort_descending)),
                SORT_DIRECTIONS.indexOf(sortSettings.getAscDesc()), listener);
    }

    @Override
    public String getTitle() {
        return getString(R.string.sort);
    }

    @Override
    public String getScreenName() {
        // A fixed name for reporting the screen, which stays the same in every language.
        return "Sort skins";
    }
}
