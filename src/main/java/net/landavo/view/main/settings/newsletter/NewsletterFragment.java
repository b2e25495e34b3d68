/*
 * Shows one checkbox per newsletter subscription and sends the checked states to the server when
 * the save label is tapped. The subscription list comes from saved instance state or from the
 * session manager. populateList turns it into checkboxes tagged with each subscription's name, and
 * collectSubscriptions reads them back, so the checkboxes, not the field, carry the user's edits.
 * After a successful save the list is rebuilt from the boxes and snapshotted into checkStates;
 * after a network error the boxes revert to that snapshot. Loading and changed events are posted
 * on the app event bus around each save request.
 */
package net.landavo.view.main.settings.newsletter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.account.AccountManagerImpl;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonNewsletters;
import net.landavo.rest.json.JsonSubscription;
import net.landavo.view.BaseFragment;

import org.apache.commons.lang3.StringUtils;

public class NewsletterFragment extends BaseFragment {

    @BindView(R.id.accountsettings_newsletter_save) 
    public TextView mSave;
    @BindView(R.id.accountsettings_newsletter_list) 
    public LinearLayout mList;
    @BindView(R.id.accountsettings_newsletter_progressbar) 
    public FrameLayout mLoading;
    /**
     * Source for populateList. Null means there are no subscriptions, which yields the empty
     * message instead of checkboxes. It is replaced after each successful save.
     */
    private List<JsonSubscription> subscriptions;
    /**
     * Checkbox states taken right after the list is populated, so a failed save can put the boxes
     * back to that snapshot.
     */
    private ArrayList<Boolean> checkStates;

    @Override
    protected void restoreSubscriptions(Bundle savedInstanceState) {
        // Saved state takes priority over the session manager, so checkbox edits survive
        // recreation of the fragment.
        if ((savedInstanceState != null) && savedInstanceState.containsKey("KEY_SUBSCRIPTIONS_LIST")) {
            Parcelable[] items = savedInstanceState.getParcelableArray("KEY_SUBSCRIPTIONS_LIST");
            // getParcelableArray returns Parcelable[]. Arrays.copyOf with JsonSubscription[].class
            // retypes it, so three stored items give a three-element JsonSubscription array. The
            // ArrayList wrapper then makes the list resizable.
            subscriptions = new ArrayList<>(Arrays.asList(Arrays.copyOf(items, items.length, JsonSubscription[].class)));
        } else {
            subscriptions = LandavoApplication.getInstance().getSessionManager().getSubscriptions();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The saved state is read from the live checkboxes, not from the subscriptions field, so
        // unsaved edits are kept. Without subscriptions the list holds the empty message, not
        // checkboxes, and nothing is saved.
        if (subscriptions != null) {
            outState.putParcelableArray("KEY_SUBSCRIPTIONS_LIST", collectSubscriptions());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the three @BindView fields to views in the inflated layout. Later methods use
        // mSave, mList and mLoading without null checks, except collectSubscriptions.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.account_settings_newsletter, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void setupViews() {

        mSave.setText(getString(R.string.save));
        mSave.setTypeface(LandavoApplication.getDefaultTypeface());
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is hidden again in onSuccess or onError once the reply arrives.
                mLoading.setVisibility(View.VISIBLE);
                EventBus.getInstance().post(AppEvent.newsletterInfoIsLoading);
                // The request body is built from the checkboxes at tap time, not from the
                // subscriptions field.
                LandavoApplication.getInstance().getRestClient().updateNewsletterSubscriptions(buildSubscriptionsJson(), new ResponseCallback<JsonNewsletters>() {
                    @Override
                    protected void onSuccess(Request request, JsonNewsletters responseBody) {
                        // A reply that arrives after the fragment is detached has no screen to
                        // update: getString and new views need the context.
                        if (getContext() == null) return;
                        // An error reply from the server hides the spinner and leaves the boxes as
                        // the user set them; only onError reverts them.
                        if (responseBody.isError()) {
                            mLoading.setVisibility(View.GONE);
                            showToast(responseBody.getErrorMessage());
                        } else {
                            // The list is rebuilt from the states just saved, which a later
                            // failed save puts the boxes back to.
                            subscriptions = new ArrayList<>(Arrays.asList(collectSubscriptions()));
                            populateList();
                            saveCheckStates();
                            mLoading.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    protected void onError(Request request, VolleyError error) {
                        if (getContext() == null) return;
                        mLoading.setVisibility(View.GONE);
                        showToast(getString(R.string.an_error_occurred_while_communicating_with_the_server));
                        // Puts the boxes back to the snapshot from the last populate, taken either
                        // on first setup or after the last successful save.
                        restoreCheckStates();
                    }
                    @Override
                    protected void onStart(Request request) {
                    }
                    @Override
                    protected void onFinish(Request request) {
                        // Pairs with the loading event posted before the request was sent.
                        EventBus.getInstance().post(AppEvent.newsletterInfoChanged);
                    }
                });
            }
        });
        populateList();
        // Taking the snapshot right after the first populate gives restoreCheckStates a baseline
        // even before any save succeeds.
        saveCheckStates();
    }

    /**
     * Builds the body by string concatenation, in list order, using each box's tag as the name.
     * For example, box a checked and box b unchecked give
     * {"subscriptions":[{"name":"a","subscribed":true},{"name":"b","subscribed":false}]}. With no
     * children the result is {"subscriptions":[]}.
     */
    private String buildSubscriptionsJson() {
        String json = "{\"subscriptions\":[";
        for (int i=0; i<mList.getChildCount(); i++) {
            CheckBox child = (CheckBox) mList.getChildAt(i);
            if (i == 0) { // the first subscription's state is logged as an analytics event
                new AccountManagerImpl(getActivity()).trackNewsletterSubscription(child.isChecked());
            }
            json += String.format("{\"name\":\"%s\",\"subscribed\":%s}", child.getTag(), child.isChecked() ? "true" : "false");
            // Adds a comma after every entry except the last, so the array has no trailing comma.
            if (i != mList.getChildCount()-1) {
                json += ",";
            }
        }
        json += "]}";
        return json;
    }

    private void restoreCheckStates() {
        // Restoring is skipped when the box count differs from the snapshot, so a state is never
        // applied to the wrong box and the loop never reads past the snapshot.
        if (mList.getChildCount() == checkStates.size()) {
            for (int i=0; i<mList.getChildCount(); i++) {
                ((CheckBox) mList.getChildAt(i)).setChecked(checkStates.get(i));
            }
        }
    }

    private void saveCheckStates() {
        checkStates = new ArrayList<>();
        for (int i=0; i<mList.getChildCount(); i++) {
            checkStates.add(((CheckBox) mList.getChildAt(i)).isChecked());
        }
    }

    private void populateList() {
        // Clearing first makes each call replace the list rather than append to it.
        mList.removeAllViews();
        if (subscriptions != null) {
            for (JsonSubscription subscription : subscriptions) {
                CheckBox cb = new CheckBox(getActivity());
                cb.setText(subscription.getDisplay());
                cb.setChecked(subscription.isSubscribed());
                // The tag holds the name that buildSubscriptionsJson and collectSubscriptions read
                // back; the display text is only shown to the user.
                cb.setTag(subscription.getName());
                cb.setTypeface(LandavoApplication.getDefaultTypeface());
                mList.addView(cb);
            }
            mSave.setVisibility(View.VISIBLE);
        } else {
            TextView emptyMessage = new TextView(getActivity());
            emptyMessage.setText(getString(R.string.there_are_no_newsletters_for_subscription));
            emptyMessage.setTypeface(LandavoApplication.getDefaultTypeface());
            mList.addView(emptyMessage);
            // Save is hidden when there are no checkboxes, so it is only tappable when the list
            // holds checkboxes.
            mSave.setVisibility(View.GONE);
        }
    }

    /**
     * Turns each checkbox back into a subscription: tag as name, label as display text, checked
     * state as subscribed. Returns an empty array when mList is null.
     */
    private JsonSubscription[] collectSubscriptions() {
        List<JsonSubscription> subscriptions = new ArrayList<>();
        if (mList != null) {
            for (int i = 0; i < mList.getChildCount(); i++) {
                CheckBox cb = (CheckBox) mList.getChildAt(i);
                // Concatenating with "" turns the label's CharSequence into a String.
                JsonSubscription s = new JsonSubscription((String) cb.getTag(), "" + cb.getText(), cb.isChecked());
                subscriptions.add(s);
            }
        }
        return subscriptions.toArray(new JsonSubscription[subscriptions.size()]);
    }

    private void showToast(String message) {
        // Skips the toast when the fragment has no context, or when the message is null or empty.
        // An error reply without a message therefore shows nothing.
        if (getContext() != null && StringUtils.isNotEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.account_settings);
    }

    @Override
    public String getScreenName() {
        return "Newsletter";
    }

    @Override
    public List<Integer> getMenuItemIds() {
        // Only the home action is offered on this screen.
        final List<Integer> itemIds = new ArrayList<>();
        itemIds.add(R.id.action_home);
        return itemIds;
    }
}
