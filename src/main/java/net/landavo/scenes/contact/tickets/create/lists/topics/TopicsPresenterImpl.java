/*
 * Loads topics once through TopicRepository and keeps them, along with the preselected topic, so
 * the highlight is applied whichever of the two arrives first. selectTopic runs after restoreState
 * and again after topics arrive or are reused. It does nothing until both the topics and the
 * selection are present.
 */
package net.landavo.scenes.contact.tickets.create.lists.topics;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.commonnetwork.models.Topic;
import net.landavo.resources.ResourceStrings;
import net.landavo.utils.loaders.ListLoader;
import net.landavo.utils.topics.TopicRepository;

public class TopicsPresenterImpl implements TopicsPresenter {

    private ListLoader<Topic> repository;
    TopicsView view;
    private Topic selectedTopic;
    ArrayList<Topic> topics;

    public TopicsPresenterImpl(ResourceStrings resources) {
        this.repository = new TopicRepository(resources);
    }

    /**
     * Returns the position of the first topic with the same id, or -1 if none matches; callers
     * must make sure topics is not null.
     */
    private int indexOfTopic(Topic topicCheck) {
        for (Topic topic: topics) {
            if (topic.getId() == topicCheck.getId()) {
                return topics.indexOf(topic);
            }
        }
        return -1;
    }

    final void selectTopic() {
        if (selectedTopic != null && topics != null) {
            int selectedIndex = indexOfTopic(selectedTopic);
            // When no topic matches the stored one, the current highlight is left as it is.
            if (selectedIndex < 0) {
                return;
            }

            view.highlightItem(selectedIndex);
        }
    }

    @Override
    public void loadData() {
        if (topics == null) {
            view.showLoading();
            repository.load(new TopicsLoadCallback(this));
        } else {
            view.showTopics(topics);
            selectTopic();
        }
    }

    @Override
    public void attachView(TopicsView view) {
        this.view = view;
        this.view.onPresenterReady();
    }

    @Override
    public void restoreState(Bundle extras) {
        if(extras == null) {
            return;
        }
        // Stored even when topics have not loaded yet, so TopicsLoadCallback can highlight it
        // later.
        selectedTopic = extras.getParcelable("selectedItemExtra");
        this.selectTopic();
    }
}
