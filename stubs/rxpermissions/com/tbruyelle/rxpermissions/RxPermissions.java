// Stand-in for RxPermissions (com.tbruyelle.rxpermissions), written from the app's callers.
// A small working replacement: it asks the activity for the permissions not yet granted (through a
// headless support fragment, so the answer comes back by onRequestPermissionsResult) and reports
// each result as an rx Observable, on the main thread.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class RxPermissions {
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /**
     * Permissions asked through this instance are asked of context's activity. Without an
     * activity (a FragmentActivity) nothing can be asked: each permission not yet granted is
     * reported as refused.
     */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One Permission for each given permission, in the given order, once all are answered, then
     * completion. Those already granted are not asked again.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        final ReplaySubject<Permission> answers = ReplaySubject.create();
        final List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                toAsk.add(permission);
            }
        }
        FragmentActivity activity = activityOf(context);
        if (toAsk.isEmpty() || activity == null) {
            report(answers, permissions, toAsk, null, null);
            return answers;
        }
        fragmentOf(activity).ask(toAsk.toArray(new String[toAsk.size()]), new RxPermissionsFragment.Answer() {
            @Override
            public void onAnswer(String[] asked, int[] grantResults) {
                report(answers, permissions, toAsk, asked, grantResults);
            }
        });
        return answers;
    }

    /** true when every given permission is granted (after asking for those that are not). */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> answers) {
                for (Permission answer : answers) {
                    if (!answer.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * A permission is granted if it was not asked (already granted), or the answer for it says
     * granted; anything asked without an answer (e.g. the dialog was dismissed) is refused.
     */
    private static void report(ReplaySubject<Permission> answers, String[] permissions, List<String> toAsk,
                               String[] asked, int[] grantResults) {
        for (String permission : permissions) {
            boolean granted = !toAsk.contains(permission);
            if (!granted && asked != null && grantResults != null) {
                for (int i = 0; i < asked.length && i < grantResults.length; i++) {
                    if (permission.equals(asked[i])) {
                        granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }
                }
            }
            answers.onNext(new Permission(permission, granted));
        }
        answers.onCompleted();
    }

    private static RxPermissionsFragment fragmentOf(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(RxPermissionsFragment.TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, RxPermissionsFragment.TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
