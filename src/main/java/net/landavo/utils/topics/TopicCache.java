/*
 * Process-wide in-memory cache of the topic list, held by a lazily created singleton behind static
 * methods. setTopics replaces the list and marks it loaded. After that, getTopics returns the
 * cache's own list instead of null.
 */
package net.landavo.utils.topics;

import java.util.ArrayList;
import java.util.List;

import net.landavo.commonnetwork.models.Topic;

public class TopicCache {

    private static TopicCache instance;
    private final ArrayList<Topic> topics = new ArrayList<>();
    private boolean loaded;

    private TopicCache() {
    }

    // Returns null until the list has been stored once.
    public static ArrayList<Topic> getTopics() {
        return getInstance().loadedTopics();
    }

    public static void setTopics(List<Topic> topics) {
        getInstance().storeTopics(topics);
    }

    private ArrayList<Topic> loadedTopics() {
        return loaded ? topics : null;
    }

    private void storeTopics(List<Topic> allTopics) {
        loaded = true;
        topics.clear();
        topics.addAll(allTopics);
    }

    private static TopicCache getInstance() {
        if (instance == null) {
            instance = new TopicCache();
        }
        return instance;
    }
}
