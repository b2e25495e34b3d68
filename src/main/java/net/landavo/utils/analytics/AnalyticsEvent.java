/*
 * Lists the user actions the app reports to analytics. Each constant carries the event name string
 * that AnalyticsTracker sends to Firebase Analytics. Constants are grouped by app area: pre-login
 * and login, product pages, cart and checkout, settings, gift cards, profile, addresses, search
 * and filters, inventory, live chat and tickets.
 */
package net.landavo.utils.analytics;

public enum AnalyticsEvent {

    /**
     * The constant name and the logged string often differ, so queries on the analytics side must
     * use the string and not the constant. For example, LOGIN_SUCCESS is sent as login and
     * PRODUCT_VIEWED as view_item.
     */
    FIRST_APP_OPEN("first_app_open"),

    LOGIN_SUCCESS("login"),

    /**
     * These three strings keep their mixed case exactly as written, and changing the case here
     * would produce a different event name.
     */
    PRELOGIN_LOGIN_TAPPED("prelogin_Screen_Login_Tapped"),
    PRELOGIN_SKIP_TAPPED("prelogin_Screen_Skip_Tapped"),
    PRELOGIN_REGISTER_TAPPED("prelogin_Screen_Register_Tapped"),

    LOGIN_FAILED("login_failed"),
    LOGOUT("logout"),

    PRODUCT_VIEWED("view_item"),
    PRODUCT_VIDEO_PLAY("video_played"),
    PRODUCT_GALLERY_OPEN("gallery_opened"),

    ADD_TO_CART("add_to_cart" ),

    CART_SEARCH_PLACEHOLDER_TAPPED("cart_search_placeholder_clicked" ),
    CART_ITEM_QUANTITY_CHANGED("cart_item_quantity_changed" ),
    CART_ITEM_REMOVED("cart_item_removed" ),
    CART_ITEMS_LIST_EXPANDED("cart_items_list_expanded" ),
    CART_ORDER_SCREEN_PASSED("cart_order_screen_passed" ),
    CART_BILLING_ADDRESS_CHANGED("cart_billing_address_changed"),
    /**
     * CART_SHIPPING_ADDRESS_CHANGED is reported as cart_delivery_address_changed, and
     * CART_BILLING_INFO_ADD_ADDRESS_TAPPED below is reported as cart_new_address_clicked.
     */
    CART_SHIPPING_ADDRESS_CHANGED("cart_delivery_address_changed"),
    CART_BILLING_INFO_ADD_ADDRESS_TAPPED("cart_new_address_clicked"),
    CART_PAYMENT_METHOD_CHANGED("cart_payment_method_changed" ),
    CART_DISCOUNT_CODE_ADDED("cart_discount_code"),
    CART_BILLING_INFO_PASSED("cart_billing_information_screen_passed"),

    REGION_CHANGE("region_changed"),
    CURRENCY_CHANGE("currency_changed"),
    LANGUAGE_CHANGE("language_changed"),

    GIFTCARD_REDEEM_SUCCEED("giftcard_redeem"),
    GIFTCARD_DESIGN_SELECTED("giftcard_design_selected"),
    GIFTCARD_VALUE_SELECTED("giftcard_value_selected"),

    PROFILE_EMAIL_CHANGED("profile_email_changed"),
    PROFILE_NAME_CHANGED("profile_username_changed"),

    ADDRESS_REMOVE("address_removed"),
    ADDRESS_CHANGE("address_details_changed"),
    ADDRESS_CREATE("address_created"),

    SEARCH_SUGGESTION_TAPPED("search_suggestion_clicked"),
    SEARCH_QUERY("search_query_searched"),

    FILTERS_MIN_PRICE_CHANGED("search_filter_min_price_changed"),
    FILTERS_MAX_PRICE_CHANGED("search_filter_max_price_changed"),
    FILTERS_REGION_CHANGED("search_filter_region_selected"),
    FILTERS_PLATFORM_CHANGED("search_filter_platform_selected"),
    FILTERS_METASCORE_CHANGED("search_filter_min_metascore_selected"),
    FILTERS_GENRE_CHANGED("search_filter_genre_selected"),

    INVENTORY_CLAIM_TAPPED("inventory_claim_action"),
    INVENTORY_SELL_TAPPED("inventory_sell_action"),
    INVENTORY_REFUND_TAPPED("inventory_refund_action"),
    INVENTORY_ROTATE("inventory_item_back_side"),
    INVENTORY_SHOW_CODE("inventory_item_code_displayed"),

    LIVECHAT_CHAT_STARTED("livechat_chat_started"),
    LIVECHAT_CHAT_CLOSED("livechat_chat_closed"),
    LIVECHAT_MESSAGE_SENT("livechat_message_sent"),

    TICKET_MESSAGE_SENT("ticket_message_sent"),
    TICKET_MESSAGE_ATTACHMENT_ADDED("ticket_message_attachment_added"),
    TICKET_CREATE_TAPPED("ticket_created"),
    TICKET_ATTACHMENT_ADDED("ticket_attachment_added");


    /**
     * Set once by the constructor and read by getEventName. Editing a string changes the event
     * recorded from then on, while callers referring to the constant stay the same.
     */
    private String eventName;

    AnalyticsEvent(String eventName){ this.eventName = eventName; }
    public String getEventName(){ return this.eventName; }

}
