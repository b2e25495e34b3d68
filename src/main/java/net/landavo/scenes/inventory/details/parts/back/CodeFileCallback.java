/*
 * Carries a background file write's outcome back into the presenter, updating its shared fields
 * and view when the write succeeds or fails.
 */
package net.landavo.scenes.inventory.details.parts.back;

import android.util.Log;

import java.io.File;

import net.landavo.scenes.inventory.details.parts.back.utils.GameCodeWriteTask;

class CodeFileCallback implements GameCodeWriteTask.WriteCallback {
    final GameCodePresenter presenter;

    CodeFileCallback(GameCodePresenter target) {
        this.presenter = target;
    }

    @Override
    public void onSuccess(File file) {
        if(file == null) {
            return;
        }

        presenter.filePath = file.getAbsolutePath();
        // State 3 makes later image clicks open filePath directly instead of writing the file
        // again.
        presenter.state = 3;
        presenter.view.showGallery(presenter.filePath);
    }

    @Override
    public void onError(Throwable throwable) {
        Log.d(GameCodePresenter.TAG, "onError: ", throwable);
        presenter.view.hideCodeLoading();
    }
}
