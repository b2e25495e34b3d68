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
import net.landavo.scenes.profile.addressbook.views.details.AddressDetailsActivity;
import net.landavo.scenes.profile.addressbook.views.edit.AddressEditActivity;
import net.landavo.scenes.profile.lists.country.CountryListActivity;

/** The address book: its list, a new address, one address's details and its change. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    private static Activity openBook() throws Exception {
        Profiles.prepare(true);
        Activity book = Profiles.tap(Profiles.openProfile(), ViewIds.addressBookBtn);
        Server.runUntil(() -> Screens.texts(book).contains("Lindenstrasse 5, Berlin 10969"));
        return book;
    }

    /** Taps the row of the list that shows the text and returns the screen it opens. */
    private static Activity openRow(Activity book, String text) throws Exception {
        Profiles.tapText(book.findViewById(R.id.rv_address_book), text);
        return Screens.next(book, 3);
    }

    /**
     * Whether the book's list shows the text once laid out; the host does not lay out a window that
     * comes back from under another screen.
     */
    private static boolean shows(Activity book, String text) {
        RecyclerView list = book.findViewById(R.id.rv_address_book);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return Screens.texts(book).contains(text);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void listsTheAddressesAndShowsOneInDetails() throws Exception {
        Activity book = openBook();
        List<String> texts = Screens.texts(book);
        assertTrue(texts.toString(), texts.contains("ul. Mokotowska 12, Warszawa 00-561"));

        Activity details = openRow(book, "ul. Mokotowska 12, Warszawa 00-561");
        assertTrue(details instanceof AddressDetailsActivity);
        texts = Screens.texts(details);
        assertTrue(texts.toString(), texts.contains("ul. Mokotowska 12") && texts.contains("00-561 Warszawa")
                && texts.contains("PL"));
    }

    @Test
    public void addsAnAddressWithTheCountryPickedFromTheList() throws Exception {
        Activity book = openBook();
        book.findViewById(R.id.fab_add_new_address).performClick();
        Activity form = Screens.next(book, 3);
        assertTrue(form instanceof AddressEditActivity);
        type(form, R.id.et_address_first_name, "Alex");
        type(form, R.id.et_address_last_name, "Meyer");
        type(form, R.id.et_address_street, "Rue de Rivoli 1");
        type(form, R.id.et_address_city, "Paris");
        type(form, R.id.et_address_zip, "75001");
        form.findViewById(R.id.tv_address_country).performClick();
        Activity countries = Screens.next(form, 3);
        assertTrue(countries instanceof CountryListActivity);
        Server.runUntil(() -> Screens.texts(countries).contains("France"));
        Profiles.choose(countries, "France");
        Profiles.returnTo(form, countries);
        assertEquals("France", Profiles.text(form, R.id.tv_address_country));

        form.findViewById(R.id.tv_address_save).performClick();
        Server.runUntil(form::isFinishing);
        Profiles.returnTo(book, form);
        Server.runUntil(() -> shows(book, "Rue de Rivoli 1, Paris 75001"));
        assertEquals(4, ((RecyclerView) book.findViewById(R.id.rv_address_book)).getAdapter().getItemCount());
    }

    @Test
    public void changesAnAddressFromItsDetails() throws Exception {
        Activity book = openBook();
        Activity details = openRow(book, "Lindenstrasse 5, Berlin 10969");
        details.findViewById(R.id.tv_address_edit).performClick();
        Activity form = Screens.next(details, 3);
        assertEquals("Lindenstrasse 5", Profiles.text(form, R.id.et_address_street));

        type(form, R.id.et_address_street, "Oranienstrasse 7");
        form.findViewById(R.id.tv_address_save).performClick();
        Server.runUntil(form::isFinishing);
        Profiles.returnTo(details, form);
        assertEquals("Oranienstrasse 7", Profiles.text(details, R.id.tv_address_street));
        assertEquals("DE", Profiles.text(details, R.id.tv_address_country));

        details.finish();
        Profiles.returnTo(book, details);
        Server.runUntil(() -> shows(book, "Oranienstrasse 7, Berlin 10969"));
    }
}
