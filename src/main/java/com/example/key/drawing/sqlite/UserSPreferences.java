/*
 * Stores one user's profile in a private Android SharedPreferences file named "user_sp" and reads
 * it back. saveOrUpdateUser writes a UserData's fields under fixed keys. getUser rebuilds a fresh
 * UserData from those keys, and the three single-field getters read individual values. The
 * constructor opens the file once, and every method then works on that same SharedPreferences
 * instance.
 */
package com.example.key.drawing.sqlite;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.key.drawing.data.UserData;

public class UserSPreferences {
    //preferences file name
    private static final String SP_FILE_NAME = "user_sp";
    //keys of the stored user data
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_KEY = "user_key";
    private static final String KEY_SEX = "sex";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_LOGINWAY = "loginway";
    private static final String KEY_PORTRAIT_IMAGE = "portrait_image";
    private static final String KEY_CHECKCODE = "checkcode";

    /**
     * Package-private and assigned only in the constructor, so all reads and writes go through
     * this single instance.
     */
    SharedPreferences sp;
    private Context context;

    public UserSPreferences(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to the calling app's own user ID.
        sp = context.getSharedPreferences(SP_FILE_NAME, Context
                .MODE_PRIVATE);
    }

    /**
     * Whether "user_name" already exists decides the branch. On the first save, all nine keys are
     * written, user name included. On later saves, the other eight are written and the stored name
     * is left as it was. For example, saving "a" and then "b" leaves "a" stored with b's other
     * fields. commit writes synchronously, and its boolean result is discarded here.
     */
    public void saveOrUpdateUser(UserData user) {

        SharedPreferences.Editor editor = sp.edit();
        boolean hasUserName = sp.contains(KEY_USER_NAME);
        if (!hasUserName) {
            editor.putString(KEY_USER_NAME, user.getUser_name());
            editor.putString(KEY_USER_KEY, user.getUser_key());
            editor.putString(KEY_CHECKCODE, user.getCheckcode());
            editor.putInt(KEY_SEX, user.getSex());
            editor.putString(KEY_BIRTHDAY, user.getBirthday());
            editor.putString(KEY_CATEGORY, user.getCategory());
            editor.putInt(KEY_LOGINWAY, user.getLoginway());
            editor.putString(KEY_PORTRAIT_IMAGE, user.getPortrait_image());
            editor.putString(KEY_PHONE, user.getPhone());
            editor.commit();
        } else {
            editor.putString(KEY_USER_KEY, user.getUser_key());
            editor.putString(KEY_CHECKCODE, user.getCheckcode());
            editor.putInt(KEY_SEX, user.getSex());
            editor.putString(KEY_BIRTHDAY, user.getBirthday());
            editor.putString(KEY_CATEGORY, user.getCategory());
            editor.putInt(KEY_LOGINWAY, user.getLoginway());
            editor.putString(KEY_PORTRAIT_IMAGE, user.getPortrait_image());
            editor.putString(KEY_PHONE, user.getPhone());
            editor.commit();
        }

    }

    /**
     * Each missing key falls back to "" for strings or 0 for ints. So on a file that was never
     * written, this returns a UserData with empty strings and zero sex and loginway, not null.
     */
    public UserData getUser() {
        UserData user = new UserData();
        user.setUser_name(sp.getString(KEY_USER_NAME, ""));
        user.setUser_key(sp.getString(KEY_USER_KEY, ""));
        user.setCheckcode(sp.getString(KEY_CHECKCODE, ""));
        user.setSex(sp.getInt(KEY_SEX, 0));
        user.setBirthday(sp.getString(KEY_BIRTHDAY, ""));
        user.setCategory(sp.getString(KEY_CATEGORY, ""));
        user.setLoginway(sp.getInt(KEY_LOGINWAY, 0));
        user.setPortrait_image(sp.getString(KEY_PORTRAIT_IMAGE, ""));

        user.setPhone(sp.getString(KEY_PHONE, ""));
        return user;
    }

    /**
     * Returns "" when no user has been saved yet, and that is the same value getUser puts in a
     * fresh object.
     */
    public String getUser_name() {
        return sp.getString(KEY_USER_NAME, "");
    }

    public String getUser_key() {
        return sp.getString(KEY_USER_KEY, "");
    }

    public String getCheckcode() {
        return sp.getString(KEY_CHECKCODE, "");
    }

}
