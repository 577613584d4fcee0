/*
 * Checks two parts of the student profile: completing it as a newly registered student, and what
 * the 'me' tab shows for a signed-in student. The class runs under Robolectric's native graphics
 * mode, so png() can build real image bytes for the avatar upload. The first test goes through the
 * edit screen in order: empty-nickname rejection, then the avatar pick-and-crop chain, then
 * nickname and gender. It checks the outcome on the screen flow, by reading the profile back from
 * the REST API, and in the NIM user service. setUp resets the device before each test, so the two
 * tests share no sign-in state.
 */
package com.bravador.tictalk.account.profile;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.AccountSteps;
import com.bravador.tictalk.account.profile.model.Student;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.http.ServiceRest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import apphost.AppHost;

import static apphost.AppHost.launch;
import static apphost.AppHost.texts;
import static apphost.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 complete the profile, J8 the 'me' tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh device so that one test's registration or sign-in cannot
        // leak into the other.
        AccountSteps.freshDevice();
    }

    @Test
    public void newStudentCompletesTheProfileWithAnAvatar() throws Exception {
        // Permissions are granted before the edit screen is launched, so any request the screen
        // raises while the avatar flow runs is already answered.
        AppHost.grantRequestedPermissions();
        // Registers a new number with a password, then launches the intent that registration leads
        // to: the profile edit screen.
        Activity edit = launch(AccountSteps.next(AccountSteps.register(AccountSteps.newNumber(), "654321")));
        // Pressing finish with no nickname must show the empty-nickname message, which proves
        // validation runs before anything is saved.
        edit.findViewById(R.id.finish_bt).performClick();
        assertTrue(AccountSteps.shows(edit, app.getString(R.string.nick_name_cant_be_empty)));

        edit.findViewById(R.id.upload_avatar_bt).performClick();
        // The upload option of the change-avatar dialog starts an image picker for a result, which
        // the shadow captures next.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_change_avatar_upload).performClick();
        ShadowActivity screen = shadowOf(edit);
        Intent pick = screen.getNextStartedActivityForResult().intent;
        // The picker is answered with a media content URI; the screen reacts by starting a crop
        // activity, which is the next result request taken.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The PNG bytes are registered at the crop's EXTRA_OUTPUT URI, so when the screen reads
        // the cropped file it gets a real image to upload.
        shadowOf(app.getContentResolver()).registerInputStream(
                (Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(png()));
        // The crop result carries no data intent, so the screen has to read the image from the
        // output URI it passed in.
        screen.receiveResult(crop, Activity.RESULT_OK, null);
        // The upload has ended once the latest dialog is a ProgressDialog that is no longer
        // showing; waiting for this keeps finish from being pressed mid-upload.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing()));

        AccountSteps.type(edit, R.id.nickname_et, "Lin");
        // The female button is what makes the saved gender 2, as checked below.
        edit.findViewById(R.id.female_bt).performClick();
        edit.findViewById(R.id.finish_bt).performClick();

        // On success the screen finishes itself with RESULT_OK and then starts the main screen.
        assertTrue(waitUntil(edit::isFinishing));
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        Intent main = screen.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Reads the profile back from the server with a blocking call, so these checks see what
        // was stored rather than what the screen holds.
        Student saved = ServiceRest.getInstance(app).getStudentApi().getUserProfile().toBlocking().first().getData().getStudent();
        assertTrue(saved.isInfoCompleted());
        assertEquals("Lin", saved.getNickname());
        assertEquals(2, saved.getGender());
        assertFalse(saved.getAvatar().isEmpty());
        // The nickname must also reach the NIM user info of this account's NIM id, not only the
        // app's own server.
        assertEquals("Lin", NIMClient.getService(UserService.class)
                .getUserField(DUser.with(app).getNimAccid(), UserInfoFieldEnum.Name));

        // The main screen the app opens next holds the new avatar, without the Me tab being opened.
        launch(main);
        // The main screen fills DUser asynchronously, so the test polls until the stored avatar
        // equals the one the server saved.
        assertTrue(waitUntil(() -> saved.getAvatar().equals(DUser.with(app).getAvatar())));
    }

    @Test
    public void meTabShowsTheSignedInStudent() throws Exception {
        AppHost.signIn("13800000000", "123456");
        // Tab index 3 is the 'me' tab.
        Activity main = AccountSteps.mainTab(3);

        assertTrue(AccountSteps.shows(main, "Demo Student"));
        // The balance is shown divided by 100 as a float; for example, a stored 5000 must appear
        // as the text "50.0".
        assertTrue(texts(main.getWindow().getDecorView()).contains(String.valueOf(DUser.with(app).getBalance() / 100f)));
    }

    /**
     * Builds a 64×64 bitmap filled with one opaque colour and encodes it as a lossless PNG. Under
     * native graphics mode, compress writes real PNG bytes.
     */
    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
