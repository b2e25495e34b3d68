/*
 * Supplies the collector cards screen with a title from the launch bundle and with demo sections
 * built in memory, and forwards card taps to the view. showData must be called first, because it
 * stores the view that every other call uses.
 */
package net.landavo.scenes.collectibles;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.scenes.collectibles.models.CollectorCard;
import net.landavo.scenes.collectibles.models.CollectorSection;

public class CollectorCardsPresenter
        implements CollectorCardsPresenterContract {

    private CollectorCardsView view;

    private String title;
    private ArrayList<CollectorSection> groups;

    /**
     * Names each card as group dot index, counting from 0, so size 4 gives Demo 1.0 to Demo 1.3;
     * only odd indexes are clickable.
     */
    private ArrayList<CollectorCard> createCards(String group, int size) {
        ArrayList<CollectorCard> cards = new ArrayList<>();
        CollectorCard card;
        for (int i = 0; i < size; i++) {
            card = new CollectorCard(group + "." + i);
            card.setClickable(i % 2 == 1);
            cards.add(card);
        }
        return cards;
    }

    /**
     * Every section gets four cards, so three names give twelve cards.
     */
    private ArrayList<CollectorSection> createGroups(String... names) {
        ArrayList<CollectorSection> groups = new ArrayList<>();
        CollectorSection collectorSection;
        for (String name : names) {
            collectorSection = new CollectorSection(name);
            collectorSection.setCards(createCards(name, 4));
            groups.add(collectorSection);
        }
        return groups;
    }

    @Override
    public void showTitle() {
        view.setTitle(title);
    }

    @Override
    public void loadGroups() {
        // Mock data
        groups = createGroups("Demo 1", "Demo 2", "Demo 3");
        view.showGroups(groups);
    }

    @Override
    public void onCardSelected(CollectorCard card) {
        view.openCardDetails(card);
    }

    @Override
    public void showData(CollectorCardsView view) {
        this.view = view;
        this.view.initView();
    }

    @Override
    public void restoreState(Bundle b) {
        // A null bundle keeps the previous title, which starts as null.
        if(b == null) {
            return;
        }
        title = b.getString(KEY_TITLE);
    }

}
