package net.landavo.events;

/**
 * Events that the screens post on the EventBus to one another; each subscriber acts on the ones
 * that it knows.
 */
public enum AppEvent {
    showLoadingDialog,
    hideLoadingDialog,
    showCriticalDialog,
    finishMainActivity,
    logInWithGoogle,
    logOut,
    sendReCaptcha,
    recaptchaNotExist,
    accountInfoIsLoading,
    accountInfoChanged,
    accountInfoChangedWithError,
    newsletterInfoIsLoading,
    newsletterInfoChanged,
    showAddressesList,
    reloadShoppingCart,
    redrawShoppingCart,
    shoppingCartEditSuccessfully,
    enableSwipeDismissInShoppingCart,
    disableSwipeDismissInShoppingCart,
    hideQuantityEdit,
    hideSearchPanel,
    redrawSearchMenu,
    saveFilterFile,
    showAdvancedSearchButtons,
    c2cMyOfferSearch,
    c2cMySalesSearch,
    newVoiceIntent,
    noSearchResult,
    noOrders,
    noTickets,
    noTicketsActive,
    noTicketsClosed
}
