/*
 * A plain holder of the search filters and sort settings that the session owns and replaces with a
 * fresh one on clear. For the numeric fields, zero means no filter. isDefault checks exactly those
 * zeroes and the four flags; the sort fields are left out, so changing only the sort keeps a
 * search default.
 */
package net.landavo.session;

/**
 * The filters and sort order of the advanced search; a new one holds no filter: the whole price
 * range, any score, platform, region and genre, and items out of stock shown.
 */
public class AdvancedSearch {
    private float minRange;
    private float maxRange;
    private int metascore;
    private int platform;
    private int region;
    private int genre;
    private boolean hideOutOfStock;
    private boolean preorder;
    private boolean dlc;
    private boolean isNew;
    /**
     * The sort fields start empty, not null, until a sort is chosen; SkinsSortFragment finds them
     * with indexOf, so an empty value gives -1 there.
     */
    private String sortBy = "";
    private String ascDesc = "";

    public float getMinRange() {
        return minRange;
    }

    public void setMinRange(float minRange) {
        this.minRange = minRange;
    }

    public float getMaxRange() {
        return maxRange;
    }

    public void setMaxRange(float maxRange) {
        this.maxRange = maxRange;
    }

    public int getMetascore() {
        return metascore;
    }

    public void setMetascore(int metascore) {
        this.metascore = metascore;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public int getGenre() {
        return genre;
    }

    public boolean getHideOutOfStock() {
        return hideOutOfStock;
    }

    public void setHideOutOfStock(boolean hideOutOfStock) {
        this.hideOutOfStock = hideOutOfStock;
    }

    public boolean getPreorder() {
        return preorder;
    }

    public void setPreorder(boolean preorder) {
        this.preorder = preorder;
    }

    public boolean getDlc() {
        return dlc;
    }

    public void setDlc(boolean dlc) {
        this.dlc = dlc;
    }

    public boolean getNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getAscDesc() {
        return ascDesc;
    }

    public void setAscDesc(String ascDesc) {
        this.ascDesc = ascDesc;
    }

    /**
     * Package-private; UserSession.hasDefaultFilters exposes it. The float comparisons are exact
     * because an unset range stays at exactly 0. Example: maxRange 50 with everything else unset
     * gives false.
     */
    boolean isDefault() {
        return minRange == 0 && maxRange == 0 && metascore == 0 && platform == 0 && region == 0 && genre == 0
                && !hideOutOfStock && !preorder && !dlc && !isNew;
    }
}
