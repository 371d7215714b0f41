// Stand-in for ShareSDK's cn.sharesdk.framework.Platform. There is no real service behind it:
// signing in always succeeds with a user id made once per platform on this device and kept in
// SharedPreferences, so signing in again finds the same account; sharing always succeeds and
// is kept in lastShare / lastSharePlatform.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** What was last shared, and on which platform. */
    public static ShareParams lastShare;
    public static String lastSharePlatform;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    private SharedPreferences prefs() {
        return ShareSDK.context.getSharedPreferences("sharesdk_standin", Context.MODE_PRIVATE);
    }

    String userId() {
        String id = prefs().getString(name + ".id", null);
        if (id == null) {
            id = name.toLowerCase() + "_" + UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(name + ".id", id).commit();
        }
        return id;
    }

    public boolean isAuthValid() {
        return prefs().getBoolean(name + ".auth", false);
    }

    public void removeAccount(boolean removeCookie) {
        prefs().edit().putBoolean(name + ".auth", false).commit();
    }

    /** No platform client to hand over to here, so this changes nothing. */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public PlatformDb getDb() {
        return new PlatformDb(this);
    }

    /** Signs in (if not yet) and reports the user through onComplete(ACTION_USER_INFOR). */
    public void showUser(String account) {
        // The account argument is ignored, and onComplete runs at once on this thread with only
        // "id" in res, while ShareSDK reports later with the platform's profile fields.
        prefs().edit().putBoolean(name + ".auth", true).commit();
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", userId());
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    /** Shares params here and reports onComplete(ACTION_SHARE). */
    public void share(ShareParams params) {
        // Nothing is sent to any platform, and onComplete runs before this returns, while ShareSDK
        // reports only after the platform answers.
        lastShare = params;
        lastSharePlatform = name;
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        public String title;
        public String titleUrl;
        public String text;
        public String imageUrl;
        public String url;
    }
}
