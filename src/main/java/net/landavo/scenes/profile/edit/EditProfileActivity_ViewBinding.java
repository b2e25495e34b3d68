/*
 * Connects the edit-profile layout to EditProfileActivity. The constructor finds each required
 * view by id under the source view and assigns it to the activity's fields. It also attaches a
 * debouncing click listener to the change-avatar view and a text watcher to each of the three text
 * fields. Those fields are null until this constructor runs, so the activity can use them only
 * afterwards.
 */
package net.landavo.scenes.profile.edit;

import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;

public class EditProfileActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
  /**
   * The activity whose fields are filled here.
   */
  private EditProfileActivity target;

  /**
   * Each view is kept next to the watcher attached to it, so the binding holds both references.
   */
  private View firstNameView;

  private TextWatcher firstNameWatcher;

  private View lastNameView;

  private TextWatcher lastNameWatcher;

  private View emailView;

  private TextWatcher emailWatcher;

  private View avatarView;

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    // The base binding runs first with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls fail at once with a message naming the field when an id is missing,
    // and the AsType form also checks the view's class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profileAvatarImage = Utils.findRequiredViewAsType(source, R.id.profile_avatar_image, "field 'profileAvatarImage'", ImageView.class);
    // The change-avatar view is looked up once as a plain View, cast to TextView for the field,
    // and that same instance gets the click listener.
    view = Utils.findRequiredView(source, R.id.profile_change_avatar, "field 'profileChangeAvatar' and method 'onChangeAvatarAction'");
    target.profileChangeAvatar = Utils.castView(view, R.id.profile_change_avatar, "field 'profileChangeAvatar'", TextView.class);
    avatarView = view;
    avatarView.setOnClickListener(new AvatarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.profile_first_name, "field 'profileFirstName' and method 'firstNameChanged'");
    target.profileFirstName = Utils.castView(view, R.id.profile_first_name, "field 'profileFirstName'", EditText.class);
    firstNameView = view;
    // Each watcher receives the binding and the activity and is attached to the same view the
    // activity field now holds.
    firstNameWatcher = new FirstNameTextWatcher(this, target);
    ((TextView) firstNameView).addTextChangedListener(firstNameWatcher);
    view = Utils.findRequiredView(source, R.id.profile_last_name, "field 'profileLastName' and method 'lastNameChanged'");
    target.profileLastName = Utils.castView(view, R.id.profile_last_name, "field 'profileLastName'", EditText.class);
    lastNameView = view;
    lastNameWatcher = new LastNameTextWatcher(this, target);
    ((TextView) lastNameView).addTextChangedListener(lastNameWatcher);
    view = Utils.findRequiredView(source, R.id.profile_email, "field 'profileEmail' and method 'emailChanged'");
    target.profileEmail = Utils.castView(view, R.id.profile_email, "field 'profileEmail'", EditText.class);
    emailView = view;
    emailWatcher = new EmailTextWatcher(this, target);
    ((TextView) emailView).addTextChangedListener(emailWatcher);
    target.avatarPlaceholder = Utils.findRequiredViewAsType(source, R.id.profile_avatar_placeholder, "field 'avatarPlaceholder'", ImageView.class);
    target.avatarProgress = Utils.findRequiredViewAsType(source, R.id.profile_avatar_progress, "field 'avatarProgress'", ProgressBar.class);
    target.firstNameProgress = Utils.findRequiredViewAsType(source, R.id.profile_first_name_progress, "field 'firstNameProgress'", ProgressBar.class);
    target.lastNameProgress = Utils.findRequiredViewAsType(source, R.id.profile_last_name_progress, "field 'lastNameProgress'", ProgressBar.class);
    target.emailProgress = Utils.findRequiredViewAsType(source, R.id.profile_email_progress, "field 'emailProgress'", ProgressBar.class);
  }
}
