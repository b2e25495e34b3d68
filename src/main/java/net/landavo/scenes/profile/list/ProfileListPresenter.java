/*
 * The data source the adapter asks for row count, view type and binding, and hands new items to.
 */
package net.landavo.scenes.profile.list;

import java.util.ArrayList;

import net.landavo.scenes.profile.item.ProfileItemView;

public interface ProfileListPresenter {
  int getItemCount();

  int getItemViewType(int position);

  void bindItem(int position, ProfileItemView itemRow);

  void setItems(ArrayList<ProfileItem> items);
}
