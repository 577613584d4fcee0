/*
 * Keeps one process-wide copy of the logged-in student and mirrors every profile change into the
 * "sp_user" SharedPreferences file. Each overridden setter updates the in-memory field and commits
 * that single key at once. update() reads all keys back, but only while the stored login flag is
 * true. updateFromUser copies a Student field by field and then sets login true, which itself
 * reloads from preferences, so the setters must run before setLogin. clearUser writes empty
 * strings and zeros and then drops the flag.
 */
package com.bravador.tictalk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.bravador.tictalk.model.Student;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * DATA CENTER for user model
 * keeps the logged in user in SharedPreferences
 */
public class DUser extends Student {
    public final static String TAG_SP = "sp_user";

    private   static final String TAG_SP_USER_ID             = "user_id";
    private   static final String TAG_SP_USER_NAME    = "user_name";

    private static final String TAG_SP_USER_AVATAR        = "avatar";
    private static final String TAG_SP_USER_BALANCE         = "balance";
    private static final String TAG_SP_USER_MOBILE         = "mobile";
    private   static final String TAG_SP_USER_NIM_ACCID       = "nimAccid";
    private   static final String TAG_SP_USER_NIM_TOKEN      = "nimToken";


    private   static final String TAG_SP_USER_TOKEN         = "token";
    private   static final String TAG_SP_USER_LOGIN          = "login";



    private static final String LAST_RECORD = "last_record";

    SharedPreferences sharedPreferences;

    private boolean login;
    /**
     * The token is stored here rather than through a superclass setter as the other fields are,
     * and getToken reads only this field.
     */
    private String token;
    private Context mContext;

    private DUser(Context context) {
        // Only the application context is held, so the singleton does not keep a passed Activity
        // alive.
        this.mContext = context.getApplicationContext();
        sharedPreferences = mContext.getSharedPreferences(TAG_SP, Context.MODE_PRIVATE);
        this.login = loadBoolean(TAG_SP_USER_LOGIN);
        // load saved data
        this.update();
    }

    private static DUser mUser;

    /**
     * Creates the instance lazily on the first call; the context given then fixes the preferences
     * file, and later contexts are ignored.
     */
    public static DUser with(Context context) {
        if (mUser == null) {
            mUser = new DUser(context);

        }
        return mUser;
    }

    /**
     * Reloads all profile fields from preferences; the constructor and setLogin(true) both call
     * it.
     */
    public void update() {
        this.login = loadBoolean(TAG_SP_USER_LOGIN);

        // When logged out, fields keep whatever they held; missing keys load as the empty string
        // or 0.
        if (this.login) {
            this.id  = loadInt(TAG_SP_USER_ID);
            this.nickname=loadString(TAG_SP_USER_NAME);
            this.token = loadString(TAG_SP_USER_TOKEN);
            this.avatar = loadString(TAG_SP_USER_AVATAR);
            this.balance = loadInt(TAG_SP_USER_BALANCE);
            this.nimAccid = loadString(TAG_SP_USER_NIM_ACCID);
            this.nimToken = loadString(TAG_SP_USER_NIM_TOKEN);
            this.mobile = loadString(TAG_SP_USER_MOBILE);
        }
    }

    public void updateFromUser(Student student){
        this.setId(student.getId());
        this.setAvatar(student.getAvatar());
        this.setNickname(student.getNickname());
        this.setBalance(student.getBalance());
        this.setNimAccid(student.getNimAccid());
        this.setNimToken(student.getNimToken());
        this.setMobile(student.getMobile());
        // An empty incoming token keeps the stored one; getToken() must not return null here, or
        // isEmpty throws.
        if (!student.getToken().isEmpty()){
            this.setToken(student.getToken());
        }
        // Must come last: setLogin(true) reloads every field from preferences, which the setters
        // above have just written.
        this.setLogin(true);

    }

    /**
     * Resets every persisted field; setLogin(false) then skips the reload, so the blanks stay in
     * memory.
     */
    public void clearUser(){
        this.setId(0);
        this.setAvatar("");
        this.setNickname("");
        this.setBalance(0);
        this.setNimAccid("");
        this.setMobile("");
        this.setNimToken("");
        this.setToken("");
        this.setLogin(false);
    }

    /**
     * Persists the flag first; on true, update() then refreshes all fields from storage.
     */
    public void setLogin(boolean mIsLoggedIn) {
        this.login = mIsLoggedIn;
        save(TAG_SP_USER_LOGIN, mIsLoggedIn);

        if (mIsLoggedIn) this.update();
    }

    public boolean isLogin() {
        return login;
    }

    //token
    @Override
    public void setToken(String token) {
        this.token = token;
        save(TAG_SP_USER_TOKEN, token);
    }
    @Override
    public String getToken() {
        return token;
    }

    //id
    @Override
    public void setId(int id) {
        super.setId(id);
        save(TAG_SP_USER_ID, id);
    }

    @Override
    public void setNickname(String nickname) {
        super.setNickname(nickname);
        save(TAG_SP_USER_NAME, nickname);
    }

    @Override
    public void setAvatar(String avatar) {
        super.setAvatar(avatar);
        save(TAG_SP_USER_AVATAR, avatar);
    }

    @Override
    public void setBalance(int balance) {
        super.setBalance(balance);
        save(TAG_SP_USER_BALANCE, balance);
    }

    @Override
    public void setNimAccid(String nimAccid) {
        super.setNimAccid(nimAccid);
        save(TAG_SP_USER_NIM_ACCID, nimAccid);
    }

    @Override
    public void setNimToken(String nimToken) {
        super.setNimToken(nimToken);
        save(TAG_SP_USER_NIM_TOKEN, nimToken);
    }

    @Override
    public void setMobile(String mobile) {
        super.setMobile(mobile);
        save(TAG_SP_USER_MOBILE, mobile);
    }


    /**
     * commit() writes synchronously on the calling thread and its success result is ignored; each
     * setter call is a separate write, so updateFromUser makes eight or nine.
     */
    private void save(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    private void save(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    private void save(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    private void save(String key, long value) {
        sharedPreferences.edit().putLong(key, value).commit();
    }

    private void save(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).commit();
    }

    /**
     * Absent keys yield the empty string, not null.
     */
    private String loadString(String key) {
        return sharedPreferences.getString(key, "");
    }

    private String loadString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    private boolean loadBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    private boolean loadBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    private int loadInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    private int loadInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    private long loadLong(String key) {
        return sharedPreferences.getLong(key, 0L);
    }

    private long loadLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    private float loadFloat(String key) {
        return sharedPreferences.getFloat(key, 0.0f);
    }

    private float loadFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    /**
     * Stored as a set, so duplicates collapse and order is lost, e.g. {"a","a","b"} reads back as
     * two entries.
     */
    @SuppressLint("NewApi")
    private void save(String key, String[] value) {
        Set<String> set = new HashSet<String>();
        set.addAll(Arrays.asList(value));
        sharedPreferences.edit().putStringSet(key, set).commit();
    }



}
