// Stand-in for the JPush client's cn.jpush.android.api.JPushInterface. There is no push service
// behind it: each call is only logged (tag "JPush"), and setAliasAndTags answers code 0.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPush";

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        Log.i(TAG, "setAliasAndTags " + alias + " " + tags);
        // The callback runs at once on the caller's thread, while JPush answers later, once its
        // server replies.
        callback.gotResult(0, alias, tags);
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        Log.i(TAG, "setPushNotificationBuilder " + id);
    }

    public static void stopPush(Context context) {
        Log.i(TAG, "stopPush");
    }

    public static void resumePush(Context context) {
        Log.i(TAG, "resumePush");
    }
}
