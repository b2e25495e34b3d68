/*
 * Drives a feedback form. Two thumb buttons set a rating and reveal the hidden form, two list
 * dialogs fill the first-visit and how-found fields, and an image picker stores the chosen file's
 * path. Tapping the floating menu button asks for read-storage permission only when an image is
 * attached. It then validates the form and, on a background thread, zips the app log and posts it
 * with the form values through RestClient. The result comes back on the UI thread, which either
 * thanks the user and navigates back or shows a failure message. The rating, the two choice
 * strings, the attachment path and the loading dialog are shared between these steps.
 */
package net.landavo.view.main.praiseandcriticism;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.account.AccountManagerImpl;
import net.landavo.intent.ImagePicker;
import net.landavo.logging.archive.LogZipper;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.MainNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PraiseAndCriticismViewFragment extends BaseFragment {
    static final Logger logger = LoggerFactory.getLogger(PraiseAndCriticismViewFragment.class);

    FloatingActionMenu floatingActionMenu;
    /**
     * Filesystem path of the picked image, read from the media store DATA column. It stays null
     * until an image is picked, and while it is null sending skips the permission request.
     */
    private String attachmentPath;
    LoadingDialog loadingDialog;

    @BindView(R.id.praisecriticism_isyourfirst)
    EditText praiseAndCriticismFirstVisit;

    /**
     * Holds the position of the chosen first-visit answer as text, "0" for the first entry and "1"
     * for the second, not the label shown in the field.
     */
    private String firstVisitChoice;
    /**
     * Unlike firstVisitChoice, this holds the chosen label itself; both strings go to the server
     * exactly as stored.
     */
    private String howFoundUsChoice;

    @BindView(R.id.praisecriticism_howdidyoufoundus)
    EditText praiseAndCriticismHowDidYouFoundUs;

    @BindView(R.id.praisecriticism_youropinion)
    EditText praiseAndCriticismYourOpinion;

    @BindView(R.id.praisecriticism_send_image_attachment)
    EditText praiseAndCriticismSendImageAttachment;

    @BindView(R.id.praisecriticism_header)
    TextView praiseAndCriticismHeader;

    @BindView(R.id.praisecriticism_requiredfields)
    TextView praiseAndCriticismRequiredFields;

    @BindView(R.id.praisecriticism_positive_button)
    TextView praiseAndCriticismPositiveButton;

    @BindView(R.id.praisecriticism_negative_button)
    TextView praiseAndCriticismNegativeButton;

    @BindView(R.id.praiseandcriticizm_formContent)
    LinearLayout praiseAndCriticismFormContent;

    /**
     * "1" after the positive button and "0" after the negative one. It is null until either is
     * tapped, and validateForm refuses to send while it is null.
     */
    private String rating;

    /**
     * Re-applies the side padding for the new orientation whenever a configuration change reaches
     * this fragment.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientationPadding(newConfig.orientation);
    }

    /**
     * In landscape both sides get a tenth of the display width; in portrait they go back to zero.
     * Top and bottom padding are kept, and nothing happens before the view exists.
     */
    private void applyOrientationPadding(int orientation){
        if(getView() != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int padding = getSidePadding();
                getView().setPadding(padding, getView().getPaddingTop(), padding, getView().getPaddingBottom());
            } else {
                getView().setPadding(0, getView().getPaddingTop(), 0, getView().getPaddingBottom());
            }
        }
    }

    /**
     * Takes 10% of the display width in pixels, truncated, so a 1920-pixel-wide display gives 192.
     * The context must be an Activity for the cast to succeed.
     */
    private int getSidePadding() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)(getContext())).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayWidth = metrics.widthPixels;
        return (int)(displayWidth * 0.1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Logs the full feedback endpoint, built as base URL plus API path plus "/feedback/send",
        // at debug level.
        logger.debug(LandavoApplication.getInstance().getApiConfig().getBaseUrl() + LandavoApplication.getInstance().getApiConfig().getApiPath() + "/feedback/send");
        View view = inflater.inflate(R.layout.praisecriticism_view, container, false);
        // Fills the @BindView fields from the inflated layout; they are null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setUpViews() {
        loadingDialog = new LoadingDialog(getActivity());
        // Sets the initial padding from the current orientation, since onConfigurationChanged only
        // handles later changes.
        applyOrientationPadding(getScreenOrientation());
        praiseAndCriticismHeader.setText(getString(R.string.we_welcome_feedback));
        praiseAndCriticismHeader.setTypeface(LandavoApplication.getTypeface());
        praiseAndCriticismRequiredFields.setText("* Required Fields");

        // Dim the thumb drawables
        Drawable thumbDownDrawable = getActivity().getResources().getDrawable(R.drawable.ic_thumb_down_black_24dp);
        // Alpha 55 of 255 leaves an unselected icon at about a fifth of full opacity. The same
        // dimming is repeated whenever a button is deselected.
        if (thumbDownDrawable != null) {
            thumbDownDrawable.setAlpha(55);
        }
        praiseAndCriticismNegativeButton.setCompoundDrawablesWithIntrinsicBounds(thumbDownDrawable, null, null, null);

        Drawable thumbUpDrawable = getActivity().getResources().getDrawable(R.drawable.ic_thumb_up_black_24dp);

        if (thumbUpDrawable != null) {
            thumbUpDrawable.setAlpha(55);
        }
        praiseAndCriticismPositiveButton.setCompoundDrawablesWithIntrinsicBounds(thumbUpDrawable, null, null, null);

        praiseAndCriticismNegativeButton.setText(getString(R.string.negative));
        praiseAndCriticismPositiveButton.setText(getString(R.string.positive));

        praiseAndCriticismFirstVisit.setHint(getString(R.string.is_this_first_visit));
        // Tapping the field opens a two-item list dialog. Any earlier "required" error on the
        // field is cleared first.
        praiseAndCriticismFirstVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseAndCriticismFirstVisit.setError(null);
                final String[] choices = {getString(R.string.no_i_visit_often), getString(R.string.yes_this_is_first_visit)};
                new MaterialDialog.Builder(getContext())
                        .title((getString(R.string.is_this_first_visit)))
                        .items(choices)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                praiseAndCriticismFirstVisit.setText(choices[which]);
                                // Stores the position rather than the text, so picking the second
                                // entry gives "1".
                                firstVisitChoice = which + "";
                            }
                        })
                        .show();
            }
        });

        praiseAndCriticismHowDidYouFoundUs.setHint(getString(R.string.how_did_you_become_aware));
        praiseAndCriticismHowDidYouFoundUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseAndCriticismHowDidYouFoundUs.setError(null);
                // Six fixed choices; the chosen label, not its position, becomes howFoundUsChoice.
                final String[] choices = {getString(R.string.search_engine_google), getString(R.string.friends_and_acquaintances), getString(R.string.advertisement),
                        getString(R.string.social_media), getString(R.string.community_forums), getString(R.string.other)};
                new MaterialDialog.Builder(getContext())
                        .title((getString(R.string.how_did_you_become_aware)))
                        .items(choices)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                praiseAndCriticismHowDidYouFoundUs.setText(choices[which]);
                                howFoundUsChoice = choices[which];
                            }
                        })
                        .show();
            }
        });

        praiseAndCriticismYourOpinion.setHint(getString(R.string.your_opinion));

        // Selecting positive disables this button so that a repeat tap does nothing, and gives it
        // the accent text and icon. It also restores the negative button to its enabled, grey,
        // dimmed state.
        praiseAndCriticismPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseAndCriticismPositiveButton.setEnabled(false);
                praiseAndCriticismPositiveButton.setTextAppearance(getActivity(), R.style.Button_LightGrey);
                praiseAndCriticismPositiveButton.setTextColor(getResources().getColor(R.color.material_accent_dark));
                Drawable thumbUpDrawable = getActivity().getResources().getDrawable(R.drawable.ic_thumb_up_accent);
                praiseAndCriticismPositiveButton.setCompoundDrawablesWithIntrinsicBounds(thumbUpDrawable, null, null, null);

                praiseAndCriticismNegativeButton.setTextAppearance(getActivity(), R.style.Button_Grey);
                praiseAndCriticismNegativeButton.setEnabled(true);
                praiseAndCriticismNegativeButton.setTextColor(getResources().getColor(R.color.material_text_secondary));

                Drawable thumbDownDrawable = getActivity().getResources().getDrawable(R.drawable.ic_thumb_down_black_24dp);
                if (thumbDownDrawable != null) {
                    thumbDownDrawable.setAlpha(55);
                }
                praiseAndCriticismNegativeButton.setCompoundDrawablesWithIntrinsicBounds(thumbDownDrawable, null, null, null);
                rating = "1";
                // The form is revealed and slid in only on the first rating. Later switches
                // between ratings change only the buttons and the rating.
                if(praiseAndCriticismFormContent.getVisibility()!=View.VISIBLE) {
                    praiseAndCriticismFormContent.setVisibility(View.VISIBLE);
                    slideDownView(getActivity(), praiseAndCriticismFormContent);
                }
            }
        });

        // Mirror of the positive handler with the roles swapped; it sets the rating to "0".
        praiseAndCriticismNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseAndCriticismNegativeButton.setEnabled(false);
                praiseAndCriticismNegativeButton.setTextAppearance(getActivity(), R.style.Button_LightGrey);
                praiseAndCriticismNegativeButton.setTextColor(getResources().getColor(R.color.material_accent_dark));
                Drawable thumbDownDrawable = getActivity().getResources().getDrawable(R.drawable.ic_thumb_down_accent);
                praiseAndCriticismNegativeButton.setCompoundDrawablesWithIntrinsicBounds(thumbDownDrawable, null, null, null);

                praiseAndCriticismPositiveButton.setTextAppearance(getActivity(), R.style.Button_Grey);
                praiseAndCriticismPositiveButton.setTextColor(getResources().getColor(R.color.material_text_secondary));
                praiseAndCriticismPositiveButton.setEnabled(true);
                Drawable thumbUpDrawable = getActivity().getResources().getDrawable(R.drawable.ic_thumb_up_black_24dp);
                if (thumbUpDrawable != null) {
                    thumbUpDrawable.setAlpha(55);
                }
                praiseAndCriticismPositiveButton.setCompoundDrawablesWithIntrinsicBounds(thumbUpDrawable, null, null, null);
                rating = "0";

                if(praiseAndCriticismFormContent.getVisibility()!=View.VISIBLE) {
                    praiseAndCriticismFormContent.setVisibility(View.VISIBLE);
                    slideDownView(getActivity(), praiseAndCriticismFormContent);
                }
            }
        });

        praiseAndCriticismSendImageAttachment.setHint(getString(R.string.send_image_attachment));
        praiseAndCriticismSendImageAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
    }

    /**
     * Request code 0 here must match the check in onActivityResult, which reads the picked image
     * back.
     */
    private void pickImage() {
        new ImagePicker().startForResult(this, Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0);
    }

    /**
     * With no attachment this sends at once; otherwise it asks for READ_EXTERNAL_STORAGE first.
     * sendFeedback runs whether permission is granted or denied; a denial only adds a log line and
     * a toast.
     */
    private void checkStoragePermissionAndSend() {
        if(attachmentPath == null) {
            sendFeedback();
        } else {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    sendFeedback();
                }

                @Override
                public void onDenied(String permission) {
                    logger.error("no permission " + permission);
                    Toast.makeText(getContext(), "No permission to read image.", Toast.LENGTH_SHORT).show();
                    sendFeedback();
                }
            });
        }
    }

    @Override
    protected void setUpFloatingMenu(FloatingActionMenu floatingActionMenu) {
        this.floatingActionMenu = floatingActionMenu;
        this.floatingActionMenu.setVisibility(View.INVISIBLE);
        // The menu is shown with its animation 150 ms later, through a Handler on the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                PraiseAndCriticismViewFragment.this.floatingActionMenu.showMenu(true);
            }
        }, 150);
        this.floatingActionMenu.setVisibility(View.VISIBLE);

        // This listener is the only caller of checkStoragePermissionAndSend, so tapping the menu
        // button is what sends the form.
        this.floatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStoragePermissionAndSend();
            }
        });

        this.floatingActionMenu.getMenuIconView().setImageResource(R.drawable.ic_send_white_24dp);
    }

    /**
     * Does nothing beyond the error display when validateForm fails.
     */
    private void sendFeedback(){
        if(validateForm()) {

            // rating is non-null here because validation passed; true records positive feedback.
            new AccountManagerImpl(getContext()).trackFeedback(rating.equals("1"));
            // A new dialog replaces the one from setUpViews, and both the success and failure
            // runnables dismiss this new one.
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
            // The activity is captured on the UI thread so the worker thread can post results back
            // through runOnUiThread.
            final Activity activity = getActivity();
            // Shared failure path for a null response, an error response and an IOException.
            final Runnable showSendFailure = new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    Toast.makeText(activity, activity.getString(R.string.there_was_problem_to_send_feedback), Toast.LENGTH_SHORT).show();
                }
            };

            Thread send = new Thread() {
                public void run() {
                    // An IOException from zipping or sending skips the rest of the work and shows
                    // the failure message.
                    try {
                        // Zip the app log and send it along with the feedback
                        LogZipper.zip("/data/data/net.landavo/files/landavo.log.zip",
                                "/data/data/net.landavo/files/landavo.log");
                        // The zip at the fixed path is sent together with the attachment path,
                        // which may be null, the session user's email, the rating, the opinion
                        // text, an empty string and both choices.
                        JsonBaseLandavo response =  RestClient.getInstance().sendFeedback("/data/data/net.landavo/files/landavo.log.zip", attachmentPath,
                                LandavoApplication.getInstance().getSession().getUser().getEmail(), rating,
                                praiseAndCriticismYourOpinion.getText().toString(), "",
                                firstVisitChoice, howFoundUsChoice);

                        // A non-null response with no error thanks the user and goes back; any
                        // other response dismisses the dialog and shows a problem message.
                        if(response!=null && response.getError()==null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The log zip is deleted only after a successful send; on
                                    // failure it is left in place.
                                    File file = new File("/data/data/net.landavo/files/landavo.log.zip");
                                    file.delete();
                                    loadingDialog.dismiss();
                                    Toast.makeText(activity, activity.getString(R.string.thank_you_for_your_feedback), Toast.LENGTH_SHORT).show();
                                    MainNavigator.getInstance().goBack();
                                }
                            });
                        } else {
                            activity.runOnUiThread(showSendFailure);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        activity.runOnUiThread(showSendFailure);
                    }
                }
            };
            // Starts the worker, so sendFeedback returns at once while the loading dialog stays
            // up.
            send.start();

        } }

    /**
     * Checks the fields in a fixed order and stops at the first problem, so only one error shows
     * at a time. For example, with the first two fields filled and the opinion empty, only the
     * opinion field gets an error and false is returned. A missing rating gives a toast instead of
     * a field error.
     */
    private boolean validateForm(){
        boolean isOk = false;

        if(praiseAndCriticismFirstVisit.getText().toString().isEmpty()){
            praiseAndCriticismFirstVisit.setError(getString(R.string.this_field_is_required));
        } else if(praiseAndCriticismHowDidYouFoundUs.getText().toString().isEmpty()){
            praiseAndCriticismHowDidYouFoundUs.setError(getString(R.string.this_field_is_required));
        } else if(praiseAndCriticismYourOpinion.getText().toString().isEmpty()){
            praiseAndCriticismYourOpinion.setError(getString(R.string.this_field_is_required));
        } else if(rating==null){
            Toast.makeText(getActivity(), getString(R.string.please_choose_option), Toast.LENGTH_SHORT).show();
        } else {
            isOk=true;
        }
        return isOk;

    }

    /**
     * Restarts the slide-down animation from its beginning on the given view. A null view or a
     * failed animation load skips it.
     */
    private void slideDownView(Context context, View animateView) {
        Animation animSlideDown = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.slide_down);
        if (animSlideDown != null) {
            animSlideDown.reset();
            if (animateView != null) {
                animateView.clearAnimation();
                animateView.startAnimation(animSlideDown);
            }
        }

    }
    @Override
    public String getTitle() {
        return "Praise and Criticism";
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.praise_and_criticism);
    }

    @Override
    public List<Integer> getMenuItemIds() {
        List<Integer> toDelete = new ArrayList<>();
        toDelete.add(R.id.action_home);
        return toDelete;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is the request code passed by pickImage. Other codes, cancelled picks and null data
        // are ignored and leave attachmentPath unchanged.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };

                    // Queries the media store DATA column for the picked URI to get a filesystem
                    // path.
                    Cursor cursor = getActivity().getContentResolver().query(
                            selectedImage, filePathColumn, null, null, null);
                    if (cursor != null) {
                        // The path is read only when the cursor has a first row and the data
                        // column exists.
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            attachmentPath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    // The field shows a file name even when no path was read here, because
                    // getFileNameFromUri runs the same query itself.
                    praiseAndCriticismSendImageAttachment.setText(getFileNameFromUri(getActivity(), selectedImage));
                }
            }
        }
    }

    /**
     * Reads the DATA column path for the URI and returns its last segment, so
     * "/storage/emulated/0/DCIM/photo.jpg" gives "photo.jpg".
     */
    public String getFileNameFromUri(Context context, Uri uri) {
        String[] proj = { MediaStore.Images.Media.DATA };

        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);

        String pathfromUri = null;
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if(column_index >= 0 && cursor.moveToFirst())
                pathfromUri =  cursor.getString(column_index);
            cursor.close();
        }
        String filename = null;
        // Any exception while building the name is caught and printed, and the raw path, possibly
        // null, is returned instead.
        try {
            filename = new File("" + Uri.parse(pathfromUri)).getName();
        } catch(Exception e){
            e.printStackTrace();
        }
        return filename != null ? filename : pathfromUri;
    }
}
