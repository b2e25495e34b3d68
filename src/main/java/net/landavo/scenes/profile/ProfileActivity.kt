/*
 * A profile screen that shows the user's name, avatar and balance, the region, language and
 * currency settings, and a horizontal row of inventory items. It hands all data work to the
 * presenter built in createPresenter and gets results back through the ProfileView callbacks (the
 * show* methods, onUserStateChange, onItemSelected). The region, language and currency choosers
 * start with startChooserForResult under their own request codes, and their results return through
 * onActivityResult. The loggedIn flag is shared state: onUserStateChange and hideRefreshing set
 * it, and onPrepareOptionsMenu reads it after invalidateOptionsMenu. The user-data receiver lives
 * from onCreate to onDestroy, the login receiver from onStart to onStop, and canOpenItem lets only
 * one item screen open per resume.
 */
package net.landavo.scenes.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.ArrayList
import net.landavo.R
import net.landavo.ViewIds
import net.landavo.api.ErrorType
import net.landavo.api.service.AccountRequest
import net.landavo.api.service.InventoryService
import net.landavo.api.service.KtcService
import net.landavo.browser.PackageChecker
import net.landavo.commonnetwork.models.Category
import net.landavo.commonnetwork.models.Currency
import net.landavo.commonnetwork.models.Region
import net.landavo.commonnetwork.models.inventory.InventoryItem
import net.landavo.commonnetwork.models.ktc.KtcCardStatus
import net.landavo.resources.ResourceStrings
import net.landavo.session.AppState
import net.landavo.data.session.language.Language
import net.landavo.scenes.external.customtabs.CustomTabsActivity
import net.landavo.scenes.external.webview.WebViewActivity
import net.landavo.scenes.inventory.InventoryActivity
import net.landavo.scenes.inventory.details.InventoryItemActivity
import net.landavo.scenes.main.LoginReceiver
import net.landavo.scenes.profile.about.AboutActivity
import net.landavo.scenes.profile.addressbook.AddressBookActivity
import net.landavo.scenes.profile.receiver.UserDataReceiver
import net.landavo.scenes.profile.item.ProfileItemView
import net.landavo.scenes.profile.edit.EditProfileActivity
import net.landavo.scenes.profile.giftcards.buy.GiftCardFacesActivity
import net.landavo.scenes.profile.giftcards.redeem.GiftCardRedeemActivity
import net.landavo.scenes.profile.list.ProfileAdapter
import net.landavo.scenes.profile.list.ProfileItem
import net.landavo.scenes.profile.lists.currency.CurrencyListActivity
import net.landavo.scenes.profile.lists.language.LanguageListActivity
import net.landavo.scenes.profile.lists.region.RegionListActivity
import net.landavo.scenes.profile.orders.OrdersActivity
import net.landavo.utils.analytics.AnalyticsEvent
import net.landavo.utils.analytics.AnalyticsTracker
import net.landavo.utils.analytics.ScreenName
import net.landavo.utils.bases.basebottom.BaseBottomActivity
import net.landavo.utils.bases.basebottom.NotificationHelper
import net.landavo.utils.bases.chooser.BaseChooserActivity
import net.landavo.utils.customviews.centertitletoolbar.CenterTitleToolbar
import net.landavo.utils.customviews.centertitletoolbar.OuterTitleToolbar
import net.landavo.utils.customviews.ProgressDialogs
import net.landavo.utils.glide.GlideHelper
import net.landavo.utils.loaders.categories.RemoteCategoryLoader
import net.landavo.utils.offline.RetryRequest
import net.landavo.utils.PriceFormatter

class ProfileActivity :
        BaseBottomActivity<ProfilePresenter>(),
        ProfileView,
        ProfileAdapter.OnItemClickListener {

    /**
     * Built on first use; setupInventoryList reads it during onCreate, so it exists before any
     * presenter callback uses it.
     */
    private val inventoryItemsAdapter: ProfileAdapter by lazy { InventoryAdapterFactory(this).invoke() }

    /**
     * Lazy, so the dismissDialog calls in onItemSelected and showInventoryPage build this dialog
     * even if showCategoryLoading never ran.
     */
    private val categoryDialog: AlertDialog by lazy { LoadingDialogFactory(this).invoke() }

    /**
     * Shown by showLogoutLoading; hideRefreshing and showToast dismiss it, so both a finished
     * logout and any toast close the progress dialog.
     */
    private val logoutDialog: AlertDialog by lazy { LogoutDialogFactory(this).invoke() }

    /**
     * Wraps the presenter; registered in onCreate and unregistered in onDestroy, so it receives
     * user-data broadcasts for the whole life of the activity.
     */
    private val userDataUpdateReceiver: UserDataReceiver by lazy { UserDataReceiver(presenter) }

    /**
     * The last login state set by onUserStateChange or hideRefreshing; onPrepareOptionsMenu uses
     * it to decide whether the logout item is visible.
     */
    private var loggedIn = false

    /**
     * Guard for opening items: onItemSelected sets it to false when it starts an item screen and
     * onResume sets it back to true. Further selections before this screen resumes return early,
     * so repeated taps open only one screen.
     */
    private var canOpenItem: Boolean = true
    /**
     * Registered in onStart and unregistered in onStop, so login broadcasts reach the presenter
     * only while the screen is visible.
     */
    private val loginReceiver: LoginReceiver by lazy { LoginReceiver(presenter) }

    /**
     * Called through AvatarLoadListener once Glide has the image. It shows the image view, hides
     * the placeholder and progress bar, and leaves the default icon set on the placeholder.
     */
    private fun onAvatarShown() {
        val avatarImageView: ImageView = findViewById(ViewIds.avatarImageView)
        avatarImageView.visibility = View.VISIBLE
        val avatarPlaceholderView: ImageView = findViewById(ViewIds.avatarPlaceholder)
        avatarPlaceholderView.visibility = View.INVISIBLE
        val avatarImagePlaceholderView: ImageView = findViewById(ViewIds.avatarPlaceholder)
        avatarImagePlaceholderView.setImageResource(R.drawable.ic_user_crown_light)
        val avatarImageLoader: ProgressBar = findViewById(ViewIds.avatarProgressBar)
        avatarImageLoader.visibility = View.INVISIBLE
    }

    /**
     * The state before an avatar load: image hidden, placeholder visible with no drawable, spinner
     * visible. Either onAvatarShown or AvatarLoadListener.onLoadFailed ends this state.
     */
    private fun showAvatarPlaceholder() {
        val avatarImageView: ImageView = findViewById(ViewIds.avatarImageView)
        avatarImageView.visibility = View.INVISIBLE
        val avatarPlaceholderView: ImageView = findViewById(ViewIds.avatarPlaceholder)
        avatarPlaceholderView.visibility = View.VISIBLE
        val avatarImagePlaceholderView: ImageView = findViewById(ViewIds.avatarPlaceholder)
        avatarImagePlaceholderView.setImageDrawable(null)
        val avatarImageLoader: ProgressBar = findViewById(ViewIds.avatarProgressBar)
        avatarImageLoader.visibility = View.VISIBLE
    }

    private fun openAbout(view: View) {
        startWithDefaults(Intent(this, AboutActivity::class.java))
    }

    private fun openGiftCardBuy(view: View) {
        startWithDefaults(Intent(this, GiftCardFacesActivity::class.java))
    }

    private fun openGiftCardRedeem(view: View) {
        startWithDefaults(Intent(this, GiftCardRedeemActivity::class.java))
    }

    private fun openAddressBook() {
        startWithDefaults(Intent(this, AddressBookActivity::class.java))
    }

    private fun openEditProfile() {
        startWithDefaults(Intent(this, EditProfileActivity::class.java))
    }

    private fun openInventory() {
        startWithDefaults(Intent(this, InventoryActivity::class.java))
    }

    /**
     * Picks the settings screen by API level. Above N_MR1 it uses the app notification settings
     * action with the package extra. From LOLLIPOP through N_MR1 it uses the same action with
     * "app_package" and "app_uid" extras. Older versions open the app details page through a
     * package: URI. For example, on API 24 the second branch runs.
     */
    private fun openNotificationSettings() {
        val intent = Intent()
        when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 -> {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", this.packageName)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", this.packageName)
                intent.putExtra("app_uid", this.applicationInfo.uid)
            }
            else ->
            {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:" + this.packageName)
            }
        }
        startActivity(intent)
    }

    private fun openOrders() {
        startWithDefaults(Intent(this, OrdersActivity::class.java))
    }

    /**
     * Null returns at once, so callers can pass a dialog without checking it first.
     */
    private fun dismissDialog(dialog: AlertDialog?) {
        dialog ?: return
        dialog.dismiss()
    }

    /**
     * Only clears this app's notifications through NotificationHelper; it is called during the
     * logout path in hideRefreshing.
     */
    private fun clearSession() {
        NotificationHelper.clearAllNotifications(this)
    }

     /*
     * Inits views
     */

    private fun setupViews() {
        // Runs from onCreate after super.onCreate. Each step finds its views with findViewById, so
        // the layout from getInnerLayoutId must be in place by then.
        setupToolbar()
        bindClickListeners()
        setupInventoryList()
        setupScrollListener()
    }

     /*
      * Sets up toolbar
      */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<OuterTitleToolbar>(ViewIds.toolbar))
    }

    /**
     * Switches the whole screen between the logged-in and logged-out states: headers first, then
     * the account-only buttons.
     */
    private fun updateLoginState(loggedIn: Boolean, hasAvatar: Boolean) {
        updateHeaders(loggedIn, hasAvatar)
        updateAccountSection(loggedIn)
    }

    private fun updateHeaders(loggedIn: Boolean, hasAvatar: Boolean) {
        if (loggedIn) {
            findViewById<View>(ViewIds.loggedOutHeader).visibility = View.GONE
            findViewById<View>(ViewIds.loggedInHeader).visibility = View.VISIBLE
        } else {
            findViewById<View>(ViewIds.loggedOutHeader).visibility = View.VISIBLE
            findViewById<View>(ViewIds.loggedInHeader).visibility = View.GONE
        }
    }

    /**
     * The address book, orders and gift card redeem buttons and their section label only show when
     * logged in; the gift card buy button is not touched and stays visible either way.
     */
    private fun updateAccountSection(loggedIn: Boolean) {
        if (loggedIn) {
            findViewById<Button>(ViewIds.addressBookBtn).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.myOrdersBtn).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.giftcardRedeemBtn).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.accountSectionLabel).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ViewIds.accountSectionLabel).visibility = View.GONE
            findViewById<Button>(ViewIds.addressBookBtn).visibility = View.GONE
            findViewById<Button>(ViewIds.myOrdersBtn).visibility = View.GONE
            findViewById<Button>(ViewIds.giftcardRedeemBtn).visibility = View.GONE
        }
    }

    /*
     * Binds click listeners
     */
    private fun bindClickListeners() {
        // The currency, region and language rows and sign-in go through the presenter, which
        // answers with showCurrencyChooser, showRegionChooser or showLanguageChooser. The other
        // buttons start their screens directly.
        findViewById<ImageView>(ViewIds.editProfileBtn).setOnClickListener { openEditProfile() }
        findViewById<RelativeLayout>(ViewIds.currencyContainer).setOnClickListener { presenter.onCurrencyClick() }
        findViewById<RelativeLayout>(ViewIds.regionContainer).setOnClickListener { presenter.onRegionClick() }
        findViewById<RelativeLayout>(ViewIds.languageContainer).setOnClickListener { presenter.onLanguageClick() }
        findViewById<Button>(ViewIds.signInBtn).setOnClickListener { presenter.loginAction() }
        findViewById<Button>(ViewIds.addressBookBtn).setOnClickListener { openAddressBook() }
        findViewById<Button>(ViewIds.giftcardBuyBtn).setOnClickListener { openGiftCardBuy(it) }
        findViewById<Button>(ViewIds.giftcardRedeemBtn).setOnClickListener { openGiftCardRedeem(it) }
        findViewById<Button>(ViewIds.notificationBtn).setOnClickListener { openNotificationSettings() }
        findViewById<Button>(ViewIds.aboutUsBtn).setOnClickListener { openAbout(it) }
        findViewById<TextView>(ViewIds.showAllAction).setOnClickListener { openInventory() }
        findViewById<Button>(ViewIds.myOrdersBtn).setOnClickListener { openOrders() }
    }

    /*
    * Sets up recycler view
    */
    private fun setupInventoryList() {
        // A horizontal row. Its minimum height is set to the adapter's measured item height, so
        // the row keeps at least one item's height before items arrive or while placeholders show.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.freshInventoryItemsView).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.freshInventoryItemsView).isFocusableInTouchMode = false
        val minHeight: Int = inventoryItemsAdapter.measureItemHeight(this)
        findViewById<RecyclerView>(ViewIds.freshInventoryItemsView).minimumHeight = minHeight
        findViewById<RecyclerView>(ViewIds.freshInventoryItemsView).adapter = inventoryItemsAdapter
    }

    /*
     * Adds scroll listener to content layout
     */
    private fun setupScrollListener() {
        // The listener sits on the ScrollView's ViewTreeObserver, so it is called on scroll
        // changes anywhere in that view tree, and it reads the scroll position itself.
        val scrollView: ScrollView = findViewById(ViewIds.contentScrollView)
        scrollView.viewTreeObserver.addOnScrollChangedListener(ToolbarScrollListener(this))
    }

    /**
     * Hides the edit-profile button whenever the content is scrolled away from the top and shows
     * it at the top. For example, scrollY 1 makes it invisible and scrollY 0 makes it visible. A
     * missing button does nothing; a missing scroll view counts as 0.
     */
    private class ToolbarScrollListener(val activity: ProfileActivity) : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            activity.findViewById<ImageView>(ViewIds.editProfileBtn)?.apply {
                if ((activity.findViewById<ScrollView>(ViewIds.contentScrollView)?.scrollY ?: 0) != 0) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * One AppState and one ResourceStrings are built and shared by every dependency. Each service
     * gets its host string from getSuffixedPath with a version suffix: "v2" for account and
     * inventory, "v1" for KTC.
     */
    override fun createPresenter(): ProfilePresenter {
        val appState = AppState(this)
        val resourceStrings: ResourceStrings = ResourceStrings(this)
        return ProfilePresenterImpl(
                appState,
                resourceStrings,
                AccountRequest(resourceStrings.getSuffixedPath(R.string.api_host, "v2"), appState),
                KtcService(resourceStrings.getSuffixedPath(R.string.ktc_host, "v1"), appState),
                InventoryService(resourceStrings.getSuffixedPath(R.string.inventory_host, "v2"), appState),
                RemoteCategoryLoader(resourceStrings),
                PackageChecker(packageManager)
        )
    }

    /**
     * Each chooser result is passed on only when the result is RESULT_OK and data is not null; a
     * cancel or missing data is ignored for these three codes. Any other request code goes to
     * super. The region callback accepts a nullable Region, while currency and language take
     * non-null items.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CHOOSE_CURRENCY -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    BaseChooserActivity.deliverSelectedItem(Currency::class.java, data, object : BaseChooserActivity.Callback<Currency> {
                        override fun selected(item: Currency) {
                            CurrencyChooserCallback<Currency>(this@ProfileActivity).onCurrencySelected(item)
                        }
                    })
                }
            }
            REQUEST_CHOOSE_REGION ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    BaseChooserActivity.deliverSelectedItem(Region::class.java, data, object : BaseChooserActivity.Callback<Region> {
                        override fun selected(item: Region?) {
                            RegionChooserCallback<Region>(this@ProfileActivity).onRegionSelected(item)
                        }
                    })
                }
            REQUEST_CHOOSE_LANGUAGE ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    BaseChooserActivity.deliverSelectedItem(Language::class.java, data, object : BaseChooserActivity.Callback<Language> {
                        override fun selected(item: Language) {
                            LanguageChooserCallback<Language>(this@ProfileActivity).onLanguageSelected(item)
                        }
                    })
                }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.activity_profile
    }

    /**
     * Returns null, so this screen gives the base class no ScreenName.
     */
    override fun getAnalyticsTracker(): ScreenName? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before showData runs, so user-data broadcasts sent during the first load
        // reach the presenter.
        LocalBroadcastManager.getInstance(this).registerReceiver(userDataUpdateReceiver,
                IntentFilter("net.landavo.USER_DATA_UPDATE"))

        setupViews()
        presenter.showData(this)
    }

    /**
     * The base class calls this, and the presenter decides what to refresh, answering through the
     * show* callbacks.
     */
    override fun initViews() {
        presenter.updateViews()
    }

    /**
     * Hides the name and starts the shimmer; if the layout has no ShimmerLayout, the name progress
     * bar shows instead.
     */
    override fun showAccountLoading() {
        findViewById<TextView>(ViewIds.userNameTextView).visibility = View.INVISIBLE
        showShimmer(findViewById<ProgressBar>(ViewIds.userNameProgressBar))
    }

    /**
     * With a currency the balance is shown through spannablePrice. A null currency falls back to
     * formatFixed with 2 as the precision. Either way the loading bar is hidden and the text made
     * visible first.
     */
    override fun showBalance(balance: Double, currency: Currency?) {
        findViewById<TextView>(ViewIds.eurBalanceTextView).visibility = View.VISIBLE
        findViewById<ProgressBar>(ViewIds.balanceProgressBar).visibility = View.GONE
        val priceString: CharSequence = currency?.let {
            PriceFormatter.spannablePrice(balance,it)
        } ?: PriceFormatter.formatFixed(balance, 2)

        findViewById<TextView>(ViewIds.eurBalanceTextView).text = priceString
    }

    /**
     * The avatar is only loaded when avatarUrl is not null: the views go into the placeholder
     * state, then Glide loads it. A null URL leaves the avatar views as they were.
     */
    override fun showConfirmation(fullName: String, avatarUrl: String?) {
        findViewById<TextView>(ViewIds.userNameTextView).visibility = View.VISIBLE
        hideShimmer(findViewById<ProgressBar>(ViewIds.userNameProgressBar))
        val userNameTextView: TextView = findViewById(ViewIds.userNameTextView)
        userNameTextView.text = fullName
        avatarUrl?.let {
            showAvatarPlaceholder()
            loadAvatar(it, AvatarLoadListener(this))
        }
    }

    /**
     * Hides the balance text but keeps its space (INVISIBLE, not GONE) while the progress bar
     * shows.
     */
    override fun showBalanceLoading() {
        findViewById<TextView>(ViewIds.eurBalanceTextView).visibility = View.INVISIBLE
        findViewById<ProgressBar>(ViewIds.balanceProgressBar).visibility = View.VISIBLE
    }

    // Shows the shimmer placeholder when the layout has one, otherwise the given loader view
    private fun showShimmer(loaderView: View) {
        (findViewById<View>(ViewIds.shimmerPlaceholder) as? ShimmerLayout)?.apply {
            this.visibility = View.VISIBLE
            this.startShimmerAnimation()
        } ?: loaderView.apply { visibility = View.VISIBLE }
    }

    /**
     * The reverse of showShimmer: the animation stops before the placeholder is hidden. If there
     * is no ShimmerLayout, the loader view is set to GONE instead.
     */
    private fun hideShimmer(loaderView: View) {
        (findViewById<View>(ViewIds.shimmerPlaceholder) as? ShimmerLayout)?.apply {
            this.stopShimmerAnimation()
            this.visibility = View.GONE
        } ?: loaderView.apply { visibility = View.GONE }
    }

    /**
     * The text is written into the language row's value view.
     */
    override fun showCountry(language: String) {
        findViewById<TextView>(ViewIds.languageValueView).text = language
    }

    override fun showRegionName(region: String) {
        findViewById<TextView>(ViewIds.regionValueView).text = region
    }

    override fun showCurrencyCode(currencyCode: String) {
        findViewById<TextView>(ViewIds.currencyValueView).text = currencyCode
    }
    /**
     * Hides the empty view and switches the adapter to placeholder rows with shimmer until
     * showInventoryItems or showInventoryError arrives.
     */
    override fun showInventoryLoading() {
        findViewById<LinearLayout>(ViewIds.freshItemsEmptyView).visibility = View.GONE
        inventoryItemsAdapter.setPlaceholderActive(true)
        inventoryItemsAdapter.setShimmerEnabled(true)
    }

    /**
     * count is the total number of items, separate from the list given. Above 10 the show-all
     * action is revealed. Exactly 0 runs FreshItemsFadeInRunnable through runOnUiThread, which
     * runs at once when already on the main thread. Counts 1 to 10 change neither view. For
     * example, count 25 shows show-all.
     */
    override fun showInventoryItems(inventoryItems: ArrayList<ProfileItem>, count: Int) {
        inventoryItemsAdapter.setShimmerEnabled(false)
        inventoryItemsAdapter.setPlaceholderActive(false)
        inventoryItemsAdapter.setItems(inventoryItems)
        if (count > 10) {
            this@ProfileActivity.findViewById<TextView>(ViewIds.showAllAction).visibility = View.VISIBLE
        } else if (count == 0) {
            runOnUiThread(FreshItemsFadeInRunnable(this))
        }
    }

    /**
     * Shimmer stops but placeholder rows stay. retryRequest goes to addRequest even when it is
     * null, unlike the balance and user error handlers.
     */
    override fun showInventoryError(error: String, retryRequest: RetryRequest?) {
        inventoryItemsAdapter.setShimmerEnabled(false)
        inventoryItemsAdapter.setPlaceholderActive(true)
        addRequest(retryRequest)
    }

    /**
     * Makes the balance text visible again with whatever it held before and hides the spinner. The
     * retry is queued only when one is given.
     */
    override fun showBalanceError(error: String, retryRequest: RetryRequest?) {
        findViewById<TextView>(ViewIds.eurBalanceTextView).visibility = View.VISIBLE
        findViewById<ProgressBar>(ViewIds.balanceProgressBar).visibility = View.GONE
        retryRequest?.let { addRequest(it) }
    }

    /**
     * Ends the name loading state the same way showConfirmation does, but leaves the name text
     * unchanged.
     */
    override fun showUserError(error: String, retryRequest: RetryRequest?) {
        findViewById<TextView>(ViewIds.userNameTextView).visibility = View.VISIBLE
        hideShimmer(findViewById<ProgressBar>(ViewIds.userNameProgressBar))
        retryRequest?.let { addRequest(it) }
    }

    /**
     * The row view is passed along so a later onItemSelected can build shared-element transitions
     * from it.
     */
    override fun onItemClick(position: Int, rowView: ProfileItemView) {
        presenter.onItemClick(position, rowView)
    }

    override fun onItemSelected(item: InventoryItem, category: Category, rowView: ProfileItemView, status: KtcCardStatus?) {
        // Dismissed before the guard, so the category dialog closes even when this selection is
        // dropped because another item is already opening.
        dismissDialog(categoryDialog)
        if (!canOpenItem) {
            return
        }
        canOpenItem = false
        // Null below API M, and then the item opens without shared elements. The card transition
        // flag tells the target screen whether a shared transition is running.
        val sharedTransitionPairs: Array<android.support.v4.util.Pair<View, String>>? = getTransitionPairs(rowView)
        val hasActiveTransition = sharedTransitionPairs != null
        // The target screen gets the category, the KTC card status (possibly null) and whether a
        // shared transition runs.
        val builder: InventoryItemActivity.IntentBuilder = InventoryItemActivity.IntentBuilder(item).apply {
            setCategory(category)
            setCardStatus(status)
            setCardTransition(hasActiveTransition)

        }
        val intent = builder.createIntent(this)
        // With pairs, the intent starts with a scene transition bundle through startWithState;
        // without pairs (below API M) it starts through startWithDefaults.
        sharedTransitionPairs?.let {
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *it).toBundle()
            startWithState(intent, bundle)
        } ?: startWithDefaults(intent)
    }

    /**
     * Starts from the pairs returned by the no-argument getTransitionPairs and adds the bottom
     * navigation bar under its transition name.
     */
    private fun getSharedElementPairs(resources: Resources): MutableList<android.support.v4.util.Pair<View, String>> {
        val pairs = arrayListOf(*getTransitionPairs())
        pairs.add(android.support.v4.util.Pair<View, String>(
                bottomNavigationBar,
                resources.getString(R.string.bottom_bar_transition_id)))
        return pairs
    }

    /**
     * Below API M it returns null, which onItemSelected treats as "no shared transition".
     * Otherwise the list is the base pairs plus the bottom bar, then the centered toolbar, then
     * the row's own shared elements, in that order.
     */
    private fun getTransitionPairs(cardItemView: ProfileItemView): Array<android.support.v4.util.Pair<View, String>>? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null
        }
        val resources = resources
        val pairs = getSharedElementPairs(resources)
        pairs.add(android.support.v4.util.Pair<View, String>(
                findViewById<CenterTitleToolbar>(ViewIds.centerTitleToolbar),
                resources.getString(R.string.center_title_toolbar_transition_id)))
        pairs.addAll(cardItemView.sharedElements)
        return pairs.toTypedArray()
    }

    /**
     * pageUrl always goes under KEY_API_HOST_ARGUMENT; externalUrl is added only when it is not
     * null. The flag chooses CustomTabsActivity when true and WebViewActivity when false.
     */
    override fun onUserActionRequired(showFeatureNeedsUserAction: Boolean, pageUrl: String, externalUrl: String?) {
        val bundle = Bundle()
        bundle.putString(KEY_API_HOST_ARGUMENT, pageUrl)
        externalUrl?.let {
            bundle.putString(KEY_PACKAGE_NAME_ARGUMENT, it)
        }
        val intent = if (showFeatureNeedsUserAction) Intent(this, CustomTabsActivity::class.java)
        else Intent(this, WebViewActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun loadAvatar(url: String, listener: RequestListener<Drawable>) {
        // The request goes through GlideHelper with an AvatarLoader holding this activity, the URL
        // and the listener.
        GlideHelper.withGlideRequests(this, AvatarLoader(this, url, listener))
    }

    /**
     * Both callbacks return false so Glide still sets the image on its target; this listener only
     * updates the surrounding views.
     */
    internal class AvatarLoadListener(val activity: ProfileActivity) : RequestListener<Drawable> {

        /**
         * Puts the default icon back on the placeholder, which showAvatarPlaceholder had cleared,
         * and hides the spinner; the image view stays invisible. Both lookups are null-safe.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {
            activity.findViewById<ImageView>(ViewIds.avatarPlaceholder)?.setImageResource(R.drawable.ic_user_crown_light)
            activity.findViewById<ProgressBar>(ViewIds.avatarProgressBar)?.visibility = View.INVISIBLE
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            activity.onAvatarShown()
            return false
        }

    }

    /**
     * Runs the UI side of logout: it closes the logout dialog, logs LOGOUT, clears notifications,
     * sets loggedIn to false, invalidates the menu so onPrepareOptionsMenu hides logout, and
     * switches to the logged-out layout.
     */
    override fun hideRefreshing() {
        dismissDialog(logoutDialog)
        AnalyticsTracker.logEvent(this, AnalyticsEvent.LOGOUT)
        clearSession()
        this.loggedIn = false
        invalidateOptionsMenu()
        updateLoginState(false, false)
    }

    override fun showLogoutLoading() {
        showProgressDialog(logoutDialog)
    }

    /**
     * When the menu has a logout item, its visibility follows loggedIn and the method returns
     * true. A null menu or a missing item falls through to super.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val logoutItem: MenuItem? = menu?.findItem(R.id.logout)
        logoutItem?.let {
            it.isVisible = loggedIn
            return true
        } ?: return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        return true
    }

    /**
     * Only the logout item is handled here; the presenter starts the logout, and other items go to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.logout -> {
                presenter.onLogoutClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only closes the category dialog and shows the error as a toast; through the showToast
     * override this also closes the logout dialog.
     */
    override fun showInventoryPage(error: String, type: ErrorType) {
        dismissDialog(categoryDialog)
        showToast(error)
    }

    /**
     * Both false sends a LOGOUT result broadcast instead of updating views here. Otherwise changed
     * becomes the login state. For example, (true, false) shows the logged-in layout, while
     * (false, true) shows the logged-out layout without a broadcast.
     */
    override fun onUserStateChange(changed: Boolean, hasAvatar: Boolean) {
        if (!changed && !hasAvatar) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(LoginReceiver.createResultIntent(LoginReceiver.ResultType.LOGOUT))
        } else {
            this.loggedIn = changed
            invalidateOptionsMenu()
            updateLoginState(changed, hasAvatar)
        }

    }

    override fun showLanguageChooser(language: Language?) {
        // The current selection may be null; the request code matches the branch in
        // onActivityResult that reads the result.
        startChooserForResult(LanguageListActivity::class.java, language, REQUEST_CHOOSE_LANGUAGE)
    }

    override fun showRegionChooser(region: Region?) {
        startChooserForResult(RegionListActivity::class.java, region, REQUEST_CHOOSE_REGION)
    }

    override fun showCurrencyChooser(currentCurrency: Currency) {
        startChooserForResult(CurrencyListActivity::class.java, currentCurrency, REQUEST_CHOOSE_CURRENCY)
    }

    /**
     * Logs the region id and name as the event's item params before showing the new name.
     */
    override fun showSelectedRegion(region: Region) {
        AnalyticsTracker.logEventWithParams(this, AnalyticsEvent.REGION_CHANGE,
                Pair("item_id", region.regionId), Pair("item_name", region.name))
        findViewById<TextView>(ViewIds.regionValueView).text = region.name
    }

    /**
     * The currency code is logged as the item id and the symbol as the item name; the row shows
     * the code.
     */
    override fun showSelectedCurrency(model: Currency) {
        AnalyticsTracker.logEventWithParams(this, AnalyticsEvent.CURRENCY_CHANGE,
                Pair("item_id", model.code), Pair("item_name", model.symbol))
        findViewById<TextView>(ViewIds.currencyValueView).text = model.code
    }

    /**
     * With a null item the intent carries an empty bundle. overridePendingTransition is called
     * right after startActivityForResult so the slide animations apply to this launch.
     */
    private fun startChooserForResult(clazz: Class<out Activity>, parcelable: Parcelable?, requestCode: Int) {
        val bundle: Bundle = Bundle()
        parcelable?.let {
            bundle.putParcelable(ARGUMENT_SELECTED_ITEM, parcelable)
        }
        val intent: Intent = Intent(this, clazz)
        intent.putExtras(bundle)
        startActivityForResult(intent, requestCode)
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(loginReceiver, IntentFilter("net.landavo.LOGIN_ACTION"))
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; the login receiver is handled separately in
        // onStop.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userDataUpdateReceiver)
        super.onDestroy()
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
        super.onStop()
    }

    override fun showCategoryLoading() {
        showProgressDialog(categoryDialog)
    }

    override fun onResume() {
        super.onResume()
        // Reset before presenter.onResume, so an item can be opened again once this screen is back
        // in front.
        canOpenItem = true
        presenter.onResume()
    }

    override fun showToast(message: String?) {
        // Any toast also closes the logout progress dialog, so a failed logout does not leave it
        // on screen.
        dismissDialog(logoutDialog)
        super.showToast(message)
    }

    private fun showProgressDialog(dialog: AlertDialog) {
        // A dialog that is already showing is dismissed first, then ProgressDialogs shows it
        // again.
        dismissDialog(dialog)
        ProgressDialogs.showDialog(dialog)
    }

    override fun getBackMode(): BaseBottomActivity.BackMode = BaseBottomActivity.BackMode.FORCE_HOME

    /**
     * Clears the region value text by setting it to null.
     */
    override fun resetRegionView() = findViewById<TextView>(ViewIds.regionValueView).setText(null)

    companion object {

        // The three request codes are distinct so onActivityResult can tell chooser results apart;
        // any other code goes to super.
        private const val REQUEST_CHOOSE_CURRENCY:Int = 768

        private const val REQUEST_CHOOSE_REGION:Int = 769
        // Bundle keys: the first two are read by the web screens opened in onUserActionRequired,
        // and the selected-item key carries the current choice to a chooser.
        private const val KEY_API_HOST_ARGUMENT:String = "apiHostArgument"
        private const val KEY_PACKAGE_NAME_ARGUMENT:String = "packageNameArgument"
        private const val ARGUMENT_SELECTED_ITEM:String = "selectedItemExtra"
        private const val REQUEST_CHOOSE_LANGUAGE:Int = 770

        // Accessors for the Java helpers of this screen (listeners, callbacks and factories).
        @JvmStatic fun getPresenter(activity: ProfileActivity): ProfilePresenter = activity.presenter
        // Reads the same flag that onPrepareOptionsMenu uses.
        @JvmStatic fun isLoggedIn(activity: ProfileActivity): Boolean = activity.loggedIn
        @JvmStatic fun onAvatarShown(activity: ProfileActivity) = activity.onAvatarShown()
        @JvmStatic fun onAboutClicked(activity: ProfileActivity, view: View) = activity.openAbout(view)
        @JvmStatic fun onGiftCardBuyClicked(activity: ProfileActivity, view: View) = activity.openGiftCardBuy(view)
        @JvmStatic fun onGiftCardRedeemClicked(activity: ProfileActivity, view: View) = activity.openGiftCardRedeem(view)
        @JvmStatic fun onInventoryClicked(activity: ProfileActivity) = activity.openInventory()
        @JvmStatic fun onOrdersClicked(activity: ProfileActivity) = activity.openOrders()
        @JvmStatic fun onNotificationClicked(activity: ProfileActivity) = activity.openNotificationSettings()
        @JvmStatic fun onAddressBookClicked(activity: ProfileActivity) = activity.openAddressBook()
        @JvmStatic fun onEditProfileClicked(activity: ProfileActivity) = activity.openEditProfile()
    }

}
