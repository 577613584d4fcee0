/*
 * Static helpers for device and package details: an identifier derived from telephony and settings
 * values, the current process name, and the version code and package name read through
 * MyApplication's singleton.
 */
package com.bravador.tictalk.base.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bravador.tictalk.app.MyApplication;

import java.util.UUID;

public class AppTool {

    /**
     * 获得设备的唯一标识
     */
    public static String getUUID(Context context) {

        final TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Concatenating with "" turns a null result into the text "null", so the hashes below
        // never see null.
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = ""
                + android.provider.Settings.Secure.getString(
                context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // The high 64 bits come from the Android ID hash and the low 64 from the device id hash
        // shifted into the upper half, OR'ed with the SIM serial hash, so the same inputs always
        // give the same id.
        UUID deviceUuid = new UUID(androidId.hashCode(),
                ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String deviceId = deviceUuid.toString();
        return deviceId;
    }


    /**
     * 获得进程名字
     */
    public static final String getProcessName(Context context) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Polls until this pid appears, pausing 100 ms between scans; it never returns null and
        // keeps looping for as long as the pid is not listed.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            // found it, return
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            // take a rest and again
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ex) {
                // An interrupt is only printed; the loop keeps polling.
                ex.printStackTrace();
            }
        }
    }

    public static int getVersionCode() {
        PackageManager packageManager = MyApplication.get().getPackageManager();
        PackageInfo packInfo = null;
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getPackageName() {
        return MyApplication.get().getPackageName();
    }
}
