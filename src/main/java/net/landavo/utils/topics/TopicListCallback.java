/*
 * Handles the response to a topic list request. On success it stores the list in TopicCache, so
 * later loads answer from memory, then passes it on. Errors pass on only the cause and type, and
 * the status code is dropped. A null callback is allowed.
 */
package net.landavo.utils.topics;

import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Topic;
import net.landavo.utils.loaders.ListLoader;

class TopicListCallback implements ResponseListener<List<Topic>> {

    final TopicRepository repository;
    final ListLoader.ListCallback callback;

    TopicListCallback(TopicRepository repository, ListLoader.ListCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, List<Topic> script) {
        TopicCache.setTopics(script);
        if (callback != null) {
            callback.onSuccess(script);
        }
    }

    @Override
    public void onError(String cause, ErrorType errorType, int statusCode) {
        if (callback != null) {
            callback.onError(cause, errorType);
        }
    }
}
