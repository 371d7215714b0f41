/*
 * Two static helpers: a whole-string regex test for tag and alias text, and a network check
 * through ConnectivityManager.
 */
package com.example.key.drawing.notification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

/**
 * Checks SetPush makes before it hands a push tag or alias to JPush.
 */
public class ExampleUtil {
    // Letters, digits, CJK and _-!@#$&*+=.| ; the aliases are user keys (phone numbers, platform ids).
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_\\-!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        // matches needs the entire string to fit, and the + rejects the empty string; a null
        // argument throws.
        return TAG_ALIAS.matcher(s).matches();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network yields null, which is reported as not connected.
        return info != null && info.isConnected();
    }
}
