/*
 * Shows the ticket topics as a single-choice list and returns the picked topic to the caller.
 * attachView in onCreate calls back onPresenterReady, which loads the topics and then applies the
 * preselected topic from the intent extras. Loading and errors go through the base chooser's
 * progressBar and addRequest.
 */
package net.landavo.scenes.contact.tickets.create.lists.topics;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Topic;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.contact.tickets.create.lists.topics.chooser.TopicChooser;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.chooser.BaseChooserActivity;
import net.landavo.utils.offline.RetryRequest;

public class TopicsListActivity extends BaseChooserActivity<TopicsPresenter, TopicChooser> implements TopicsView {

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected TopicChooser createAdapter() {
        return new TopicChooser();
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.ticket_creation_topic_list_title);
    }

    @Override
    public TopicsPresenter createPresenter() {
        return new TopicsPresenterImpl(new ResourceStrings(this));
    }

    @Override
    public void onPresenterReady() {
        // loadData comes before restoreState. If topics are still loading, TopicsLoadCallback
        // applies the stored selection later; if they are cached, it is highlighted at once.
        presenter.loadData();
        presenter.restoreState(getIntent().getExtras());
    }

    @Override
    public void highlightItem(int selectedItem) {
        getAdapter().setSelectedPosition(selectedItem);
    }

    @Override
    public void showTopics(ArrayList<Topic> result) {
        progressBar.setVisibility(View.GONE);
        getAdapter().replaceItems(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void showError(String error, ErrorType eType, RetryRequest retryRequest) {
        // The spinner is hidden on failure too, before the retry is handed to the base chooser.
        progressBar.setVisibility(View.GONE);
        addRequest(retryRequest);
    }

    @Override
    protected void onItemSelected(int position) {
        getAdapter().setSelectedPosition(position);
        Bundle bundle = new Bundle();
        // The result goes back under "selectedItemResult"; the preselection comes in as
        // "selectedItemExtra".
        bundle.putParcelable("selectedItemResult", (Topic) getAdapter().getItem(position));
        finishWithResult(bundle);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
