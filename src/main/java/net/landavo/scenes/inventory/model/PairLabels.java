/*
 * Labels made of only a title and a subtitle. getDetail always returns null, so InventoryAdapter
 * falls back to the subtitle.
 */
package net.landavo.scenes.inventory.model;

public class PairLabels extends InventoryLabels {


    private final String title;
    private final String subtitle;

    public PairLabels(String name, String subline) {
        title = name;
        subtitle = subline;
    }

    @Override
    public String getDetail() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
