/*
 * Drives the profile screen. It holds the current currency, region and language, the last
 * inventory response and the view, and it turns clicks, chooser results and login or logout events
 * into service calls and view updates. showData must run first, because nearly every other method
 * dereferences view. Network results come back through callback objects in this package, which
 * reach private state and loaders through the static accessors below. A click on an inventory item
 * loads the item's category, then fetches a KTC card status if the item has a KTC id, and then
 * opens the item on the view.
 */
package net.landavo.scenes.profile;

import net.landavo.R;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.api.service.AccountRequest;
import net.landavo.api.service.InventoryService;
import net.landavo.api.service.KtcService;
import net.landavo.browser.PackageChecker;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.inventory.InventoryResponse;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.commonnetwork.models.Token;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.kid.KidAuth;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.data.session.language.Language;
import net.landavo.scenes.profile.item.ProfileItemView;
import net.landavo.utils.loaders.categories.CategoryLoader;

public class ProfilePresenterImpl implements ProfilePresenter, PackageChecker.CheckListener, KidAuth.KidSessionListener {

    private final PackageChecker packageChecker;
    private final CategoryLoader categoryLoader;
    private final InventoryService inventoryGatewayService;
    private final KtcService ktcService;
    private final AccountRequest accountDetailsService;
    private final ResourceStrings resources;
    private final AppState appStateManager;

    /**
     * Set by onUserDataUpdated and cleared by onResume, so several updates while paused lead to a
     * single reload.
     */
    private boolean needsRefresh;
    private Currency currentCurrency;
    private Region currentRegion;
    private Language currentLanguage;
    /**
     * Last inventory response, set through setInventoryResponse. onItemClick ignores clicks while
     * this is null.
     */
    private InventoryResponse inventoryResponse;
    /**
     * Null until showData. Methods that use it before then throw NullPointerException.
     */
    private ProfileView view;


    public ProfilePresenterImpl(AppState appStateManager, ResourceStrings resources,
                      AccountRequest accountDetailsService, KtcService ktcService,
                      InventoryService inventoryGatewayService, CategoryLoader categoryLoader,
                      PackageChecker packageChecker) {
        this.appStateManager = appStateManager;
        this.resources = resources;
        this.accountDetailsService = accountDetailsService;
        this.ktcService = ktcService;
        this.inventoryGatewayService = inventoryGatewayService;
        this.categoryLoader = categoryLoader;
        this.packageChecker = packageChecker;

        // The initial selections are read from app state once. After that they change only through
        // the onCurrencyChanged, onRegionChanged and onLanguageChanged methods.
        currentCurrency = appStateManager.getCurrencyModel();
        currentRegion = appStateManager.getRegion();
        currentLanguage = appStateManager.getLanguage();
    }

    private void openCardDetails(final InventoryItem selectedItem, final Category category, final ProfileItemView rowView) {
        final KtcCardStatusCallback callback = new KtcCardStatusCallback(this, selectedItem, category, rowView);

        // A null or empty KTC id opens the details at once with a null status. Any other id asks
        // ktcService for the card status, and the callback handles the result.
        if (selectedItem.getKtcId() == null || selectedItem.getKtcId().length() == 0) {
            view.onItemSelected(selectedItem, category, rowView, null);
        } else {
            ktcService.getKtcCardStatus(selectedItem.getKtcId(), callback);
        }
    }

    private void loadItemCategory(final InventoryItem selectedItem, final ProfileItemView rowView) {
        final CategoryLoader.CategoryCallback categoryCallback = new CategoryCallback(this, selectedItem, rowView);

        // The category id is the product's id. When it is null the click does nothing and no
        // loading state is shown.
        Integer categoryId = selectedItem.getProduct().getId();
        if (categoryId != null) {
            view.showCategoryLoading();
            categoryLoader.loadCategory(categoryId, categoryCallback);
        }
    }

    private void loadIfSignedIn() {
        // Inventory is fetched only when an access token exists, meaning the user is signed in.
        if (appStateManager.getAccessToken() == null) {
            return;
        }
        view.showInventoryLoading();
        loadInventory();
    }

    private void loadInventory() {
        // CallbackDispatcher pairs a success callback with an error callback, and both hold this
        // presenter.
        CallbackDispatcher callback = new CallbackDispatcher<>(
                new FreshItemsCallback<InventoryResponse>(this),
                new InventoryErrorCallback(this));
        RequestParameters parameters = new RequestParameters();
        // Requests only inventory of type "landavo".
        parameters.setType("landavo");
        inventoryGatewayService.getInventory(parameters, callback);
    }

    private void loadAccountDetails() {
        // Unlike the balance and inventory loads, this load runs without an access-token check.
        view.showAccountLoading();
        accountDetailsService.getAccountDetails(new CallbackDispatcher<>
                (new AccountDetailsCallback<>(this),
                        new AuthErrorCallback(this)
                ));
    }

    /**
     * Starts the account, balance and inventory requests in that order. Each request shows its own
     * loading state, and the last two are skipped when there is no token.
     */
    private void refreshAll() {
        loadAccountDetails();
        loadUserPreferences();
        loadIfSignedIn();
    }

    /**
     * Despite its name, this method requests the EUR balance, and only when an access token
     * exists.
     */
    private void loadUserPreferences() {
        if (appStateManager.getAccessToken() == null)
            return;

        view.showBalanceLoading();
        accountDetailsService.getEurBalance(
                new CallbackDispatcher<>(new EurBalanceCallback<>(this),
                    new BalanceErrorCallback(this)
        ));

    }

    @Override
    public void onUserDataUpdated() {
        //defer changes until resume
        needsRefresh = true;
    }

    @Override
    public void onItemClick(int position, ProfileItemView rowView) {
        InventoryResponse inventoryResponse = this.inventoryResponse;
        if (inventoryResponse != null) {
            // List.get throws IndexOutOfBoundsException if position is outside the card list of
            // the stored response.
            InventoryItem selectedItem = inventoryResponse.getEmbedded().getCards().get(position);
            loadItemCategory(selectedItem, rowView);
        }
    }

    public final void setInventoryResponse(InventoryResponse inventoryResponse) {
        this.inventoryResponse = inventoryResponse;
    }

    // Accessors for the callbacks of this package.
    static ProfileView viewOf(ProfilePresenterImpl presenter) {
        return presenter.view;
    }

    static AppState settingsOf(ProfilePresenterImpl presenter) {
        return presenter.appStateManager;
    }

    static void onCategoryLoaded(ProfilePresenterImpl presenter, InventoryItem item, Category category, ProfileItemView rowView) {
        presenter.openCardDetails(item, category, rowView);
    }

    static void reloadInventory(ProfilePresenterImpl presenter) {
        presenter.loadInventory();
    }

    static void reloadAccountDetails(ProfilePresenterImpl presenter) {
        presenter.loadAccountDetails();
    }

    static void reloadBalance(ProfilePresenterImpl presenter) {
        presenter.loadUserPreferences();
    }

    @Override
    public void onResolved(String message) {
        // The one-argument result never asks for a retry. A null message becomes "", and no code
        // is passed.
        view.onUserActionRequired(false, message != null ? message : "", null);
    }

    @Override
    public void onResolved(String message, String code) {
        // The code lands in the view's message parameter and the message in its title. For
        // example, onResolved(null, "X") calls onUserActionRequired(true, "", "X").
        view.onUserActionRequired(true, message != null ? message : "", code);
    }

    @Override
    public void onLanguageChanged(Language language) {
        currentLanguage = language;
        // Only the view is updated here. Unlike currency and region, the language is not written
        // to app state.
        view.showCountry(language.getCountry());
    }

    @Override
    public void onCurrencyChanged(Currency model) {
        currentCurrency = model;
        String currencyCode = model.getCode();

        // Both the currency code and the full model are stored in app state before the view and
        // balance are refreshed.
        appStateManager.withCurrency(currencyCode).withCurrencyModel(model);

        view.showSelectedCurrency(model);
        // The balance request is repeated after the change, and it is skipped when there is no
        // access token.
        loadUserPreferences();
    }

    @Override
    public void onRegionChanged(Region region) {
        currentRegion = region;

        // App state is updated even when region is null, and a null region resets the region view.
        appStateManager.withRegion(region);

        if (region != null)
            view.showSelectedRegion(region);
        else
            view.resetRegionView();
    }

    @Override
    public void onLoginSuccess(KidUserModel model) {
        // Passing false for skipAnimations animates the switch to the logged-in state before
        // everything reloads.
        view.onUserStateChange(true, false);
        refreshAll();
    }

    @Override
    public void showData(ProfileView view) {
        // The view is stored before initViews runs, so calls made back into the presenter during
        // initialisation can already reach it.
        this.view = view;
        view.initViews();
    }

    @Override
    public void onLoggedOut() {
        view.onUserStateChange(false, false);
    }

    @Override
    public void onResume() {
        // Does nothing unless a user data update arrived. In that case it reloads account details
        // and balance, but not the inventory.
        if (!needsRefresh)
            return;
        needsRefresh = false;
        //load changes if needed

        loadAccountDetails();
        loadUserPreferences();
    }

    @Override
    public void onLoginError(String string) {
        // The error text passed in is not shown. The toast text is fixed.
        view.showToast("Failed to log in");

    }

    @Override
    public void onError(String errorMessage) {
        // Error result of the logout flow. It shows a fixed toast and ignores errorMessage.
        view.showToast("Failed to log out");

    }

    @Override
    public void onInvalid() {
    }

    @Override
    public void loginAction() {
        // The package checker is pointed at the API host before checking the auth URL, and this
        // presenter receives the check's result.
        packageChecker.setPackageName(resources.getString(R.string.api_host));
        packageChecker.setListener(this);
        // The check result comes back to this presenter through the CheckListener methods.
        packageChecker.check(KidAuth.buildAuthUrl(resources, appStateManager, "profile"));
    }

    @Override
    public void onLogoutClick() {
        Token accessToken = appStateManager.getAccessToken();
        // Logging out needs an existing access token. Without one the click is ignored.
        if (accessToken == null) {
            return;
        }
        view.showLogoutLoading();
        // This presenter is passed as the listener for the logout result.
        KidAuth.logout(appStateManager, resources, this);

    }

    @Override
    public void updateViews() {
        // Logged-in state is judged only by whether an access token exists.
        boolean isUserLoggedIn = appStateManager.getAccessToken() != null;

        // Passing true for skipAnimations shows the current state without animating the
        // transition.
        view.onUserStateChange(isUserLoggedIn, true);

        // Expects app state to have supplied a currency. Region and language are shown only when
        // present.
        view.showCurrencyCode(currentCurrency.getCode());

        if (currentRegion != null) {
            view.showRegionName(currentRegion.getName());
        }

        if (currentLanguage != null) {
            view.showCountry(currentLanguage.getCountry());
        }

        if (isUserLoggedIn) {
            // Data is reloaded only for a logged-in user, and a logged-out user sees just the
            // stored preferences.
            refreshAll();
        }
    }

    @Override
    public void onCurrencyClick() {
        view.showCurrencyChooser(currentCurrency);
    }

    @Override
    public void onLanguageClick() {
        view.showLanguageChooser(currentLanguage);
    }

    @Override
    public void onRegionClick() {
        view.showRegionChooser(currentRegion);
    }

    @Override
    public void onLogout() {
        // The only response to logout completion here is hiding the refreshing indicator.
        view.hideRefreshing();
    }
}
