/*
 * Lists the calls the back card's presenter makes on its fragment: showing and hiding code
 * loading, showing the code, category, platform and region, copying the code, and opening the code
 * image in a gallery.
 */
package net.landavo.scenes.inventory.details.parts.back;

import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.ktc.KtcGameCodeType;

public interface InventoryItemActionView {

    void showCodeLoading();
    void hideCodeLoading();
    void loadCode();
    void showCode(String code, KtcGameCodeType type);
    void copyCode(String code);
    void showCategory(Category category);
    void showPlatform(Platform platform);
    void showRegion(Region region);
    void showGallery(String url);

}
