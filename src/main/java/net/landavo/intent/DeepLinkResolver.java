/*
 * Declares the storeapp deep-link routes for DeepLinkDispatch, and each annotated method builds an
 * Intent for MainViewActivity tagged with its own action label. Path placeholders such as
 * {productId} are not read in these methods, so the Intents carry only the action.
 */
package net.landavo.intent;

import android.content.Context;
import android.content.Intent;

import com.airbnb.deeplinkdispatch.DeepLink;

import net.landavo.view.main.MainViewActivity;

public class DeepLinkResolver {

    @DeepLink("storeapp://store.example/")
    public static Intent intentForDeepLinkForHome(Context context) {
        // The action is a free-text label rather than an Intent constant, so any code that tells
        // routes apart by action must use these exact strings.
        return new Intent(context, MainViewActivity.class)
                .setAction("Open home from Intent");
    }

    @DeepLink("storeapp://store.example/category/{categoryId}")
    public static Intent intentForDeepLinkWithCategoryId(Context context) {
        return new Intent(context, MainViewActivity.class)
                .setAction("Open category from Intent");
    }

    @DeepLink("storeapp://store.example/product/{productId}")
    public static Intent intentForDeepLinkWithProductId(Context context) {
        return new Intent(context, MainViewActivity.class)
                .setAction("Open product from Intent");
    }

    @DeepLink("storeapp://store.example/banner/{bannerId}")
    public static Intent intentForDeepLinkWithBannerId(Context context) {
        return new Intent(context, MainViewActivity.class)
                .setAction("Open banner from Intent");
    }

    @DeepLink("storeapp://store.example/bitpay")
    public static Intent intentForDeepLinkWithBitpay(Context context) {
        return new Intent(context, MainViewActivity.class)
                .setAction("Bitpay success");
    }
}
