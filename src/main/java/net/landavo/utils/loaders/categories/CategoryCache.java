/*
 * Process-wide store of Category objects fetched so far, looked up by entity id. All access goes
 * through static methods that create the single instance on first use. Entries are only added,
 * never removed or replaced.
 */
package net.landavo.utils.loaders.categories;

import java.util.ArrayList;
import java.util.List;

import net.landavo.commonnetwork.models.Category;

public class CategoryCache {

    private static CategoryCache instance = null;

    private final ArrayList<Category> categories;

    private CategoryCache() {
        categories = new ArrayList<>();
    }

    private ArrayList<Category> getCategories() {
        return categories;
    }

    public static Category getCategory(int id) {
        return findCategory(getInstance().getCategories(), id);
    }

    /**
     * Linear scan that returns the first category whose entity id matches, or null when none does.
     */
    private static Category findCategory(List<Category> catList, int id) {
        for (Category c : catList) {
            if (id == c.getEntityId()) {
                return c;
            }
        }
        return null;
    }

    public static void addCategory(Category categories) {
        getInstance().addIfAbsent(categories);
    }

    private static CategoryCache getInstance() {
        if (instance == null) {
            instance = new CategoryCache();
        }
        return instance;
    }

    /**
     * A category whose id is already stored is ignored, so a later copy does not replace the
     * stored one. For example, adding id 5 twice keeps the first object.
     */
    private void addIfAbsent(Category categories) {
        if (getCategory(categories.getEntityId()) == null) {
            this.categories.add(categories);
        }
    }
}
