/*
 * Tests for the address book in the profile. They cover the list, one address's details, adding an
 * address with a country picked from a list, and changing an address. openBook waits until a known
 * address is listed before any test goes on. Every form is saved through save, which waits for the
 * form to close and then brings its opener back. Screens opened on return are laid out by hand in
 * shows before their text is read.
 */
package net.landavo.scenes.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.ViewIds;
import net.landavo.scenes.profile.addressbook.views.edit.AddressEditActivity;

/** The address book: its list, one address's details, a new address and a change. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    private static Activity openBook() throws Exception {
        Profiles.prepare(true);
        Activity book = Profiles.tap(Profiles.openProfile(), ViewIds.addressBookBtn);
        // The Berlin address is in the list by the time it has loaded, so its text marks the load
        // as done.
        Server.runUntil(() -> Screens.texts(book).contains("Lindenstrasse 5, Berlin 10969"));
        return book;
    }

    private static Activity openRow(Activity book, String text) throws Exception {
        Profiles.tapText(book.findViewById(R.id.rv_address_book), text);
        // Follows the activity that tapping the row started.
        return Screens.next(book, 3);
    }

    /** Whether the list shows the text; the host does not lay out a window that comes back. */
    private static boolean shows(Activity book, String text) {
        RecyclerView list = book.findViewById(R.id.rv_address_book);
        // The list is measured and laid out again within its current bounds, so rows added while
        // it was away are bound and their text can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return Screens.texts(book).contains(text);
    }

    private static void save(Activity form, Activity opener) throws Exception {
        form.findViewById(R.id.tv_address_save).performClick();
        // The form closes itself after a successful save. Waiting for that makes sure the opener
        // comes back only once the save has answered.
        Server.runUntil(form::isFinishing);
        Profiles.returnTo(opener, form);
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void listsTheAddressesAndShowsOneInDetails() throws Exception {
        Activity book = openBook();
        assertTrue(Screens.texts(book).contains("ul. Mokotowska 12, Warszawa 00-561"));
        List<String> texts = Screens.texts(openRow(book, "ul. Mokotowska 12, Warszawa 00-561"));
        // The details show the postcode before the city, and the country as its code.
        assertTrue(texts.toString(), texts.contains("00-561 Warszawa") && texts.contains("PL"));
        // Below the addresses, a row opens the form for a new one.
        assertTrue(openRow(book, "Add address") instanceof AddressEditActivity);
    }

    @Test
    public void addsAnAddressWithTheCountryPickedFromTheList() throws Exception {
        Activity book = openBook();
        Activity form = Profiles.tap(book, R.id.fab_add_new_address);
        type(form, R.id.et_address_first_name, "Alex");
        type(form, R.id.et_address_last_name, "Meyer");
        type(form, R.id.et_address_street, "Rue de Rivoli 1");
        type(form, R.id.et_address_city, "Paris");
        type(form, R.id.et_address_zip, "75001");
        Activity countries = Profiles.tap(form, R.id.tv_address_country);
        // The country list loads from the server, so its text is waited for before it is tapped.
        Server.runUntil(() -> Screens.texts(countries).contains("France"));
        Profiles.choose(countries, "France");
        Profiles.returnTo(form, countries);
        assertEquals("France", Profiles.text(form, R.id.tv_address_country));

        save(form, book);
        // The new address reads as street, city, postcode, the same shape as the listed ones.
        Server.runUntil(() -> shows(book, "Rue de Rivoli 1, Paris 75001"));
    }

    @Test
    public void changesAnAddressFromItsDetails() throws Exception {
        Activity book = openBook();
        Activity details = openRow(book, "Lindenstrasse 5, Berlin 10969");
        Activity form = Profiles.tap(details, R.id.tv_address_edit);
        type(form, R.id.et_address_street, "Oranienstrasse 7");
        // The form was opened from the details, so the save returns to the details, not to the
        // book.
        save(form, details);
        assertEquals("Oranienstrasse 7", Profiles.text(details, R.id.tv_address_street));
        // Only the street changed, so the country stays DE.
        assertEquals("DE", Profiles.text(details, R.id.tv_address_country));

        // The details are closed by hand, and the book is then brought back to check that the list
        // has the new street with the old city.
        details.finish();
        Profiles.returnTo(book, details);
        Server.runUntil(() -> shows(book, "Oranienstrasse 7, Berlin 10969"));
    }
}
