/*
 * Presenter side of the collector cards screen; KEY_TITLE names the title extra that the intent
 * builder writes and restoreState reads.
 */
package net.landavo.scenes.collectibles;

import android.os.Bundle;

import net.landavo.scenes.collectibles.models.CollectorCard;
import net.landavo.utils.bases.BaseView;

public interface CollectorCardsPresenterContract
        extends BaseView<CollectorCardsView> {

    static final String KEY_TITLE = "titleArgument";

    void showTitle();
    void loadGroups();

    void onCardSelected(CollectorCard card);

    void restoreState(Bundle b);
}
