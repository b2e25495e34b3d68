/*
 * Drives the orders screen, opened from the profile's orders button, and checks what the server's
 * seeded orders become on screen. Both tests begin with Profiles.prepare(true), so a signed-in
 * user and the stored currency exist before the screen opens. The second test then ends that
 * session on the server, so the orders load fails.
 */
package net.landavo.scenes.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.ViewIds;
import net.landavo.session.AppState;

/** The user's orders: the past ones, newest first, with the newest one's items, the ongoing ones, and a failed load. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Test
    public void showsThePastOrdersNewestFirstWithItsItemsAndNoOngoingOne() throws Exception {
        Profiles.prepare(true);
        Activity orders = Profiles.tap(Profiles.openProfile(), ViewIds.myOrdersBtn);
        // Waits until an item line is drawn, then runs two more so the remaining rows are laid out
        // before their texts are read.
        Server.runUntil(() -> Screens.texts(orders).contains("1 × Skyward Legends (PC)"));
        Screens.run(2);
        List<String> texts = Screens.texts(orders);
        // The newest order must appear exactly once: a count of two means a repeated row, and zero
        // means it never loaded.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Order #100005001"));
        assertTrue(texts.toString(), texts.contains("Complete") && texts.contains("29.99 EUR"));
        // Newest first, as the list asks the shop to sort them.
        assertTrue(texts.toString(), texts.indexOf("Order #100005001") < texts.indexOf("Order #100005000"));

        // Tapping the Ongoing tab must move the pager to its second page, index 1, where the seed
        // has no ongoing order.
        Profiles.tapText(orders.getWindow().getDecorView(), "Ongoing");
        ViewPager pages = orders.findViewById(R.id.vp_orders);
        assertEquals(1, pages.getCurrentItem());
        // getChildAt(1) relies on the pager keeping both pages as children; the wait ends once
        // that page's empty view becomes visible.
        Server.runUntil(() -> pages.getChildAt(1).findViewById(R.id.ll_orders_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedLoadSaysTheOrdersCouldNotBeLoaded() throws Exception {
        AppState state = Profiles.prepare(true);
        // The token stays in the app's state but no longer counts on the server, so the orders
        // request fails and the error text must appear.
        Profiles.endSessionElsewhere(state);
        Activity orders = Profiles.tap(Profiles.openProfile(), ViewIds.myOrdersBtn);
        Server.runUntil(() -> Screens.texts(orders).contains("The orders could not be loaded."));
    }
}
