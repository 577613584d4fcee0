/*
 * Starts the launcher activity and checks that it reaches the main screen after its permission
 * requests are answered. One test grants every permission and follows the launcher into the main
 * screen with its tabs. The other test denies the camera permission. It checks that the app
 * explains the refusal in a dialog and holds the main screen back. Then it accepts the dialog,
 * grants the permission and sees the main screen open. answer() plays the system permission dialog
 * by returning a result intent to the launcher. opensMain() drains the started-activity queue
 * looking for the main screen.
 */
package com.bravador.tictalk.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.app.ui.LauncherActivity;
import com.bravador.tictalk.app.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import apphost.AppHost;

import static apphost.AppHost.idleFor;
import static apphost.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start the app, answer its permission requests, reach the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withEveryPermissionGrantedTheLauncherOpensTheMainScreenWithItsTabs() throws Exception {
        AppHost.server();
        AppHost.grantRequestedPermissions();
        // setup() takes the launcher through create, start and resume; the 2500 ms idle lets its
        // delayed steps run before the queue is read.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idleFor(2500);

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must finish itself once the main screen is started.
        assertTrue(launcher.isFinishing());
        Activity main = AppHost.launch(next);
        // The main screen must show all four of its Chinese tab labels.
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("老师", "课程", "消息", "我的")));
    }

    @Test
    public void aRefusedPermissionIsExplainedAndAskedAgain() throws Exception {
        AppHost.grantRequestedPermissions();
        // Denying only the camera means the one request left is for the camera, as the next
        // assertion requires.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idleFor(2500);
        ShadowActivity screen = shadowOf(launcher);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(screen.getLastRequestedPermission().requestedPermissions));
        // The first answer refuses the permission, which should bring up the explanation dialog.
        answer(screen, PackageManager.PERMISSION_DENIED);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message is the we_need string formatted with the camera permission's name.
        String expected = String.format(app.getString(R.string.we_need), app.getString(R.string.camera_permission));
        assertEquals(expected, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // While the permission is refused, the main screen must not have been started.
        assertFalse(opensMain(screen));

        // Accepting the dialog leads to the permission being asked again; it is granted in the
        // shadow app before the second answer is sent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        answer(screen, PackageManager.PERMISSION_GRANTED);
        assertTrue(opensMain(screen));
        assertTrue(launcher.isFinishing());
    }

    /** The user answers the system's permission dialog for the permission the screen asked for last. */
    private static void answer(ShadowActivity screen, int result) throws Exception {
        idleFor(300);
        ShadowActivity.IntentForResult dialog = screen.getNextStartedActivityForResult();
        screen.receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", screen.getLastRequestedPermission().requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        idleFor(300);
    }

    /** Whether the screen has started the main screen (the permission requests it started are passed over). */
    private static boolean opensMain(ShadowActivity screen) {
        // Takes started intents until the queue is empty. It skips those with no component and
        // returns true at the first one for MainActivity. The queue is consumed, so a second call
        // only sees later starts.
        for (Intent next; (next = screen.getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
