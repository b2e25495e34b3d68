/*
 * Cyclic selector over platforms that shows each platform's name and finds items by platform id in
 * getPositionForId.
 */
package net.landavo.scenes.search.filter.adapter;

import net.landavo.commonnetwork.models.Platform;

public class PlatformSelectorAdapter extends BaseCyclicSelectorAdapter<Platform> {

  @Override
  protected String getItemName(Platform item) {
    return item.getName();
  }

  @Override
  protected int getItemId(Platform item) {
    return item.getPlatformId();
  }
}
