/*
 * Stores a copy of the received videos on the presenter and then calls showGallery. Copying means
 * the presenter's list does not share the response list. A failure offers a ReloadMediaJob through
 * the view, and the videos field is left as it was.
 */
package net.landavo.scenes.category.presenter;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.MediaItem;

/**
 * Keeps the category's videos and goes on to the images; a failure offers a retry of the whole
 * gallery.
 */
class MediaListCallback implements ResponseListener<List<MediaItem>> {
    final CategoryPresenter presenter;

    MediaListCallback(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int responseCode, List<MediaItem> mediaItems) {
        // A reply without a body counts as no videos, so the list is not asked for again.
        presenter.videos = mediaItems == null ? new ArrayList<>() : new ArrayList<>(mediaItems);
        presenter.showGallery();
    }

    @Override
    public void onError(String errorMessage, ErrorType type, int responseCode) {
        presenter.categoryView.showErrorWithAction(errorMessage, type, presenter.new ReloadMediaJob());
    }
}
