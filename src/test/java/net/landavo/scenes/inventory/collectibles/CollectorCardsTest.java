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
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.scenes.collectibles.CollectorCardsActivity;
import net.landavo.scenes.collectibles.details.CollectorCardDetailsActivity;

/** A collectible collection's cards, and the card that turns over. */
@RunWith(RobolectricTestRunner.class)
public class CollectorCardsTest {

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
        return sections.getChildAt(0).findViewById(R.id.rv_cards);
    }

    @Test
    public void theCollectionShowsItsCardsAndAnOwnedCardTurnsOver() throws Exception {
        assertTrue(Screens.texts(cards).containsAll(Arrays.asList("ESL ONE", "Demo 1", "Collection complete",
                "Demo 1.0", "Demo 1.1", "Demo 2", "Collection incomplete")));

        firstRow().getChildAt(1).performClick();
        Activity card = Screens.next(cards, 1);
        assertTrue(card instanceof CollectorCardDetailsActivity);
        assertTrue(Screens.texts(card).contains("Demo 1.1"));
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
        assertFalse(card.isFinishing());
        card.findViewById(R.id.btn_close_scene).performClick();
        Screens.run(1);
        assertTrue(card.isFinishing());
    }
}
