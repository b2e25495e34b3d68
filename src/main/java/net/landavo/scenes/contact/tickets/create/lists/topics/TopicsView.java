/*
 * View contract for the topic chooser: a loading state, a whole-list display, an error with a
 * retry request, and the onPresenterReady hook that attachView calls.
 */
package net.landavo.scenes.contact.tickets.create.lists.topics;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Topic;
import net.landavo.utils.bases.chooser.ChooserView;
import net.landavo.utils.offline.RetryRequest;

public interface TopicsView extends ChooserView {
    void showLoading();

    void onPresenterReady();

    void showTopics(ArrayList<Topic> result);

    void showError(String error, ErrorType eType, RetryRequest retryRequest);
}
