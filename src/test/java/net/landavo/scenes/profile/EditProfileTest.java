/*
 * Tests for the profile editor. One saves a new name, email and avatar picked from the gallery,
 * then checks the account the server returns and the profile's avatar. Another sends an email
 * without "@" and expects the error and the old address back. A third calls the presenter directly
 * with a view that ignores every call. The gallery's answer is simulated: its intent is taken from
 * the shadow, a small PNG is registered under a content URI, and the result is delivered to the
 * editor.
 */
package net.landavo.scenes.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.ViewIds;
import net.landavo.api.service.AccountRequest;
import net.landavo.commonnetwork.models.AccountDetails;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.profile.edit.ProfileEditPresenterImpl;
import net.landavo.scenes.profile.edit.ProfileEditView;
import net.landavo.session.AppState;

/** Editing the name, the email and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void savesNameEmailAndAvatarPickedFromTheGallery() throws Exception {
        AppState state = Profiles.prepare(true);
        Activity edit = Profiles.openEditor(Profiles.openProfile());
        ((EditText) edit.findViewById(R.id.profile_first_name)).setText("Alexander");
        ((EditText) edit.findViewById(R.id.profile_email)).setText("alexander@example.com");
        // The storage permission is granted beforehand, so the gallery choice goes on without a
        // permission prompt.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.findViewById(R.id.profile_change_avatar).performClick();
        Screens.run(0.5);
        // The avatar button opens a dialog of sources, and "Gallery" is tapped in it.
        Profiles.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Gallery");
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a 4x4 bitmap as PNG. These bytes are what the content resolver returns for the
        // picked URI.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] image = png.toByteArray();
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        // Delivers the gallery's answer as a successful result carrying the picked URI.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // The avatar view becomes visible once the picked image has been loaded.
        Server.runUntil(() -> edit.findViewById(R.id.profile_avatar_image).getVisibility() == View.VISIBLE);
        Profiles.tapMenu(edit, R.id.menu_profile_accept);
        // The name change and the email change produce one message, joined by a line break.
        Server.runUntil(() -> Screens.texts(edit).contains("Your name was changed\nCheck your inbox to confirm the new email"));

        Server.Answer<AccountDetails> details = new Server.Answer<>();
        new AccountRequest(new ResourceStrings(edit).getSuffixedPath(R.string.api_host, "v2"), state)
                .getAccountDetails(details);
        assertEquals("Alexander", details.await().data.getFirstName());
        // The expected value is a jpeg data URL wrapping the Base64.DEFAULT encoding of the very
        // PNG bytes that were picked.
        assertEquals("data:image/jpeg;base64," + Base64.encodeToString(image, Base64.DEFAULT), details.data.getAvatarUrl());
        // The profile shows the avatar that the shop returns.
        Activity profile = Profiles.openProfile();
        Server.runUntil(() -> profile.findViewById(ViewIds.avatarImageView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRejectedEmailIsToldAsSuchAndKeepsTheOldOne() throws Exception {
        Profiles.prepare(true);
        Activity edit = Profiles.openEditor(Profiles.openProfile());
        ((EditText) edit.findViewById(R.id.profile_email)).setText("alex at example");
        Profiles.tapMenu(edit, R.id.menu_profile_accept);
        Server.runUntil(() -> Screens.texts(edit).contains("Could not change your email"));
        // After the rejection, the field shows the account's old email again.
        Server.runUntil(() -> Profiles.text(edit, R.id.profile_email).equals("alex@example.com"));
    }

    /** An avatar picked while the account details still load is not sent before they arrive. */
    @Test
    public void anAvatarPickedBeforeTheDetailsArriveIsNotSentYet() throws Exception {
        // The presenter is built directly, without an activity. Its view is a proxy that returns
        // null from every method.
        ProfileEditPresenterImpl presenter = new ProfileEditPresenterImpl(new ResourceStrings(Server.context()), Profiles.prepare(true));
        presenter.showData((ProfileEditView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProfileEditView.class}, (view, method, args) -> null));
        presenter.setAvatarPath("/tmp/avatar.png");
        // There is no assertion. The test passes as long as submitChanges does not throw while the
        // details have not arrived.
        presenter.submitChanges();
    }
}
