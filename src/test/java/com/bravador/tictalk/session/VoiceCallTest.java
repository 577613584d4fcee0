package com.bravador.tictalk.session;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bravador.tictalk.R;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import apphost.AppHost;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    @Test
    public void callTalkHangUp() throws Exception {
        AppHost.signIn("13800000000", "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Activity detail = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), TutorDetailActivity.class)
                .putExtra(TutorDetailActivity.ID, 5));
        AppHost.idleFor(1500);
        AppHost.show(detail, 1);
        detail.findViewById(R.id.aty_teacher_detail_audio_bt).performClick();
        final Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        System.out.println("next " + next[0]);
        com.bravador.tictalk.session.audio.http.CallInitialResponse r = com.bravador.tictalk.base.http.ServiceRest.getInstance(detail).getStudentApi().pushCall(5).toBlocking().single();
        System.out.println("push " + r.getStatus() + " " + new com.google.gson.Gson().toJson(r));
        com.bravador.tictalk.base.common.DUser du = com.bravador.tictalk.base.common.DUser.with(detail);
        System.out.println("nim " + du.getNimAccid() + " / " + du.getNimToken() + " " + com.netease.nimlib.sdk.NIMClient.getStatus());
        AppHost.show(detail, 9);
        dump(detail.getWindow().getDecorView());
        ActivityController<?> call = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup();
        Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        System.out.println("svc " + svc);
        ServiceController<SessionService> service = Robolectric.buildService(SessionService.class, svc).create().startCommand(0, 1);
        AppHost.idleFor(300);
        AppHost.show(call.get(), 2);
        AVChatManager.getInstance().peerAnswer();
        AppHost.idleFor(1500);
        AppHost.show(call.get(), 3);
        long t0 = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        System.out.println("clock moved " + (System.currentTimeMillis() - t0));
        AppHost.idleFor(1500);
        AppHost.show(call.get(), 4);
        call.get().findViewById(R.id.hangup_button).performClick();
        AppHost.idleFor(1500);
        System.out.println("finishing " + call.get().isFinishing());
        System.out.println("next " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static void dump(android.view.View v) {
        if (v instanceof android.widget.TextView) System.out.println("TV " + v.getClass().getSimpleName() + " " + ((android.widget.TextView) v).getText() + " shown=" + v.isShown());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
    }
}
