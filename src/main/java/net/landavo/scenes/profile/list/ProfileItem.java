/*
 * Holds one profile list entry and exposes it through the InventoryLabels getters. getSubtitle
 * returns the thumbnail and getDetail returns the subtitle, while getSubtitleText and
 * getThumbnailUrl each return the field they name. name and thumbnail are checked for null at
 * construction; subtitle may be null.
 */
package net.landavo.scenes.profile.list;

import kotlin.jvm.internal.Intrinsics;

import net.landavo.scenes.inventory.model.InventoryLabels;

public final class ProfileItem extends InventoryLabels {
    private final String name;
    private final String subtitle;
    private final String thumbnail;

    public ProfileItem(String name, String thumbnail, String subtitle) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(thumbnail, "thumbnail");
        this.name = name;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
    }

    @Override
    public String getDetail() {
        return this.subtitle;
    }

    @Override
    public String getSubtitle() {
        return this.thumbnail;
    }

    @Override
    public String getTitle() {
        return this.name;
    }

    public final String getSubtitleText() {
        return this.subtitle;
    }

    public final String getThumbnailUrl() {
        return this.thumbnail;
    }
}
