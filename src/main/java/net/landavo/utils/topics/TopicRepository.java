/*
 * Loads the topic list, returning the list in TopicCache once one has been stored. Otherwise it
 * requests the list through TopicRequest, whose response callback fills the cache.
 */
package net.landavo.utils.topics;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.service.TopicRequest;
import net.landavo.commonnetwork.models.Topic;
import net.landavo.resources.ResourceStrings;
import net.landavo.utils.loaders.BaseLoader;
import net.landavo.utils.loaders.ItemListener;
import net.landavo.utils.loaders.ListLoader;

public class TopicRepository extends BaseLoader<TopicRequest, Topic>
        implements TopicSource, ItemListener<Topic, Integer> {

    public TopicRepository(ResourceStrings resources) {
        super(resources);
    }

    @Override
    public void load(ListLoader.ListCallback<Topic> callback) {
        ArrayList<Topic> topics = TopicCache.getTopics();
        // On a cache hit, the callback runs before load returns and no request is made.
        if (topics != null) {
            callback.onSuccess(topics);
            return;
        }
        getService().listTopics(new TopicListCallback(this, callback));
    }

    @Override
    protected TopicRequest createService() {
        final String BASE_URL_SUFFIX = "v2";
        // The endpoint is built from the api_host string with the v2 suffix.
        String endpoint = resources.getSuffixedPath(R.string.api_host, BASE_URL_SUFFIX);
        return new TopicRequest(endpoint);
    }
}
