/*
 * Names of app screens reported through AnalyticsTracker. Each constant holds the string Firebase
 * Analytics records as the screen name.
 */
package net.landavo.utils.analytics;

public enum ScreenName {
    PRELOGIN("pre_login_screen"),
    HOME("home_screen"),
    CATEGORY("category_screen"),
    /**
     * The cart screen is reported as cart_order_screen, sharing the cart_ prefix with the checkout
     * events in AnalyticsEvent.
     */
    CART("cart_order_screen"),
    BILLING_INFO("cart_billing_information_screen"),
    ORDER_CONFIRMATION("cart_order_confirmation_screen"),

    SETTINGS("settings_screen"),
    ABOUT_US("about_us_screen"),
    GIFTCARD_REDEEM("giftcard_redeem_screen"),
    GIFTCARD_BUY("giftcard_buy_screen"),

    EDIT_PROFILE("edit_profile_screen"),
    ADDRESS_BOOK("address_book_screen"),
    ADDRESS_DETAILS("address_details_screen"),
    ADDRESS_EDIT("address_edit_screen"),

    SEARCH("search_screen"),
    FILTERS("search_filters_screen"),

    INVENTORY("inventory_screen"),
    INVENTORY_ITEM_LIST("inventory_item_list_screen"),
    INVENTORY_ITEM_DETAILS("inventory_item_details_screen"),

    LIVECHAT("livechat_screen"),
    TICKETS("tickets_screen"),
    TICKETS_DETAILS("ticket_details_screen"),
    TICKETS_CREATE("ticket_creation_screen"),


    /**
     * These two strings lack the _screen suffix the other entries use, so a filter on that suffix
     * would not match them.
     */
    MY_ORDERS("my_orders"),
    ORDERS_LIST("orders_list");



    private String screenName;

    ScreenName(String screenName){ this.screenName = screenName; }
    public String getScreenName(){ return this.screenName; }

}
