/*
 * Keeps profile items in its own list and binds them to rows for the adapter, giving every
 * position the same view type. setItems clears the list and then copies the given items in, so
 * later changes to the caller's list do not reach this model.
 */
package net.landavo.scenes.profile.list;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

import net.landavo.scenes.profile.item.ProfileItemView;

public final class ProfileListModel implements ProfileListPresenter {
    public static final ProfileListModelCompanion Companion = new ProfileListModelCompanion();
    private final ArrayList<ProfileItem> items = new ArrayList<>();

    public static final class ProfileListModelCompanion {
        private ProfileListModelCompanion() {
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1123;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void bindItem(int position, ProfileItemView itemRow) {
        Intrinsics.checkParameterIsNotNull(itemRow, "itemRow");
        // get throws for a position outside the list, so callers must keep positions below
        // getItemCount.
        ProfileItem item = this.items.get(position);
        itemRow.setTitle(item.getTitle());
        // Falls back to the thumbnail when the subtitle text is missing or blank
        boolean useThumbnail = item.getSubtitleText() == null || StringsKt.isBlank(item.getSubtitleText());
        // A subtitle of "   " loads the thumbnail URL, while any non-blank subtitle text is passed
        // to loadImage instead.
        itemRow.loadImage(useThumbnail ? item.getThumbnailUrl() : item.getSubtitleText());
    }

    @Override
    public void setItems(ArrayList<ProfileItem> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.items.clear();
        this.items.addAll(items);
    }
}
