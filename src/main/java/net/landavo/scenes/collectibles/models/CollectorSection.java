/*
 * Holds a section's title and its list of cards. The card list is null until setCards is called.
 * getCards returns that same list object, so changes made through it change the section.
 */
package net.landavo.scenes.collectibles.models;

import java.util.ArrayList;

public class CollectorSection {

    private String title;

    private ArrayList<CollectorCard> cards;

    public CollectorSection(String title) {
        this.title = title;
    }

    public ArrayList<CollectorCard> getCards() {
        return cards;
    }

    public void setCards(ArrayList<CollectorCard> cards) {
        this.cards = cards;
    }

    public String getTitle() {
        return title;
    }
}
