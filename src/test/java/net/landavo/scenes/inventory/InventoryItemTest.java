/*
 * Tests a key's card screen against the test server. Each card is opened through the keys' grid,
 * then turned between front and back, claimed, and its code copied. It also covers a failed claim,
 * a picture code written to a file that the gallery opens, and the cleanup service that deletes
 * written codes. A claim's result is checked both on screen and through statusOnTheServer, which
 * asks KtcService directly. Failure is provoked by clearing the access token on the shared
 * AppState. The token is put back before the server is asked.
 */
package net.landavo.scenes.inventory;

import static net.landavo.scenes.inventory.Inventories.await;
import static net.landavo.scenes.inventory.Inventories.following;
import static net.landavo.scenes.inventory.Inventories.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.KtcService;
import net.landavo.commonnetwork.models.Token;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.commonnetwork.models.ktc.KtcStatus;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.gallery.GalleryActivity;
import net.landavo.scenes.inventory.details.parts.back.utils.GameCodeCleanupIntentService;
import net.landavo.scenes.inventory.details.parts.back.utils.GameCodeFileManager;
import net.landavo.session.AppState;

/** A key's card: its front with the details and the claim, its back with the game code. */
@RunWith(RobolectricTestRunner.class)
public class InventoryItemTest {

    /**
     * Ids of two cards in the test inventory. They are used to ask the server for a card's status
     * and to name its code file.
     */
    private static final String FROSTPEAK_ID = "1f7a3c5e-9b2d-4e86-a0f4-3d8c6b1e7a29";
    private static final String SKYWARD_ID = "c4f1e2a7-0d3b-4c58-9a61-5b7e2d9f8a10";

    /**
     * Asks the card status service outside the UI with the same session, so the test sees what the
     * server holds rather than what the screen shows.
     */
    private static KtcStatus statusOnTheServer(AppState state, String cardId) throws InterruptedException {
        Server.Answer<KtcCardStatus> answer = new Server.Answer<>();
        new KtcService(new ResourceStrings(Server.context()).getSuffixedPath(R.string.ktc_host, "v1"), state)
                .getKtcCardStatus(cardId, answer);
        return answer.await().data.getStatus();
    }

    /** Taps Claim and waits for the server's answer, which ends the claim's progress. */
    private static void claim(Activity card) throws InterruptedException {
        tap(card, "Claim");
        // The progress bar going GONE marks the end of the claim request, whether it succeeded or
        // failed, so both the success and the failure tests rely on it.
        Inventories.runUntil(() -> card.findViewById(R.id.pb_action).getVisibility() == View.GONE);
    }

    @Test
    public void anOwnedKeyShowsItsDetailsStaysOnItsFrontAndIsClaimed() throws Exception {
        AppState state = Inventories.signedIn();
        Activity card = Inventories.openCard(state, "Frostpeak Odyssey (PC)");
        assertTrue(Screens.texts(card).containsAll(java.util.Arrays.asList("Frostpeak Odyssey", "N/A", "Claim", "Refund", "Sell")));
        View platform = card.findViewById(R.id.item_icon_right);
        View region = card.findViewById(R.id.item_icon_center);
        // The platform and region icons show later than the texts, so the test waits for them
        // before asserting.
        Inventories.runUntil(() -> platform.isShown() && region.isShown());
        assertTrue(platform.isShown() && region.isShown());

        // An unclaimed key does not turn over, so no "Show code" appears on a back.
        card.findViewById(R.id.inventory_card_item).performClick();
        Screens.run(1);
        assertFalse(Screens.texts(card).contains("Show code"));

        claim(card);
        // After a successful claim the Claim action is no longer shown.
        assertFalse(Screens.texts(card).contains("Claim"));
        assertEquals(KtcStatus.CLAIMED, statusOnTheServer(state, FROSTPEAK_ID));
    }

    @Test
    public void aClaimedKeysBackShowsItsCodeAndCopiesIt() throws Exception {
        AppState state = Inventories.signedIn();
        Activity card = Inventories.openCard(state, "Turbo Circuit (PS4)");
        card.findViewById(R.id.inventory_card_item).performClick();
        // Turbo Circuit is opened without claiming, and its back shows the code at once.
        await(card, "TRBC-88KD-QW2E-7HNM");

        tap(card, "Copy code");
        ClipboardManager clipboard = (ClipboardManager) Server.context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds exactly the code, with no label or extra text.
        assertEquals("TRBC-88KD-QW2E-7HNM", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied to the clipboard", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.rl_card_container).performClick();
        // Tapping the back's container turns the card to its front, which shows the title but no
        // "Copy code".
        Inventories.runUntil(() -> !Screens.texts(card).contains("Copy code"));
        assertFalse(Screens.texts(card).contains("Copy code"));
        assertTrue(Screens.texts(card).contains("Turbo Circuit"));
    }

    /** The front hands the claimed status to the screen, which builds the back with its code. */
    @Test
    public void theClaimedStatusReachesTheBackThroughTheCardStatusReceiver() throws Exception {
        AppState state = Inventories.signedIn();
        Activity card = Inventories.openCard(state, "Skyward Legends (PC)");
        // Skyward Legends starts out owned, as the failed-claim test confirms, so this claim is
        // what makes its code available on the back.
        claim(card);

        card.findViewById(R.id.inventory_card_item).performClick();
        await(card, "SKYW-4T7Q-LM9P-22XD");
    }

    @Test
    public void aFailedClaimSaysSoAndOffersTheClaimAgain() throws Exception {
        AppState state = Inventories.signedIn();
        Activity card = Inventories.openCard(state, "Skyward Legends (PC)");
        // Kept so that it can be restored; with a null token, the claim request fails.
        Token token = state.getAccessToken();
        state.withAccessToken(null);

        claim(card);
        await(card, "The key could not be claimed. Try again.");
        assertTrue(Screens.texts(card).contains("Claim"));
        // Restored first, because statusOnTheServer needs a valid session; OWNED shows that the
        // failed claim left the server unchanged.
        state.withAccessToken(token);
        assertEquals(KtcStatus.OWNED, statusOnTheServer(state, SKYWARD_ID));
    }

    /** A picture code is decoded into the card's file, which the gallery opens. */
    @Test
    public void aPictureCodeIsWrittenToTheCardsFileAndShownInTheGallery() throws Exception {
        AppState state = Inventories.signedIn();
        Activity card = Inventories.openCard(state, "Frostpeak Odyssey (PC)");
        claim(card);
        card.findViewById(R.id.inventory_card_item).performClick();
        await(card, "Show code");

        tap(card, "Show code");
        Activity gallery = following(card);
        assertTrue(gallery instanceof GalleryActivity);
        ArrayList<String> images = gallery.getIntent().getStringArrayListExtra("itemsExtras");
        // The expected path is the files directory, then game_codes/14, then "game_code_" followed
        // by the card's id; the gallery must receive exactly this path.
        File code = new File(new File(Server.context().getFilesDir(), "game_codes/14"), "game_code_" + FROSTPEAK_ID);
        assertEquals(code.getAbsolutePath(), images.get(0));
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAACAAAAAMCAIAAACMdijuAAAAIUlEQVR42mP4T2PAQD8L5KzigYiKjFELRi0YghYM1ZwMAM30NE5rEI/WAAAAAElFTkSuQmCC", Base64.DEFAULT);
        // The written file must equal the decoded expected image byte for byte.
        assertArrayEquals(png, Files.readAllBytes(code.toPath()));
    }

    /** The app's start asks for the cleanup, which deletes every written code under a notification (the app's icon). */
    @Test
    public void theCleanupServiceDeletesTheWrittenCodes() throws Exception {
        Application application = (Application) Server.context();
        File code = new File(new GameCodeFileManager(application).getCurrentDirectory(), "game_code_" + FROSTPEAK_ID);
        // A true result shows that the file did not exist before, so its later deletion is the
        // service's work.
        assertTrue(code.createNewFile());

        // Started services are read in order until the cleanup one, since other services the app
        // started may come first.
        Intent started = shadowOf(application).getNextStartedService();
        while (!started.getComponent().getClassName().equals(GameCodeCleanupIntentService.class.getName())) {
            started = shadowOf(application).getNextStartedService();
        }
        ServiceController<GameCodeCleanupIntentService> service =
                Robolectric.buildService(GameCodeCleanupIntentService.class, started).create().startCommand(0, 1);
        assertEquals(2, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals(R.mipmap.ic_launcher, application.getApplicationInfo().icon);
        Server.runUntil(() -> !code.exists());
        // The whole game_codes directory is emptied, not just the one file made above.
        assertEquals(0, new File(application.getFilesDir(), "game_codes").list().length);
    }
}
