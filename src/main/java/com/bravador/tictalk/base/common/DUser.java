/*
 * Keeps the logged-in student's profile in one shared in-memory object mirrored to a private
 * SharedPreferences file. Each overridden setter updates the inherited field and commits the value
 * at once, while update() reloads the fields from storage only when the login flag is true.
 * updateFromUser copies a Student in, and its final setLogin(true) reloads what was just written;
 * clearUser writes blank values and ends logged out. Callers reach the shared instance through
 * with(context).
 */
package com.bravador.tictalk.base.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravador.tictalk.account.profile.model.Student;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * desc:管理学生的信息和登录状态
 */

public class DUser extends Student {
    private static DUser mUser;
    /**
     * Name of the preferences file; the keys below must match the literal keys used by the
     * setters.
     */
    public static final String TAG_SP = "sp_user";
    //保存的key信息
    public static final String TAG_SP_USER_IS_MEMBER = "is_member";
    private static final String TAG_SP_USER_ID = "user_id";
    private static final String TAG_SP_USER_NAME = "user_name";
    private static final String TAG_SP_USER_TOKEN = "token";
    private static final String TAG_SP_USER_BALANCE = "balance";
    private static final String TAG_SP_USER_MOBILE = "mobile";
    private static final String TAG_SP_USER_LOGIN = "login";
    private static final String TAG_SP_USER_AVATAR = "avatar";
    private static final String TAG_SP_USER_NIM_ACCID = "nimAccid";
    private static final String TAG_SP_USER_NIM_TOKEN = "nimToken";
    private static final String LAST_RECORD = "last_record";


    /**
     * Application context, so the singleton does not hold on to an Activity.
     */
    private Context mContext;
    SharedPreferences sharedPreferences;
    private boolean login;
    private String token;

    private  DUser( Context context) {
        this.mContext = context.getApplicationContext();
        sharedPreferences=mContext.getSharedPreferences(TAG_SP,Context.MODE_PRIVATE);
        login = loadBoolean(TAG_SP_USER_LOGIN);
        update();
    }

   /**
    * Lazy singleton without locking; the context of the first call is the one kept, and later
    * contexts are ignored.
    */
   public static DUser with(Context context){
        if (mUser == null) {
            mUser = new DUser(context);
           }
        return mUser;
    }

    /**
     * When login is false nothing is loaded, and the in-memory fields keep whatever they held.
     */
    public void update() {
        this.login = loadBoolean("login");
        if (login) {
            this.id = loadInt(TAG_SP_USER_ID);
            this.nickname = loadString(TAG_SP_USER_NAME);
            this.token = loadString(TAG_SP_USER_TOKEN);
            this.avatar= loadString(TAG_SP_USER_AVATAR);
            this.balance=loadInt(TAG_SP_USER_BALANCE);
            this.nimAccid=loadString(TAG_SP_USER_NIM_ACCID);
            this.nimToken=loadString(TAG_SP_USER_NIM_TOKEN);
            this.mobile=loadString(TAG_SP_USER_MOBILE);
            // Goes through super so loading does not write the value back to storage.
            super.setIs_member(loadBoolean(TAG_SP_USER_IS_MEMBER));
        }
    }

    /**
     * Every setter commits on its own, so one call makes about nine separate synchronous writes.
     */
    public void updateFromUser(Student mUser){
             this.setId(mUser.getId());
            this.setAvatar( mUser.getAvatar());
            this.setNickname( mUser.getNickname());
            this.setBalance(mUser.getBalance());
            this.setNimAccid(mUser.getNimAccid());
            this.setNimToken(mUser.getNimToken());
            this.setMobile( mUser.getMobile());
            // A null or empty token in the source keeps the stored token.
            if (mUser.getToken()!=null&&!mUser.getToken().isEmpty()){
                this.setToken(mUser.getToken());
            }
        // is_member is copied only when the source has one.
        if (mUser.getIs_member()!=null){
            this.setIs_member(mUser.getIs_member());
        }
            // Login is set last; setLogin(true) then calls update(), reloading every field from
            // the values just committed.
            this.setLogin(true);
    }

    /**
     * 删除用户的信息
     */
    public void clearUser() {

        // Blank values are stored first and the login flag last; setLogin(false) does not call
        // update(), so the blanks stay in memory.
        this.setId(0);
        this.setAvatar("");
        this.setNickname("");
        this.setBalance(0);
        this.setNimAccid("");
        this.setMobile("");
        this.setNimToken("");
        this.setToken("");
        this.setLogin(false);
        this.setIs_member(false);
    }


    /**
     * Writing true triggers a full reload, while false only changes the flag.
     */
    public void setLogin(boolean b) {
        this.login = b;
        save("login", b);
        if (b) {
            update();
        }
    }
    public boolean isLogin() {
        return this.login;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
        save("token", token);
    }
    @Override
    public String getToken() {
        return this.token;
    }
    @Override
    public void setId(int id) {
        super.setId(id);
        save("user_id", id);
    }

    @Override
    public void setNickname(String nickname) {
        super.setNickname(nickname);
        save("user_name", nickname);
    }
    @Override
    public void setAvatar(String avatar) {
        super.setAvatar(avatar);
        save("avatar", avatar);
    }
    @Override
    public void setBalance(int balance){
        super.setBalance(balance);
        save("balance", balance);
    }
    @Override
    public void setNimAccid(String nimAccid) {
        super.setNimAccid(nimAccid);
        save("nimAccid", nimAccid);
    }
    @Override
    public void setNimToken(String nimToken) {
        super.setNimToken(nimToken);
        save("nimToken", nimToken);
    }
    @Override
    public void setMobile(String mobile) {
        super.setMobile(mobile);
        save("mobile", mobile);
    }
    @Override
    public void setIs_member(Boolean is_member) {
        super.setIs_member(is_member);
        save("is_member", is_member);
    }



    private void save(String key, String value) {
        // commit() writes synchronously and returns whether it succeeded; that result is not
        // checked.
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

    private String loadString(String key) {
        // Missing keys read as "", so a profile that was never saved loads blank strings.
        return sharedPreferences.getString(key, "");
    }

    private String loadString(String key, String def) {
        return sharedPreferences.getString(key, def);
    }

    private boolean loadBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    private boolean loadBoolean(String key, boolean value) {
        return sharedPreferences.getBoolean(key, value);
    }
    private int loadInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    private int loadInt(String key, int def) {
        return sharedPreferences.getInt(key, def);
    }

    private long loadLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    private long loadLong(String key, long def) {
        return sharedPreferences.getLong(key, def);
    }

    private float loadFloat(String key) {
        return sharedPreferences.getFloat(key, 0);
    }

    private float loadFloat(String key, float def) {
        return sharedPreferences.getFloat(key, def);
    }
    /**
     * Stored as a set, so duplicates collapse and the array's order is lost.
     */
    private void save(String key, String[] values) {
        Set<String> set = new HashSet<String>();
        set.addAll(Arrays.asList(values));
        sharedPreferences.edit().putStringSet(key, set).commit();
    }


}
