/*
 * Turns a deep link URI into a login code and a destination screen, then hands both to the view.
 * The code comes from the code query parameter. The destination is the first path segment that
 * names a known screen, and each screen carries its own starting extras. With no URI, or no known
 * segment, it falls back to the main screen marked as login pending. showData must run before
 * handleDeepLink, because it stores the view that handleDeepLink calls.
 */
package net.landavo.scenes.authorization;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import net.landavo.scenes.cart.CartActivity;
import net.landavo.scenes.contact.ContactsActivity;
import net.landavo.scenes.inventory.InventoryActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.scenes.profile.ProfileActivity;
import net.landavo.utils.bases.basebottom.BottomTab;

public class AuthorizePresenterImpl implements AuthorizePresenter {
    private AuthorizeView view;

    private AuthorizeRoute loginRoute() {
        Bundle bundle = new Bundle();
        // The login route has a null name, so no redirect action is passed to AuthorizeService.
        bundle.putBoolean("loginPending", true);
        return new AuthorizeRoute(null, MainActivity.class, bundle);
    }

    private AuthorizeRoute routeForSegment(final String segment) {
        if (segment == null) return null;

        // Matching ignores case, so a segment of Cart selects the cart route.
        switch (segment.toLowerCase()) {
            case "inventory": {
                Bundle bundle = new Bundle();
                bundle.putInt("selectedPositionArgument", BottomTab.INVENTOR.getValue());
                return new AuthorizeRoute("inventory", InventoryActivity.class, bundle);
            }
            case "cart": {
                Bundle bundle = new Bundle();
                bundle.putInt("selectedPositionArgument", BottomTab.CART.getValue());
                return new AuthorizeRoute("cart", CartActivity.class, bundle);
            }
            case "profile": {
                Bundle bundle = new Bundle();
                bundle.putInt("selectedPositionArgument", BottomTab.INVENTOR.getValue());
                return new AuthorizeRoute("profile", ProfileActivity.class, bundle);
            }
            case "tickets": {
                Bundle bundle = new Bundle();
                bundle.putInt("selectedPositionArgument", BottomTab.CHAT.getValue());
                // Tickets and chat open the same activity and tab and differ only in start_page.
                bundle.putInt("start_page", 32);
                return new AuthorizeRoute("tickets", ContactsActivity.class, bundle);
            }
            case "chat": {
                Bundle bundle = new Bundle();
                bundle.putInt("selectedPositionArgument", BottomTab.CHAT.getValue());
                bundle.putInt("start_page", 73);
                return new AuthorizeRoute("chat", ContactsActivity.class, bundle);
            }
        }

        // Unknown segments return null so that resolveRoute tries the next segment.
        return null;
    }

    private AuthorizeRoute resolveRoute(Uri deepLinkUri) {
        if (deepLinkUri == null) return loginRoute();

        // Segments are checked in path order and the first known one wins. For /app/chat/cart, app
        // yields null, chat is returned, and cart is never checked.
        final List<String> segments = deepLinkUri.getPathSegments();
        for (String segment : segments) {
            final AuthorizeRoute route = routeForSegment(segment);
            if (route == null) continue;

            return route;
        }

        return loginRoute();
    }

    private String extractCode(Uri deepLinkUri) {
        if (deepLinkUri == null || deepLinkUri.toString().isEmpty())
            return null;

        // Returns null when the code parameter is absent. Uri throws UnsupportedOperationException
        // here for opaque URIs.
        return deepLinkUri.getQueryParameter("code");
    }

    @Override
    public void handleDeepLink(Uri deepLinkUri) {
        final String code = extractCode(deepLinkUri);
        final AuthorizeRoute route = resolveRoute(deepLinkUri);

        // The route is never null, since resolveRoute falls back to loginRoute, but the code can
        // be null.
        view.openAuthorizedScreen(code, route.getName(), route.getActivityClass(), route.getExtras());
    }

    @Override
    public void showData(AuthorizeView view) {
        this.view = view;
        // The view is called immediately, so it must be ready to handle the callback when it calls
        // showData.
        this.view.onViewReady();
    }

    /**
     * Immutable triple of redirect action name, activity to open and its launch extras.
     */
    private static class AuthorizeRoute {
        private final String name;
        private final Class<?> activityClass;
        private final Bundle extras;

        private AuthorizeRoute(String name, Class<?> activityClass, Bundle extras) {
            this.name = name;
            this.activityClass = activityClass;
            this.extras = extras;
        }

        private Class<?> getActivityClass() {
            return activityClass;
        }

        private Bundle getExtras() {
            return extras;
        }

        private String getName() {
            return name;
        }
    }
}
