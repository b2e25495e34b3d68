/*
 * Tests one collectible collection, "ESL ONE", and the detail screen of its cards. Every test
 * starts from the collection that setup opens; firstRow reaches the inner list of cards inside the
 * first section. Only clickable (owned) cards open the detail screen. There, tapping the card
 * turns it between its front and its back, which shows Sell and Trade. Further tests check that a
 * turned card survives recreation and that closing first turns the card back.
 */
package net.landavo.scenes.inventory.collectibles;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.scenes.collectibles.CollectorCardsActivity;
import net.landavo.scenes.collectibles.adapters.CollectorCardAdapter;
import net.landavo.scenes.collectibles.details.CollectorCardDetailsActivity;
import net.landavo.scenes.collectibles.models.CollectorCard;
import net.landavo.scenes.collectibles.viewholder.CollectorCardViewHolder;

/** A collectible collection's cards, and the card that turns over. */
@RunWith(RobolectricTestRunner.class)
public class CollectorCardsTest {

    /**
     * Opened fresh before each test, so no test sees another's state.
     */
    private Activity cards;

    @Before
    public void openTheCollection() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false);
        // As the list of collectible collections opens the tapped one.
        cards = Screens.open(new CollectorCardsActivity.CollectorCardsIntentBuilder("ESL ONE").buildIntent(Server.context()));
        Screens.run(1);
    }

    private RecyclerView firstRow() {
        RecyclerView sections = cards.findViewById(R.id.rv_cards);
        // The same id names both the outer list of sections and the inner list inside each one;
        // the second lookup runs inside the first section's view.
        return sections.getChildAt(0).findViewById(R.id.rv_cards);
    }

    @Test
    public void theCollectionShowsItsCardsAndAnOwnedCardTurnsOver() throws Exception {
        assertTrue(Screens.texts(cards).containsAll(Arrays.asList("ESL ONE", "Demo 1", "Collection complete",
                "Demo 1.0", "Demo 1.1", "Demo 2", "Collection incomplete")));

        // Child 1 is "Demo 1.1", the owned card; child 0, "Demo 1.0", is not owned.
        firstRow().getChildAt(1).performClick();
        Activity card = Screens.next(cards, 1);
        assertTrue(card instanceof CollectorCardDetailsActivity);
        assertTrue(Screens.texts(card).contains("Demo 1.1"));
        // The front shows no Sell; only the back does.
        assertFalse(Screens.texts(card).contains("Sell"));

        card.findViewById(R.id.cv_card_container).performClick();
        Screens.run(1);
        assertTrue(Screens.texts(card).containsAll(Arrays.asList("Demo 1.1", "Sell", "Trade")));
        card.findViewById(R.id.cv_card_container).performClick();
        Screens.run(1);
        assertFalse(Screens.texts(card).contains("Sell"));
    }

    @Test
    public void aCardNotOwnedOpensNothing() throws Exception {
        firstRow().getChildAt(0).performClick();
        Screens.run(1);
        assertNull(shadowOf(cards).getNextStartedActivity());

        // Nor does a row that showed an owned card before it was bound to one not owned.
        CollectorCardAdapter adapter = new CollectorCardAdapter();
        List<CollectorCard> opened = new ArrayList<>();
        adapter.setListener(opened::add);
        CollectorCard owned = new CollectorCard("Demo 1.1");
        owned.setClickable(true);
        adapter.replaceCards(new ArrayList<>(Arrays.asList(owned, new CollectorCard("Demo 1.0"))));
        // The first row serves only as the parent for inflating the holder's view.
        CollectorCardViewHolder holder = adapter.onCreateViewHolder(firstRow(), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertTrue(opened.isEmpty());
    }

    /** A card turned to its back stays turned when its screen is made anew, as on a rotation. */
    @Test
    public void aTurnedCardStaysTurnedWhenItsScreenIsRecreated() throws Exception {
        firstRow().getChildAt(1).performClick();
        Screens.run(1);
        // Built through a controller from the started intent, so that it can be recreated below.
        ActivityController<CollectorCardDetailsActivity> card = Robolectric.buildActivity(
                CollectorCardDetailsActivity.class, shadowOf(cards).getNextStartedActivity()).setup();
        card.get().findViewById(R.id.cv_card_container).performClick();
        Screens.run(1);
        // Recreated as on a rotation; the back, with Sell, must still be shown afterwards.
        card.recreate();
        Screens.run(1);
        assertTrue(Screens.texts(card.get()).containsAll(Arrays.asList("Demo 1.1", "Sell")));
    }

    /** The close button turns a turned card back first, and leaves the screen from the front. */
    @Test
    public void theCloseButtonTurnsTheCardBackBeforeLeaving() throws Exception {
        firstRow().getChildAt(1).performClick();
        Activity card = Screens.next(cards, 1);
        card.findViewById(R.id.cv_card_container).performClick();
        Screens.run(1);

        card.findViewById(R.id.btn_close_scene).performClick();
        Screens.run(1);
        assertFalse(Screens.texts(card).contains("Sell"));
        // The first close only turns the card back to its front; the second one finishes the
        // screen.
        assertFalse(card.isFinishing());
        card.findViewById(R.id.btn_close_scene).performClick();
        Screens.run(1);
        assertTrue(card.isFinishing());
    }
}
