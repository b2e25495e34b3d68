/*
 * Tests the inventory's overview, the keys' grid and the list of collectible collections against
 * the test server. The overview counts the bought keys ("4", the size of KEYS). Its first section
 * opens the keys' grid and its second the collectible collections. Error paths clear the access
 * token or never sign in, then check the toast, the dialog, Retry and that nothing opens. The last
 * test opens every screen with the intent builder its starter uses and checks that each one
 * renders.
 */
package net.landavo.scenes.inventory;

import static net.landavo.scenes.inventory.Inventories.await;
import static net.landavo.scenes.inventory.Inventories.following;
import static net.landavo.scenes.inventory.Inventories.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.CatalogService;
import net.landavo.api.service.KtcService;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Token;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.collectibles.CollectorCardsActivity;
import net.landavo.scenes.collectibles.details.CollectorCardDetailsActivity;
import net.landavo.scenes.collectibles.models.CollectorCard;
import net.landavo.scenes.inventory.collections.InventoryCollectionActivity;
import net.landavo.scenes.inventory.details.InventoryItemActivity;
import net.landavo.session.AppState;

/** The inventory's overview, the keys' paged grid and the list of collectible collections. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {

    /**
     * The test inventory's keys in the order the grid shows them, newest first; shownKeys results
     * are compared with this list, order included.
     */
    private static final List<String> KEYS = Arrays.asList("Frostpeak Odyssey (PC)", "Skyward Legends (PC)",
            "Turbo Circuit (PS4)", "Bitcoin voucher 10 EUR");

    /**
     * retainAll keeps the screen's order and drops every other text. For example, ["My keys",
     * "Turbo Circuit (PS4)", "Retry"] becomes ["Turbo Circuit (PS4)"].
     */
    private static List<String> shownKeys(Activity collection) {
        List<String> texts = Screens.texts(collection);
        texts.retainAll(KEYS);
        return texts;
    }

    @Test
    public void theOverviewCountsTheBoughtKeysAndOpensThem() throws Exception {
        Inventories.signedIn();
        Activity overview = Screens.open(new Intent(Server.context(), InventoryActivity.class));
        // "4" is the key count, awaited as the sign that the overview has loaded.
        await(overview, "4");
        assertTrue(Screens.texts(overview).containsAll(Arrays.asList("Inventory", "My keys")));

        RecyclerView sections = overview.findViewById(R.id.rv_inventory_collections);
        // Child 0 of the sections is "My keys", which opens the keys' grid.
        sections.getChildAt(0).performClick();
        Activity keys = following(overview);
        assertTrue(keys instanceof InventoryCollectionActivity);
        assertEquals(KEYS, shownKeys(keys));
    }

    @Test
    public void theKeysGridShowsTheNewestFirstAndOpensATappedKeyWithItsCategoryAndStatus() throws Exception {
        AppState state = Inventories.signedIn();
        Activity keys = Inventories.openKeys(Inventories.firstPage(state));
        await(keys, "My keys");
        assertEquals(KEYS, shownKeys(keys));

        RecyclerView grid = keys.findViewById(R.id.rv_inventory_items);
        // Child 2 is the third key, Turbo Circuit; the intent must carry its category and its
        // status, with the code already decoded.
        grid.getChildAt(2).findViewById(R.id.cv_card_container).performClick();
        Activity card = following(keys);
        assertTrue(card instanceof InventoryItemActivity);
        Category category = card.getIntent().getParcelableExtra("categoryArgument");
        KtcCardStatus status = card.getIntent().getParcelableExtra("cardStatusArgument");
        assertEquals("Turbo Circuit", category.getName());
        assertEquals("TRBC-88KD-QW2E-7HNM", status.getItems().get(0).getDecodedBody());
    }

    @Test
    public void aKeyWhoseCardStatusFailsToLoadSaysSoAndOpensNothing() throws Exception {
        AppState state = Inventories.signedIn();
        Activity keys = Inventories.openKeys(Inventories.firstPage(state));
        await(keys, "Turbo Circuit (PS4)");
        // Cleared only after the grid has loaded, so the card status request made on tap is the
        // one that fails.
        state.withAccessToken(null);

        RecyclerView grid = keys.findViewById(R.id.rv_inventory_items);
        grid.getChildAt(2).findViewById(R.id.cv_card_container).performClick();
        Inventories.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The access token is missing or not valid.", ShadowToast.getTextOfLatestToast());
        // On failure the loading dialog is closed, the server's error is toasted, and no screen
        // starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(keys).getNextStartedActivity());
    }

    @Test
    public void theCollectiblesListsItsCollectionsAndOpensTheirCards() throws Exception {
        Inventories.signedIn();
        Activity overview = Screens.open(new Intent(Server.context(), InventoryActivity.class));
        await(overview, "My keys");
        RecyclerView sections = overview.findViewById(R.id.rv_inventory_collections);
        // Child 1 is the collectibles section.
        sections.getChildAt(1).performClick();
        Activity collections = following(overview);
        await(collections, "ACME");
        assertTrue(Screens.texts(collections).containsAll(Arrays.asList("Collectibles", "ESL ONE")));

        RecyclerView list = collections.findViewById(R.id.rv_inventory_items);
        // The second row opens the ACME collection, whose cards screen then shows that name.
        list.getChildAt(1).findViewById(R.id.cv_card_container).performClick();
        Activity cards = following(collections);
        assertTrue(cards instanceof CollectorCardsActivity);
        await(cards, "ACME");
    }

    @Test
    public void theOverviewOffersARetryWhenTheKeysFailToLoad() throws Exception {
        // The server is started without signing in, so the keys' request fails and Retry appears.
        Server.start();
        Activity overview = Screens.open(new Intent(Server.context(), InventoryActivity.class));
        await(overview, "Retry");
        assertTrue(Screens.texts(overview).contains("Your bought keys appear here"));

        // The session is made after the failure; reaching "4" after Retry shows that the retry
        // uses the current session.
        Server.signIn(new AppState(Server.context()));
        tap(overview, "Retry");
        await(overview, "4");
    }

    /** Keys tapped before the overview has them: the grid pages from page 1, again on Retry. */
    @Test
    public void aGridOpenedWithoutKeysAsksForTheFirstPageAndAsksAgainOnRetry() throws Exception {
        AppState state = Inventories.signedIn();
        Token token = state.getAccessToken();
        state.withAccessToken(null);
        // With null items the grid has nothing to show and asks for page 1 itself, which fails
        // here for lack of a token.
        Activity keys = Inventories.openKeys(null);
        await(keys, "Retry");
        assertEquals(0, shownKeys(keys).size());

        state.withAccessToken(token);
        tap(keys, "Retry");
        await(keys, "Bitcoin voucher 10 EUR");
        // An extra run after the last name appears, so all four cells are bound before their order
        // is compared.
        Screens.run(1);
        assertEquals(KEYS, shownKeys(keys));
    }

    /** Each screen of the inventory, opened with the intent its starter builds. */
    @Test
    public void eachScreenOpensAsItsStarterOpensIt() throws Exception {
        AppState state = Inventories.signedIn();
        ResourceStrings resources = new ResourceStrings(Server.context());
        ArrayList<InventoryItem> cards = Inventories.firstPage(state);

        // The profile's "show all", and the sign-in's redirect to the inventory.
        Activity overview = Screens.open(new Intent(Server.context(), InventoryActivity.class));
        await(overview, "My keys");
        // A VIEW intent on the app's auth scheme; the screen it opens must start
        // InventoryActivity.
        Activity authorize = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("landavo://auth/inventory?code=none")));
        Activity redirected = following(authorize);
        assertTrue(redirected instanceof InventoryActivity);
        await(redirected, "My keys");

        // The overview's two sections.
        await(Inventories.openKeys(cards), "Skyward Legends (PC)");
        Activity collectibles = Screens.open(new InventoryCollectionActivity.IntentBuilder(R.string.inventory_collection_title_collectibles)
                .setItems(null).setViewType(1).createIntent(Server.context()));
        await(collectibles, "ESL ONE");

        // A key of the grid (or of the profile), with its category and card status.
        InventoryItem skyward = cards.get(1);
        Server.Answer<Category> category = new Server.Answer<>();
        // The category is fetched by product id and the status by card id, and both are awaited
        // before the intent is built.
        new CatalogService(resources.getVersionedPath(R.string.api_host)).getCategory(skyward.getProduct().getId(), category);
        Server.Answer<KtcCardStatus> status = new Server.Answer<>();
        new KtcService(resources.getSuffixedPath(R.string.ktc_host, "v1"), state).getKtcCardStatus(skyward.getKtcId(), status);
        Activity card = Screens.open(new InventoryItemActivity.IntentBuilder(skyward)
                .setCategory(category.await().data)
                .setCardStatus(status.await().data)
                .setCardTransition(true)
                .createIntent(Server.context()));
        await(card, "Skyward Legends");
        assertEquals(View.VISIBLE, card.findViewById(R.id.item_fragments_container).getVisibility());

        // A collection of the collectibles, and one of its cards.
        Activity collectorCards = Screens.open(new CollectorCardsActivity.CollectorCardsIntentBuilder("ESL ONE").buildIntent(Server.context()));
        await(collectorCards, "Demo 1");
        // Marked clickable, as an owned card is, so its detail screen behaves as it does when
        // opened from the list.
        CollectorCard demo = new CollectorCard("Demo 1.1");
        demo.setClickable(true);
        Activity collectorCard = Screens.open(new CollectorCardDetailsActivity.CollectorCardIntentBuilder(demo).createIntent(Server.context()));
        await(collectorCard, "Demo 1.1");
    }
}
