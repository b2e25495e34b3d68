/*
 * Starts image picks in two ways. The gallery is opened through the activity, whose
 * onActivityResult must match PHOTO_PICKER_REQUEST. The camera is opened through a CameraFragment
 * without a view, added to the activity. That fragment receives the camera result itself,
 * compresses the picture to JPEG, passes the bytes to the PickerConfig and hands any path it
 * returns to the PickerCallback. Then it removes itself.
 */
package net.landavo.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.io.ByteArrayOutputStream;

/**
 * Opens the gallery or the camera to pick an image. A gallery pick comes back to the activity's
 * onActivityResult under PHOTO_PICKER_REQUEST; a camera picture is stored through the PickerConfig
 * and its path handed to the PickerCallback.
 */
public final class ImagePicker {

    public static final int PHOTO_PICKER_REQUEST = 10;
    /**
     * Private, since only CameraFragment receives this result.
     */
    private static final int CAMERA_REQUEST = 11;
    private static final String CAMERA_FRAGMENT_TAG = "ImagePicker.camera";

    public interface PickerCallback {
        void onImagePicked(String path);
    }

    private ImagePicker() {
    }

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The chooser lets the user pick which app supplies the image; it is shown without a
        // title.
        activity.startActivityForResult(Intent.createChooser(intent, null), PHOTO_PICKER_REQUEST);
    }

    /**
     * The camera is started from a fragment without a view, which receives the picture and removes
     * itself afterwards.
     */
    public static void openCamera(Activity activity, PickerConfig config, PickerCallback callback) {
        // The activity must be a FragmentActivity, or the cast below throws ClassCastException.
        CameraFragment fragment = new CameraFragment();
        fragment.config = config;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, CAMERA_FRAGMENT_TAG)
                .commitNow();
        // commitNow has already attached the fragment synchronously, so it can start the camera at
        // once and receive the result.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
    }

    public static class CameraFragment extends Fragment {
        PickerConfig config;
        PickerCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled capture, a missing extra or a missing callback skips delivery, but the
            // fragment is still removed below.
            if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK && data != null
                    && data.getExtras() != null && callback != null) {
                // Without an output file the camera returns a small picture under "data".
                Bitmap picture = (Bitmap) data.getExtras().get("data");
                if (picture != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    picture.compress(Bitmap.CompressFormat.JPEG, PickerConfig.JPEG_QUALITY, bytes);
                    String path = config.convert(bytes.toByteArray());
                    // A null from the converter means nothing is delivered.
                    if (path != null) {
                        callback.onImagePicked(path);
                    }
                }
            }
            if (getFragmentManager() != null) {
                // commitAllowingStateLoss avoids an IllegalStateException when the result arrives
                // after the activity's state has been saved.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
