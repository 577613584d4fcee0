/*
 * Stand-in for the Android device that hosts the app: Robolectric runs it here. This is the README's start:
 * it starts the stand-in backend (stubs/server) in-process, lets Robolectric create app.MyApplication, launches
 * app.ui.LauncherActivity, grants the permissions the app asks for as a user would, and follows each screen the
 * app starts, printing what it shows and saving a screenshot under target/screens. The tests use its helpers.
 */
package apphost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.ui.LoginActivity;
import com.bravador.tictalk.account.login.AccountUtil;
import com.bravador.tictalk.app.ui.LauncherActivity;
import com.bravador.tictalk.base.http.ServiceRest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /** The Java system property ServiceRest reads for the backend's base URL. */
    public static final String API_BASE_PROPERTY = "tictalk.api.base";

    private static StubServer server;

    static {
        trustStandInServer();
    }

    /**
     * A device trusts a real server's certificate by itself; this one trusts the stand-in server's (the app's
     * res/raw/tictalkin_com) beside the JVM's own authorities, for the whole process: the default SSL context,
     * HttpsURLConnection's default factory and the image loaders' own clients all read the default trust store.
     * Set before the first TLS connection, which fixes the default trust for the rest of the run.
     */
    private static void trustStandInServer() {
        try {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
                trust.load(in, null);
            }
            try (InputStream in = new FileInputStream("src/main/res/raw/tictalkin_com")) {
                trust.setCertificateEntry("stand-in-server", CertificateFactory.getInstance("X.509").generateCertificate(in));
            }
            File file = File.createTempFile("device-trust", ".p12");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                trust.store(out, "device".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "device");
        } catch (Exception e) {
            throw new IllegalStateException("cannot trust the stand-in server's certificate", e);
        }
    }

    /** Starts the stand-in backend once per Robolectric sandbox and points the app at it. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            // The IM cloud tells the backend of each call's end, as it does the real one.
            AVChatManager.getInstance().observeCallEnd(call -> server.callEnded(
                    NIMClient.getService(AuthService.class).getLoginAccount(), call.getAccount()), true);
        }
        // Each Robolectric sandbox (e.g. another graphics mode) has its own server; the app built next talks to this one.
        System.setProperty(API_BASE_PROPERTY, server.baseUrl());
        return server;
    }

    @Test
    public void start() throws Exception {
        server();
        grantRequestedPermissions();
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        for (int i = 1; screen != null && i <= 6; i++) {
            idleFor(2500);
            show(screen, i);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            screen = next == null ? null : launch(next);
        }
    }

    /**
     * Signs in as a user does on the login screen, by phone number and password (a seeded account of
     * stubs/server/seed.json, e.g. 13800000000 / 123456), and waits until the login screen closes.
     */
    public static Activity signIn(String mobile, String password) throws Exception {
        server();
        freshProcess();
        final Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((TextView) login.findViewById(R.id.aty_login_phone_edittext)).setText(mobile);
        ((TextView) login.findViewById(R.id.aty_login_pwd_edittext)).setText(password);
        login.findViewById(R.id.aty_login_button).performClick();
        if (!waitUntil(login::isFinishing)) {
            throw new AssertionError("login did not finish: " + texts(login.getWindow().getDecorView()));
        }
        return login;
    }

    /**
     * Each test is a new app process, but one JVM keeps the app's process-wide singletons from an earlier test:
     * ServiceRest's Retrofit (its header interceptor holds that test's Context) and AccountUtil's AccountManager,
     * both with that test's account and token. Build them again for this test's application.
     */
    public static void freshProcess() throws Exception {
        java.lang.reflect.Field manager = AccountUtil.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(AccountUtil.getInstance(), null);
        ServiceRest.getInstance(RuntimeEnvironment.getApplication());
        for (String api : new String[] {"studentApi", "serviceApi", "mainApi", "aliyunApi", "imApi"}) {
            java.lang.reflect.Field field = ServiceRest.class.getDeclaredField(api);
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Constructor<ServiceRest> rebuild = ServiceRest.class.getDeclaredConstructor();
        rebuild.setAccessible(true);
        rebuild.newInstance();
    }

    /** The user allows every permission the app's manifest asks for. */
    public static void grantRequestedPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    private static final Map<Activity, ActivityController<? extends Activity>> launched = new WeakHashMap<>();

    /** Creates, starts and resumes the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        launched.put(controller.get(), controller);
        idleFor(300);
        return controller.get();
    }

    /**
     * Pauses and stops a launched screen, as the system does once another screen covers it, and destroys it too
     * when it has finished, so that its SMS code countdown does not tick on into a later test.
     */
    public static void leave(Activity activity) {
        ActivityController<? extends Activity> controller = launched.remove(activity).pause().stop();
        if (activity.isFinishing()) {
            controller.destroy();
        }
    }

    /** Runs the main looper for the given time, letting background work (network) post back in between. */
    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints what the screen shows and saves its screenshot as target/screens/NN-Name.png. */
    public static void show(Activity activity, int number) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + number + ": " + activity.getClass().getSimpleName());
        System.out.println("   " + String.join(" | ", texts(root)));
        File dir = new File(System.getProperty("screenshot.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", number, activity.getClass().getSimpleName()));
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A first frame starts the images' cross-fades; the screenshot is the frame after they have ended.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }
}
