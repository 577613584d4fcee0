/*
 * Holds app-wide static values: storage and server addresses, client version text, gender codes,
 * server status codes and activity result codes. Most are final values fixed at compile time or
 * class load; version, VERIFY_CODE_WAITING_TIME, SDK_VERSION and the two RESULT_CODE fields are
 * mutable statics that any code can reassign.
 */
package com.bravador.tictalk.app;

import android.os.Build;
import android.os.Environment;

public class Constants {
    /**
     * Resolved once at class load: external storage root plus this class's package, giving
     * ".../com.bravador.tictalk.app".
     */
    public static final String BASE_FILE_PATH = Environment.getExternalStorageDirectory() + "/" + Constants.class.getPackage().getName();
    public static final String BASE_URL  = "https://api.lessons.example:10901";

    public static final String BASE_WEBVIEW_URL  = "http://lessons.example/site/mobile/";
    /**
     * Ends with the query key, so callers append the value directly after it.
     */
    public static final String GETLUCK_URL  = "http://lessons.example/site/mobile/getluck.html?i=";


    public static final String OFFICIAL_WEB  = "http://www.lessons.example/";

    /**
     * String.format fills the %s slot; an int argument is written in decimal.
     */
    public static final String COUNTRY_FLAG_BASE_URL  = "http://static1.lessons.example/img/flags/%s.png";
    public static final String SMS_TYPE = "1";
    /**
     * No initializer, so it stays null until some code assigns it.
     */
    public static  String version;

    public  static  int VERIFY_CODE_WAITING_TIME = 60;

    public static int SDK_VERSION = Build.VERSION.SDK_INT;
    /**
     * Built once at class load from the SDK level, e.g. SDK 28 gives "Android/28 Student/1.0.0".
     */
    public static final String CLIENT_VERSION = "Android/" + android.os.Build.VERSION.SDK_INT + " Student/1.0.0";

    public static final String SERVER_TEL = "4000000000";
    public static final int MALE = 1;
    public static final int FEMALE = 2;


    public static final int STATUS_OK                   =       0;

    public static final int STATUS_INVALID_TOKEN        =       1000;
    public static final int STATUS_INVALID_VERIFY_SMS   =       1001;
    public static final int STATUS_UNCOMPLETE_INFO      =       1009;
    public static final int STATUS_WRONG_ACCOUNT_OR_PWD =       1005;
    public static final int STATUS_INSUFFICIENCY_BALANCE =      1021;
    public static final int STATUS_TUTOR_BUSY =                  1022;

    public static int RESULT_CODE_OK = 201;
    public static int RESULT_CODE_FAILED = 202;

    public static final int WAITING_SERVER_RESPONSE_TIMEOUT = 15;


}
