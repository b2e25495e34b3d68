/*
 * Screen for editing a profile's name, email and avatar, acting as the view for a
 * ProfileEditPresenter that it builds from string resources and app state. Text edits go to the
 * presenter, which answers through setSubmitEnabled to toggle the accept menu item and through the
 * show* methods to lock, fill or unlock fields. Pressing accept starts an asynchronous submit, and
 * every outcome handler closes the processing dialog and resets the presenter before reporting.
 * Avatar changes run from a source dialog through a permission check to the camera or gallery, and
 * the resulting path reaches the presenter. Unsaved changes hold the back action behind a
 * confirmation dialog, and a keyboard subscription lives from onStart to onStop.
 */
package net.landavo.scenes.profile.edit;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Set;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.AccountDetails;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.profile.receiver.UserDataReceiver;
import net.landavo.utils.FilePathResolver;
import net.landavo.utils.ImagePicker;
import net.landavo.utils.PickerConfig;
import net.landavo.utils.ScreenUtils;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.customviews.ProgressDialogs;
import net.landavo.utils.customviews.RoundedAlertDialog;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.glide.GlideRequestBuilder;
import net.landavo.utils.imagesource.ImageSourceDialog;
import net.landavo.utils.offline.RetryRequest;

public class EditProfileActivity extends BaseBottomActivity<ProfileEditPresenter> implements ProfileEditView,
                                                                                             ImageSourceDialog.OnSourceSelectedListener,
                                                                                             ImagePicker.PickerCallback,
                                                                                             FilePathResolver.PathCallback<List<String>> {

    /**
     * Request codes for startActivityForResult; onActivityResult acts on these two and passes any
     * other code to the superclass.
     */
    private static final int PHOTO_PICKER_REQUEST = 10;
    private static final int FINAL_ACTION_REQUEST = 20;

    /**
     * Permission request codes, kept distinct so onRequestPermissionsResult can tell the storage
     * request from the camera request and open the matching picker.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 300;
    private static final int REQUEST_CODE_CAMERA = 400;

    Toolbar toolbar;
    ImageView profileAvatarImage;
    TextView profileChangeAvatar;
    EditText profileFirstName;
    EditText profileLastName;
    EditText profileEmail;
    ImageView avatarPlaceholder;
    ProgressBar avatarProgress;
    ProgressBar firstNameProgress;
    ProgressBar lastNameProgress;
    ProgressBar emailProgress;

    /**
     * hasChanges mirrors the last value given to setSubmitEnabled and drives both the accept
     * item's visibility and the exit confirmation; exitConfirmed is set once the user agrees to
     * leave, after which back presses skip the dialog.
     */
    private boolean hasChanges;
    private boolean exitConfirmed;

    /**
     * Created in onCreate so it exists before onStart adds the keyboard subscription; onStop
     * clears it rather than replacing it.
     */
    private CompositeDisposable subscriptions;
    /**
     * Non-null only while the dialog opened by showProcessing is on screen.
     */
    private AlertDialog progressDialog;


    @Override
    protected BackMode getBackMode() {
        return BackMode.DEFAULT;
    }

    @Override
    public ProfileEditPresenter createPresenter() {
        return new ProfileEditPresenterImpl(new ResourceStrings(this), new AppState(this));
    }


    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void onStarted() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the toolbar is set up before the presenter is asked for data, and saved
        // state is restored before start so the presenter starts from the restored values.
        super.onCreate(savedInstanceState);
        setupToolbar();
        presenter.showData(this);
        presenter.restoreState(savedInstanceState);
        presenter.start();
        // Created after the presenter calls but before onStart, the first place it is used.
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void onLoadingFinished() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_profile, menu);
        MenuItem acceptItem = menu.findItem(R.id.menu_profile_accept);
        // findItem returns null if the inflated menu lacks the item, so the check guards against a
        // menu change. Visibility follows hasChanges, so accept only shows while there is
        // something to submit.
        if (acceptItem != null) {
            acceptItem.setVisible(hasChanges);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

            // Submission is asynchronous. The result arrives through showNameChangeFailed,
            // showKidUpdated or showAllUpdated.
            case R.id.menu_profile_accept:
                presenter.submitChanges();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes and no prior confirmation the back action is held and the dialog
        // shown; its positive button sets exitConfirmed and calls back in here, which then takes
        // the else branch.
        if (hasChanges && !exitConfirmed) {
            showExitConfirmation();
        } else {
            hideKeyboard();
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribed on every start and cleared on every stop, so keyboard events are handled only
        // while the screen is started.
        subscribeKeyboardEvents();
    }

    @Override
    protected void onStop() {
        disposeSubscriptions();
        super.onStop();
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.EDIT_PROFILE;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state is written after the base class saves its own; restoreState in onCreate
        // reads it back.
        presenter.saveState(outState);
    }

    @Override
    public void setSubmitEnabled(final boolean enabled) {
        // Comparing with the previous value rebuilds the menu only on a flip: false to true or
        // true to false calls invalidateOptionsMenu, which reruns onCreateOptionsMenu, while true
        // to true does nothing.
        final boolean prev = hasChanges;
        hasChanges = enabled;
        if (hasChanges != prev) {
            invalidateOptionsMenu();
        }
    }
    @Override
    public void showAccountLoading() {
        // The name fields stay non-focusable under a spinner until showAccountDetails unlocks
        // them; showAccountRequestError only hides the spinners.
        disableField(profileFirstName, firstNameProgress);
        disableField(profileLastName, lastNameProgress);
    }
    @Override
    public void showKidLoading() {
        // Same locking for the email field, undone by showKidUser.
        disableField(profileEmail, emailProgress);
    }

    @Override
    public void showProcessing() {
        // The keyboard is hidden first, then the processing dialog is shown and its reference kept
        // for dismissProgressDialog.
        hideKeyboard();
        showProcessingDialog();
    }

    @Override
    public void hideProgress() {
        // This leaves the avatar loading state and shows the image.
        showAvatarImage();
    }

    @Override
    public void showAccountDetails(AccountDetails accountDetails) {
        enableField(profileFirstName, firstNameProgress);
        enableField(profileLastName, lastNameProgress);
        profileFirstName.setText(accountDetails.getFirstName());
        profileLastName.setText(accountDetails.getLastName());

        // Without an avatar URL the avatar views are left as they are; with one, the spinner shows
        // until AvatarLoadListener reports success or failure.
        if (accountDetails.getAvatarUrl() != null) {
            showAvatarLoading();
            loadAvatarUrl(accountDetails.getAvatarUrl(), new AvatarLoadListener(this));
        }
    }

    @Override
    public void showKidUser(KidUserModel kidUser) {
        AnalyticsTracker.logEvent(this, AnalyticsEvent.LOGIN_SUCCESS);
        enableField(profileEmail, emailProgress);
        profileEmail.setText(kidUser.getEmail());
    }

    @Override
    public void showAccountRequestError(String message, ErrorType errorType, RetryRequest retryRequest) {
        // Only the spinners are hidden, so the name fields remain locked; the retry is handed to
        // addRequest from the base class.
        firstNameProgress.setVisibility(View.INVISIBLE);
        lastNameProgress.setVisibility(View.INVISIBLE);
        addRequest(retryRequest);
    }
    @Override
    public void showKidRequestError(String message, ErrorType errorType, RetryRequest retryRequest) {
        AnalyticsTracker.logEvent(this, AnalyticsEvent.LOGIN_FAILED);
        emailProgress.setVisibility(View.INVISIBLE);
        // Unlike the account error path, a null retry is accepted here and simply not queued.
        if (retryRequest != null) {
            addRequest(retryRequest);
        }
    }

    @Override
    public void showNameChangeFailed(Set<Integer> failed) {
        // All three outcome handlers close the dialog and reset the presenter before reporting;
        // the failed set itself is not read here.
        dismissProgressDialog();
        presenter.reset();
        // The presenter calls this when the name change, the only one made, failed.
        showSnackbarResource(R.string.profile_change_failed, Snackbar.LENGTH_LONG);
    }

    @Override
    public void showKidUpdated(Set<Integer> success) {
        dismissProgressDialog();
        presenter.reset();
        // Any outcome other than the email change is treated as a name change and triggers the
        // user-data broadcast.
        if (success.contains(ProfileEditPresenterImpl.EMAIL_CHANGE)) {
            //update email
            AnalyticsTracker.logEvent(this, AnalyticsEvent.PROFILE_EMAIL_CHANGED);
            // LENGTH_INDEFINITE keeps the email message up until it is dismissed or replaced,
            // whereas the name message below uses LENGTH_LONG.
            showSnackbarResource(R.string.profile_email_change_succeded, Snackbar.LENGTH_INDEFINITE);
        } else {
            AnalyticsTracker.logEvent(this, AnalyticsEvent.PROFILE_NAME_CHANGED);
            showSnackbarResource(R.string.profile_change_succeeded, Snackbar.LENGTH_LONG);
            // Both name-success paths send this local broadcast, so only receivers registered
            // within the app get UserDataReceiver's default intent.
            LocalBroadcastManager.getInstance(this).sendBroadcast(UserDataReceiver.companion.getDefaultIntent());
        }
    }

    @Override
    public void showAllUpdated(Set<Integer> success, Set<Integer> error) {
        dismissProgressDialog();
        presenter.reset();
        // Up to four lines are joined in a fixed order: name success, email success, name failure,
        // email failure. A newline is added before each line except the first, e.g. a name success
        // plus an email failure yields the succeeded text, a newline, then the email-failed text.
        String msg = "";
        if (success.contains(ProfileEditPresenterImpl.NAME_CHANGE)) {
            AnalyticsTracker.logEvent(this, AnalyticsEvent.PROFILE_NAME_CHANGED);
            msg += getResources().getString(R.string.profile_change_succeeded);
            LocalBroadcastManager.getInstance(this).sendBroadcast(UserDataReceiver.companion.getDefaultIntent());
        }
        if (success.contains(ProfileEditPresenterImpl.EMAIL_CHANGE)) {
            //update email
            AnalyticsTracker.logEvent(this, AnalyticsEvent.PROFILE_EMAIL_CHANGED);
            msg += (msg.length() > 0 ? "\n" : "");
            msg += getResources().getString(R.string.profile_email_change_succeded);
        }
        if (error.contains(ProfileEditPresenterImpl.NAME_CHANGE)) {
            msg += (msg.length() > 0 ? "\n" : "");
            msg += getResources().getString(R.string.profile_change_failed);
        }
        if (error.contains(ProfileEditPresenterImpl.EMAIL_CHANGE)) {
            msg += (msg.length() > 0 ? "\n" : "");
            msg += getResources().getString(R.string.profile_email_change_failed);
        }
        // Indefinite length, so a mixed result stays visible until dismissed or replaced.
        showSnackbar(msg, Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    public void showAvatarFile(final String path) {
        showAvatarImage();
        loadAvatarFile(new File(path));
    }

    @Override
    public void clearForm() {
        // setText also fires the text watchers attached by the view binding, so clearing the
        // fields runs the same handlers as typing would.
        profileLastName.setText("");
        profileFirstName.setText("");
        profileEmail.setText("");
        profileAvatarImage.setVisibility(View.INVISIBLE);
        avatarPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void launchForResult(final Intent intent, final int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case PHOTO_PICKER_REQUEST:
                // A cancelled pick or missing intent is ignored; otherwise FilePathResolver turns
                // the content URI into paths and reports back through onResult, since this
                // activity is its PathCallback.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    FilePathResolver.resolveAsync(getContentResolver(),
                                                  new PickerConfig(),
                                                  this,
                                                  uri);
                }
                break;

            case FINAL_ACTION_REQUEST:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only success with data counts; the returned intent's contents are not read.
                    presenter.onSaveSuccess();

                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSourceSelected(final ImageSourceDialog dialog, final int requestCode) {
        // The codes come from the items added in showAvatarSourceDialog; 5481 is the one passed
        // explicitly to addItemAt there.
        switch (requestCode) {
            // camera item
            case 4603:
                requestCameraPermission();
                break;

            // gallery item
            case 4602:
                requestStoragePermission();
                break;

            case 5481:
                showToast("Acme avatar action!");
                break;
        }
        // The dialog is dismissed whatever was chosen, including codes not matched above.
        dialog.dismiss();
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // An empty result array counts as a refusal; a refused permission opens nothing
                // and shows no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;

            case REQUEST_CODE_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ImagePicker reports here because openCamera registers this activity as its callback; unlike
     * onResult, this only sets the path.
     */
    @Override
    public void onImagePicked(final String path) {
        presenter.setAvatarPath(path);
    }

    @Override
    public void onResult(final List<String> strings) {
        // Null or empty results are ignored; with several paths only the first is used, e.g. [a,
        // b] sets a.
        if (strings == null || strings.size() == 0) {
            return;
        }

        presenter.setAvatarPath(strings.get(0));
        presenter.onSaveSuccess();
    }

    protected void firstNameChanged(final CharSequence text) {
        presenter.setFirstName(text.toString());
    }

    protected void lastNameChanged(final CharSequence text) {
        presenter.setLastName(text.toString());
    }

    protected void emailChanged(final CharSequence text) {
        presenter.setEmail(text.toString());
    }

    /**
     * Called by AvatarClickListener when the change-avatar view is tapped.
     */
    void onChangeAvatarAction() {
        showAvatarSourceDialog();
    }




    private void setupToolbar() {

        // The toolbar must already be bound; getSupportActionBar can still return null, hence the
        // check.
        setSupportActionBar(toolbar);

        final ActionBar support = getSupportActionBar();
        if (support != null) {
            support.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            support.setDisplayShowHomeEnabled(true);
            support.setDisplayHomeAsUpEnabled(true);
            support.setHomeButtonEnabled(true);
        }
    }

    /**
     * Besides swapping in the image, it restores the placeholder icon that showAvatarLoading
     * cleared, so the placeholder looks right when clearForm shows it again. Package-private so
     * AvatarLoadListener can call it.
     */
    final void showAvatarImage() {
        profileAvatarImage.setVisibility(View.VISIBLE);

        avatarPlaceholder.setVisibility(View.INVISIBLE);
        avatarPlaceholder.setImageResource(R.drawable.ic_user_crown_light);
        avatarProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * The placeholder drawable is set to null so only the spinner shows in its place until the
     * load ends.
     */
    private void showAvatarLoading() {

        profileAvatarImage.setVisibility(View.INVISIBLE);

        avatarPlaceholder.setVisibility(View.VISIBLE);
        avatarPlaceholder.setImageDrawable(null);
        avatarProgress.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {

        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showExitConfirmation() {

        RoundedAlertDialog.Builder builder = new RoundedAlertDialog.Builder(this);
        builder.setMessage(R.string.profile_exit_confirmation);
        // Accepting marks the exit as confirmed and reruns onBackPressed, which now goes through
        // the superclass; cancelling just closes the dialog.
        builder.setPositiveButton(R.string.dialog_positive_action, (dialog, which) -> {
            exitConfirmed = true;
            onBackPressed();
        });
        builder.setNegativeButton(R.string.dialog_negative_action, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    private void showAvatarSourceDialog() {

        ImageSourceDialog.Builder builder = new ImageSourceDialog.Builder(this);
        builder.setTitle(R.string.profile_change_avatar_dialog_title);

        builder.addSpecialItem(R.drawable.ic_inventory_active, R.string.image_source_gallery_description);
        builder.addItem(R.drawable.ic_contact_center_active, R.string.image_source_camera_description);

        // This item gets the explicit code 5481, which onSourceSelected matches.
        builder.addItemAt(5481, R.drawable.ic_home_active, R.string.image_source_landavo_avatars_description, 0);


        // This activity is the listener, so every selection arrives in onSourceSelected.
        builder.setListener(this);
        ImageSourceDialog dialog = builder.build();
        dialog.show();
    }

    private void showProcessingDialog() {

        progressDialog = ProgressDialogs.showProgressDialog(this, R.string.dialog_processing_text);
    }

    private void dismissProgressDialog() {
        // Once the reference is cleared, further calls return at once, so each outcome handler can
        // call this unconditionally.
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
        progressDialog = null;
    }


    private void requestCameraPermission() {
        // Opens the camera straight away if CAMERA is already granted; otherwise it asks and
        // continues in onRequestPermissionsResult under REQUEST_CODE_CAMERA.
        int state = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (state != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                                              new String[]{Manifest.permission.CAMERA},
                                              REQUEST_CODE_CAMERA);
        } else {
            openCamera();
        }
    }

    private void requestStoragePermission() {
        // Same pattern for READ_EXTERNAL_STORAGE, continuing under REQUEST_CODE_PERMISSIONS and
        // ending in the gallery.
        int state = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (state != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                                              new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                              REQUEST_CODE_PERMISSIONS);
        } else {
            openGallery();
        }
    }

    private void openCamera() {
        ImagePicker.openCamera(this, new PickerConfig(), this);
    }

    private void openGallery() {
        ImagePicker.openGallery(this);
    }


    private void subscribeKeyboardEvents() {

        // A closed keyboard passes +1 and an open one passes -1 to the base class's
        // updateBottomBarVisibility.
        Disposable subscription = ScreenUtils.keyboardStateStream(this).subscribe(state -> {
            int add;
            if (state == ScreenUtils.KeyboardState.CLOSED) {
                Log.d("EditProfile", "Keyboard closed");
                add = 1;
            } else {
                Log.d("EditProfile", "Keyboard open");
                add = -1;
            }
            updateBottomBarVisibility(add);
        });

        subscriptions.add(subscription);
    }

    private void disposeSubscriptions() {

        // clear disposes the current subscriptions but leaves the container usable, so the next
        // onStart can add to it; dispose would make later adds be disposed at once.
        subscriptions.clear();
    }

    private void showSnackbarResource(final int stringId, final int length) {
        showSnackbar(getResources().getString(stringId), length);
    }

    private void showSnackbar(final String text, final int length) {
        // profileFirstName only serves as the anchor view from which Snackbar finds a parent to
        // attach to.
        Snackbar.make(profileFirstName, text, length).show();
    }

    private void enableField(final EditText field, final ProgressBar progress) {

        // Reverses disableField: hides the spinner and makes the field clickable and focusable by
        // key and by touch.
        progress.setVisibility(View.INVISIBLE);
        field.setClickable(true);
        field.setFocusable(true);
        field.setFocusableInTouchMode(true);
    }

    private void disableField(final EditText field, final ProgressBar progress) {

        progress.setVisibility(View.VISIBLE);
        field.setClickable(false);
        field.setFocusable(false);
        field.setFocusableInTouchMode(false);
        field.clearFocus();
    }

    private void loadAvatarUrl(String url, RequestListener<Drawable> listener) {
        // Each request is circle-cropped and carries the listener, which switches the avatar views
        // when the load succeeds or fails.
        GlideHelper.withGlideRequests(this, requests -> {
            GlideRequestBuilder<Drawable> request = requests.load(url);
            request.transform(new CircleCrop());
            return request.listener(listener).into(profileAvatarImage);
        });
    }

    private void loadAvatarFile(File file) {
        GlideHelper.withGlideRequests(this, requests -> {
            GlideRequestBuilder<Drawable> request = requests.load(file);
            request.transform(new CircleCrop());
            // There is no listener here, because showAvatarFile already switched to the image state
            // before the load.
            return request.into(profileAvatarImage);
        });
    }


}
