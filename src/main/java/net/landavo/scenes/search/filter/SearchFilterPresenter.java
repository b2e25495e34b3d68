/*
 * Contract between the filter screen and its presenter: the activity forwards user choices and
 * lifecycle events through these calls. As a TypesListAdapter.OnTypeSelectedListener, the
 * presenter also receives type-list selections straight from that adapter.
 */
package net.landavo.scenes.search.filter;

import android.os.Bundle;

import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.Region;
import net.landavo.scenes.search.filter.adapter.TypesListAdapter;
import net.landavo.utils.bases.BaseView;

public interface SearchFilterPresenter extends BaseView<SearchFilterView>, TypesListAdapter.OnTypeSelectedListener {

    void selectPlatform(Platform platform);

    void selectRegion(Region region);

    void resetPlatforms();

    void resetRegions();

    void resetTypes();

    void clearAll();

    void saveState(Bundle bundle);

    void restoreState(Bundle bundle);

    void setMaxPrice(int maxPrice);

    void setMinPrice(int minPrice);

    /**
     * Despite the parameter name, the activity passes the threshold itself (50 to 90), taken from
     * the tapped group's tag.
     */
    void selectMetaCriticValue(Integer metaCriticLabelId);

    void loadParameters(Bundle bundle);

    void submit();
}
