/*
 * Presenter contract for the topic chooser, adding a single loadData call to the chooser base.
 */
package net.landavo.scenes.contact.tickets.create.lists.topics;

import net.landavo.commonnetwork.models.Topic;
import net.landavo.utils.bases.chooser.ChooserPresenter;

public interface TopicsPresenter extends ChooserPresenter<Topic, TopicsView> {
    void loadData();
}
