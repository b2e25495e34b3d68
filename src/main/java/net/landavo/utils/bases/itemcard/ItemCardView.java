/*
 * Operations the presenter calls on the card screen: showing the item, paging, opening video, the
 * transition steps, and hiding the region and platform icons. It also receives the platform and
 * region load callbacks.
 */
package net.landavo.utils.bases.itemcard;

import android.net.Uri;
import android.os.Parcelable;

import net.landavo.utils.platform.PlatformCallback;
import net.landavo.utils.regions.RegionLoader;

public interface ItemCardView<O extends Parcelable> extends PlatformCallback.PlatformListener, RegionLoader.Callback {
    void hideTextsForTransition();

    void showNextPage();

    void openVideo(Uri intent, Uri intent2);

    void showItem(O o);

    void prepareTransition();

    void showItemContent();

    void hideRegion();

    void hidePlatform();
}
