// Stand-in for the Ping++ payment SDK's Pingpp (com.pingplusplus.android), written from the app's callers.
// Billing stand-in that ALWAYS answers unpaid: no payment channel is reached, and every payment
// comes back to the activity's onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, data) with the
// extra "pay_result" = "fail" (and "error_msg" / "extra_msg" saying why).
//
// ONLY TESTS MAY SET testPaid. It is package-private, so only a test class placed in the package
// com.pingplusplus.android (under src/test/java) can set it; no main code sets it. While it is
// true the answer is "pay_result" = "success".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public final class Pingpp {
    /** The request code the payment result comes back with. */
    public static final int REQUEST_CODE_PAYMENT = 0x7A01;

    /** Tests only (see the top of this file): true makes payments come back paid. */
    static volatile boolean testPaid = false;

    private static final String TAG = "Pingpp";
    private static volatile boolean debugLog;

    private Pingpp() {
    }

    public static void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    /**
     * Would pay the charge (the charge object as JSON text) through its channel. No channel is
     * there: the result is handed (posted to the main thread) to activity.onActivityResult with
     * REQUEST_CODE_PAYMENT, RESULT_OK and the extras "pay_result" ("fail"; "success" only while a
     * test has set testPaid), "error_msg" and "extra_msg".
     */
    public static void createPayment(final Activity activity, String charge) {
        final Intent data = new Intent();
        if (testPaid) {
            data.putExtra("pay_result", "success");
            data.putExtra("error_msg", "");
            data.putExtra("extra_msg", "");
        } else {
            data.putExtra("pay_result", "fail");
            data.putExtra("error_msg", "payment_unavailable");
            data.putExtra("extra_msg", "no payment channel can be reached; nothing was paid");
        }
        if (debugLog) {
            Log.d(TAG, "createPayment -> " + data.getStringExtra("pay_result"));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    // onActivityResult is protected; it is called on the activity as a payment
                    // screen's result would be.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("payment result could not be handed back", e);
                }
            }
        });
    }
}
