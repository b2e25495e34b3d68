/*
 * Stores app state as rows of one SQLite table keyed by unique text keys, with every value kept as
 * text. Strings are stored as they are, numbers and booleans through String.valueOf, and model
 * objects as Gson JSON. Typed getters parse the text back and substitute a default when the row is
 * missing or its value is null. Every write goes through putString, which updates an existing key
 * or inserts a new one.
 */
package net.landavo.session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.Token;
import net.landavo.data.session.language.Language;

public class AppStateDatabase extends SQLiteOpenHelper {
    /**
     * Opened once in the constructor and reused by every read and write.
     */
    SQLiteDatabase database;

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("create table AppState( "
                + "_KEY text unique not null, "
                + "_VALUE text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change discards all stored state, including tokens and flags, and recreates
        // an empty table.
        database.execSQL("DROP TABLE IF EXISTS AppState");
        onCreate(database);
    }

    public AppStateDatabase(Context context) {
        super(context, "AppState", null, 2);
        // Opens or creates the database file at construction, running onCreate or onUpgrade as
        // needed before any accessor is used.
        database = getWritableDatabase();
    }

    private String readString(String key, String defaultValue) {
        Cursor cursor = database.query("AppState",
                new String[]{"_VALUE"},
                "_KEY=?",
                new String[]{key},
                null, null, null);
        // With no matching row the cursor is already past the end, so value stays null and the
        // default is returned. A stored SQL null also yields the default.
        cursor.moveToFirst();
        String value = cursor.isAfterLast() ?
                null :
                cursor.getString(0);
        cursor.close();
        return value == null ? defaultValue : value;
    }

    private void putObject(String key, Object value) {
        // Passing null stores a SQL null, which readers treat like an absent key, so setting null
        // resets the value to its getter's default.
        putString(key, value == null ? null : String.valueOf(value));
    }

    private void putString(String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_KEY", key);
        contentValues.put("_VALUE", value);
        // The unique constraint on _KEY rejects a second insert, so an existing key must be
        // updated instead.
        if (hasKey(key)) {
            database.update("AppState", contentValues, "_KEY=?", new String[]{key});
        } else {
            database.insert("AppState", null, contentValues);
        }
    }

    private void putBoolean(String key, Boolean value) {
        putObject(key, value);
    }

    // Stores the value serialized as JSON
    private void putValue(String key, Object value) {
        putString(key, value == null ? null : getGson().toJson(value));
    }

    private String getString(String key) {
        return readString(key, null);
    }

    private <T> T getValue(String key, Class<T> clazz) {
        return getValueOrDefault(key, null, clazz);
    }

    private <T> T getValueOrDefault(String key, T defaultValue, Class<T> clazz) {
        String storedValue = getString(key);
        if (storedValue == null) {
            return defaultValue;
        }

        // Gson throws JsonSyntaxException if the stored text is not valid JSON for the class.
        T value = getGson().fromJson(storedValue, clazz);

        return value;
    }

    private Integer getInteger(String key, Integer defaultValue) {
        String value = getString(key);
        // Integer.valueOf throws NumberFormatException if the stored text is not a decimal
        // integer.
        return value != null ? Integer.valueOf(value) : defaultValue;
    }

    private Boolean getBoolean(String key, Boolean defaultValue) {
        String value = getString(key);
        // Boolean.valueOf yields true only for "true", in any letter case; any other stored text
        // reads as false.
        return value != null ? Boolean.valueOf(value) : defaultValue;
    }

    private boolean hasKey(String key) {
        Cursor cursor = database.query("AppState",
                new String[]{"_VALUE"},
                "_KEY=?",
                new String[]{key},
                null, null, null);
        cursor.moveToFirst();
        boolean result = !cursor.isAfterLast();
        cursor.close();
        return result;
    }

    private Gson gson;

    private Gson getGson() {
        // Created on first use and reused for all later conversions.
        if (gson == null) {
            gson = new Gson();
        }

        return gson;
    }

    // getters and setters
    public String getCurrency() {
        // Returns EUR until a currency has been stored.
        return readString("currency", "EUR");
    }

    public void setCurrency(String currency) {
        putString("currency", currency);
    }

    public int getActiveTickets() {
        // The result is unboxed; because the default is 0, a missing or null value reads as 0
        // instead of throwing.
        return getInteger("activeTickets", 0);
    }

    public void setActiveTickets(int activeTickets) {
        putInteger("activeTickets", activeTickets);
    }

    public void setLastUsedPayment(Integer payment) {
        putInteger("last_used_payment", payment);
    }

    public Integer getLastUsedPayment() {
        return getInteger("last_used_payment", null);
    }

    void putInteger(String key, Integer value) {
        putObject(key, value);
    }

    public Language getLanguage() {
        // Returns null when no language is saved, which LocaleManager takes as the cue to fall
        // back to the device locale.
        return getValue("language", Language.class);
    }

    public void setLanguage(Language language) {
        putValue("language", language);
    }

    public Currency getCurrencyModel() {
        return getValue("currency_model", Currency.class);
    }

    public void setCurrencyModel(Currency currencyModel) {
        putValue("currency_model", currencyModel);
    }

    public Region getRegion() {
        return getValue("region", Region.class);
    }

    public void setRegion(Region region) {
        putValue("region", region);
    }

    public Token getAccessToken() {
        return getValue("access_token", Token.class);
    }

    public void setAccessToken(Token accessToken) {
        putValue("access_token", accessToken);
    }

    public String getLiveChatSessionId() {
        return getString("live_chat_session_id");
    }

    public void setLiveChatSessionId(String sessionId) {
        putString("live_chat_session_id", sessionId);
    }

    public String getAppUniqueId() {
        return getString("app_unique_id");
    }

    public void setAppUniqueId(String appUniqueId) {
        putString("app_unique_id", appUniqueId);
    }

    public boolean isAppLaunchedFirstTime() {
        // A missing flag reads as true, so a fresh install counts as a first launch.
        return getBoolean("applicationLaunchedFirstTime", true).booleanValue();
    }

    public void setAppLaunchedFirstTime(boolean isFirstTime) {
        putBoolean("applicationLaunchedFirstTime", isFirstTime);
    }

    public boolean isIntroDisplayedOnce() {
        return getBoolean("intro_displayed_once", false).booleanValue();
    }

    public void setIntroDisplayedOnce(boolean isVisible) {
        putBoolean("intro_displayed_once", isVisible);
    }
}
