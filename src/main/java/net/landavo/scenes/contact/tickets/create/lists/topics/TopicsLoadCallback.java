/*
 * Receives the topic list loaded by TopicsPresenterImpl.loadData and caches it in the presenter
 * before the view shows it. On failure the view gets a retry request that runs loadData again.
 */
package net.landavo.scenes.contact.tickets.create.lists.topics;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Topic;
import net.landavo.utils.loaders.ListLoader;
import net.landavo.utils.offline.CallbackRetryRequest;

class TopicsLoadCallback implements ListLoader.ListCallback<Topic> {

    final TopicsPresenterImpl presenter;

    TopicsLoadCallback(TopicsPresenterImpl presenter)  {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error, ErrorType errorType) {
        presenter.view.showError(error, errorType, new CallbackRetryRequest(() -> presenter.loadData()));
    }

    @Override
    public void onSuccess(List<Topic> items) {
        // Copied into an ArrayList, the type that both the cache and showTopics use.
        presenter.topics = new ArrayList<>(items);
        presenter.view.showTopics(presenter.topics);
        // Runs after showTopics so that the highlight lands on a filled adapter.
        presenter.selectTopic();
    }
}
