/*
 * Value type holding a language code and a country code. Gson reads it from the "language" and
 * "country" JSON keys, and it passes between Android components as a Parcelable built by
 * LanguageCreator. Equality and hashing cover both fields, and getDefault supplies the en/EN
 * fallback.
 */
package net.landavo.data.session.language;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Language implements Parcelable {
    public static final Parcelable.Creator<Language> CREATOR = new LanguageCreator();

    @com.google.gson.annotations.SerializedName("language")
    private String language;

    @com.google.gson.annotations.SerializedName("country")
    private String country;

    public Language() {
    }

    public Language(String language, String country) {
        this.language = language;
        this.country = country;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, language first and then country;
     * changing one order without the other would swap the two fields.
     */
    protected Language(Parcel in) {
        this.language = in.readString();
        this.country = in.readString();
    }

    public static Language getDefault() {
        return new Language("en", "EN");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o != null) {
            if (Language.class == o.getClass()) {
                Language other = (Language) o;
                // A null field, as with the no-argument constructor, matches only another null field.
                return Objects.equals(other.language, this.language) && Objects.equals(other.country, this.country);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The hash tolerates null fields and agrees with equals, so two instances with equal codes
        // hash alike.
        return 31 * Objects.hashCode(language) + Objects.hashCode(country);
    }

    public String getCountry() {
        return this.country;
    }

    public String getLanguage() {
        return this.language;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(country);
    }
}
