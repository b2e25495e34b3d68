package net.landavo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import net.landavo.R;
import net.landavo.Server;
import net.landavo.api.service.InventoryService;
import net.landavo.api.service.KtcService;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.inventory.InventoryResponse;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.commonnetwork.models.ktc.KtcGameCodeType;
import net.landavo.commonnetwork.models.ktc.KtcStatus;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;

@RunWith(RobolectricTestRunner.class)
public class InventoryServiceTest {
    private final ResourceStrings resources = new ResourceStrings(Server.context());
    private AppState state;

    @Before
    public void signIn() throws Exception {
        Server.start();
        state = new AppState(Server.context());
        Server.signIn(state);
    }

    private InventoryResponse inventoryPage(int number) throws InterruptedException {
        RequestParameters parameters = new RequestParameters();
        parameters.setNumber(number);
        parameters.setPage(2.0);
        parameters.setType("landavo");
        Server.Answer<InventoryResponse> answer = new Server.Answer<>();
        new InventoryService(resources.getSuffixedPath(R.string.inventory_host, "v2"), state).getInventory(parameters, answer);
        return answer.await().data;
    }

    @Test
    public void theInventoryListsTheUsersKeysNewestFirstAndEndsWithAnEmptyPage() throws Exception {
        InventoryResponse first = inventoryPage(1);
        List<InventoryItem> cards = first.getEmbedded().getCards();
        assertEquals(4, cards.size());
        assertEquals(Integer.valueOf(4), first.getPage().getTotalElements());
        assertEquals("Frostpeak Odyssey (PC)", cards.get(0).getName());
        assertEquals(Integer.valueOf(14), cards.get(0).getProduct().getId());
        assertEquals("http://localhost:8765/media/frostpeak-hi.png", cards.get(0).getProduct().getImage().getHiImage());

        assertEquals(Integer.valueOf(0), inventoryPage(2).getPage().getSize());
    }

    @Test
    public void claimingAnOwnedCardRevealsItsCode() throws Exception {
        InventoryItem skyward = inventoryPage(1).getEmbedded().getCards().get(1);
        assertEquals("owned", skyward.getStatus());
        KtcService ktc = new KtcService(resources.getSuffixedPath(R.string.ktc_host, "v1"), state);

        Server.Answer<KtcCardStatus> before = new Server.Answer<>();
        ktc.getKtcCardStatus(skyward.getKtcId(), before);
        assertEquals(KtcStatus.OWNED, before.await().data.getStatus());
        assertTrue(before.data.getItems().isEmpty());

        Server.Answer<KtcCardStatus> claimed = new Server.Answer<>();
        ktc.claimKtcCard(before.data.getCardId(), claimed);
        assertEquals(KtcStatus.CLAIMED, claimed.await().data.getStatus());
        assertEquals(KtcGameCodeType.TEXT, claimed.data.getItems().get(0).getMimeType());
        assertEquals("SKYW-4T7Q-LM9P-22XD", claimed.data.getItems().get(0).getDecodedBody());

        assertEquals("claimed", inventoryPage(1).getEmbedded().getCards().get(1).getStatus());
    }
}
