/*
 * Process-wide list of KidCountry entries, reached through a shared instance created on first use.
 * setCountries replaces the whole list, and getCountries returns the stored list object itself.
 */
package net.landavo.utils.loaders.kidcountries;

import java.util.ArrayList;

import net.landavo.commonnetwork.models.kid.KidCountry;

public class KidCountryCache {

    private static KidCountryCache instance = null;

    private final ArrayList<KidCountry> countries;

    public KidCountryCache() {
        countries = new ArrayList<>();
    }

    public static ArrayList<KidCountry> getCountries() {
        return getInstance().getCachedCountries();
    }

    public static void setCountries(ArrayList<KidCountry> countries){
        getInstance().replaceCountries(countries);
    }

    public static KidCountryCache getInstance() {
        if (instance == null) {
            instance = new KidCountryCache();
        }
        return instance;
    }

    /**
     * Clears the list before adding, so its contents end up equal to the new list. An empty input
     * leaves the cache empty, which KidCountryLoader treats as nothing cached.
     */
    private void replaceCountries(ArrayList<KidCountry> countries){
        this.countries.clear();
        this.countries.addAll(countries);
    }

    private ArrayList<KidCountry> getCachedCountries(){
        return this.countries;
    }
}
