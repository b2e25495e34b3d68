/*
 * Holds the card's item and transition flags and drives the fragment view through showData,
 * displayItem and restoreView. A java.util.Timer advances the gallery: each page selection cancels
 * the pending timer and schedules a task four seconds later that asks the view for the next page.
 * The lock guards the timer fields, which both the caller's thread and the timer thread touch.
 */
package net.landavo.utils.bases.itemcard;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Timer;
import java.util.TimerTask;

import net.landavo.api.ErrorType;
import net.landavo.resources.ResourceStrings;
import net.landavo.utils.platform.PlatformCallback;
import net.landavo.utils.platform.PlatformRepository;
import net.landavo.utils.regions.RegionLoader;
import net.landavo.utils.regions.RegionRepository;

public abstract class ItemCardPresenter<O extends Parcelable,T extends ItemCardView<O>> implements ItemCardPresenterContract<T> {

    private final Object lock = new Object();

    protected T view;

    public O selectedItem;

    private boolean fromTransition;
    private boolean transitionEnded;

    /**
     * Supplies a fresh Timer for each scheduling, since a cancelled java.util.Timer cannot
     * schedule again.
     */
    private TimerFactory timerFactory = Timer::new;

    protected PlatformCallback platformLoader;
    protected RegionLoader regionLoader;

    public ItemCardPresenter(ResourceStrings resourceStrings) {
        this.platformLoader = new PlatformRepository(resourceStrings);
        this.regionLoader = new RegionRepository(resourceStrings);
    }

    private String extractVideoId(Uri url) {
        return url.getQueryParameter("v");
    }

    protected abstract String getStateKey();

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Stops the pending advance without clearing the field. The next scheduleTimeout cancels the
     * same timer again, which Timer allows.
     */
    public void cancelTimer() {
        Timer timer = this.timer;
        if (timer == null) {
            return;
        }
        timer.cancel();
    }

    public void onPageSelected(int position) {
        scheduleTimeout();
    }

    private void scheduleTimeout() {
        synchronized (lock) {
            if (this.timer != null) {
                this.timer.cancel();
            }
            this.timer = timerFactory.create();
            this.timerTask = new DelayedHideTask();
            timer.schedule(this.timerTask, 4000L);
        }
    }

    /**
     * After a transition that has not ended, the texts are hidden and the ended flag is left for
     * the transition listener to set. In every other case the flag is set at once.
     */
    public void restoreView() {
        if (fromTransition) {
            view.prepareTransition();
            if (!transitionEnded) {
                view.hideTextsForTransition();
                return;
            }
        }
        markTransitionEnded();
    }

    public void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        selectedItem = bundle.getParcelable(getStateKey());
        fromTransition = bundle.getBoolean("transition");

    }

    /**
     * The icon is hidden first, so an earlier icon does not remain while the new one loads or when
     * the id is null.
     */
    public void loadPlatform(Integer platformId) {
        view.hidePlatform();
        if (platformId == null) {
            view.onError("Invalid platform id", ErrorType.NORMAL);
            return;
        }
        platformLoader.loadCategory(platformId, view);
    }

    public void playVideo(String videoUrl) {

        Uri itemVal = Uri.parse(videoUrl);

        // For example, a URL whose query has v=abc123 gives the app URI vnd.youtube:abc123, and
        // the original URL becomes the web fallback.
        Uri comma = Uri.parse(String.format("vnd.youtube:%s", extractVideoId(itemVal)));

        view.openVideo(comma, itemVal);
    }

    public void showData(T view) {
        this.view = view;
        this.view.showItemContent();
    }

    public void markTransitionEnded() {
        transitionEnded = true;
    }

    public void restoreTransitionState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // The saved transition_ended value survives recreation, so a rebuilt screen does not hide
        // its texts again.
        transitionEnded = savedInstanceState.getBoolean("transition_ended");
    }

    public void loadRegion(Integer regionId) {
        view.hideRegion();
        if (regionId == null) {
            return;
        }

        regionLoader.loadCategory(regionId, view);
    }

    public void displayItem() {
        view.showItem(selectedItem);
    }

    public void saveState(Bundle outState) {
        outState.putBoolean("transition_ended", transitionEnded);
    }

    private class DelayedHideTask extends TimerTask {
        @Override
        public void run() {
            synchronized (lock) {
                ItemCardPresenter.this.timer = null;
                ItemCardPresenter.this.timerTask = null;
            }
            // This runs on the timer thread, and showNextPage moves itself to the UI thread.
            view.showNextPage();
        }
    }

    interface TimerFactory {
        Timer create();
    }
}
