/*
 * Full-screen photo pager. Photo addresses and a start position arrive as extras, and
 * GalleryPresenterImpl hands them back through showItems and selectItem. Tapping a photo toggles
 * between an immersive mode with the toolbar faded out and a normal mode with it faded in. A
 * RotationListener feeds sensor angles to handleOrientation, which on phones with on-screen keys
 * shifts the toolbar clear of the navigation bar in landscape. IntentBuilder packs the extras
 * under the keys the presenter reads.
 */
package net.landavo.scenes.gallery;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.scenes.gallery.pager.GalleryAdapter;
import net.landavo.utils.ScreenUtils;
import net.landavo.utils.bases.BaseActivity;

public class GalleryActivity extends BaseActivity<GalleryPresenter> implements GalleryView, GalleryAdapter.OnPhotoClickListener {

    private static final String TAG = "GalleryActivity";

    protected Toolbar toolbar;
    protected ViewPager galleryItemsPager;

    /**
     * Last landscape side applied, 90 or 270, and 0 until the first one. It changes only when the
     * side flips, so the layout is not redone on every sensor reading.
     */
    private int rotation;
    private boolean isTablet;
    private boolean canRotate;
    private OrientationEventListener orientationListener;

    /**
     * orientation is the sensor angle in degrees, and only angles within 10 degrees of 90 or 270
     * count. For example, 95 sets rotation to 90 and gives the toolbar a start margin equal to the
     * navigation bar height. A later 92 does nothing because rotation is already 90, and 265 sets
     * 270 with a margin of 0. Portrait, tablets and devices without soft keys are left alone.
     */
    final void handleOrientation(int orientation) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Keep the toolbar clear of the navigation bar depending on the landscape side
            if (orientation > 80 && orientation < 100) {
                if (rotation != 90 && canRotate && !isTablet) {
                    rotation = 90;
                    Log.d(TAG, "Landscape with rotation: " + orientation);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                    layoutParams.setMarginStart(getNavigationBarHeight());
                    toolbar.setLayoutParams(layoutParams);
                }
            } else if (orientation > 260 && orientation < 280) {
                if (rotation != 270 && canRotate && !isTablet) {
                    rotation = 270;
                    Log.d(TAG, "Landscape with rotation: " + orientation);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                    layoutParams.setMarginStart(0);
                    toolbar.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Looks up the platform dimension by name. If the platform does not define it, the id is 0 and
     * the margin falls back to 0.
     */
    private int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * The flags are read before the listener starts, so handleOrientation sees them. The listener
     * is built only once and is turned off when the device cannot report orientation.
     */
    private void setupOrientationListener() {

        WindowManager windowManager = getWindowManager();
        isTablet = ScreenUtils.isTablet(windowManager);
        canRotate = ScreenUtils.hasSoftKeys(windowManager);

        if (orientationListener == null) {
            orientationListener = new RotationListener(this, this);
        }

        if (orientationListener.canDetectOrientation()) {
            Log.d(TAG, "Can detect orientation");
            orientationListener.enable();
        } else {
            Log.d(TAG, "Cannot detect orientation");
            orientationListener.disable();
        }
    }

    /**
     * The adapter must be in place before the presenter is attached, because showItems fills the
     * pager only through a GalleryAdapter.
     */
    private void setupPager() {
        GalleryAdapter galleryAdapter = new GalleryAdapter();
        galleryAdapter.setOnPhotoClickListener(this);
        galleryItemsPager.setAdapter(galleryAdapter);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Fades the toolbar out over 400 ms and hides the status and navigation bars. With IMMERSIVE
     * set, the bars stay hidden until the user swipes from an edge.
     */
    private void hideUi(View view) {
        animateToolbar(toolbar, 400, 0, new HideToolbarListener(this));
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private void animateToolbar(View view, int duration, float alpha, Animator.AnimatorListener listener) {
        view.animate().setListener(listener).setDuration(duration).alpha(alpha).start();
    }

    /**
     * Fades the toolbar back in and shows the bars while keeping content laid out behind them.
     * These two flags are the exact value that onPhotoClick checks for.
     */
    private void showUi(View view) {
        animateToolbar(toolbar, 400, 1, new ShowToolbarListener(this));
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gallery;
    }

    @Override
    public GalleryPresenter createPresenter() {
        return new GalleryPresenterImpl();
    }

    @Override
    public void onPresenterAttached() {
        presenter.loadItems();
    }

    @Override
    public void showItems(ArrayList<String> items) {
        // Does nothing if the pager's adapter is not a GalleryAdapter.
        PagerAdapter pagerAdapter = galleryItemsPager.getAdapter();
        if (pagerAdapter instanceof GalleryAdapter) {
            GalleryAdapter galleryAdapter = (GalleryAdapter) pagerAdapter;
            galleryAdapter.setPhotos(items);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts in the normal mode, so the first tap hides the UI.
        showUi(getWindow().getDecorView());
        setupOrientationListener();
        setupToolbar();
        setupPager();
        // Order matters here. The pager adapter and the extras must be ready before showData,
        // because attaching the presenter loads and shows the items straight away.
        presenter.readArguments(getIntent().getExtras());
        presenter.showData(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops sensor callbacks once the screen is gone.
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void selectItem(int position) {
        galleryItemsPager.setCurrentItem(position);
    }

    @Override
    public void onPhotoClick(int position) {
        final View decorView = getWindow().getDecorView();
        // Only the exact pair of flags set by showUi counts as shown. Any other value, such as
        // after hideUi or after the system has changed the bars, leads to showUi.
        if (decorView.getSystemUiVisibility() == (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) {
            hideUi(decorView);
        } else {
            showUi(decorView);
        }
    }


    public static class IntentBuilder {
        private final ArrayList<String> items;
        private int position = 0;

        public IntentBuilder(ArrayList<String> items) {
            this.items = items;
        }

        /**
         * The keys must match those read by GalleryPresenterImpl.readArguments. The position is 0
         * unless withPosition was called.
         */
        public Intent createIntent(Context context) {
            final Bundle extras = new Bundle();
            extras.putStringArrayList("itemsExtras", items);
            extras.putInt("selectedPositionExtras", position);

            final Intent intent = new Intent(context, GalleryActivity.class);
            intent.putExtras(extras);
            return intent;
        }

        public IntentBuilder withPosition(int position) {
            this.position = position;
            return this;
        }
    }
}
