/*
 * Builds the account settings screen: a width-adjusted panel of navigation links, two collapsible
 * sections filled from the API (account info and newsletters), and two collapsible grids of
 * currencies and languages built from the user session. loadContent fills the grids, then either
 * hides the login-only menus or starts both API loads and wires their click handlers. Each API
 * section shares Loading, PendingOpen and Requested flags between click handlers, API callbacks
 * and bus events, so a section closed while its child is loading has that child hidden later, when
 * the matching event arrives. Opening any section collapses the others through
 * collapseOthersExcept.
 */
package net.landavo.view.main.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.account.AccountManagerImpl;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.locale.LocaleHelper;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.json.JsonAccount;
import net.landavo.rest.json.JsonAddresses;
import net.landavo.rest.json.JsonChangeCurrency;
import net.landavo.rest.json.JsonCurrency;
import net.landavo.rest.json.JsonLanguage;
import net.landavo.rest.json.JsonNewsletters;
import net.landavo.session.UserSession;
import net.landavo.utils.LoadingDialog;
import net.landavo.utils.MessageDialog;
import net.landavo.utils.ViewUtils;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.settings.accountinfo.AccountInfoFragment;
import net.landavo.view.main.settings.newsletter.NewsletterFragment;

import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsFragment extends BaseFragment
{

	private static final Logger LOGGER = LoggerFactory.getLogger(SettingsFragment.class);

	/**
	 * Its width is set by updateLayoutWidth on creation and on configuration changes.
	 */
	@BindView (R.id.settings_main_layout) RelativeLayout mMainLayout;
	@BindView (R.id.settings_main_scrollview) NestedScrollView mScrollView;
	@BindView (R.id.settings_menu_orders) TextView mMyOrders;
	@BindView (R.id.settings_menu_offers) TextView mMyOffers;
	@BindView (R.id.settings_menu_games_library) TextView mGamesLibrary;

	@BindView (R.id.settings_menu_information_header) RelativeLayout mAccountInformationHeaderLayout;
	@BindView (R.id.settings_menu_information_header_arrow) ImageView mAccountInformationHeaderLayoutArrow;
	@BindView (R.id.settings_menu_information) TextView mAccountInformationMenu;
	/**
	 * Its isShown state decides whether the account section counts as open; it may hold a
	 * placeholder, an AccountInfoFragment or error fragments.
	 */
	@BindView (R.id.settings_menu_information_fragment) FrameLayout mAccountInformationOptions;

	@BindView (R.id.settings_currency_header) RelativeLayout mCurrencyHeaderLayout;
	@BindView (R.id.settings_currency_header_arrow) ImageView mCurrencyHeaderLayoutArrow;
	@BindView (R.id.settings_currency) TextView mCurrencyMenu;
	@BindView (R.id.settings_currency_table) TableLayout mCurrencyTable;

	@BindView (R.id.settings_language_header) RelativeLayout mLanguageHeaderLayout;
	@BindView (R.id.settings_language_header_arrow) ImageView mLanguageHeaderLayoutArrow;
	@BindView (R.id.settings_language) TextView mLanguageMenu;
	@BindView (R.id.settings_language_table) TableLayout mLanguageTable;

	@BindView (R.id.settings_menu_addressbook) TextView mAddressBookMenu;

	@BindView (R.id.settings_newsletter_header) RelativeLayout mNewsletterHeaderLayout;
	@BindView (R.id.settings_newsletter_header_arrow) ImageView mNewsletterHeaderLayoutArrow;
	@BindView (R.id.settings_menu_newsletter) TextView mNewsletterMenu;
	/**
	 * Its isShown state decides whether the newsletter section counts as open.
	 */
	@BindView (R.id.settings_newsletter_fragment) FrameLayout mNewsletterOptions;


	/**
	 * Set in buildSelectionTables and read later by the currency change callback.
	 */
	private LandavoApplication application;
	/**
	 * Stays null when no currency name matches the session currency code.
	 */
	private String selectedCurrencyCode;
	/**
	 * Created in buildSelectionTables and shared by the address book request; the account and
	 * newsletter loads pass null instead.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Last successful responses; null until a load succeeds, and newsletters is set back to null
	 * by newsletterInfoChanged.
	 */
	private JsonNewsletters newsletters;
	private JsonAccount account;

	/**
	 * Loading is set by the IsLoading bus event and cleared by the Changed event; PendingOpen
	 * marks a close whose child hiding waits for that event; Requested means an open section wants
	 * the next API result shown.
	 */
	private Boolean newsletterLoading = false;
	private Boolean newsletterPendingOpen = false;
	private Boolean newsletterRequested = false;

	/**
	 * Same three roles as the newsletter flags, for the account section.
	 */
	private Boolean accountLoading = false;
	private Boolean accountPendingOpen = false;
	private Boolean accountRequested = false;


	/**
	 * Tells collapseOthersExcept which section to leave untouched.
	 */
	private enum SettingsSection {
		ACCOUNT_INFO,
		NEWSLETTER,
		CURRENCY,
		LANGUAGE
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateLayoutWidth();
	}


	/**
	 * Uses the default display's width: full width when getDisplayMode() returns 1, otherwise 70
	 * percent, e.g. a 1000 px screen gives (int)(0.7 * 1000) = 700. Needs a bound mMainLayout and
	 * an attached activity.
	 */
	private void updateLayoutWidth() {
		Point size = new Point();
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getSize(size);

		int screenWidth = size.x;

		ViewGroup.LayoutParams scrollViewParams = mMainLayout.getLayoutParams();

		if ( getDisplayMode() == 1 )
		{
			scrollViewParams.width = screenWidth;
		}
		else
		{
			double weight = 0.7;
			scrollViewParams.width = (int) ( weight * screenWidth );
		}

		mMainLayout.setLayoutParams( scrollViewParams );
		mMainLayout.requestLayout();
	}


	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		super.onCreateView( inflater, container, savedInstanceState );
		View view = inflater.inflate(R.layout.settings, container, false);
		ButterKnife.bind(this, view);

		// Runs after ButterKnife.bind because it writes to mMainLayout's layout params.
		updateLayoutWidth();

		return view;
	}


	/**
	 * Adds rather than replaces, so the error fragment is placed beside any child already in the
	 * container; errorNumber goes into the bundle as "error_number".
	 */
	private void showErrorMessage(String message, int errorNumber, int id) {
		Fragment fragment = new SettingsErrorMessageFragment();

		Bundle errorMessageBundle = new Bundle();

		errorMessageBundle.putString("error_message", message);
		errorMessageBundle.putInt("error_number", errorNumber);

		fragment.setArguments(errorMessageBundle);

		getChildFragmentManager().beginTransaction().add(id, fragment).commit();
	}

	/**
	 * The grids are built first because they set application and loadingDialog, which later click
	 * handlers use. setupHeaders runs in both branches, so currency and language stay usable when
	 * logged out.
	 */
	@Override
	protected void loadContent()
	{
		buildSelectionTables();

		if (!LandavoApplication.getInstance().getUserSession().isLoggedIn())
		{
			hideOptionalMenus();

		} else {
			// Both loads start at once with Requested still false, so their results are only
			// cached until the user opens a section.
			loadAccount(null);
			loadNewsletters(null);
			setupMenus();
		}

		setupHeaders();
	}

	/**
	 * A success is cached in newsletters, and the result or its error is put on screen only while
	 * newsletterRequested is true, so a response arriving after the section closed leaves the
	 * screen as it was.
	 */
	private void loadNewsletters(LoadingDialog loadingDialog)
	{
		LandavoApplication
				.getInstance()
				.getApi()
				.loadNewsletters(
						new JsonCallback<JsonNewsletters>(loadingDialog)
						{
							@Override
							protected void onSuccess(
									Request request,
									JsonNewsletters json
							)
							{
								// An error response leaves any earlier cached newsletters in
								// place.
								if (json.isError()) {
									if (newsletterRequested) {
										showErrorMessage(json.getErrorMessage(), json.getErrorCode(), R.id.settings_newsletter_fragment);
									}
								} else {
									newsletters = json;

									if (newsletterRequested) {
										showNewsletterInfo(newsletters);
									}
								}
							}

		} .withErrorHandling().withProgress().inBackground());
	}

	/**
	 * Same pattern as loadNewsletters: cache on success, and display the result or error only
	 * while accountRequested is true.
	 */
	private void loadAccount(LoadingDialog loadingDialog) {
		LandavoApplication
				.getInstance()
				.getApi()
				.loadAccount(
						new JsonCallback<JsonAccount>(loadingDialog)
						{
							@Override
							protected void onSuccess(
									Request request,
									JsonAccount json
							)
							{
								if (json.isError()) {
									if (accountRequested) {
										showErrorMessage(json.getErrorMessage(), json.getErrorCode(), R.id.settings_menu_information_fragment);
									}
								} else {
									account = json;

									if (accountRequested) {
										showAccountInfo(account);
									}
								}
							}

						} .withErrorHandling().withProgress().inBackground());
	}


	/**
	 * Hides the login-only entries for logged-out users; offers, currency and language stay
	 * visible.
	 */
	private void hideOptionalMenus()
	{
		mMyOrders.setVisibility(View.GONE);
		mGamesLibrary.setVisibility(View.GONE);

		mAccountInformationHeaderLayout.setVisibility(View.GONE);
		mAddressBookMenu.setVisibility(View.GONE);
		mNewsletterHeaderLayout.setVisibility(View.GONE);
	}


	/**
	 * Stores the account in the session, then either creates AccountInfoFragment with replace,
	 * which removes the loading placeholder, or re-shows the child already there.
	 * commitAllowingStateLoss lets this run from a late API callback after state has been saved. A
	 * null account does nothing.
	 */
	private void showAccountInfo( JsonAccount accountInfo ) {
		if (accountInfo != null) {
			LandavoApplication.getInstance().getUserSession().setAccount(accountInfo);

			if (getFragmentManager() != null) {
				if (getFragmentManager().findFragmentById(R.id.settings_menu_information_fragment) == null && getChildFragmentManager() != null) {
					getChildFragmentManager().beginTransaction().replace(R.id.settings_menu_information_fragment, new AccountInfoFragment()).commitAllowingStateLoss();
				} else {
					showChildFragment(R.id.settings_menu_information_fragment);
				}
			}
		}
	}

	/**
	 * Adds a SettingsChildFragment placeholder while data loads; replace in showAccountInfo or
	 * showNewsletterInfo swaps it out later.
	 */
	private void showFragmentInContainer(Integer container)
	{
		FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
		SettingsChildFragment fragment = new SettingsChildFragment();
		fragmentManager.add(container, fragment).commit();
	}

	/**
	 * The subscriptions are written to the session before the newsletter child is created or
	 * shown.
	 */
	private void showNewsletterInfo(JsonNewsletters newsletters)
	{
		LandavoApplication.getInstance().getUserSession().setSubscriptions(newsletters.getSubscriptions());

		if (getFragmentManager() != null) {
			if (getFragmentManager().findFragmentById(R.id.settings_menu_information_fragment) == null) {
				getChildFragmentManager().beginTransaction().replace(R.id.settings_newsletter_fragment, new NewsletterFragment()).commitAllowingStateLoss();
			} else {
				showChildFragment(R.id.settings_newsletter_fragment);
			}
		}
	}


	/**
	 * Only wired for logged-in users.
	 */
	private void setupMenus()
	{
		setupOrdersMenu();
		setupGamesLibraryMenu();
		setupAccountInfoMenu();
		setupAddressBookMenu();
		setupNewsletterMenu();
	}


	private void setupHeaders()
	{
		setupCurrencyMenu();
		setupLanguageMenu();
	}


	private void setupOrdersMenu()
	{
		mMyOrders.setTypeface( LandavoApplication.getTypeface() );
		mMyOrders.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				MainNavigator.getInstance().showOrders();
			}
		} );
	}


	private void setupGamesLibraryMenu()
	{
		mGamesLibrary.setTypeface( LandavoApplication.getTypeface() );
		mGamesLibrary.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				MainNavigator.getInstance().showGamesLibrary();
			}
		} );
	}


	/**
	 * On open it marks the section requested, then either shows the cached account, or adds a
	 * placeholder and loads when nothing is cached or loading. While a save is in progress it only
	 * reopens the container. On close it hides the child, or defers that through
	 * accountPendingOpen if a save is running.
	 */
	private void setupAccountInfoMenu()
	{
		mAccountInformationMenu.setTypeface( LandavoApplication.getTypeface() );
		mAccountInformationHeaderLayout.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v )
			{
				// isShown is true only when the container and all its ancestors are visible.
				if (!mAccountInformationOptions.isShown()) {
					accountPendingOpen = false;
					accountRequested = true;
					if (account == null || accountLoading) {
						if (!accountLoading) {
							// The placeholder goes in before the request so something appears at
							// once.
							showFragmentInContainer(R.id.settings_menu_information_fragment);
							loadAccount(null);
						}
					} else {
						showAccountInfo(account);
					}
					toggleAccountArrow();
				} else {
					toggleAccountArrow();

					if (!accountLoading) {
						hideChildFragment(R.id.settings_menu_information_fragment);
						accountPendingOpen = false;
					} else {
						accountPendingOpen = true;
					}
				}

				collapseOthersExcept(SettingsSection.ACCOUNT_INFO);
			}
		} );
	}


	/**
	 * Fetches addresses on every click, stores them in the session and then navigates; an error
	 * response shows the navigator's error instead.
	 */
	private void setupAddressBookMenu()
	{
		mAddressBookMenu.setTypeface( LandavoApplication.getTypeface() );
		mAddressBookMenu.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				LandavoApplication
						.getInstance()
						.getApi()
						.loadAddresses(
								new JsonCallback<JsonAddresses>(
										loadingDialog )
								{
									@Override
									protected void onSuccess( Request request, JsonAddresses json )
									{
										if ( json.isError() )
										{
											MainNavigator.getInstance().showError( json.getErrorMessage(), json.getErrorCode() );
										}
										else
										{
											LandavoApplication.getInstance().getUserSession().setAddresses(json.getAddresses());
											MainNavigator.getInstance().showAddressBook();
										}
									}
								} .withErrorHandling().withProgress()
						);
			}
		} );
	}


	/**
	 * Works like the account header, except that closing also clears newsletterRequested, so a
	 * late response is cached without being displayed.
	 */
	private void setupNewsletterMenu()
	{
		mNewsletterMenu.setTypeface( LandavoApplication.getTypeface() );
		mNewsletterHeaderLayout.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v )
			{
				if (!mNewsletterOptions.isShown()) {
					newsletterPendingOpen = false;
					newsletterRequested = true;
					if (newsletters == null || newsletterLoading) {
						if (!newsletterLoading) {
							loadNewsletters(null);
							showFragmentInContainer(R.id.settings_newsletter_fragment);
						}
					} else {
						showNewsletterInfo(newsletters);
					}
					toggleNewsletterArrow();
				} else {
				    newsletterRequested = false;
					toggleNewsletterArrow();

					if (!newsletterLoading) {
						hideChildFragment(R.id.settings_newsletter_fragment);
						newsletterPendingOpen = false;
					} else {
						newsletterPendingOpen = true;
					}
				}

				collapseOthersExcept(SettingsSection.NEWSLETTER);
			}
		} );
	}


	/**
	 * Currency and language have no API data or flags, so their headers only toggle their grid and
	 * collapse the others.
	 */
	private void setupCurrencyMenu()
	{
		mCurrencyMenu.setTypeface( LandavoApplication.getTypeface() );
		mCurrencyHeaderLayout.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v )
			{
				toggleCurrencyArrow();
				collapseOthersExcept(SettingsSection.CURRENCY);
			}
		} );
	}


	private void setupLanguageMenu()
	{
		mLanguageMenu.setTypeface( LandavoApplication.getTypeface() );
		mLanguageHeaderLayout.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v )
			{
				toggleLanguageArrow();
				collapseOthersExcept(SettingsSection.LANGUAGE);
			}
		} );
	}


	/**
	 * Closes every open section except the given one. It uses the same deferral as the header
	 * clicks and also clears Requested so a pending response stays off screen. Example: clicking
	 * the currency header while newsletters are open and newsletterLoading is true toggles the
	 * newsletter container and sets newsletterPendingOpen, leaving onEvent to hide the child.
	 */
	private void collapseOthersExcept(SettingsSection except)
	{
		if (except != SettingsSection.ACCOUNT_INFO) {
			if (mAccountInformationOptions.isShown()) {
				accountRequested = false;
				toggleAccountArrow();
				if (!accountLoading) {
					hideChildFragment(R.id.settings_menu_information_fragment);
					accountPendingOpen = false;
				} else {
					accountPendingOpen = true;
				}
			}
		}

		if (except != SettingsSection.NEWSLETTER) {
			if (mNewsletterOptions.isShown()) {
				newsletterRequested = false;
				toggleNewsletterArrow();
				if (!newsletterLoading) {
					hideChildFragment(R.id.settings_newsletter_fragment);
					newsletterPendingOpen = false;
				} else {
					newsletterPendingOpen = true;
				}
			}
		}

		if (except != SettingsSection.LANGUAGE) {
			if (mLanguageTable.isShown()) {
				toggleLanguageArrow();
			}
		}

		if (except != SettingsSection.CURRENCY) {
			if (mCurrencyTable.isShown()) {
				toggleCurrencyArrow();
			}
		}
	}


	/**
	 * Does nothing when the container holds no fragment.
	 */
	private void hideChildFragment(int id)
	{
		Fragment fragment = getChildFragmentManager().findFragmentById(id);

		if (fragment != null) {
			getChildFragmentManager().beginTransaction().hide(fragment).commit();
		}
	}


	private void showChildFragment(int id)
	{
		Fragment fragment = getChildFragmentManager().findFragmentById(id);

		if (fragment != null) {
			getChildFragmentManager().beginTransaction().show(fragment).commit();
		}
	}


	/**
	 * Flips the container's visibility and swaps its header arrow between the two drawables
	 * through ViewUtils; the other three toggles do the same for their sections.
	 */
	private void toggleAccountArrow()
	{
		ViewUtils.toggleVisibility(mAccountInformationOptions, mAccountInformationHeaderLayoutArrow, R.drawable.ic_arrow_drop_up_black_36dp, R.drawable.ic_arrow_drop_down_black_36dp);
	}


	private void toggleCurrencyArrow()
	{
		ViewUtils.toggleVisibility(mCurrencyTable, mCurrencyHeaderLayoutArrow, R.drawable.ic_arrow_drop_up_black_36dp, R.drawable.ic_arrow_drop_down_black_36dp);
	}


	private void toggleNewsletterArrow()
	{
		ViewUtils.toggleVisibility(mNewsletterOptions, mNewsletterHeaderLayoutArrow, R.drawable.ic_arrow_drop_up_black_36dp, R.drawable.ic_arrow_drop_down_black_36dp);
	}


	private void toggleLanguageArrow()
	{
		ViewUtils.toggleVisibility(mLanguageTable, mLanguageHeaderLayoutArrow, R.drawable.ic_arrow_drop_up_black_36dp, R.drawable.ic_arrow_drop_down_black_36dp);
	}


	/**
	 * Fills both grids from the session lists, three items per TableRow, and adds a final partial
	 * row; e.g. seven currencies give rows of 3, 3 and 1. It also sets application and
	 * loadingDialog, so it must run before any click that uses them.
	 */
	private void buildSelectionTables()
	{
		application = LandavoApplication.getInstance();
		UserSession userSession = application.getUserSession();

		loadingDialog = new LoadingDialog( getActivity() );

		TableRow currencyRow = new TableRow( getActivity() );
		int currencyRowCount = 0;

		for ( final JsonCurrency currency : LandavoApplication.getInstance().getUserSession().getCurrencies() )
		{
			View currencyItemView;

			// The currency marked as checked is the one whose name equals the session currency
			// code. Its name is kept as the previous value for trackCurrencyChanged.
			if ( currency.getName().equals( userSession.getCurrencyCode() ) )
			{
				currencyItemView = View.inflate( getActivity(), R.layout.currency_item_checked, null );
				selectedCurrencyCode = currency.getName();
			}
			else
			{
				currencyItemView = View.inflate( getActivity(), R.layout.currency_item, null );
			}

			TextView currencyText = (TextView) currencyItemView.findViewById( R.id.currencyItem_text );
			currencyText.setText( currency.getDisplay() );
			currencyText.setTypeface( LandavoApplication.getTypeface() );

			currencyItemView.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					// Each click sends its own request with a fresh LoadingDialog. The session
					// currency changes only after a non-error response, and only then is the
					// change tracked and the header and menu refreshed.
					LandavoApplication.getInstance().getApi().changeCurrency( currency.getName(), new JsonCallback<JsonChangeCurrency>( new LoadingDialog( getActivity() ) )
					{
						@Override
						protected void onSuccess( Request request, JsonChangeCurrency json )
						{
							if ( json.isError() )
							{
								MainNavigator.getInstance().showError( json.getErrorMessage(), json.getErrorCode() );
								return;
							}
							application.getUserSession().setCurrency( json.getCurrency() );

							new AccountManagerImpl( getActivity() ).trackCurrencyChanged( selectedCurrencyCode, json.getCurrency() );
							MainNavigator.getInstance().refreshHeader();
							MainNavigator.getInstance().refreshMenu();
						}
					} );
				}
			} );

			currencyRow.addView( currencyItemView );
			currencyRowCount++;

			// When a row reaches three items it is added to the table and a new row is started.
			if ( currencyRowCount == 3 )
			{
				mCurrencyTable.addView( currencyRow );
				currencyRow = new TableRow( getActivity() );
				currencyRowCount = 0;
			}
		}

		// Adds the leftover row when the count is not a multiple of three; with zero currencies
		// nothing is added.
		if ( currencyRowCount > 0 )
		{
			mCurrencyTable.addView( currencyRow );
		}

		TableRow row = new TableRow( getActivity() );
		int rowCount = 0;
		for ( final JsonLanguage language : LandavoApplication.getInstance().getUserSession().getLanguages() )
		{
			View languageItemView;

			if ( language.getLanguageCode().equals( userSession.getLanguageCode() ) )
			{
				languageItemView = View.inflate( getActivity(), R.layout.language_item_checked, null );
			}
			else
			{
				languageItemView = View.inflate( getActivity(), R.layout.language_item, null );
			}

			ImageView languageImage = (ImageView) languageItemView.findViewById( R.id.languageItem_image );
			TextView languageText = (TextView) languageItemView.findViewById( R.id.languageItem_text );
			languageText.setText( language.getLanguageDisplay() );
			languageText.setTypeface( LandavoApplication.getTypeface() );

			// The flag drawable is looked up by name: the display name is lowercased with an en-US
			// locale so the device locale cannot change the result. getIdentifier returns 0 when
			// no such drawable exists.
			int drawable = getResources().getIdentifier( language.getLanguageDisplay().toLowerCase( new Locale( "en", "US" ) ), "drawable", getContext().getPackageName() );

			languageImage.setImageResource( drawable );

			languageItemView.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					// Tracks the change, writes the code, display name and URL to the session,
					// applies the locale to the application base context, and only then posts
					// finishMainActivity.
					new AccountManagerImpl( getActivity() ).trackLanguageChanged( language.getLanguageDisplay() );

					LandavoApplication.getInstance().getUserSession().setLanguageCode( language.getLanguageCode() );
					LandavoApplication.getInstance().getUserSession().setLanguageDisplay( language.getLanguageDisplay() );
					LandavoApplication.getInstance().getUserSession().setLanguageUrl( language.getLanguageUrl() );

					LocaleHelper.apply( LandavoApplication.getInstance().getBaseContext(), language.getLanguageCode(), language.getLanguageDisplay() );

					EventBus.getInstance().post( AppEvent.finishMainActivity );
				}
			} );

			row.addView( languageItemView );
			rowCount++;

			if ( rowCount == 3 )
			{
				mLanguageTable.addView( row );
				row = new TableRow( getActivity() );
				rowCount = 0;
			}
		}

		if ( rowCount > 0 )
		{
			mLanguageTable.addView( row );
		}
	}


	@Override
	public String getTitle()
	{
		return getString( R.string.account_settings );
	}


	@Override
	public String getSubtitle()
	{
		return "Account settings";
	}


	@Override
	public List<Integer> getMenuItemIds()
	{
		// A new empty list is returned on every call.
		ArrayList<Integer> menuItems = new ArrayList<>();

		return menuItems;
	}


	/**
	 * IsLoading events set the Loading flags, and Changed events clear them and carry out any
	 * child hiding that PendingOpen deferred.
	 */
	@Subscribe
	public void onEvent( AppEvent appEvent )
	{
		switch( appEvent )
		{
			case newsletterInfoChanged :
				newsletterLoading = false;
				// Drops the cached newsletters and refetches with newsletterRequested false, so
				// the fresh response is only cached and shows the next time the section is opened.
				newsletters = null;

				if (newsletterPendingOpen) {
					hideChildFragment(R.id.settings_newsletter_fragment);
					newsletterPendingOpen = false;
				}

				newsletterRequested = false;
				loadNewsletters(null);
				break;

			case newsletterInfoIsLoading :
				newsletterLoading = true;
				break;

			case accountInfoIsLoading :
				accountLoading = true;
				break;

			// Unlike the newsletter case, the cached account is kept and not reloaded.
			case accountInfoChanged :
				accountLoading = false;

				if (accountPendingOpen) {
					hideChildFragment(R.id.settings_menu_information_fragment);
					accountPendingOpen = false;
				}
				break;

			// Same deferred hiding as accountInfoChanged, followed by a generic server-error
			// dialog.
			case accountInfoChangedWithError :
				accountLoading = false;

				if (accountPendingOpen) {
					hideChildFragment(R.id.settings_menu_information_fragment);
					accountPendingOpen = false;
				}
				MessageDialog dialog = new MessageDialog( getActivity() );
				dialog.setMessage( getString(R.string.an_error_occurred_while_communicating_with_the_server) );
				dialog.show();
				break;
		}

	}
}
