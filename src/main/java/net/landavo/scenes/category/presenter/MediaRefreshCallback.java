/*
 * Stores a copy of the received images on the presenter, with a null body turned into an empty
 * list. It then calls showGallery, the same entry point the video callback uses. A failure offers
 * a ReloadMediaJob through the view and leaves the images field unchanged.
 */
package net.landavo.scenes.category.presenter;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.MediaItem;

/**
 * Keeps the category's images; with the videos already there, the gallery is then shown.
 */
class MediaRefreshCallback implements ResponseListener<List<MediaItem>> {
    final CategoryPresenter presenter;

    MediaRefreshCallback(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int responseCode, List<MediaItem> mediaItems) {
        presenter.images = mediaItems == null ? new ArrayList<>() : new ArrayList<>(mediaItems);
        presenter.showGallery();
    }

    @Override
    public void onError(String errorMessage, ErrorType type, int responseCode) {
        presenter.categoryView.showErrorWithAction(errorMessage, type, presenter.new ReloadMediaJob());
    }
}
