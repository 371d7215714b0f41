// Stand-in for the ShareSDK sign-in and share library (cn.sharesdk.framework.ShareSDK),
// which no registry here serves. Only what the app calls.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The platform of that name ("QQ", "Wechat", "SinaWeibo"); null for a null name. */
    public static Platform getPlatform(String name) {
        return name == null ? null : new Platform(name);
    }
}
