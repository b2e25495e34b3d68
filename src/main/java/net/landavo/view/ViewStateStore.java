/*
 * Keeps one process-wide map from a screen's key to its saved Bundle. A later put under the same
 * key replaces the earlier bundle, and reset empties the whole map at once.
 */
package net.landavo.view;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The saved state of the main view's screens while their views are torn down on the back stack
 * (the system saves nothing then): a screen puts the bundle of its onSaveInstanceState under its
 * key in onDestroyView and gets it back when its view is created again. MainViewActivity resets
 * the store when a screen opens as the top of the stack.
 */
public class ViewStateStore
{
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ViewStateStore instance = new ViewStateStore();

    private final Map<String, Bundle> states = new HashMap<String, Bundle>();

    public static ViewStateStore getInstance()
    {
        return instance;
    }

    public void put(String key, Bundle state)
    {
        states.put(key, state);
    }

    /**
     * The state stored under the key, or null.
     */
    public Bundle get(String key)
    {
        return states.get(key);
    }

    /**
     * save and saveState do exactly what put does, and restore and restoreState do exactly what
     * get does, only under other names.
     */
    public void save(String key, Bundle state)
    {
        put(key, state);
    }

    public Bundle restore(String key)
    {
        return get(key);
    }

    public void saveState(String key, Bundle state)
    {
        put(key, state);
    }

    public Bundle restoreState(String key)
    {
        return get(key);
    }

    public void reset()
    {
        states.clear();
    }
}
