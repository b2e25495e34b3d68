/*
 * Holds one genre group of the search filters. Everything except the selected flag is fixed at
 * construction, and the filter presenter changes that flag from checkbox taps or from saved genre
 * ids.
 */
package net.landavo.scenes.search.filter.genre;

/**
 * One genre group of the search filters: its group id, label, the genre ids it stands for (joined
 * with commas) and whether it is checked.
 */
public class FilterType {

    private final int id;

    private final int nameRes;

    /**
     * Appended as it is by the filter presenter when it builds the genres parameter, so its ids
     * must be separated by commas with no spaces.
     */
    private final String genreIdsString;

    private boolean selected;

    public FilterType(int id, int nameRes, String genreIdsString, boolean selected) {
        this.id = id;
        this.nameRes = nameRes;
        this.genreIdsString = genreIdsString;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getGenreIdsString() {
        return genreIdsString;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this flag; the presenter rebuilds the genres parameter separately.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Analytics reports the group by its label, so the label's string resource serves as the
     * tracking id.
     */
    public int getTrackingId() {
        return nameRes;
    }
}
