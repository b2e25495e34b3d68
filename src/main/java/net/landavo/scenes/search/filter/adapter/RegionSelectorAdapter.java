/*
 * Cyclic selector over regions that shows each region's name and finds items by region id.
 */
package net.landavo.scenes.search.filter.adapter;

import net.landavo.commonnetwork.models.Region;

public class RegionSelectorAdapter extends BaseCyclicSelectorAdapter<Region> {

  @Override
  protected String getItemName(Region item) {
    return item.getName();
  }

  @Override
  protected int getItemId(Region item) {
    return item.getRegionId();
  }
}
