package net.landavo.countries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The countries of an address: the ISO code that the server keeps, and the name that the user
 * reads and types, in the language of the device.
 */
public class CountryUtils {
    private static CountryUtils instance;

    private final Map<String, String> namesByCode = new LinkedHashMap<>();

    private CountryUtils() {
        for (String code : Locale.getISOCountries()) {
            namesByCode.put(code, new Locale("", code).getDisplayCountry());
        }
    }

    public static CountryUtils getInstance() {
        if (instance == null) {
            instance = new CountryUtils();
        }
        return instance;
    }

    public List<String> getCountryNames() {
        return new ArrayList<>(namesByCode.values());
    }

    /**
     * The name of the code, or the code itself when it is no country's.
     */
    public String getCountryName(String code) {
        String name = namesByCode.get(code);
        return name == null ? code : name;
    }

    public boolean isValidCountryName(String name) {
        return getCountryCode(name) != null;
    }

    /**
     * The code of the named country, or null.
     */
    public String getCountryCode(String name) {
        for (Map.Entry<String, String> country : namesByCode.entrySet()) {
            if (country.getValue().equalsIgnoreCase(name)) {
                return country.getKey();
            }
        }
        return null;
    }
}
