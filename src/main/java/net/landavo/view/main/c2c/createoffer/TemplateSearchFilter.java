/*
 * Holds the fixed phrase that TemplateAdapter sends as its query for every page it loads.
 */
package net.landavo.view.main.c2c.createoffer;

/**
 * What the user searches the game templates of a new offer for: a part of the game's name.
 */
public class TemplateSearchFilter {

    private final String phrase;

    public TemplateSearchFilter(String phrase) {
        this.phrase = phrase;
    }

    public String getPhrase() {
        return phrase;
    }
}
